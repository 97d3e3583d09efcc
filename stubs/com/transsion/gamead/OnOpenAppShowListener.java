// Stand-in for the ad SDK's app-open show callback, which the game implements.
package com.transsion.gamead;

public interface OnOpenAppShowListener extends GameAdShowListener {
}
