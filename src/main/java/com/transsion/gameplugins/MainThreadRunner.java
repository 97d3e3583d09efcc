package com.transsion.gameplugins;

/**
 * Posts work to the main thread through {@link MainThreadHandler#handler}, so it runs after the
 * caller returns, even when the caller is on the main thread.
 */
public abstract class MainThreadRunner extends MainThreadHandler {
    public static void runOnMainThread(Runnable runnable) {
        // Runnables run in the order they were posted, after work already queued.
        handler.post(runnable);
    }
}
