/*
 * Stand-in for the Facebook SDK (a sign-in and share service, replaced here by a plain stand-in).
 */
package com.facebook;

public class FacebookException extends RuntimeException {
}
