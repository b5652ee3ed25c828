package android.support.v7.app;

import android.app.ActionBar;

/**
 * Stand-in for the support library's action bar: hands each call on to the framework's ActionBar.
 */
public class a {

    private final ActionBar actionBar;

    a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Sets the navigation mode; 2 is tabs. */
    public void b(int navigationMode) {
        actionBar.setNavigationMode(navigationMode);
    }

    /** A new tab, not yet added. */
    public d b() {
        return new d(actionBar.newTab());
    }

    public void a(d tab) {
        actionBar.addTab(tab.tab);
    }

    /** Selects the tab at this position. */
    public void a(int position) {
        actionBar.setSelectedNavigationItem(position);
    }
}
