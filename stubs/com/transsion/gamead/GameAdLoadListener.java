// Stand-in for the ad SDK's load callback, which the game implements.
package com.transsion.gamead;

public interface GameAdLoadListener {
    void onAdLoaded();

    void onAdFailedToLoad(int code, String message);
}
