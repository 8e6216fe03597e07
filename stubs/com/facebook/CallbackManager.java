/*
 * Stand-in for the Facebook SDK (a sign-in and share service, replaced here by a plain stand-in):
 * hands the result of the share screen to the callback that ShareDialog registered.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.Sharer;

public class CallbackManager {
    private int shareRequestCode;
    private FacebookCallback<Sharer.Result> shareCallback;

    public static class Factory {

        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public void registerShareCallback(int requestCode, FacebookCallback<Sharer.Result> callback) {
        shareRequestCode = requestCode;
        shareCallback = callback;
    }

    /**
     * A completed share (RESULT_OK) calls onSuccess, anything else onCancel. Returns false for a
     * result that is not the share's.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (shareCallback == null || requestCode != shareRequestCode) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            shareCallback.onSuccess(new Sharer.Result());
        } else {
            shareCallback.onCancel();
        }
        return true;
    }
}
