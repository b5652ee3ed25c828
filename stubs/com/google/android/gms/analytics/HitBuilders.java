package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics hit builders: each setter adds a field, then build() gives the hit.
 */
public class HitBuilders {

    public static class EventBuilder {

        /**
         * Fields are stored here under plain names such as category and action. The real builders
         * key them by Measurement Protocol parameters such as &ec and &ea.
         */
        private final Map<String, String> hit = new HashMap<String, String>();

        public EventBuilder() {
            hit.put("type", "event");
        }

        public EventBuilder setCategory(String category) {
            hit.put("category", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            hit.put("action", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            hit.put("label", label);
            return this;
        }

        public EventBuilder setValue(long value) {
            hit.put("value", Long.toString(value));
            return this;
        }

        public Map<String, String> build() {
            return hit;
        }
    }

    public static class TimingBuilder {

        private final Map<String, String> hit = new HashMap<String, String>();

        public TimingBuilder() {
            hit.put("type", "timing");
        }

        public TimingBuilder setCategory(String category) {
            hit.put("category", category);
            return this;
        }

        public TimingBuilder setValue(long milliseconds) {
            hit.put("time", Long.toString(milliseconds));
            return this;
        }

        public Map<String, String> build() {
            return hit;
        }
    }
}
