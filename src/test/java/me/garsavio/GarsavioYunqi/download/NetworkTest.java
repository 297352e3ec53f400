/*
 * Sends real requests through PullTask to the harness server and checks URL building, response
 * parsing and the mapping of errors to exceptions. Outcome records whichever callback fires. await
 * polls up to 200 times at 25 ms, about five seconds, and idles the main looper each round so that
 * callbacks posted there actually run. send starts the request and then waits on the Outcome it
 * was given.
 */
package me.garsavio.GarsavioYunqi.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;

import me.garsavio.GarsavioYunqi.api.BalanceRequest;
import me.garsavio.GarsavioYunqi.api.ChannelListRequest;
import me.garsavio.GarsavioYunqi.api.DoctorRequest;
import me.garsavio.start.AppHarness;

import org.junit.Test;

public class NetworkTest extends AppHarness {
    /** Records what the scheduler hands back on the main thread. */
    static class Outcome implements RequestCallback {
        Response response;
        Exception error;

        public void onSuccess(Request request, Response response) {
            this.response = response;
        }

        public void onFailure(Request request, Exception exception) {
            this.error = exception;
        }

        /**
         * The loop stops early once either field is set. After a timeout both stay null, and the
         * test's own asserts report that.
         */
        Outcome await() throws InterruptedException {
            for (int i = 0; i < 200 && response == null && error == null; i++) {
                Thread.sleep(25);
                // Callbacks arrive on the main thread, and without idling the paused looper they
                // would never run.
                shadowOf(Looper.getMainLooper()).idle();
            }
            return this;
        }
    }

    private Outcome send(Request request, Outcome outcome) throws InterruptedException {
        new PullTask(app).sendRequest(request);
        return outcome.await();
    }

    @Test
    public void urlIsTheHostSettingThePathAndTheCommonQuery() {
        // The common query parameters must be initialized before getUrl, which appends them after
        // the host and the path.
        ApiConfig.initQueryParams(app);
        Request request = new DoctorRequest("7", null);
        request.setContext(app);
        String url = request.getUrl();
        assertTrue(url, url.startsWith(server.getBaseUrl() + request.getPath()));
        // The separator depends on whether the path already has a query: '&' if it does, '?'
        // otherwise.
        assertTrue(url, url.contains((request.getPath().contains("?") ? "&" : "?") + "platform=android&"));
        assertTrue(url, url.endsWith("&vendor=" + ApiConfig.vendor));
    }

    @Test
    public void answerIsParsedAndReachesTheCallback() throws Exception {
        // The first request is built with a null callback, so this Outcome is never called and
        // await runs to its limit. A second request with a real callback must deliver a non-empty
        // list.
        Outcome outcome = send(new ChannelListRequest(null), new Outcome());
        Outcome channels = new Outcome();
        send(new ChannelListRequest(channels), channels);
        assertEquals(null, outcome.error);
        assertFalse(((List) channels.response.getData()).isEmpty());
    }

    @Test
    public void unauthorizedAndMissingAnswersReachTheCallbackAsFailures() throws Exception {
        Outcome balance = new Outcome();
        send(new BalanceRequest(balance), balance);
        // The server's unauthorized answer arrives as UnauthorizedException. An unknown doctor id
        // arrives as a ResponseException carrying status 404.
        assertTrue(balance.error instanceof UnauthorizedException);
        Outcome doctor = new Outcome();
        send(new DoctorRequest("no-such-doctor", doctor), doctor);
        assertNotNull(doctor.error);
        assertEquals(404, ((ResponseException) doctor.error).getStatusCode());
    }
}
