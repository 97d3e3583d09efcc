// Stand-in for the ad SDK's banner view (the ad network is not rebuilt): a plain bar of one solid
// colour, of banner height, placed into the activity's content with the configured params.
package com.transsion.gamead.impl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.transsion.gamead.AdHelper;
import com.transsion.gamead.GameAdBannerListener;

public class TGBannerView extends FrameLayout {
    private final FrameLayout.LayoutParams params;
    private GameAdBannerListener listener;

    public TGBannerView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(255, 152, 0));
        int height = (int) (50 * getResources().getDisplayMetrics().density);
        params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM);
    }

    public void setListener(GameAdBannerListener listener) {
        this.listener = listener;
    }

    public FrameLayout.LayoutParams getConfigLayoutParamsInfo() {
        return params;
    }

    public void load(Activity activity) {
        if (!AdHelper.canLoad(listener)) {
            return;
        }
        if (getParent() == null) {
            activity.addContentView(this, params);
        }
        Log.d("TGBannerView", "banner placed width=" + params.width + " gravity=0x" + Integer.toHexString(params.gravity));
        listener.onAdLoaded();
    }

    public void close(Activity activity) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public void destroy(Activity activity) {
        close(activity);
        listener = null;
    }
}
