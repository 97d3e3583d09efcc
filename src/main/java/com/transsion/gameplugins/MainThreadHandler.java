package com.transsion.gameplugins;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds one static Handler that posts work to the main thread.
 */
public abstract class MainThreadHandler {
    // Handler bound to the main looper
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
