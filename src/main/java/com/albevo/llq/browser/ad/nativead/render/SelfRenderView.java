/*
 * Turns a native ad into one TextView holding its title, using the given activity as the view's
 * context, and serves as the AdRender for that ad.
 */
package com.albevo.llq.browser.ad.nativead.render;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.fun.ad.sdk.AdRender;
import com.fun.ad.sdk.p;

/**
 * 自渲染广告view
 */
public class SelfRenderView implements AdRender {

    /**
     * Both are fixed at construction.
     */
    private final p nativeAd;
    private final Activity activity;

    public SelfRenderView(p nativeAd, Activity activity) {
        this.nativeAd = nativeAd;
        this.activity = activity;
    }

    // Builds in code the view that shows the ad's title.
    public View createView() {
        // Each call builds a new view, so calling createView twice yields two separate views with
        // the same title.
        TextView titleView = new TextView(activity);
        titleView.setText(nativeAd.getTitle());
        return titleView;
    }

    @Override
    public void show() {
        // The view from createView is already in the container and holds the ad.
    }
}
