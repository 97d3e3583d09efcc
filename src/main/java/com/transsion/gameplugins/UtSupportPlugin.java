/*
 * Gives a game engine caller one static entry point for ad SDK setup, banner, interstitial,
 * rewarded and app-open ads, plus analytics. Test device ids are gathered first and then handed to
 * AdInitializer inside init. Most methods pass their work to MainThreadRunner.runOnMainThread and
 * forward it to AdHelper. The ready checks and tracker call straight through on the caller's
 * thread. A single shared banner view is kept in a static field. loadBanner or configBanner create
 * it, closeBanner leaves it in place, and destroyBanner drops it so the next call builds a new
 * one.
 */
package com.transsion.gameplugins;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.transsion.athenacust.AthenaCust;
import com.transsion.game.analytics.GameAnalytics;
import com.transsion.gamead.AdHelper;
import com.transsion.gamead.AdInitializer;
import com.transsion.gamead.GameAdBannerListener;
import com.transsion.gamead.GameAdLoadListener;
import com.transsion.gamead.GameAdRewardShowListener;
import com.transsion.gamead.GameAdShowListener;
import com.transsion.gamead.OnOpenAppLoadListener;
import com.transsion.gamead.OnOpenAppShowListener;
import com.transsion.gamead.impl.TGBannerView;

import java.util.ArrayList;

public class UtSupportPlugin {

    private static final String TAG = "GAD_Info";
    /**
     * init passes this list to AdInitializer.Builder, so ids are meant to be added through
     * addTestDevice before init is called.
     */
    private static final ArrayList<String> testDevices = new ArrayList<>();
    /**
     * Holds the one banner shared by all banner methods. It is null before the first loadBanner or
     * configBanner and after destroyBanner.
     */
    private static TGBannerView mTGBannerView;

    /**
     * 添加测试设备id
     *
     * @param testDevice 测试设备id
     */
    public static void addTestDevice(String testDevice) {
        // Null and empty ids are skipped, but duplicates are not filtered and are added again.
        if (!TextUtils.isEmpty(testDevice)) {
            testDevices.add(testDevice);
        }
    }

    /**
     * 初始化
     *
     * @param activity     Activity
     * @param env          环境变量
     * @param debug        调试模式
     * @param totalSwitch 总开关是否开启
     */
    public static void init(Activity activity, String env, boolean debug, boolean totalSwitch) {
        Log.d(TAG, "Init game ad sdk from unity, the plugin version =1.0.1.4");
        // The whole sequence runs as one main-thread task. A pluginInitFirst event is sent through
        // AthenaCust, the SDK is initialised, and then a pluginInit event is sent through
        // GameAnalytics.
        MainThreadRunner.runOnMainThread(() -> {
            Bundle bundle = new Bundle();
            bundle.putString("target", "gamead");
            bundle.putString("action", "pluginInitFirst");
            bundle.putString("pluginVersion", "1.0.1.4");
            new AthenaCust("game_sdk_trigger", 3622).trackCommon(bundle, null).submit();

            // The builder receives the Activity's Application rather than the Activity itself.
            AdInitializer.init(new AdInitializer.Builder(activity.getApplication())
                    .setEnv(env)
                    .setTestDeviceIds(testDevices)
                    .setDebuggable(debug)
                    .setTotalSwitch(totalSwitch));

            Bundle pluginInit = new Bundle();
            pluginInit.putString("target", "gamead");
            pluginInit.putString("action", "pluginInit");
            pluginInit.putString("pluginVersion", "1.0.1.4");
            GameAnalytics.tracker(pluginInit);
        });
    }

    /**
     * 初始化
     *
     * @param activity Activity
     * @param env      环境变量
     * @param debug    调试模式
     */
    public static void init(Activity activity, String env, boolean debug) {
        // Leaves totalSwitch at true.
        UtSupportPlugin.init(activity, env, debug, true);
    }

