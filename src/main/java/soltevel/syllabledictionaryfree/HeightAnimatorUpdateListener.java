/*
 * Drives a view's height from an int ValueAnimator: each frame writes the animated value as the
 * layout height and reassigns the layout params, so the view is laid out again at that size.
 */
package soltevel.syllabledictionaryfree;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

class HeightAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    final SyllableDictionaryActivity activity;
    final View view;

    HeightAnimatorUpdateListener(SyllableDictionaryActivity activity, View view)
    {

        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator)
    {
        // The value is an Integer because createHeightAnimator builds the animator with ofInt.
        int val = (Integer) valueAnimator.getAnimatedValue();

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        layoutParams.height = val;
        view.setLayoutParams(layoutParams);
    }
}
