package com.weltanor.drivingschool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DebugStart {
    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        AppRun run = AppRun.start();
        run.launch();
        System.out.println("toasts " + ShadowToast.shownToastCount() + " " + ShadowToast.getTextOfLatestToast());
        run.login("keller", "drive2go");
        System.out.println("toasts " + ShadowToast.shownToastCount() + " " + ShadowToast.getTextOfLatestToast());
        AppRun.settle(2000);
        System.out.println("pending " + run.startPending() + " toasts " + ShadowToast.shownToastCount() + " " + ShadowToast.getTextOfLatestToast());
        run.stop();
    }
}
