package com.fun.ad.sdk;

/**
 * Stand-in of the ad SDK's render type (an ad service is not rebuilt): p.b() shows an ad
 * through it.
 */
public interface AdRender {

    void show();
}
