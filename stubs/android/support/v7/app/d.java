package android.support.v7.app;

import android.app.ActionBar;
import android.app.FragmentTransaction;

/**
 * Stand-in for the support library's action bar tab: hands each call on to the framework's tab.
 */
public class d {

    final ActionBar.Tab tab;

    d(ActionBar.Tab tab) {
        this.tab = tab;
    }

    /** The tab's position in the action bar. */
    public int a() {
        return tab.getPosition();
    }

    public void a(CharSequence text) {
        tab.setText(text);
    }

    public void a(final e listener) {
        // The app's listeners take no use of the transaction, so none is handed on.
        tab.setTabListener(new ActionBar.TabListener() {
            @Override
            public void onTabSelected(ActionBar.Tab selected, FragmentTransaction ft) {
                listener.a(d.this, null);
            }

            @Override
            public void onTabUnselected(ActionBar.Tab unselected, FragmentTransaction ft) {
                listener.b(d.this, null);
            }

            @Override
            public void onTabReselected(ActionBar.Tab reselected, FragmentTransaction ft) {
                listener.c(d.this, null);
            }
        });
    }
}
