/*
 * Drives the plugin's static Unity-facing API in the order a game would call it: test devices,
 * init, banner, the three full-screen ad kinds, tracking, then close and destroy. It runs inside a
 * Robolectric activity and prints callbacks, readiness and banner state instead of asserting. Each
 * listener is a dynamic proxy that prints every callback it gets. The main looper is idled after
 * groups of calls so that queued main-thread work has run before the next step reads state.
 */
package com.transsion.gameplugins;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.transsion.gamead.GameAdBannerListener;
import com.transsion.gamead.GameAdLoadListener;
import com.transsion.gamead.GameAdRewardShowListener;
import com.transsion.gamead.GameAdShowListener;
import com.transsion.gamead.OnOpenAppLoadListener;
import com.transsion.gamead.OnOpenAppShowListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.Arrays;

/** Does a Unity game's part on Robolectric's Android and prints what happens; it is no test. */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    /** Prints each call, as a game's AndroidJavaProxy would hear it. */
    @SuppressWarnings("unchecked")
    private static <T> T listener(String name, Class<T> type) {
        // The proxy answers every method of the interface, inherited ones included, such as
        // onAdFailedToShow; returning null fits because the listener methods shown are all void.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            // args is null for a callback with no parameters, such as onAdLoaded, so only calls
            // like onAdFailedToLoad(code, message) print their values.
            System.out.println(name + " listener: " + method.getName() + (args == null ? "" : Arrays.toString(args)));
            return null;
        });
    }

    private static void runLooper() {
        // Runs every task now due on the main looper; until this runs, calls that post to the main
        // thread have no visible effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() {
        // Routes android.util.Log output to stdout, so the stub SDKs' log lines appear between the
        // listener prints.
        ShadowLog.stream = System.out;
        // setupContentProvider creates the provider and calls its onCreate, as app start would,
        // before any plugin call.
        Robolectric.setupContentProvider(AthenaInstaller.class);
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();

        // Test devices are added before init, which the other test shows passes them on to the ad
        // initializer.
        UtSupportPlugin.addTestDevice("TEST-DEVICE-1");
        UtSupportPlugin.addTestDevice("TEST-DEVICE-2");
        UtSupportPlugin.init(player, "test", true);
        UtSupportPlugin.configBanner(player, 320, 1, 0);
        UtSupportPlugin.loadBanner(player, listener("banner", GameAdBannerListener.class));
        // Lets the queued init and banner load run, so a banner exists before its visibility is
        // set.
        runLooper();
        // By the mapping the tests expect, 0 gives View.VISIBLE, 1 INVISIBLE and 2 GONE.
        UtSupportPlugin.setBannerVisibility(0);

        UtSupportPlugin.loadInterstitial(player, listener("interstitial", GameAdLoadListener.class));
        UtSupportPlugin.loadReward(player, listener("reward", GameAdLoadListener.class));
        UtSupportPlugin.loadAppOpenAd(player, listener("app-open", OnOpenAppLoadListener.class));
        // Without this idle the ready checks below could run before the loads and print false.
        runLooper();
        System.out.println("ready: interstitial=" + UtSupportPlugin.isInterstitialReady() + " reward="
                + UtSupportPlugin.isRewardReady() + " app-open=" + UtSupportPlugin.isOpenAppAdReady());
        // Each show uses up its ready ad; the reward show also reports onUserEarnedReward before
        // onAdClose.
        UtSupportPlugin.showInterstitial(player, listener("interstitial", GameAdShowListener.class));
        UtSupportPlugin.showReward(player, listener("reward", GameAdRewardShowListener.class));
        UtSupportPlugin.showAppOpenAd(player, listener("app-open", OnOpenAppShowListener.class));
        UtSupportPlugin.tracker("game-42", "level", "complete");
        // The test runs on the main thread, so this runs at once rather than waiting for the
        // looper.
        ThreadHelper.runOnUiThread(() -> System.out.println("ThreadHelper: ran on the UI thread"));
        runLooper();

        UtSupportPlugin.closeBanner(player);
        runLooper();
        // Closing only takes the banner out of the layout; the view is kept, so this prints false,
        // not a null error.
        System.out.println("banner closed, in layout: " + (UtSupportPlugin.getTGBannerView().getParent() != null));
        UtSupportPlugin.destroyBanner(player);
        UtSupportPlugin.destroyInterstitial();
        UtSupportPlugin.destroyReward();
        UtSupportPlugin.destroyAppOpenAd();
        runLooper();
        // Destroying drops the shared banner, so the getter returns null and this prints true.
        System.out.println("banner destroyed: " + (UtSupportPlugin.getTGBannerView() == null));
    }
}
