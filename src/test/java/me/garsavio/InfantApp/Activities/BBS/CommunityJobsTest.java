/*
 * Drives the parenting screens end to end against the harness server: circle threads and replies,
 * new posts with images, resending after a failure, home page links, the weekly digest, the video
 * list and the knowledge index. Tests open a screen, tap its real views, and then use the
 * harness's follow, route and settle helpers to reach the next screen or let work finish. The
 * helpers here do four things: reset the birthday singleton, type and publish a post and then run
 * the sender service by hand, wait for the success toast, and stop the server while keeping its
 * address.
 */
package me.garsavio.InfantApp.Activities.BBS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.Date;

import me.garsavio.InfantApp.Activities.HomePageActivity;
import me.garsavio.InfantApp.Activities.Knowledge.KnowledgeIndexActivity;
import me.garsavio.InfantApp.Activities.Video.VideoAlbumActivity;
import me.garsavio.InfantApp.Activities.Video.VideoDetailActivity;
import me.garsavio.InfantApp.Activities.Weekly.WeeklyDigestActivity;
import me.garsavio.InfantApp.Activities.YuerWebViewActivity;
import me.garsavio.InfantApp.Service.BBSSenderService;
import me.garsavio.InfantApp.data.BBSPost;
import me.garsavio.InfantApp.date.BabyInfoStore;
import me.garsavio.YunqiApp.R;
import me.garsavio.start.AppHarness;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The parents' circle (threads, replies, new posts with images, my posts), videos, weekly digest, knowledge, home links. */
public class CommunityJobsTest extends AppHarness {
    /**
     * A thread deep link with post id 1 and a percent-encoded title. Routing to it again reopens
     * that thread, so new replies show up.
     */
    private static final String THREAD = "garsavio://yuer/bbs/detail/?postid=1&title=%E5%AE%9D%E5%AE%9D%E6%99%9A%E4%B8%8A%E6%80%BB%E6%98%AF%E9%86%92%E6%80%8E%E4%B9%88%E5%8A%9E";

    /** The baby was born this many days ago (a fresh store: its singleton would keep an earlier birthday). */
    private void bornDaysAgo(int days) {
        // Clearing the static instance forces getInstance to build a new store. days * 86400000L
        // is computed as a long, so 250 days (21.6e9 ms) does not overflow an int, and a negative
        // count gives a birthday in the future.
        ReflectionHelpers.setStaticField(BabyInfoStore.class, "instance", null);
        BabyInfoStore.getInstance(app).setBirthday(new Date(System.currentTimeMillis() - days * 86400000L));
    }

