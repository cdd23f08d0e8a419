package com.fun.ad.sdk;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

/**
 * Stand-in of the ad SDK's loaded ads (an ad service is not rebuilt): the ready ads of each slot
 * wait here in the order they were put.
 */
public class ReadyAds {

    private static final Map<String, Queue<p>> slots = new HashMap<>();

    public static void put(String sid, p nativeAd) {
        slots.computeIfAbsent(sid, k -> new ArrayDeque<>()).add(nativeAd);
    }

    // Hands out the slot's oldest ready ad once, or null when none is ready.
    public static p take(String sid) {
        Queue<p> ads = slots.get(sid);
        return ads == null ? null : ads.poll();
    }
}
