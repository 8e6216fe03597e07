/*
 * Stand-in for Google Mobile Ads (an ad service, not served here): a plain replacement that lets
 * the app's code run. It shows no real ads and makes no network calls.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
