// Stand-in for the ad SDK's ad calls (the ad network is not rebuilt): a load makes that kind of ad
// ready once AdInitializer has run with the total switch on; a show uses up the ready ad.
package com.transsion.gamead;

import android.app.Activity;
import android.content.Context;

import com.transsion.gamead.impl.TGBannerView;

import java.util.HashSet;
import java.util.Set;

public class AdHelper {
    private static final Set<String> ready = new HashSet<>();

    public static TGBannerView newInstanceTGBannerView(Activity activity) {
        return new TGBannerView(activity);
    }

    /** Tells the listener whether an ad can load now: only after init with the switch on. */
    public static boolean canLoad(GameAdLoadListener listener) {
        if (AdInitializer.isOn()) {
            return true;
        }
        listener.onAdFailedToLoad(1, "ad sdk not initialised or switched off");
        return false;
    }

    private static void load(String kind, GameAdLoadListener listener) {
        if (canLoad(listener)) {
            ready.add(kind);
            listener.onAdLoaded();
        }
    }

    private static boolean show(String kind, GameAdShowListener listener) {
        if (!ready.remove(kind)) {
            listener.onAdFailedToShow(2, "no " + kind + " ad is ready");
            return false;
        }
        listener.onAdShow();
        return true;
    }

    public static void loadInterstitial(Context context, GameAdLoadListener listener) {
        load("interstitial", listener);
    }

    public static void showInterstitial(Activity activity, GameAdShowListener listener) {
        if (show("interstitial", listener)) {
            listener.onAdClose();
        }
    }

    public static boolean isInterstitialReady() {
        return ready.contains("interstitial");
    }

    public static void destroyInterstitial() {
        ready.remove("interstitial");
    }

    public static void loadReward(Context context, GameAdLoadListener listener) {
        load("reward", listener);
    }

    public static void showReward(Activity activity, GameAdRewardShowListener listener) {
        if (show("reward", listener)) {
            listener.onUserEarnedReward();
            listener.onAdClose();
        }
    }

    public static boolean isRewardReady() {
        return ready.contains("reward");
    }

    public static void destroyReward() {
        ready.remove("reward");
    }

    public static void loadAppOpenAd(Context context, OnOpenAppLoadListener listener) {
        load("appOpen", listener);
    }

    public static void showAppOpenAd(Activity activity, OnOpenAppShowListener listener) {
        if (show("appOpen", listener)) {
            listener.onAdClose();
        }
    }

    public static boolean isOpenAppAdReady() {
        return ready.contains("appOpen");
    }

    public static void destroyAppOpenAd() {
        ready.remove("appOpen");
    }
}
