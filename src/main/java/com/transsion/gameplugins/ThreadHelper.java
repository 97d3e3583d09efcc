/*
 * Runs work on the Android main thread, inline when already there, else posted to a shared
 * main-looper handler.
 */
package com.transsion.gameplugins;

import android.os.Handler;
import android.os.Looper;

public class ThreadHelper {
    public static class MainHandlerHolder {
        /**
         * Created lazily when the holder class is first initialised.
         */
        private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

        private MainHandlerHolder() {}
    }

    public static boolean isUiThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    public static Handler getMainThreadHandler() {
        return MainHandlerHolder.MAIN_HANDLER;
    }

    public static void runOnUiThread(Runnable runnable) {
        if (isUiThread()) {
            runnable.run();
        } else {
            // Runs later, after this method returns.
            MainHandlerHolder.MAIN_HANDLER.post(runnable);
        }
    }
}
