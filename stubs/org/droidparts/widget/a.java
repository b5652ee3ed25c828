package org.droidparts.widget;

/**
 * Stand-in for DroidParts' ClearableEditText listener: a() says the text was cleared.
 */
public interface a {

    void a();
}
