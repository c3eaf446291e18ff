/*
 * Stand-in for the older AdMob SDK's AdSize: only the smart banner size is used.
 */
package com.google.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
