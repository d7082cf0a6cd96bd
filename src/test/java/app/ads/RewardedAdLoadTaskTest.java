/*
 * Runs one rewarded-ad load task first on the Robolectric main thread and then on a new thread,
 * and reads the "Ads" log tag after each. The first run must log nothing, and the second must log
 * an IllegalStateException under the message "RewardedAd.load".
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import adsdk.AdLoadRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The rewarded-ad load, handed to the ad SDK's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RewardedAdLoadTaskTest {

    private final RewardedAdLoadTask task = new RewardedAdLoadTask(RuntimeEnvironment.getApplication(),
            "rewarded-unit", new AdLoadRequest(), new RewardedAdCallback() {});

    @Test
    public void aLoadOnTheMainThreadReportsNothing() {
        task.run();
        assertTrue(ShadowLog.getLogsForTag("Ads").isEmpty());
    }

    @Test
    public void anIllegalStateIsReportedThroughTheReporter() throws Exception {
        Thread background = new Thread(task);
        // join makes the log read below see everything the background run wrote.
        background.start();
        background.join();
        ShadowLog.LogItem report = ShadowLog.getLogsForTag("Ads").get(0);
        assertEquals("RewardedAd.load", report.msg);
        assertTrue(report.throwable instanceof IllegalStateException);
    }
}
