package com.google.android.gms.a;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics event builder: a(category), b(action), c(label), a(value), then a()
 * gives the hit.
 */
public class e {

    private final Map<String, String> hit = new HashMap<String, String>();

    public e() {
        hit.put("type", "event");
    }

    public e a(String category) {
        hit.put("category", category);
        return this;
    }

    public e b(String action) {
        hit.put("action", action);
        return this;
    }

    public e c(String label) {
        hit.put("label", label);
        return this;
    }

    public e a(long value) {
        hit.put("value", Long.toString(value));
        return this;
    }

    public Map<String, String> a() {
        return hit;
    }
}
