package org.droidparts.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * Stand-in for DroidParts' ClearableEditText (not served by any registry here): an EditText with a
 * clear mark at its end while it holds text; touching the mark empties it and tells the listener.
 */
public class ClearableEditText extends EditText {

    private Listener listener;
    private Drawable clearMark;

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                getResources().getDisplayMetrics());
        clearMark = context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        clearMark.setBounds(0, 0, size, size);
        showClearMark();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        showClearMark();
    }

    private void showClearMark() {
        // EditText's own constructor sets the text before the mark exists.
        if (clearMark != null) {
            setCompoundDrawables(null, null, length() > 0 ? clearMark : null, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && length() > 0
                && event.getX() >= getWidth() - getPaddingRight() - clearMark.getBounds().width()) {
            setText("");
            if (listener != null) {
                listener.didClearText();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** Told when touching the clear mark has emptied the field. */
    public interface Listener {

        void didClearText();
    }
}
