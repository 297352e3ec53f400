package me.garsavio.GarsavioYunqi.Activities.Disease;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioYunqi.Activities.Symptom.SymptomDetailActivity;
import me.garsavio.YunqiApp.R;
import me.garsavio.start.AppHarness;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class LookupJobsTest extends AppHarness {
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

    @Test
    public void systemSearchSuggestsDiseasesAndSymptoms() throws Exception {
        ComponentName target = new ComponentName(app, GloballySearchActivity.class);
        SearchableInfo searchable = ReflectionHelpers.callStaticMethod(SearchableInfo.class, "getActivityMetaData",
                ClassParameter.from(Context.class, app),
                ClassParameter.from(org.xmlpull.v1.XmlPullParser.class, app.getResources().getXml(R.xml.searchable)),
                ClassParameter.from(ComponentName.class, target));
        SearchManager manager = (SearchManager) app.getSystemService(Context.SEARCH_SERVICE);
        Cursor cursor = ReflectionHelpers.callInstanceMethod(manager, "getSuggestions",
                ClassParameter.from(SearchableInfo.class, searchable), ClassParameter.from(String.class, "腹"));
        List<String> names = new ArrayList<String>();
        while (cursor.moveToNext()) {
            names.add(cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
        }
        assertEquals("[小儿腹泻, 腹泻, 腹痛]", names.toString());

        // the picked suggestion comes back as a search intent
        Activity results = open(new Intent(Intent.ACTION_SEARCH).setComponent(target).putExtra(SearchManager.QUERY, "腹"));
        settle();
        String shown = texts(list(results));
        assertTrue(shown, shown.contains("小儿腹泻") && shown.contains("腹痛") && shown.contains("腹泻"));
        Activity symptom = tap(results, 4);
        assertEquals(SymptomDetailActivity.class, symptom.getClass());
        assertTrue(shown(symptom), shown(symptom).contains("大便次数增多、变稀。"));
        assertEquals(DiseaseDetailActivity.class, tap(results, 1).getClass());
    }
}
