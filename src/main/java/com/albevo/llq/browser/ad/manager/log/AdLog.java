/*
 * Writes debug messages to the Android log under the caller's tag.
 */
package com.albevo.llq.browser.ad.manager.log;

import android.util.Log;

/**
 * 广告日志
 */
public class AdLog {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
