package android.support.v4.app;

/**
 * Stand-in for the support library's fragment transaction, which the tab listeners carry and the
 * app never uses.
 */
public class ae {
}
