/*
 * Hands out the ready native ads of the one slot NATIVE_AD_SID through a single shared instance,
 * taking each one from the SDK's ReadyAds.
 */
package com.albevo.llq.browser.ad.nativead;

import android.app.Activity;

import com.fun.ad.sdk.ReadyAds;
import com.fun.ad.sdk.p;

/**
 * 原生广告加载
 * 从广告SDK取出原生广告位已就绪的广告
 */
public class AdLoader {

    // The slot id that NativeContainerView shows its ads under.
    public static final String NATIVE_AD_SID = "YOUR_NATIVE_AD_SID";

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final AdLoader instance = new AdLoader();

    private AdLoader() {
    }

    public static AdLoader getInstance() {
        return instance;
    }

    /**
     * @return 一条就绪的原生广告，没有时为null；每条广告只取出一次
     */
    public p getNativeAd(Activity activity) {
        return ReadyAds.take(NATIVE_AD_SID);
    }
}
