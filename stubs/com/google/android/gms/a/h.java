package com.google.android.gms.a;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics timing builder: a(name), a(milliseconds), then a() gives the hit.
 */
public class h {

    private final Map<String, String> hit = new HashMap<String, String>();

    public h() {
        hit.put("type", "timing");
    }

    public h a(String name) {
        hit.put("variable", name);
        return this;
    }

    public h a(long milliseconds) {
        hit.put("time", Long.toString(milliseconds));
        return this;
    }

    public Map<String, String> a() {
        return hit;
    }
}
