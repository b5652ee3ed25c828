/*
 * When an opening animation of the bottom panel ends, resets the panel's layout height to
 * wrap-content, so it follows its content again rather than the fixed pixel height the animator
 * last wrote.
 */
package soltevel.syllabledictionaryfree;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

class BottomPanelResetListener extends AnimatorListenerAdapter
{
    final SyllableDictionaryActivity activity;

    BottomPanelResetListener(SyllableDictionaryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        super.onAnimationEnd(animation);
        SyllableDictionaryActivity.bottomPanel.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
