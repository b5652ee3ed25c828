package android.support.v7.app;

import android.app.Activity;

/**
 * Stand-in for the support library's activity base (not served by any registry here): a plain
 * Activity whose h() gives its action bar.
 */
public class f extends Activity {

    private a actionBar;

    public a h() {
        if (actionBar == null) {
            actionBar = new a(getActionBar());
        }
        return actionBar;
    }
}
