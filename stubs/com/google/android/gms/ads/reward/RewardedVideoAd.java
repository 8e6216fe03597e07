/*
 * Stand-in for Google Mobile Ads (an ad service, not served here): a rewarded video that reports
 * "loaded" on the main looper; show() plays no video and runs the listener through opened,
 * started, completed, rewarded and closed.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    loaded = true;
                    listener.onRewardedVideoAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        RewardedVideoAdListener watcher = listener;
        loaded = false;
        watcher.onRewardedVideoAdOpened();
        watcher.onRewardedVideoStarted();
        watcher.onRewardedVideoCompleted();
        watcher.onRewarded(new RewardItem());
        watcher.onRewardedVideoAdClosed();
    }

    public void destroy(Context context) {
        listener = null;
        loaded = false;
    }
}
