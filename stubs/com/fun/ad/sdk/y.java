package com.fun.ad.sdk;

import android.view.ViewGroup;

/**
 * Stand-in of the ad SDK's template-ad wrapper (an ad service is not rebuilt): showing the ad
 * puts its template view into the container named by c().
 */
public class y implements AdRender {

    private final p nativeAd;
    private ViewGroup container;

    public y(p nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void c(ViewGroup container) {
        this.container = container;
    }

    @Override
    public void show() {
        container.addView(nativeAd.getTemplateView(container.getContext()));
    }
}
