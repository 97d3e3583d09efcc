// Stand-in for the ad SDK's show callback, which the game implements.
package com.transsion.gamead;

public interface GameAdShowListener {
    void onAdShow();

    void onAdClose();

    void onAdFailedToShow(int code, String message);
}
