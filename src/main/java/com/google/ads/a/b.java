/*
 * Adds a string getter and a b() override that runs super.b() and then returns this same instance.
 */
package com.google.ads.a;

import com.google.ads.mediation.a.a;

public class b extends a {
	private String a;
	
	public final String a() {
		return a;
	}
	
	@Override
	public final a b() {
        super.b();
        return this;
    }
}
