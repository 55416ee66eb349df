// Stand-in for the Facebook Audience Network load error: the stand-in banner fails only with
// "no fill".
package com.facebook.ads;

/**
 * This stub carries no error code or message, unlike the Audience Network AdError.
 */
public final class AdError {
    public static final AdError NO_FILL = new AdError();

    private AdError() {
    }
}
