// Stand-in for the ad SDK's reward show callback, which the game implements.
package com.transsion.gamead;

public interface GameAdRewardShowListener extends GameAdShowListener {
    void onUserEarnedReward();
}
