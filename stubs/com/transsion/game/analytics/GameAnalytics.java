// Stand-in for the game analytics SDK, whose servers can't be had: it logs what it is given.
package com.transsion.game.analytics;

import android.os.Bundle;
import android.util.Log;

public class GameAnalytics {
    private static final String TAG = "GameAnalytics";

    public static void tracker(Bundle bundle) {
        Log.d(TAG, "tracker " + bundle);
    }

    public static void tracker(String appId, String businessTag, String dataType) {
        Log.d(TAG, "tracker appId=" + appId + " businessTag=" + businessTag + " dataType=" + dataType);
    }
}
