/*
 * Shows a native ad inside this frame and, when auto-dismiss is on, swaps in a new ad each time a
 * countdown ends. showAd stores the activity, the flag and the seconds, then loadAd fetches an ad
 * from AdLoader, replaces the child views, renders the ad, and starts the countdown with the
 * slide-in animation. When the timer finishes, exitAd slides out the last shown view and calls
 * showAd again with the stored settings, which forms a loop. stopAd ends that loop, and window
 * attach and detach pause and resume it.
 */
package com.albevo.llq.browser.ad.nativead;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fun.ad.sdk.h_2;
import com.fun.ad.sdk.p;
import com.fun.ad.sdk.y;
import com.albevo.llq.browser.ad.manager.log.AdLog;
import com.albevo.llq.browser.ad.nativead.render.SelfRenderView;

/**
 * 原生广告容器
 * 可按倒计时自动切换下一条广告
 */
public class NativeContainerView extends FrameLayout {

    /**
     * Only one timer runs at a time, because startCountDown and stopAd cancel and null it before
     * replacing or dropping it.
     */
    private CountDownTimer countDownTimer;
    /**
     * The exit animation runs on this view; it is set only when an enter animation ends, so it
     * stays null until the first slide-in finishes.
     */
    private View adView;
    private String tag = NativeContainerView.class.getSimpleName();
    private AnimationSet enterAnimation;
    private AnimationSet exitAnimation;
    private boolean autoDismiss = false;
    /**
     * Countdown length in seconds; 5 gives a 5000 ms timer.
     */
    private int displaySeconds;
    /**
     * Stored by showAd and reused by exitAd and onAttachedToWindow; while it is null, loadAd
     * returns null and nothing is shown.
     */
    private Activity activity;
    private String adSource = "";

    public NativeContainerView(@NonNull Context context) {
        this(context, null);
    }

