/*
 * Stand-in for the older AdMob SDK's Ad: what its listeners are told about.
 */
package com.google.ads;

public interface Ad {
}
