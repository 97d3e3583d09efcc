/*
 * Checks the plugin's static API against the logging stub SDKs under Robolectric: startup order,
 * deferred init, banner placement and configuration, the load, ready, show and destroy cycle of
 * each full-screen ad kind, tracking and thread hopping. Callbacks are recorded by name into heard
 * through dynamic proxies, and SDK calls are read back from ShadowLog by tag. Work posted to the
 * main thread only happens on idle(), so result checks follow an idle. The stubs keep static state
 * (AdHelper's ready set, AdInitializer's settings), so tests set what they need first, by init or
 * by destroying the banner.
 */
package com.transsion.gameplugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class UtSupportPluginTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own created, started
     * and resumed activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Callback method names in arrival order, across every listener this instance makes.
     */
    private final List<String> heard = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private <T> T listener(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> {
                    // Only the name is kept, so assertions check the order of callbacks, not their
                    // codes or messages.
                    heard.add(method.getName());
                    return null;
                });
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> logs(String... tags) {
        // With no tags given, the five SDK tags are kept; TGBannerView's placement log is not
        // among them.
        List<String> sdks = List.of(tags.length > 0 ? tags
                : new String[] {"AthenaAnalytics", "OneID", "AthenaCust", "AdInitializer", "GameAnalytics"});
        return ShadowLog.getLogs().stream().filter(l -> sdks.contains(l.tag))
                .map(l -> l.tag + ": " + l.msg).collect(Collectors.toList());
    }

    @Test
    public void athenaInstallerStartsAnalyticsThenOneIdThenAccount() {
        Robolectric.setupContentProvider(AthenaInstaller.class);
        // Expects exactly these three SDK lines in this order: analytics init, then OneID, then
        // the account call.
        assertEquals(List.of("AthenaAnalytics: init tag=aha appId=3622 debug=false enable=true",
                "OneID: init appId=3622", "AthenaAnalytics: setAccount account=0 tag=aha"), logs());
    }

    @Test
    public void initIsPostedWrapsAdSdkInitInEventsAndPassesTestDevices() {
        UtSupportPlugin.addTestDevice("device-1");
        // An empty id and a null id are expected to be dropped, while the repeated id stays,
        // giving [device-1, device-1].
        UtSupportPlugin.addTestDevice("");
        UtSupportPlugin.addTestDevice(null);
        UtSupportPlugin.addTestDevice("device-1");
        UtSupportPlugin.init(activity, "test", true);
        // No ad SDK line yet, so init is expected to be posted rather than run on the caller's
        // stack.
        assertEquals(List.of(), logs("AdInitializer"));
        idle();
        List<String> order = logs();
        // Three lines: a first-init event, the AdInitializer call, then a pluginInit event from
        // GameAnalytics.
        assertEquals(3, order.size());
        assertTrue(order.get(0), order.get(0).contains("action=pluginInitFirst"));
        assertEquals("AdInitializer: init env=test testDeviceIds=[device-1, device-1] debuggable=true totalSwitch=true",
                order.get(1));
        // The trailing comma makes the match the exact action pluginInit, not a longer action
        // name.
        assertTrue(order.get(2), order.get(2).startsWith("GameAnalytics: ") && order.get(2).contains("action=pluginInit,"));

        UtSupportPlugin.loadInterstitial(activity, listener(GameAdLoadListener.class));
        // The interstitial load comes before this re-init and succeeds; the reward load after it
        // is expected to fail, so the calls take effect in call order and this init leaves ads
        // off.
        UtSupportPlugin.init(activity, "test", false, false);
        UtSupportPlugin.loadReward(activity, listener(GameAdLoadListener.class));
        idle();
        assertEquals(List.of("onAdLoaded", "onAdFailedToLoad"), heard);
        assertFalse(UtSupportPlugin.isRewardReady());
    }

    @Test
    public void bannerIsSharedConfiguredShownClosedAndDestroyed() {
        // Drops any banner left in static state from an earlier test, so loadBanner builds a new
        // one.
        UtSupportPlugin.destroyBanner(activity);
        UtSupportPlugin.init(activity, "test", false);
        UtSupportPlugin.loadBanner(activity, listener(GameAdBannerListener.class));
        idle();
        View banner = UtSupportPlugin.getTGBannerView();
        // The banner is added to the activity's content frame.
        assertSame(activity.findViewById(android.R.id.content), banner.getParent());
        assertEquals(List.of("onAdLoaded"), heard);

        // The same params object is read after each config, so changes are expected in place, not
        // in a new object.
        FrameLayout.LayoutParams params = UtSupportPlugin.getTGBannerView().getConfigLayoutParamsInfo();
        // Rows are width and the two position arguments. Worked: (0,1,2) gives MATCH_PARENT with
        // TOP|END; (320,0,1) gives 320 with BOTTOM|START; (320,7,9) gives 320 with BOTTOM|CENTER.
        int[][] configs = {{0, 1, 2}, {320, 0, 1}, {320, 7, 9}};
        int[][] expected = {{ViewGroup.LayoutParams.MATCH_PARENT, Gravity.TOP | Gravity.END},
                {320, Gravity.BOTTOM | Gravity.START}, {320, Gravity.BOTTOM | Gravity.CENTER}};
        for (int i = 0; i < configs.length; i++) {
            UtSupportPlugin.configBanner(activity, configs[i][0], configs[i][1], configs[i][2]);
            idle();
            assertSame(banner, UtSupportPlugin.getTGBannerView());
            assertEquals(expected[i][0], params.width);
            assertEquals(expected[i][1], params.gravity);
        }
        int[] visibilities = {View.INVISIBLE, View.GONE, View.VISIBLE};
        for (int i = 0; i < visibilities.length; i++) {
            // (i + 1) % 3 feeds 1, 2, 0, expected as INVISIBLE, GONE, VISIBLE.
            UtSupportPlugin.setBannerVisibility((i + 1) % 3);
            idle();
            assertEquals(visibilities[i], banner.getVisibility());
        }

        UtSupportPlugin.closeBanner(activity);
        idle();
        // Close only detaches the view; the plugin still holds it until destroyBanner.
        assertNull(banner.getParent());
        UtSupportPlugin.destroyBanner(activity);
        UtSupportPlugin.setBannerVisibility(1);
        idle();
        assertNull(UtSupportPlugin.getTGBannerView());
        UtSupportPlugin.setBannerVisibility(1);
        // With no banner, a visibility call is expected to post nothing, so the looper stays idle
        // without idle().
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        UtSupportPlugin.loadBanner(activity, listener(GameAdBannerListener.class));
        idle();
        assertNotSame(banner, UtSupportPlugin.getTGBannerView());
        // The INVISIBLE requests made while no banner existed are not applied to the new one.
        assertEquals(View.VISIBLE, UtSupportPlugin.getTGBannerView().getVisibility());
    }

    /**
     * Runs one ad kind through load, ready, a show that uses it up, a second show with nothing
     * ready, and a reload followed at once by destroy; shown lists the callbacks of a successful
     * show.
     */
    private void checkAdKind(Runnable load, BooleanSupplier ready, Runnable show, Runnable destroy, String... shown) {
        UtSupportPlugin.init(activity, "test", false);
        load.run();
        idle();
        assertTrue(ready.getAsBoolean());
        show.run();
        idle();
        assertFalse(ready.getAsBoolean());
        // Nothing is ready now, so this show is expected to give onAdFailedToShow.
        show.run();
        load.run();
        // The reload and destroy run in order within the next idle, so the reload's onAdLoaded is
        // heard but nothing is left ready.
        destroy.run();
        idle();
        assertFalse(ready.getAsBoolean());
        List<String> expected = new ArrayList<>(List.of("onAdLoaded"));
        expected.addAll(List.of(shown));
        expected.addAll(List.of("onAdFailedToShow", "onAdLoaded"));
        assertEquals(expected, heard);
    }

    @Test
    public void interstitialLoadsShowsOnceAndIsDestroyed() {
        checkAdKind(() -> UtSupportPlugin.loadInterstitial(activity, listener(GameAdLoadListener.class)),
                UtSupportPlugin::isInterstitialReady,
                () -> UtSupportPlugin.showInterstitial(activity, listener(GameAdShowListener.class)),
                UtSupportPlugin::destroyInterstitial, "onAdShow", "onAdClose");
    }

    @Test
    public void rewardLoadsShowsWithRewardOnceAndIsDestroyed() {
        checkAdKind(() -> UtSupportPlugin.loadReward(activity, listener(GameAdLoadListener.class)),
                UtSupportPlugin::isRewardReady,
                () -> UtSupportPlugin.showReward(activity, listener(GameAdRewardShowListener.class)),
                UtSupportPlugin::destroyReward, "onAdShow", "onUserEarnedReward", "onAdClose");
    }

    @Test
    public void appOpenAdLoadsShowsOnceAndIsDestroyed() {
        checkAdKind(() -> UtSupportPlugin.loadAppOpenAd(activity, listener(OnOpenAppLoadListener.class)),
                UtSupportPlugin::isOpenAppAdReady,
                () -> UtSupportPlugin.showAppOpenAd(activity, listener(OnOpenAppShowListener.class)),
                UtSupportPlugin::destroyAppOpenAd, "onAdShow", "onAdClose");
    }

    @Test
    public void trackerReportsAtOnceOnCallingThread() {
        // No idle() here, so the tracker is expected to log at once on the calling thread.
        UtSupportPlugin.tracker("app-7", "shop", "click");
        assertEquals(List.of("GameAnalytics: tracker appId=app-7 businessTag=shop dataType=click"),
                logs("GameAnalytics"));
    }

    @Test
    public void threadHelperRunsInlineOnUiThreadAndPostsFromOthers() throws Exception {
        AtomicBoolean ran = new AtomicBoolean();
        // Robolectric runs the test body on the main looper's thread.
        assertTrue(ThreadHelper.isUiThread());
        ThreadHelper.runOnUiThread(() -> ran.set(true));
        // On the UI thread the runnable is expected to run inline, before runOnUiThread returns.
        assertTrue(ran.getAndSet(false));

        AtomicBoolean uiThread = new AtomicBoolean(true);
        Thread other = new Thread(() -> {
            uiThread.set(ThreadHelper.isUiThread());
            ThreadHelper.runOnUiThread(() -> ran.set(ThreadHelper.isUiThread()));
        });
        other.start();
        other.join();
        assertFalse(uiThread.get());
        // From another thread it is only posted, so it has not run yet after join.
        assertFalse(ran.get());
        idle();
        // After idle it has run, and it ran on the UI thread, since it stores isUiThread().
        assertTrue(ran.get());
    }
}
