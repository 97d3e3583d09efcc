// Stand-in for the ad SDK's initialiser (the ad network is not rebuilt): init keeps the settings
// and logs them; ads load only after it has run with the total switch on.
package com.transsion.gamead;

import android.app.Application;
import android.util.Log;

import java.util.List;

public class AdInitializer {
    private static Builder settings;

    public static void init(Builder builder) {
        settings = builder;
        Log.d("AdInitializer", "init env=" + builder.env + " testDeviceIds=" + builder.testDeviceIds
                + " debuggable=" + builder.debuggable + " totalSwitch=" + builder.totalSwitch);
    }

    static boolean isOn() {
        return settings != null && settings.totalSwitch;
    }

    public static class Builder {
        private String env;
        private List<String> testDeviceIds;
        private boolean debuggable;
        private boolean totalSwitch;

        public Builder(Application application) {
        }

        public Builder setEnv(String env) {
            this.env = env;
            return this;
        }

        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            this.testDeviceIds = testDeviceIds;
            return this;
        }

        public Builder setDebuggable(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public Builder setTotalSwitch(boolean totalSwitch) {
            this.totalSwitch = totalSwitch;
            return this;
        }
    }
}
