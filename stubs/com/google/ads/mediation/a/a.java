/*
 * Stand-in for the older AdMob SDK's obfuscated mediation base class that com.google.ads.a.b
 * extends: its step b() has nothing to do here and hands back the object.
 */
package com.google.ads.mediation.a;

public class a {
    public a b() {
        return this;
    }
}
