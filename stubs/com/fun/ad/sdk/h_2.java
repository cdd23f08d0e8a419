package com.fun.ad.sdk;

/**
 * Stand-in of the ad SDK's listener of a shown ad (an ad service is not rebuilt).
 */
public interface h_2 {

    void a(String s, String s1, String s2);

    void b(String s, String s1, String s2);

    void c(String s);

    void d(String s, String s1, String s2);

    void e(String s);
}
