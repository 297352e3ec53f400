/*
 * Walks the body chooser, symptom search and nearby places screens against the test server,
 * driving location and touches by hand. locate() feeds a made-up fix to every listener the app
 * registered. touch() turns a point on the reference image into the figure view's own coordinates,
 * so tests name points by the image rather than by the view's size. Screens are reached from the
 * knowledge page, followed through the activities they start and checked by their shown rows.
 */
package me.garsavio.GarsavioYunqi.Activities.Disease;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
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
import me.garsavio.GarsavioYunqi.Activities.Symptom.AvatarActivity;
import me.garsavio.GarsavioYunqi.Activities.Symptom.BodyPartsActivity;
import me.garsavio.GarsavioYunqi.Activities.Symptom.PossibleDiseaseListActivity;
import me.garsavio.GarsavioYunqi.Activities.Symptom.SymptomListActivity;
import me.garsavio.GarsavioYunqi.Activities.UserCenter.MyCollectsActivity;
import me.garsavio.YunqiApp.R;
import me.garsavio.start.AppHarness;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/**
 * From the knowledge page: the body chooser, its parts and symptoms, symptom search and possible diseases; nearby hospitals
 * and pharmacies (location, type switch, hospital, departments, doctors).
 */
public class NearbyJobsTest extends AppHarness {
    /** A fix from the location SDK, handed to the listeners that the app registered with it. */
    private void locate(double latitude, double longitude) throws InterruptedException {
        Location here = new Location("gps");
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        Object manager = ((GarsavioDoctor) app).getMapManager().getLocationManager();
        // The listeners field is private, so it is read by reflection. The loop runs over a copy,
        // so a listener that adds or removes listeners while handling the fix cannot disturb it.
        for (LocationListener listener : new ArrayList<LocationListener>((List<LocationListener>) ReflectionHelpers.getField(manager, "listeners"))) {
            listener.onLocationChanged(here);
        }
        settle();
    }

    private Activity fromKnowledgePage(int entry) throws Exception {
        // Each call opens a fresh knowledge page, so a test does not depend on a page left over
        // from an earlier step.
        Activity knowledge = open(new Intent(app, SearchKnowledgeActivity.class));
        knowledge.findViewById(entry).performClick();
        return follow(knowledge);
    }

    @Test
    public void nearbyPlacesFollowTheLocationAndPharmacyRowsShowNoHospitalGrade() throws Exception {
        NearbyPoiActivity nearby = (NearbyPoiActivity) fromKnowledgePage(R.id.nearby_hospital);
        String hospitals = texts(list(nearby));
        assertTrue(hospitals, hospitals.startsWith("市儿童医院\n三级甲等\n") && hospitals.contains("市妇幼保健院"));

        // The fix at 39.94, 116.43 reorders the list by distance. The first hospital is shown at a
        // distance that rounds to 0.0 km from that point.
        locate(39.94, 116.43);
        hospitals = texts(list(nearby));
        assertTrue("nearest first from the new place: " + hospitals, hospitals.startsWith("市妇幼保健院\n三级甲等\n0.0千米\n"));

        Spinner type = (Spinner) nearby.findViewById(R.id.nearby_type);
        // Spinner position 1 is pharmacies and 0 is hospitals. Pharmacy rows leave out the grade
        // line that hospital rows show.
        type.setSelection(1);
        settle();
        String pharmacies = texts(list(nearby));
        assertTrue(pharmacies, pharmacies.startsWith("仁和大药房\n") && pharmacies.contains("同心药店\n"));
        assertFalse("a pharmacy row shows no hospital grade: " + pharmacies, pharmacies.contains("三级甲等"));

        // Switching back keeps the order from the last fix rather than the order of the first
        // load.
        type.setSelection(0);
        settle();
        assertTrue(texts(list(nearby)).startsWith("市妇幼保健院\n三级甲等\n"));
        assertTrue(server.requests().contains("GET /api/nearby/pharmacy/"));
    }

    @Test
    public void pharmaciesFirstThenHospitalsAndAHospitalOpensItsDepartmentsAndDoctors() throws Exception {
        // Entering from the pharmacy entry starts on pharmacies. Switching to hospitals without
        // any fix gives the default order, with 市儿童医院 first.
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
        // Row 0 of the departments opens that department's doctors, and row 1 of those opens the
        // second doctor's detail, whose fields and schedule are checked.
        Activity doctors = tap(departments, 0);
        String names = texts(list(doctors));
        assertTrue(names, names.contains("王明") && names.contains("李静"));
        Activity doctor = tap(doctors, 1);
        assertEquals(DoctorDetailActivity.class, doctor.getClass());
        assertTrue(shown(doctor), shown(doctor).contains("小儿腹泻、婴幼儿腹泻、湿疹") && shown(doctor).contains("周二全天"));
    }

    @Test
    public void aHospitalCollectedLoggedOutReachesTheUsersCollectsAtLogin() throws Exception {
        NearbyPoiActivity nearby = (NearbyPoiActivity) fromKnowledgePage(R.id.nearby_hospital);
        PoiDetailActivity hospital = (PoiDetailActivity) tap(nearby, 1);
        assertTrue(shown(hospital), shown(hospital).contains("市妇幼保健院"));
        // Collects while logged out, using the title bar's right view. Reopening row 1 in a new
        // detail shows 取消收藏, so the collect is kept on the device before any login.
        hospital.titleBar.getView().findViewById(R.id.title_bar_right).performClick();
        hospital = (PoiDetailActivity) tap(nearby, 1);
        assertEquals("取消收藏", ((TextView) hospital.titleBar.getView().findViewById(R.id.title_bar_right)).getText().toString());

        // After login, the hospitals tab of the user's collects lists the hospital, so the collect
        // made while logged out reached the user's account.
        logIn();
        Activity collects = open(new Intent(app, MyCollectsActivity.class));
        collects.findViewById(R.id.collect_tab_hospitals).performClick();
        settle();
        assertTrue(shown(collects), shown(collects).contains("市妇幼保健院"));
    }

