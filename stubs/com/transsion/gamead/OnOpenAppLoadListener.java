// Stand-in for the ad SDK's app-open load callback, which the game implements.
package com.transsion.gamead;

public interface OnOpenAppLoadListener extends GameAdLoadListener {
}
