/*
 * Checks through Robolectric how a NativeContainerView fills itself from the native slot's ready
 * ads. Self-rendered and template ads both show their title. An empty slot fills nothing and is
 * tried again after the interval, and auto-dismiss swaps ads every interval. stopAd or detaching
 * halts the swapping, reattaching resumes it, and a finishing or destroyed activity takes no ad.
 * Each test queues ads, calls showAd and advances the main looper's clock with idle.
 */
package com.albevo.llq.browser.ad.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fun.ad.sdk.ReadyAds;
import com.fun.ad.sdk.p;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NativeContainerViewTest {

    private Activity activity;
    private NativeContainerView container;

    @Before
    public void setUp() {
        // ReadyAds keeps its queues in a static map that outlives each test, so the slot is
        // drained before every test.
        while (ReadyAds.take(AdLoader.NATIVE_AD_SID) != null) {
            // 清空上一个测试留下的广告
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new NativeContainerView(activity);
        activity.setContentView(container);
        // Runs any main-looper work that is already due before the test starts.
        idle(0);
    }

    private static void ready(p.a_2 kind, String title) {
        ReadyAds.put(AdLoader.NATIVE_AD_SID, new p(kind, title));
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    // The one view the container shows, by its text.
    private String shown() {
        // Fails unless there is exactly one child, so a stale view left beside a new one is
        // caught.
        assertEquals(1, container.getChildCount());
        return ((TextView) container.getChildAt(0)).getText().toString();
    }

    @Test
    public void selfRenderedAdShowsItsTitle() {
        ready(p.a_2.NATIVE, "Coffee");
        assertTrue(container.showAd(activity, false, 5));
        assertEquals("Coffee", shown());
    }

    @Test
    public void templateAdShowsItsTemplateView() {
        ready(p.a_2.EXPRESS, "Bikes");
        assertTrue(container.showAd(activity, false, 5));
        assertEquals("Bikes", shown());
    }

    @Test
    public void noAdReadyFillsNothingAndRetriesAfterSeconds() {
        // Expects false and no child while the slot is empty, then expects the ad queued
        // afterwards to appear after one 5 s interval.
        assertFalse(container.showAd(activity, true, 5));
        assertEquals(0, container.getChildCount());
        ready(p.a_2.NATIVE, "Coffee");
        idle(5);
        assertEquals("Coffee", shown());
    }

    @Test
    public void autoDismissRotatesAdsEverySeconds() {
        ready(p.a_2.NATIVE, "Coffee");
        ready(p.a_2.EXPRESS, "Bikes");
        ready(p.a_2.NATIVE, "Tea");
        container.showAd(activity, true, 5);
        // At 4 s Coffee is still shown; the swap comes at exactly 5 s, and Tea follows at 10 s.
        idle(4);
        assertEquals("Coffee", shown());
        idle(1);
        assertEquals("Bikes", shown());
        idle(5);
        assertEquals("Tea", shown());
    }

    @Test
    public void stopAdAndDetachingStopRotation() {
        ready(p.a_2.NATIVE, "Coffee");
        ready(p.a_2.NATIVE, "Tea");
        container.showAd(activity, true, 5);
        container.stopAd();
        // Twenty seconds is four intervals, yet Coffee stays because stopAd ended the rotation.
        idle(20);
        assertEquals("Coffee", shown());

        container.showAd(activity, true, 5);
        // A fresh showAd after stopAd takes the next queued ad at once.
        assertEquals("Tea", shown());
        ready(p.a_2.NATIVE, "Bikes");
        // Replacing the content view detaches the container, so the queued Bikes must stay
        // unshown.
        activity.setContentView(new FrameLayout(activity));
        idle(20);
        assertEquals("Tea", shown());
    }

    @Test
    public void attachingAgainResumesRotation() {
        ready(p.a_2.NATIVE, "Coffee");
        ready(p.a_2.NATIVE, "Tea");
        container.showAd(activity, true, 5);
        activity.setContentView(new FrameLayout(activity));
        idle(20);
        activity.setContentView(container);
        // After reattaching, one interval is enough to take Tea, the ad left in the queue.
        idle(5);
        assertEquals("Tea", shown());
    }

    @Test
    public void finishingOrDestroyedActivityTakesNoAd() {
        ready(p.a_2.NATIVE, "Coffee");
        activity.finish();
        assertFalse(container.showAd(activity, true, 5));
        Activity destroyed = Robolectric.buildActivity(Activity.class).setup().destroy().get();
        assertFalse(container.showAd(destroyed, true, 5));
        // Proves that neither refused call took Coffee from the queue.
        assertNotNull(AdLoader.getInstance().getNativeAd(activity));
    }
}
