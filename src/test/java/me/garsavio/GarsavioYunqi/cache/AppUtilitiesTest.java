/*
 * Tests app-wide helpers through the harness's application: the URL router's prefix dispatch and
 * query decoding, the relative-time formatter's ranges, the PIN and birthday stores, and the
 * bundled database's first build. Each test writes through a static or singleton entry point and
 * then reads back through the same one, so the only state it relies on lives in the harness's app.
 */
package me.garsavio.GarsavioYunqi.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.garsavio.Common.Activities.AskDoctor.ProblemHistoryActivity;
import me.garsavio.GarsavioYunqi.data.DatabaseInitializer;
import me.garsavio.GarsavioYunqi.support.PinLock;
import me.garsavio.InfantApp.date.BabyInfoStore;

import me.garsavio.start.AppHarness;

import org.junit.Test;

public class AppUtilitiesTest extends AppHarness {
    /**
     * An empty screen owned by the test, so a shorter prefix can be registered to it and a more
     * specific built-in route must still win over it.
     */
    public static class ProblemScreen extends Activity {
    }

    @Test
    public void urlOpensTheLongestRegisteredPrefixWithDecodedQueryExtras() {
        // The registered prefix is shorter than the history route, so the history URL must still
        // go to ProblemHistoryActivity, while a URL that matches only this prefix goes to
        // ProblemScreen.
        UrlRouter.register("garsavio://common/problem/", ProblemScreen.class);
        UrlRouter.openUrl(app, "garsavio://common/problem/history/?q=%E5%92%B3%E5%97%BD&type=1");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ProblemHistoryActivity.class.getName(), started.getComponent().getClassName());
        // The percent-encoded q value must reach the extra already decoded, and every query pair
        // becomes its own string extra.
        assertEquals("咳嗽", started.getStringExtra("q"));
        assertEquals("1", started.getStringExtra("type"));
        UrlRouter.openUrl(app, "garsavio://common/problem/new/");
        assertEquals(ProblemScreen.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // No registered prefix matches, so nothing is started and the next started activity is
        // null.
        UrlRouter.openUrl(app, "garsavio://yuer/unknown/");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void relativeTimeGoesFromJustNowToTheFullDate() {
        long now = System.currentTimeMillis();
        // Worked cases: 30 s falls in the just-now range, 5 min plus 10 ms shows whole minutes, 50
        // h shows floor(50/24) = 2 days, and 5 days falls back to the full timestamp.
        assertEquals("刚刚", TimeFormatter.formatRelativeTime(app, new Date(now - 30 * 1000L)));
        assertEquals("5分钟前", TimeFormatter.formatRelativeTime(app, new Date(now - 5 * 60 * 1000L - 10)));
        assertEquals("2天前", TimeFormatter.formatRelativeTime(app, new Date(now - 50 * 3600 * 1000L)));
        Date old = new Date(now - 5 * 24 * 3600 * 1000L);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(old), TimeFormatter.formatRelativeTime(app, old));
    }

    @Test
    public void storesKeepThePinAndTheBirthday() throws Exception {
        PinLock.savePin(app, "1234");
        assertTrue(PinLock.hasPin(app));
        // The wrong PIN is checked before the right one, so a verify that accepted any input fails
        // here.
        assertFalse(PinLock.verifyPin("4321"));
        assertTrue(PinLock.verifyPin("1234"));
        Date birthday = new SimpleDateFormat("yyyy-MM-dd").parse("2026-03-08");
        BabyInfoStore.getInstance(app).setBirthday(birthday);
        // getInstance is called a second time, so the birthday must come back from the same store
        // rather than from the local variable.
        assertEquals(birthday, BabyInfoStore.getInstance(app).getBirthday());
    }

    @Test
    public void bundledDatabaseIsBuiltOnFirstUse() {
        DatabaseInitializer db = DatabaseInitializer.getInstance(app);
        // initDatabase builds the bundled data on first use. A prefix search for a partial term
        // must then rank the asserted full name first.
        db.initDatabase();
        assertFalse(db.getHotCities().isEmpty());
        assertFalse(db.getProvinces().isEmpty());
        assertEquals("妊娠期糖尿病", db.searchSuggestions("糖尿").get(0).getName());
    }
}
