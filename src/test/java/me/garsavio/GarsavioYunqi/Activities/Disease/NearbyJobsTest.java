package me.garsavio.GarsavioYunqi.Activities.Disease;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.widget.ListView;
import android.widget.Spinner;

import com.baidu.mapapi.LocationListener;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioYunqi.GarsavioDoctor;
import me.garsavio.GarsavioYunqi.Activities.Knowledge.SearchKnowledgeActivity;
import me.garsavio.GarsavioYunqi.Activities.Nearby.DeptsOrDoctorListActivity;
import me.garsavio.GarsavioYunqi.Activities.Nearby.DoctorDetailActivity;
import me.garsavio.GarsavioYunqi.Activities.Nearby.NearbyPoiActivity;
import me.garsavio.GarsavioYunqi.Activities.Nearby.PoiDetailActivity;
import me.garsavio.YunqiApp.R;
import me.garsavio.start.AppHarness;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** Nearby hospitals and pharmacies from the knowledge page: location, type switch, hospital, departments, doctors. */
public class NearbyJobsTest extends AppHarness {
    private static String shown(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    private static ListView list(Activity screen) {
        return (ListView) screen.findViewById(R.id.state_list);
    }

    /** Taps the row as a user would and opens the screen it starts. */
    private Activity tap(Activity screen, int row) throws Exception {
        ListView list = list(screen);
        list.performItemClick(list.getChildAt(row), row, row);
        return follow(screen);
    }

    /** A fix from the location SDK, handed to the listeners that the app registered with it. */
    private void locate(double latitude, double longitude) throws InterruptedException {
        Location here = new Location("gps");
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        Object manager = ((GarsavioDoctor) app).getMapManager().getLocationManager();
        for (LocationListener listener : new ArrayList<LocationListener>((List<LocationListener>) ReflectionHelpers.getField(manager, "listeners"))) {
            listener.onLocationChanged(here);
        }
        settle();
    }

    private Activity fromKnowledgePage(int entry) throws Exception {
        Activity knowledge = open(new Intent(app, SearchKnowledgeActivity.class));
        knowledge.findViewById(entry).performClick();
        return follow(knowledge);
    }

    @Test
    public void nearbyPlacesFollowTheLocationAndPharmacyRowsShowNoHospitalGrade() throws Exception {
        NearbyPoiActivity nearby = (NearbyPoiActivity) fromKnowledgePage(R.id.nearby_hospital);
        String hospitals = texts(list(nearby));
        assertTrue(hospitals, hospitals.startsWith("市儿童医院\n三级甲等\n") && hospitals.contains("市妇幼保健院"));

        locate(39.94, 116.43);
        hospitals = texts(list(nearby));
        assertTrue("nearest first from the new place: " + hospitals, hospitals.startsWith("市妇幼保健院\n三级甲等\n0.0千米\n"));

        Spinner type = (Spinner) nearby.findViewById(R.id.nearby_type);
        type.setSelection(1);
        settle();
        String pharmacies = texts(list(nearby));
        assertTrue(pharmacies, pharmacies.startsWith("仁和大药房\n") && pharmacies.contains("同心药店\n"));
        assertFalse("a pharmacy row shows no hospital grade: " + pharmacies, pharmacies.contains("三级甲等"));

        type.setSelection(0);
        settle();
        assertTrue(texts(list(nearby)).startsWith("市妇幼保健院\n三级甲等\n"));
        assertTrue(server.requests().contains("GET /api/nearby/pharmacy/"));
    }

    @Test
    public void pharmaciesFirstThenHospitalsAndAHospitalOpensItsDepartmentsAndDoctors() throws Exception {
        NearbyPoiActivity nearby = (NearbyPoiActivity) fromKnowledgePage(R.id.nearby_pharmacy);
        assertTrue(texts(list(nearby)).startsWith("仁和大药房\n"));
        ((Spinner) nearby.findViewById(R.id.nearby_type)).setSelection(0);
        settle();
        assertTrue(texts(list(nearby)).startsWith("市儿童医院\n三级甲等\n"));

        Activity hospital = tap(nearby, 0);
        assertEquals(PoiDetailActivity.class, hospital.getClass());
        assertTrue(shown(hospital), shown(hospital).contains("人民路100号"));
        hospital.findViewById(R.id.poi_departments).performClick();
        Activity departments = follow(hospital);
        assertEquals(DeptsOrDoctorListActivity.class, departments.getClass());
        assertTrue(texts(list(departments)).contains("儿科"));
        Activity doctors = tap(departments, 0);
        String names = texts(list(doctors));
        assertTrue(names, names.contains("王明") && names.contains("李静"));
        Activity doctor = tap(doctors, 1);
        assertEquals(DoctorDetailActivity.class, doctor.getClass());
        assertTrue(shown(doctor), shown(doctor).contains("小儿腹泻、婴幼儿腹泻、湿疹") && shown(doctor).contains("周二全天"));
    }
}
