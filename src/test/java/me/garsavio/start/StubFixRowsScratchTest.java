package me.garsavio.start;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import me.garsavio.Common.Activities.AskDoctor.OthersProblemDetailActivity;

/** THROWAWAY: where the "Invalid ID" warnings come from; deleted after the run. */
public class StubFixRowsScratchTest extends AppHarness {
    @Test
    public void rows() throws Exception {
        ShadowLog.stream = System.out;
        System.err.println("SCRATCH open");
        Activity screen = open(new Intent(app, OthersProblemDetailActivity.class).putExtra("a1", "1001"));
        System.err.println("SCRATCH opened");
        settle();
        System.err.println("SCRATCH settled\n" + texts(screen.getWindow().getDecorView()));
    }
}