    public NativeContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public NativeContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initEnterAnimation();
        initExitAnimation();
    }

    /**
     * The slide-in starts one parent width to the right and moves into place while alpha goes from
     * 0 to 1, both over 1000 ms because the duration is set on the whole set.
     */
    private void initEnterAnimation() {
        enterAnimation = new AnimationSet(false);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT,
                1f,
                Animation.RELATIVE_TO_PARENT,
                0f,
                Animation.RELATIVE_TO_PARENT,
                0,
                Animation.RELATIVE_TO_PARENT,
                0);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        enterAnimation.addAnimation(translateAnimation);
        enterAnimation.addAnimation(alphaAnimation);
        enterAnimation.setDuration(1000);
    }


    /**
     * The slide-out moves the view left by its own width while alpha goes from 1 to 0, over 1000
     * ms.
     */
    private void initExitAnimation() {
        exitAnimation = new AnimationSet(false);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,
                -1f,
                Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,
                0);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        exitAnimation.addAnimation(translateAnimation);
        exitAnimation.addAnimation(alphaAnimation);
        exitAnimation.setDuration(1000);
    }

    /**
     * Returns the view now shown, or null when there is no activity, the activity is finishing or
     * destroyed, or no ad is available; showAd turns this into its boolean.
     */
    private View loadAd() {
        if (activity == null) {
            return null;
        }
        AdLog.debug(tag, "isFinishing：" + activity.isFinishing() + "   isDestroyed:" + activity.isDestroyed());
        if (activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        p nativeAd = AdLoader.getInstance().getNativeAd(activity);

        if (nativeAd == null) {
            // Even with no ad, rotation keeps the countdown going, so another load is tried after
            // displaySeconds.
            if (autoDismiss) {
                startCountDown();
            }
            return null;
        }
        // 先移除旧的view，再加入新的广告
        removeAllViews();

        //自定义渲染view
        View shownView;
        // Ads whose kind is not EXPRESS are built by SelfRenderView and added here; EXPRESS ads go
        // through the else branch.
        if (nativeAd.a() != p.a_2.EXPRESS) {
            AdLog.debug("ssssssssssssssssss", "我是自选染");
            SelfRenderView selfRenderView = new SelfRenderView(nativeAd, activity);
            shownView = selfRenderView.createView();
            // The checks run in this order, so the first non-null field decides the source. If
            // none matches, adSource keeps its previous value.
            if (nativeAd.c().a().d != null) {//广点通
                adSource = "gdtNativeUnified";
            } else if (nativeAd.c().a().c != null) {//穿山甲
                adSource = "csjNative";
            } else if (nativeAd.c().a().f != null) {//快手
                adSource = "ksNative";
            } else if (nativeAd.c().a().a != null || nativeAd.c().a().b != null) {//百度
                adSource = "baiduNativeCpu";
            } else if (nativeAd.c().a().e != null) {
                adSource = "jyNative";
            }
            addView(shownView);
            setVisibility(VISIBLE);

            // The same SelfRenderView whose view was added above is passed here; every listener
            // method is empty, so no callback changes this container.
            nativeAd.b(activity, selfRenderView, AdLoader.NATIVE_AD_SID, new h_2() {
                @Override
                public void a(String s, String s1, String s2) {

                }

                @Override
                public void b(String s, String s1, String s2) {

                }

                @Override
                public void c(String s) {

                }

                @Override
                public void d(String s, String s1, String s2) {

                }

                @Override
                public void e(String s) {

                }
            });
        } else {
            AdLog.debug("ssssssssssssssssss", "我是模板选染");
            y adWrapper = new y(nativeAd);
            adWrapper.c(this);

            setVisibility(VISIBLE);
            nativeAd.b(activity, adWrapper, AdLoader.NATIVE_AD_SID, new h_2() {
                @Override
                public void a(String s, String s1, String s2) {

                }

                @Override
                public void b(String s, String s1, String s2) {

                }

                @Override
                public void c(String s) {

                }

                @Override
                public void d(String s, String s1, String s2) {

                }

                @Override
                public void e(String s) {

                }
            });

            // This branch adds no view directly, so the shown view is read back as the first child
            // of this container.
            shownView = getChildAt(0);
        }
        // The countdown starts together with the 1000 ms enter animation, so with displaySeconds 5
        // the exit comes about 4 seconds after the ad has fully slid in.
        if (autoDismiss) {

            startCountDown();
            enterAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // adView changes only once the slide-in completes, so an exit fired earlier
                    // animates the previous view, or no view on the first round.
                    adView = shownView;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            shownView.startAnimation(enterAnimation);

        }
        return shownView;
    }


    /**
     * Each call replaces any running timer. displaySeconds * 1000 is int arithmetic: 5 gives 5000
     * ms with a tick each second, and 0 gives a timer that finishes right away.
     */
    private void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(displaySeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                AdLog.debug(tag, "这里计时器更新" + displaySeconds + "当前值:" + millisUntilFinished);

            }

            @Override
            public void onFinish() {
                AdLog.debug(tag, "这里倒计时结束");
                exitAd();
            }
        };
        countDownTimer.start();
    }

    /**
     * Closes the loop: after starting the slide-out on the last shown view, it calls showAd with
     * the stored activity, flag and seconds, which loads the next ad and, when rotating, starts a
     * new countdown.
     */
    private void exitAd() {
        AdLog.debug(tag, "这里是退出动画结束");
        if (adView != null) {
            adView.startAnimation(exitAnimation);
        }
        showAd(activity, autoDismiss, displaySeconds);
    }

    /**
     * 展示
     *
     * @param autoDismiss 是否到时自动切换
     * @param seconds     倒计时时长，单位s
     * @return 是否有广告填充
     */
    public boolean showAd(Activity activity, boolean autoDismiss, int seconds) {
        // The fields are set before loadAd because loadAd, startCountDown and later exitAd all
        // read them.
        this.autoDismiss = autoDismiss;
        this.activity = activity;
        this.displaySeconds = seconds;
        AdLog.debug(tag, "这里广告开始加载广告");
        return loadAd() != null;
    }

    /**
     * Clearing autoDismiss ends the loop, since a later loadAd starts no timer; only the timer and
     * the animations are cancelled, and the shown ad view stays in place.
     */
    public void stopAd() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        autoDismiss = false;
        enterAnimation.cancel();
        exitAnimation.cancel();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 已经设置过页面且自动切换时才开始倒计时
        if (activity != null && autoDismiss) {
            startCountDown();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window cancels the timer and animations, so no load runs while detached.
        // autoDismiss is kept so that attaching again resumes the rotation.
        boolean keepAutoDismiss = autoDismiss;
        stopAd();
        autoDismiss = keepAutoDismiss;
    }


}
