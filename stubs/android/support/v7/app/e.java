package android.support.v7.app;

import android.support.v4.app.ae;

/**
 * Stand-in for the support library's tab listener: a selected, b unselected, c reselected.
 */
public interface e {

    void a(d tab, ae transaction);

    void b(d tab, ae transaction);

    void c(d tab, ae transaction);
}
