/*
 * Runs a NativeContainerView inside a Robolectric activity and prints what it shows as time
 * passes, to watch ads rotate. Ads from the ads property are queued for the native slot in order,
 * and showAd starts auto-dismiss with the seconds property as the interval. The main looper's
 * clock then moves one interval per step, and each step reports whether a new view replaced the
 * shown one. Finally stopAd halts the rotation.
 */
package com.albevo.llq.browser.ad.nativead;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fun.ad.sdk.ReadyAds;
import com.fun.ad.sdk.p;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * 示例：Activity里的NativeContainerView按倒计时轮换广告
 * -Dads：广告列表（kind:title，逗号分隔）；-Dseconds：每条广告展示秒数
 */
@RunWith(RobolectricTestRunner.class)
public class NativeContainerViewExample {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NativeContainerView container = new NativeContainerView(activity);
        activity.setContentView(container);

        // Each entry splits at its first colon only, so a title may hold more colons; the kind
        // must exactly match a constant name, or valueOf throws.
        String[] ads = System.getProperty("ads", "NATIVE:Coffee two for one,EXPRESS:City bikes").split(",");
        for (String ad : ads) {
            String[] kindAndTitle = ad.split(":", 2);
            ReadyAds.put(AdLoader.NATIVE_AD_SID, new p(p.a_2.valueOf(kindAndTitle[0]), kindAndTitle[1]));
        }
        int seconds = Integer.getInteger("seconds", 5);

        boolean filled = container.showAd(activity, true, seconds);
        System.out.println("showAd returned " + filled + ", shows: " + text(container.getChildAt(0)));
        // 每条广告一次，再多一次：最后看到没有广告时的重试
        for (int step = 1; step <= ads.length + 1; step++) {
            // Compared by identity, so an unchanged reference means no view replaced it.
            View before = container.getChildAt(0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
            View now = container.getChildAt(0);
            System.out.println("after " + step * seconds + " s: "
                    + (now == before ? "nothing new was filled, still shows: " : "shows: ") + text(now));
        }
        container.stopAd();
    }

    private static String text(View view) {
        return view == null ? "nothing" : ((TextView) view).getText().toString();
    }
}
