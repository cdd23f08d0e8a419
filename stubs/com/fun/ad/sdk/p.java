package com.fun.ad.sdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in of the ad SDK's native ad (an ad service is not rebuilt): its kind, its title and, for
 * a template ad, the template view that a network would give.
 */
public class p {

    public enum a_2 {
        NATIVE, // self-rendered by the app
        EXPRESS // a network's template view
    }

    private final a_2 kind;
    private final String title;

    public p(a_2 kind, String title) {
        this.kind = kind;
        this.title = title;
    }

    public a_2 a() {
        return kind;
    }

    public Detail c() {
        return new Detail();
    }

    public String getTitle() {
        return title;
    }

    // Shows the ad through the render given for the slot sid.
    public void b(Activity activity, AdRender render, String sid, h_2 listener) {
        render.show();
    }

    public View getTemplateView(Context context) {
        TextView templateView = new TextView(context);
        templateView.setText(title);
        return templateView;
    }

    public static class Detail {
        public NetworkAds a() {
            return new NetworkAds();
        }
    }

    // The networks' own ad objects; the stand-in has none of them.
    public static class NetworkAds {
        public Object a, b, c, d, e, f;
    }
}
