// Stand-in for a billing purchase: state, token and acknowledged flag.
package com.android.billingclient.api;

public class n {
    private final int state;
    private final String token;
    boolean acknowledged;

    public n(int state, String token, boolean acknowledged) {
        this.state = state;
        this.token = token;
        this.acknowledged = acknowledged;
    }

    public int a() {
        return state;
    }

    public String b() {
        return token;
    }

    public boolean c() {
        return acknowledged;
    }
}
