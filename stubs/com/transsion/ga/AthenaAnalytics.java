// Stand-in for the Athena analytics SDK, whose servers can't be had: it logs what it is given.
package com.transsion.ga;

import android.content.Context;
import android.util.Log;

public class AthenaAnalytics {
    private static final String TAG = "AthenaAnalytics";

    public static void init(Context context, String tag, int appId, boolean debug, boolean enable) {
        Log.d(TAG, "init tag=" + tag + " appId=" + appId + " debug=" + debug + " enable=" + enable);
    }

    public static void setAccount(short account, String tag) {
        Log.d(TAG, "setAccount account=" + account + " tag=" + tag);
    }
}