    /**
     * 加载横幅广告
     *
     * @param activity              Activity
     * @param tgGameAdBannerListener 横幅广告回调
     */
    public static void loadBanner(Activity activity, GameAdBannerListener tgGameAdBannerListener) {
        MainThreadRunner.runOnMainThread(() -> {
            // Creation is shared with configBanner, so a configBanner call made first sets up the
            // same view that this method then loads.
            if (mTGBannerView == null) {
                mTGBannerView = AdHelper.newInstanceTGBannerView(activity);
            }
            // The listener is replaced on every load, so only the most recent listener is
            // attached.
            mTGBannerView.setListener(tgGameAdBannerListener);
            mTGBannerView.load(activity);
        });
    }

    /**
     * 关闭横幅广告
     *
     * @param activity Activity
     */
    public static void closeBanner(Activity activity) {
        MainThreadRunner.runOnMainThread(() -> {
            // Closing keeps the instance, so a later loadBanner reuses it instead of creating a
            // new view.
            if (mTGBannerView != null) {
                mTGBannerView.close(activity);
            }
        });
    }

    /**
     * 销毁横幅广告
     *
     * @param activity Activity
     */
    public static void destroyBanner(Activity activity) {
        MainThreadRunner.runOnMainThread(() -> {
            if (mTGBannerView != null) {
                mTGBannerView.destroy(activity);
                // Clearing the field makes the next loadBanner or configBanner build a fresh view,
                // and makes pending visibility tasks return early.
                mTGBannerView = null;
            }
        });
    }