    /** A touch on the body figure at a point of its 406x740 reference image. */
    private static void touch(AvatarActivity avatar, int x, int y) {
        View body = avatar.findViewById(R.id.layer2);
        // Scales the reference point by the view's size. At x = 203 the event lands at 203 * width
        // / 406, the horizontal middle of the view, whatever its pixel width. The click then
        // follows the recorded touch.
        body.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x * body.getWidth() / 406f, y * body.getHeight() / 740f, 0));
        body.performClick();
    }

    @Test
    public void bodyChooserOpensTheTouchedPartsAndTheirSymptomsForTheFigureShown() throws Exception {
        AvatarActivity avatar = (AvatarActivity) fromKnowledgePage(R.id.avatar);
        // The point 203, 147 on the default figure hits a region with two parts, so a parts list
        // opens first.
        touch(avatar, 203, 147);
        Activity parts = follow(avatar);
        assertEquals(BodyPartsActivity.class, parts.getClass());
        assertEquals("颈部\n咽喉\n", texts(list(parts)));
        Activity throat = tap(parts, 1);
        assertTrue(texts(list(throat)), texts(list(throat)).contains("咽喉痛") && !texts(list(throat)).contains("颈部肿块"));

        // Gender and back_front both switch the figure, so the same coordinates now mean a
        // different region. Here 10, 10 hits nothing, and 203, 320 goes straight to a symptom list
        // with gender 2.
        avatar.findViewById(R.id.gender).performClick();
        avatar.findViewById(R.id.back_front).performClick();
        touch(avatar, 10, 10);
        // follow() returns the same activity when the touch started nothing.
        assertEquals("a miss opens nothing", avatar, follow(avatar));
        touch(avatar, 203, 320);
        Activity lowerBack = follow(avatar);
        assertEquals(SymptomListActivity.class, lowerBack.getClass());
        assertEquals(2, lowerBack.getIntent().getIntExtra("gender", 0));
        assertTrue(texts(list(lowerBack)), texts(list(lowerBack)).contains("腰酸"));

        avatar.findViewById(R.id.btn_all_symptoms).performClick();
        String all = texts(list(follow(avatar)));
        assertTrue("the female figure lists women's symptoms: " + all, all.contains("白带异常"));
    }

    @Test
    public void symptomSearchFindsASymptomWhosePossibleDiseasesFollowGenderAndAddedSymptoms() throws Exception {
        Activity avatar = fromKnowledgePage(R.id.avatar);
        avatar.findViewById(R.id.search_layout).performClick();
        Activity search = follow(avatar);
        // Opened from the body chooser, the search screen is already set to the symptom type.
        assertEquals("症状", ((TextView) search.findViewById(R.id.search_type_text)).getText().toString());
        ((EditText) search.findViewById(R.id.edit_text)).setText("恶心");
        search.findViewById(R.id.search_button).performClick();
        settle();
        Activity symptoms = tap(search, 0);
        assertEquals(SymptomListActivity.class, symptoms.getClass());
        assertTrue(texts(list(symptoms)), texts(list(symptoms)).contains("恶心呕吐"));

        PossibleDiseaseListActivity possible = (PossibleDiseaseListActivity) tap(symptoms, 0);
        // The default gender leaves out 妊娠剧吐. Switching to 女 adds it ahead of 小儿腹泻.
        assertTrue(texts(list(possible)), texts(list(possible)).contains("小儿腹泻") && !texts(list(possible)).contains("妊娠剧吐"));
        possible.findViewById(R.id.gender_button).performClick();
        settle();
        assertEquals("女", ((Button) possible.findViewById(R.id.gender_button)).getText().toString());
        assertTrue(texts(list(possible)), texts(list(possible)).contains("妊娠剧吐\n小儿腹泻"));

        // The add area lists extra symptoms. Picking row 1, 腹泻, and submitting joins it to the
        // shown symptoms with 、 and narrows the diseases, so 妊娠剧吐 drops out again.
        possible.findViewById(R.id.add_area).performClick();
        settle();
        ListView options = (ListView) possible.findViewById(R.id.option_list);
        assertEquals("腹痛\n腹泻\n发热\n", texts(options));
        options.performItemClick(options.getChildAt(1), 1, 1);
        possible.findViewById(R.id.option_submit).performClick();
        settle();
        assertEquals("恶心呕吐、腹泻", ((TextView) possible.findViewById(R.id.symptom_text)).getText().toString());
        assertTrue(texts(list(possible)), texts(list(possible)).contains("小儿腹泻") && !texts(list(possible)).contains("妊娠剧吐"));
        ListView diseases = list(possible);
        // Row 1 of the narrowed list is 小儿腹泻, which is passed on as the diseaseName extra.
        diseases.performItemClick(diseases.getChildAt(1), 1, 1);
        assertEquals("小儿腹泻", follow(possible).getIntent().getStringExtra("diseaseName"));
    }
}
