/*
 * The request count is static and lasts for the whole run.
 */
package com.topgame.sdk.ad;

/**
 * Stand-in for the outside interstitial ad SDK: shows no ad, only counts and prints the request.
 */
public final class LoopFullAd {
    public static int interstitialRequests = 0;

    public static void showLoopInterstitialAd() {
        System.out.println("LoopFullAd: interstitial ad");
        interstitialRequests++;
    }
}