    /**
     * 配置横幅广告的相关属性
     *
     * @param activity Activity
     * @param width    广告位宽度
     * @param vertical 广告位垂直方向
     * 0: 表示位于底部;
     * 1: 表示位于顶部;
     * @param horizontal 广告位水平方向
     * 0: 表示居中;
     * 1: 表示左边;
     * 2: 表示右边
     */
    public static void configBanner(Activity activity, int width, int vertical, int horizontal) {
        MainThreadRunner.runOnMainThread(() -> {
            if (mTGBannerView == null) {
                mTGBannerView = AdHelper.newInstanceTGBannerView(activity);
            }
            // Any width of zero or less means full width. For example, 320 stays 320, while 0 or
            // -1 becomes MATCH_PARENT.
            if (width > 0) {
                mTGBannerView.getConfigLayoutParamsInfo().width = width;
            } else {
                mTGBannerView.getConfigLayoutParamsInfo().width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            int gravity = 0;
            // Only 1 selects TOP, and every other value, including 0 and out-of-range numbers,
            // falls to BOTTOM.
            if (vertical == 1) {
                gravity |= Gravity.TOP;
            } else {
                gravity |= Gravity.BOTTOM;
            }
            // 1 gives START, 2 gives END and anything else gives CENTER. For example, vertical 0
            // with horizontal 2 gives BOTTOM | END, and vertical 1 with horizontal 0 gives TOP |
            // CENTER.
            if (horizontal == 1) {
                gravity |= Gravity.START;
            } else if (horizontal == 2) {
                gravity |= Gravity.END;
            } else {
                gravity |= Gravity.CENTER;
            }
            // The combined gravity is written into the banner's configuration info alongside the
            // width set above.
            mTGBannerView.getConfigLayoutParamsInfo().gravity = gravity;
        });
    }

    /**
     * 横幅广告是否显示
     *
     * @param visibility 显示状态
     * 0: 表示显示;
     * 1: 表示隐藏;
     * 2: 表示移除;
     */
    public static void setBannerVisibility(int visibility) {
        // The null check runs on the calling thread. If no banner exists yet, the call is dropped
        // and is not queued. If destroyBanner runs before the queued task, the task does nothing.
        if (mTGBannerView != null) {
            MainThreadRunner.runOnMainThread(() -> {
                if (mTGBannerView == null) {
                    return;
                }
                // 1 hides the banner but keeps its space, 2 removes it from layout, and any other
                // value shows it.
                if (visibility == 1) {
                    mTGBannerView.setVisibility(View.INVISIBLE);
                } else if (visibility == 2) {
                    mTGBannerView.setVisibility(View.GONE);
                } else {
                    mTGBannerView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Reads the field directly on the calling thread, so it can return null before the banner is
     * created or after it is destroyed.
     */
    public static TGBannerView getTGBannerView() {
        return mTGBannerView;
    }

    /**
     * 加载插屏广告
     *
     * @param context                Context 对象
     * @param tgGameAdLoadListener 插屏广告加载回调
     */
    public static void loadInterstitial(Context context, GameAdLoadListener tgGameAdLoadListener) {
        // Load, show and destroy calls for each ad type go through the main thread, while the
        // matching ready checks below do not.
        MainThreadRunner.runOnMainThread(() -> AdHelper.loadInterstitial(context, tgGameAdLoadListener));
    }

    /**
     * 展示插屏广告
     *
     * @param activity Activity
     */
    public static void showInterstitial(Activity activity, GameAdShowListener interstitialShowListener) {
        MainThreadRunner.runOnMainThread(() -> AdHelper.showInterstitial(activity, interstitialShowListener));
    }

    /**
     * 插屏广告准备结束
     *
     * @return 是否准备结束，true表示结束，false表示未结束
     */
    public static boolean isInterstitialReady() {
        // Answers at once on the caller's thread. A load passed to the main thread just before may
        // not have started yet.
        return AdHelper.isInterstitialReady();
    }

    /**
     * 销毁插屏广告资源
     */
    public static void destroyInterstitial() {
        MainThreadRunner.runOnMainThread(AdHelper::destroyInterstitial);
    }

    /**
     * 加载激励视频广告
     *
     * @param context                Context 对象
     * @param tgGameAdLoadListener 激励视频广告加载回调
     */
    public static void loadReward(Context context, GameAdLoadListener tgGameAdLoadListener) {
        MainThreadRunner.runOnMainThread(() -> AdHelper.loadReward(context, tgGameAdLoadListener));
    }

    /**
     * 显示激励视频广告
     *
     * @param activity Activity
     */
    public static void showReward(Activity activity, GameAdRewardShowListener rewardShowListener) {
        // The reward listener is handed to AdHelper unchanged, so any reward callbacks reach the
        // caller through it.
        MainThreadRunner.runOnMainThread(() -> AdHelper.showReward(activity, rewardShowListener));
    }

    /**
     * 激励广告是否准备结束
     *
     * @return 是否准备结束，true表示结束，false表示未结束
     */
    public static boolean isRewardReady() {
        return AdHelper.isRewardReady();
    }

    /**
     * 销毁激励广告
     */
    public static void destroyReward() {
        MainThreadRunner.runOnMainThread(AdHelper::destroyReward);
    }

    /**
     * 加载开屏广告
     *
     * @param context                Context 对象
     * @param tgOnOpenAppLoadListener 开屏广告加载回调
     */
    public static void loadAppOpenAd(Context context, OnOpenAppLoadListener tgOnOpenAppLoadListener) {
        // Works the same way as the interstitial and reward loaders, but takes the app-open
        // listener type.
        MainThreadRunner.runOnMainThread(() -> AdHelper.loadAppOpenAd(context, tgOnOpenAppLoadListener));
    }

    /**
     * 显示开屏广告
     *
     * @param activity Activity
     */
    public static void showAppOpenAd(Activity activity, OnOpenAppShowListener tgOnOpenAppShowListener) {
        MainThreadRunner.runOnMainThread(() -> AdHelper.showAppOpenAd(activity, tgOnOpenAppShowListener));
    }

    /**
     * 开屏广告否准备结束
     *
     * @return 是否准备结束，true表示结束，false表示未结束
     */
    public static boolean isOpenAppAdReady() {
        // Like the other ready checks, this calls AdHelper directly without passing through the
        // main thread.
        return AdHelper.isOpenAppAdReady();
    }

    /**
     * 销毁开屏广告
     */
    public static void destroyAppOpenAd() {
        MainThreadRunner.runOnMainThread(AdHelper::destroyAppOpenAd);
    }

    /**
     * 上报统计数据
     *
     * @param appId       业务标识
     * @param businessTag 业务类型
     * @param dataType    数据类型
     */
    public static void tracker(String appId, String businessTag, String dataType) {
        // Forwards to GameAnalytics on the calling thread. Unlike the plugin init events, this
        // call is not posted to the main thread.
        GameAnalytics.tracker(appId, businessTag, dataType);
    }
}
