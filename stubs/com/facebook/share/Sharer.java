/*
 * Stand-in for the Facebook SDK (a sign-in and share service, replaced here by a plain stand-in).
 */
package com.facebook.share;

public interface Sharer {

    class Result {
    }
}
