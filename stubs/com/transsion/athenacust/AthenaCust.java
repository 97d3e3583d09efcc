// Stand-in for the Athena custom-event SDK, whose servers can't be had: submit() logs the event.
package com.transsion.athenacust;

import android.os.Bundle;
import android.util.Log;

public class AthenaCust {
    private final String event;
    private final int appId;
    private Bundle common;
    private Bundle extra;

    public AthenaCust(String event, int appId) {
        this.event = event;
        this.appId = appId;
    }

    public AthenaCust trackCommon(Bundle common, Bundle extra) {
        this.common = common;
        this.extra = extra;
        return this;
    }

    public void submit() {
        Log.d("AthenaCust", "submit event=" + event + " appId=" + appId + " common=" + common + " extra=" + extra);
    }
}
