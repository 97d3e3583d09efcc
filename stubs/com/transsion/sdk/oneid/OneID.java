// Stand-in for the OneID device-ID SDK, whose servers can't be had: it logs what it is given.
package com.transsion.sdk.oneid;

import android.content.Context;
import android.util.Log;

public class OneID {
    public static void init(Context context, int appId) {
        Log.d("OneID", "init appId=" + appId);
    }
}
