/*
 * Stand-in for the Facebook SDK (a sign-in and share service, replaced here by a plain stand-in).
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
