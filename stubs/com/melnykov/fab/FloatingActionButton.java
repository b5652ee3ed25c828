package com.melnykov.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

/**
 * Stand-in for com.melnykov:floatingactionbutton, whose aar needs a RecyclerView that no registry
 * here serves: an ImageButton that hides and shows, without the animation.
 */
public class FloatingActionButton extends ImageButton {

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hide(boolean animate) {
        // Unlike the library, which slides the button away, this changes its visibility.
        setVisibility(View.INVISIBLE);
    }

    public void show(boolean animate) {
        setVisibility(View.VISIBLE);
    }

    public boolean isVisible() {
        return getVisibility() == View.VISIBLE;
    }
}
