/*
 * A single runnable test built on AppHarness. It takes the screen that launch ends on, answers the
 * birthday dialog only if one is showing, and optionally routes to a URL taken from a system
 * property. It then draws the decor view into a bitmap; the harness's native graphics mode makes
 * this a real rendering.
 */
package me.garsavio.start;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import me.garsavio.GarsavioYunqi.cache.UrlRouter;
import me.garsavio.InfantApp.Activities.YuerTabHostActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: launches the app from its manifest against the stub servers, through to the main tab
 * screen (answering the first-run date dialog with a baby born 100 days ago), or opens the garsavio:// URL given as -Dgarsavio.url; prints the screen's activity and
 * visible texts and writes target/start.png.
 */
public class StartApp extends AppHarness {
    @Test
    public void start() throws Exception {
        Activity screen = launch();
        // getLatestDialog can return a dialog that was already dismissed, so isShowing is checked
        // as well.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            Calendar born = Calendar.getInstance();
            born.add(Calendar.DAY_OF_MONTH, -100);
            pickBirthday(born);
        }
        // An empty default means no URL, and only then is the tab screen asserted.
        String url = System.getProperty("garsavio.url", "");
        if (url.length() > 0) {
            UrlRouter.openUrl(screen, url);
            screen = follow(screen);
        } else {
            assertEquals(YuerTabHostActivity.class, screen.getClass());
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getName() + "\n" + texts(root));
        // The size is the decor view's laid-out size, set by the harness's qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory does not exist.
        File png = new File("target/start.png");
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
