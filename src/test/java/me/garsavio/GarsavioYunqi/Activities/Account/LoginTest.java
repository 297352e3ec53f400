/*
 * Checks login against the test server. A wrong password leaves the shared SessionManager logged
 * out and shows the failure toast. The right password stores the user name and a cookie starting
 * with "sessionid=". A balance page opened afterwards through UrlRouter then shows "0元", which is
 * taken as the session being carried by that later request.
 */
package me.garsavio.GarsavioYunqi.Activities.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import me.garsavio.GarsavioYunqi.cache.UrlRouter;
import me.garsavio.GarsavioYunqi.support.SessionManager;
import me.garsavio.YunqiApp.R;
import me.garsavio.start.AppHarness;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppHarness {
    /**
     * Fills in the same fixed phone number as the username, with the given password, then clicks
     * login and calls settle() so the asserts that follow see the outcome.
     */
    private void logIn(Activity login, String password) throws InterruptedException {
        ((EditText) login.findViewById(R.id.login_username)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        settle();
    }

    @Test
    public void loginKeepsTheSessionThatLaterRequestsCarry() throws Exception {
        Activity login = open(new Intent(app, LoginActivity.class));
        logIn(login, "wrong");
        assertFalse(SessionManager.getInstance(app).isLoggedIn());
        assertEquals(app.getString(R.string.login_failed_password), ShadowToast.getTextOfLatestToast());
        logIn(login, "123456");
        SessionManager session = SessionManager.getInstance(app);
        assertTrue(session.isLoggedIn());
        assertEquals("13800000001", session.getName());
        assertTrue(session.getCookie(), session.getCookie().startsWith("sessionid="));
        UrlRouter.openUrl(login, "garsavio://common/user/balance/");
        assertTrue(texts(follow(login).getWindow().getDecorView()).contains("0元"));
    }
}