    /** Types the content, taps publish and starts the sender service that publish asked for. */
    private void send(Activity editor, String content) throws Exception {
        ((EditText) editor.findViewById(R.id.content_edit)).setText(content);
        // Publish only asks for the sender service, and Robolectric does not run started services.
        // The test therefore builds the service from that intent and delivers one start command
        // itself.
        editor.findViewById(R.id.title_bar_right).performClick();
        Robolectric.buildService(BBSSenderService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    }

    /** Lets the sender service run until it says that the post went out. */
    private static void awaitSent() throws InterruptedException {
        // Polls up to ten settle rounds for the success toast, then asserts, so a timeout fails
        // showing whichever toast came last.
        for (int i = 0; i < 10 && !"您的帖子已经发送成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            settle();
        }
        assertEquals("您的帖子已经发送成功", ShadowToast.getTextOfLatestToast());
    }

    /** The servers stop answering; the app keeps their address. */
    private static void stopServer() {
        // The base URL is read before stopping and stored in the garsavio.host property, so the
        // app keeps calling that address while nothing answers. Tests later call server.start to
        // serve there again.
        String unreachable = server.getBaseUrl();
        server.stop();
        System.setProperty("garsavio.host", unreachable);
    }

    /** The row of the list that shows this text. */
    private static View row(ListView list, String text) {
        // Matches against all text under each row. Only rows currently laid out as children are
        // searched, so a row scrolled off screen gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void circleRowOpensTheThreadWhichTakesAReplyButNotAnEmptyOne() throws Exception {
        logIn();
        BBSPostListActivity circle = (BBSPostListActivity) open(new Intent(app, BBSPostListActivity.class));
        settle();
        ListView list = circle.pullToRefreshList.getListView();
        View row = row(list, "宝宝晚上总是醒怎么办");
        // performItemClick takes the adapter position, which can differ from the child index, so
        // it is looked up from the row view.
        list.performItemClick(row, list.getPositionForView(row), 0);
        BBSPostDetailActivity thread = (BBSPostDetailActivity) follow(circle);
        assertTrue(shown(thread), shown(thread).contains("一晚上醒三四次") && shown(thread).contains("睡前不要玩太兴奋。"));

        // The thread's title bar action opens the reply editor, whose title is built from the
        // thread title and cannot be edited.
        thread.findViewById(R.id.title_bar_right).performClick();
        BBSEditActivity editor = (BBSEditActivity) follow(thread);
        assertEquals("回复：宝宝晚上总是醒怎么办", editor.titleEdit.getText().toString());
        assertFalse(editor.titleEdit.isEnabled());
        // Publishing empty content must show the prompt toast and start no service, so the later
        // send is the only one.
        editor.findViewById(R.id.title_bar_right).performClick();
        assertEquals("请输入您想说的内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());
        send(editor, "睡前听听白噪音");
        awaitSent();
        // After the send the editor has finished, and reopening the thread by its deep link shows
        // the new reply.
        assertTrue(editor.isFinishing());
        assertTrue(shown(route(circle, THREAD)).contains("睡前听听白噪音"));
    }

    @Test
    public void replyToAFloorShowsInTheThreadQuotingThatFloor() throws Exception {
        logIn();
        BBSPostDetailActivity thread = (BBSPostDetailActivity) route(open(new Intent(app, BBSPostListActivity.class)), THREAD);
        ListView list = thread.pullToRefreshList.getListView();
        // The reply button on a floor's row makes the reply quote that floor. The new row must
        // show its quote area holding that floor's text.
        row(list, "睡前不要玩太兴奋。").findViewById(R.id.reply_button).performClick();
        BBSEditActivity editor = (BBSEditActivity) follow(thread);
        send(editor, "谢谢，今晚试试");
        awaitSent();
        thread = (BBSPostDetailActivity) route(thread, THREAD);
        View reply = row(thread.pullToRefreshList.getListView(), "谢谢，今晚试试");
        assertTrue(shown(thread), reply != null);
        assertTrue(reply.findViewById(R.id.reply_area).isShown());
        assertEquals("睡前不要玩太兴奋。", ((TextView) reply.findViewById(R.id.reply_text)).getText().toString());
    }

    @Test
    public void aPostThatFailsToSendIsSentAgainOnceTheServerAnswers() throws Exception {
        logIn();
        BBSEditActivity editor = (BBSEditActivity) route(open(new Intent(app, BBSPostListActivity.class)), "garsavio://yuer/bbs/new/");
        editor.titleEdit.setText("断网时写的帖子");
        // The server stops after the editor is open but before publishing, so the first send
        // attempt fails.
        stopServer();
        send(editor, "稍后再发");
        settle();
        // The server restarts before any waiting. The success toast must not have appeared yet,
        // and it must arrive once the service sends again.
        server.start();
        assertFalse("您的帖子已经发送成功".equals(ShadowToast.getTextOfLatestToast()));
        awaitSent();
        BBSPostListActivity circle = (BBSPostListActivity) open(new Intent(app, BBSPostListActivity.class));
        settle();
        // split with limit -1 keeps trailing empty parts, so length minus one counts occurrences
        // of the title; for example, "a T b" gives 2 parts, meaning 1 occurrence. Exactly one
        // shows the retry did not post twice.
        assertEquals("sent once", 1, texts(circle.pullToRefreshList.getListView()).split("断网时写的帖子", -1).length - 1);
    }

    private File image(String name, int color) throws Exception {
        // A 40x30 solid bitmap written as PNG into the cache dir gives the gallery pick a real
        // file, and its aspect ratio is checked at the end.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(app.getCacheDir(), name + ".png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    @Test
    public void newPostWithTwoPickedImagesReachesTheServerAndMyPosts() throws Exception {
        logIn();
        BBSPostListActivity circle = (BBSPostListActivity) open(new Intent(app, BBSPostListActivity.class));
        circle.findViewById(R.id.title_bar_right).performClick();
        BBSEditActivity editor = (BBSEditActivity) follow(circle);
        for (File picked : new File[] {image("a", Color.RED), image("b", Color.BLUE)}) {
            editor.findViewById(R.id.add_image).performClick();
            // Item 1 of the add-image dialog launches a content picker for a result, as the next
            // assert shows. The test answers it with the file's Uri.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            ShadowActivity.IntentForResult gallery = shadowOf(editor).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
            shadowOf(editor).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        }
        // Two picks fill two slots, so the second slot is shown and the third stays hidden.
        assertTrue(editor.image2View.isShown() && !editor.image3View.isShown());
        editor.findViewById(R.id.title_bar_right).performClick();
        // Even with images attached, a post with no title is refused before any service starts.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());

        // The upload count is taken before sending, so the check below requires exactly one upload
        // per picked image rather than an absolute total.
        int uploads = Collections.frequency(server.requests(), "POST /files/upload/");
        editor.titleEdit.setText("南瓜泥做法");
        send(editor, "蒸熟压成泥");
        awaitSent();
        assertEquals(uploads + 2, Collections.frequency(server.requests(), "POST /files/upload/"));
        MyBBSPostsActivity mine = (MyBBSPostsActivity) route(circle, "garsavio://yuer/bbs/mine/");
        // The my-posts list hides the new-post button. It lists the user's posts with the new one
        // first, alongside an earlier post, and leaves out the circle thread seen in other tests.
        assertFalse("no new-post button on my posts", mine.findViewById(R.id.title_bar_right).isShown());
        BBSPost posted = (BBSPost) mine.items.get(0);
        assertEquals("南瓜泥做法", posted.title);
        assertEquals(2, posted.images.size());
        assertTrue(shown(mine), shown(mine).contains("蒸熟压成泥") && shown(mine).contains("分享一个辅食做法"));
        assertFalse(shown(mine), shown(mine).contains("宝宝晚上总是醒怎么办"));
        BBSPostDetailActivity thread = (BBSPostDetailActivity) route(mine, "garsavio://yuer/bbs/detail/?postid=" + posted.postId + "&title=x");
        View shownImage = row(thread.pullToRefreshList.getListView(), "蒸熟压成泥").findViewById(R.id.image1);
        // The detail lays images out 266dp wide, with the height scaled by the image's aspect
        // ratio. At density 1 that is 266 * 30 / 40 = 199.5, truncated to 199 px.
        float density = app.getResources().getDisplayMetrics().density;
        assertEquals("a 40x30 image keeps its shape at 266dp wide", (int) (density * 266 * 30 / 40), shownImage.getLayoutParams().height);
    }

    /** The z5 address that the started screen was given, decoded. */
    private String address(Class<? extends Activity> screen) throws Exception {
        // Consumes the next started activity, checks its class, and URL-decodes its z5 extra so
        // tests can compare plain paths.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return URLDecoder.decode(next.getStringExtra("z5"), "UTF-8");
    }

    @Test
    public void homePageLinksOpenTheWeeklyDigestTheVideosAVideoAndANewsPage() throws Exception {
        // Ten days old falls in the second week (10 / 7 = 1 full week). The week strip's child at
        // index 4 must be that week, disabled as the chosen one.
        bornDaysAgo(10);
        HomePageActivity home = (HomePageActivity) open(new Intent(app, HomePageActivity.class));
        settle();
        assertTrue(shown(home), shown(home).contains("新生儿抚触") && shown(home).contains("母乳喂养的好处"));
        home.findViewById(R.id.album_header).performClick();
        // The album header opens the video detail, whose address carries the video flag query. The
        // first news cell opens a plain web page.
        assertTrue(address(VideoDetailActivity.class).endsWith("/api/news/1/wap?yuer_video=1"));
        home.findViewById(R.id.news_1).performClick();
        assertTrue(address(YuerWebViewActivity.class).endsWith("/api/news/3/wap"));
        home.findViewById(R.id.view_all_video).performClick();
        assertEquals(VideoAlbumActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.baby_info_cell).performClick();
        Activity weekly = follow(home);
        assertEquals(WeeklyDigestActivity.class, weekly.getClass());
        ViewGroup weeks = (ViewGroup) weekly.findViewById(R.id.weeks_container);
        assertFalse("the baby's week is chosen", weeks.getChildAt(4).isEnabled());
        assertEquals("第2周", ((TextView) weeks.getChildAt(4)).getText().toString());
        assertTrue(texts(weekly.findViewById(R.id.view_pager)).contains("宝宝吃奶更有力"));
        // Tapping another week moves the disabled state to it and loads its page, and the
        // previously chosen week becomes enabled again.
        weeks.getChildAt(7).performClick();
        settle();
        assertFalse(weeks.getChildAt(7).isEnabled());
        assertTrue(weeks.getChildAt(4).isEnabled());
        assertTrue(texts(weekly.findViewById(R.id.view_pager)).contains("宝宝会翻身"));
    }

    @Test
    public void homePageThatFailedToLoadReloadsOnATap() throws Exception {
        bornDaysAgo(10);
        // The home page opens while the server is down, so the empty view shows the load-failure
        // text and the album header stays hidden. The text is captured before the server restarts.
        stopServer();
        HomePageActivity home = (HomePageActivity) open(new Intent(app, HomePageActivity.class));
        settle();
        View empty = home.findViewById(R.id.empty_view);
        String error = texts(empty);
        server.start();
        assertTrue(error, error.contains(home.getString(R.string.list_history_failed)));
        assertFalse(home.findViewById(R.id.album_header).isShown());
        // Tapping the empty view reloads, which now succeeds, so the empty view hides and the
        // content appears.
        empty.performClick();
        settle();
        assertFalse(empty.isShown());
        assertTrue(shown(home), shown(home).contains("新生儿抚触") && shown(home).contains("母乳喂养的好处"));
    }

    @Test
    public void swipingTheWeeklyDigestOnFromTheFirstWeekMovesTheWeekChoiceWithIt() throws Exception {
        // A birthday 250 days in the future leaves the strip on its first week, with child 0
        // disabled.
        bornDaysAgo(-250);
        Activity weekly = route(open(new Intent(app, BBSPostListActivity.class)), "garsavio://yuer/weekly/");
        ViewGroup weeks = (ViewGroup) weekly.findViewById(R.id.weeks_container);
        assertFalse(weeks.getChildAt(0).isEnabled());
        ViewPager pager = (ViewPager) weekly.findViewById(R.id.view_pager);
        // a swipe to the left, and the frames that finish its scroll
        pager.beginFakeDrag();
        // Dragging left by 60% of the width, more than half a page, makes the pager settle on the
        // next page. endFakeDrag starts a scroll that needs frames to finish.
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        // Each round lets queued work run and then advances the pager's scroll by one frame.
        for (int frame = 0; frame < 5; frame++) {
            settle();
            pager.computeScroll();
        }
        assertEquals(1, pager.getCurrentItem());
        assertTrue(texts(pager).contains("宝宝开始活动"));
        // The page change must move the chosen week with it: week 0 becomes enabled and week 1
        // disabled.
        assertTrue("the first week is no longer the chosen one", weeks.getChildAt(0).isEnabled());
        assertFalse(weeks.getChildAt(1).isEnabled());
    }

    @Test
    public void videoListOpensAVideoWhoseMoreButtonReturnsToTheList() throws Exception {
        VideoAlbumActivity videos = (VideoAlbumActivity) route(open(new Intent(app, BBSPostListActivity.class)), "garsavio://yuer/video/index/");
        ListView list = videos.pullToRefreshList.getListView();
        assertTrue(texts(list), texts(list).contains("新生儿抚触") && texts(list).contains("宝宝洗澡"));
        View row = row(list, "宝宝洗澡");
        list.performItemClick(row, list.getPositionForView(row), 0);
        // peek leaves the intent queued, so address can consume it and the test can still open it
        // afterwards.
        Intent opened = shadowOf(app).peekNextStartedActivity();
        assertTrue(address(VideoDetailActivity.class).endsWith("/api/news/2/wap?yuer_video=1"));
        Activity video = open(opened);
        // On the video detail, the title bar action finishes the screen and starts the video list.
        video.findViewById(R.id.title_bar_right).performClick();
        assertTrue(video.isFinishing());
        assertEquals(VideoAlbumActivity.class, follow(video).getClass());
    }

    @Test
    public void knowledgeKeywordOpensItsNotesItsVideoAndTheDoctorsSearch() throws Exception {
        // At 100 days old, the bundled index scrolls to the first-year section, and its fixed
        // title follows once the scroll runs.
        bornDaysAgo(100);
        Activity bundled = route(open(new Intent(app, BBSPostListActivity.class)), "garsavio://yuer/knowledge/index/");
        assertTrue(shown(bundled).contains("孕期疾病"));
        // the next frame runs the smooth scroll to the baby's age, and the fixed title follows it
        bundled.findViewById(R.id.scroll_view).computeScroll();
        assertEquals("0－1岁新生儿", ((TextView) bundled.findViewById(R.id.title)).getText().toString());
        // Routing to the same index path from the bundled screen opens KnowledgeIndexActivity. Its
        // list has the common-illness section and lacks the section the bundled screen showed.
        KnowledgeIndexActivity index = (KnowledgeIndexActivity) route(bundled, "garsavio://yuer/knowledge/index/");
        assertTrue(shown(index), shown(index).contains("常见疾病") && !shown(index).contains("孕期疾病"));
        TextView keywords = null;
        ViewGroup container = (ViewGroup) index.findViewById(R.id.container);
        // The ternary keeps the previous match, so the last categories view containing the keyword
        // is the one used.
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView categories = (TextView) container.getChildAt(i).findViewById(R.id.categories);
            keywords = categories != null && categories.getText().toString().contains("发烧") ? categories : keywords;
        }
        Spanned text = (Spanned) keywords.getText();
        int at = text.toString().indexOf("发烧");
        // The keyword is one clickable span inside the categories text. The span covering its two
        // characters is found at the keyword's offset and clicked directly, as a tap on it would.
        text.getSpans(at, at + 2, ClickableSpan.class)[0].onClick(keywords);
        Activity detail = follow(index);
        String shown = shown(detail);
        assertTrue(shown, shown.contains("什么时候需要就医") && shown.contains("三个月以下宝宝发烧应及时就医。") && shown.contains("发烧怎么办"));
        assertFalse(shown, shown.contains("按需喂养"));
        // The first video area opens a video page. The second title bar tab starts the doctors
        // search with the keyword in z7.
        detail.findViewById(R.id.video_area_1).performClick();
        assertTrue(address(VideoDetailActivity.class).contains("/api/news/5/wap"));
        ((ViewGroup) detail.findViewById(R.id.title_bar_tabs)).getChildAt(1).performClick();
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals("发烧", search.getStringExtra("z7"));
    }
}
