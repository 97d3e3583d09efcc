// Stand-in for the ad SDK's banner load callback, which the game implements.
package com.transsion.gamead;

public interface GameAdBannerListener extends GameAdLoadListener {
}
