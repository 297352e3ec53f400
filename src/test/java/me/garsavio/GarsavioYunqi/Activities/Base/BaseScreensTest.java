/*
 * Exercises shared list screen behaviour through two screens. A list pages on scroll until a page
 * comes back empty, and a pull reloads it from the first page. A failed first load shows an error
 * panel, and a tap on that panel retries. Request counts come from the test server's log of
 * "METHOD path" entries, matched exactly.
 */
package me.garsavio.GarsavioYunqi.Activities.Base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import me.garsavio.GarsavioYunqi.View.RefreshableListView;
import me.garsavio.InfantApp.Activities.BBS.BBSPostListActivity;
import me.garsavio.InfantApp.Activities.Video.VideoAlbumActivity;
import me.garsavio.InfantApp.data.BBSPost;
import me.garsavio.YunqiApp.R;
import me.garsavio.start.AppHarness;

import org.junit.Test;

public class BaseScreensTest extends AppHarness {
    /**
     * Log entry for one circle list page. Counts are taken relative to the value read before the
     * screen opens, so entries already in the log do not matter.
     */
    private static final String CIRCLE = "GET /api/yuer/circle_list/";

    private static void scrollToEnd(RefreshableListView list) throws InterruptedException {
        // Selecting the last row, index getCount() - 1, is what reaches the end of the list and
        // may start the next page load.
        list.setSelection(list.getCount() - 1);
        settle();
    }

    private static String ids(BBSPostListActivity screen) {
        // LinkedHashSet keeps the row order and drops repeats, so a set smaller than items.size()
        // means some post appears twice.
        Set<String> ids = new LinkedHashSet<String>();
        for (Object post : screen.items) {
            ids.add(((BBSPost) post).postId);
        }
        assertEquals("no row twice", screen.items.size(), ids.size());
        return ids.toString();
    }

    @Test
    public void circleListPagesUntilAnEmptyPageAndAPullReloadsFromTheStart() throws Exception {
        int before = Collections.frequency(server.requests(), CIRCLE);
        BBSPostListActivity screen = (BBSPostListActivity) open(new Intent(app, BBSPostListActivity.class));
        settle();
        RefreshableListView list = screen.pullToRefreshList.getListView();
        assertEquals(20, screen.items.size());
        assertTrue(texts(list).contains("分享一个辅食做法"));

        scrollToEnd(list);
        scrollToEnd(list);
        assertEquals(21, screen.items.size());
        // The 20 rows of the first page run 2, 1, then 119 down to 102. The second page adds the
        // 21st row, 101, and the third page is empty.
        assertTrue(ids(screen), ids(screen).startsWith("[2, 1, 119, 118,") && ids(screen).endsWith(", 102, 101]"));
        assertEquals("first page, next page at 20, empty page at 21", before + 3, Collections.frequency(server.requests(), CIRCLE));
        scrollToEnd(list);
        assertEquals("paging ended", before + 3, Collections.frequency(server.requests(), CIRCLE));

        // A pull sends one more first-page request and replaces the 21 rows with a fresh 20, which
        // is why a scroll afterwards pages again.
        pull(list);
        assertEquals(before + 4, Collections.frequency(server.requests(), CIRCLE));
        assertEquals(20, screen.items.size());
        assertTrue(ids(screen).startsWith("[2, 1, 119,"));
        assertFalse(list.isRefreshing());
        scrollToEnd(list);
        assertEquals("paging starts again after the reload", 21, screen.items.size());
    }

    @Test
    public void failedFirstLoadShowsTheErrorAndATapRetries() throws Exception {
        // The stopped server's address is set as the host, so the album's first load fails. The
        // server restarts only after the error text has been read, ready for the retry tap.
        String unreachable = server.getBaseUrl();
        server.stop();
        System.setProperty("garsavio.host", unreachable);
        VideoAlbumActivity screen = (VideoAlbumActivity) open(new Intent(app, VideoAlbumActivity.class));
        settle();
        View panel = screen.findViewById(R.id.state_panel);
        String error = texts(panel);
        server.start();
        assertTrue(error, error.contains(screen.getString(R.string.list_load_failed)));
        assertTrue(screen.items.isEmpty());

        panel.performClick();
        settle();
        assertFalse(panel.isShown());
        assertTrue(texts(screen.pullToRefreshList.getListView()).contains("新生儿抚触"));
    }
}
