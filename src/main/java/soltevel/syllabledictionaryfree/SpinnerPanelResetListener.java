/*
 * When an opening animation of the spinner panel ends, resets its layout height to wrap-content,
 * so later changes such as the hidden spinner row expanding can resize it freely.
 */
package soltevel.syllabledictionaryfree;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

class SpinnerPanelResetListener extends AnimatorListenerAdapter
{
    final SyllableDictionaryActivity activity;

    SpinnerPanelResetListener(SyllableDictionaryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        super.onAnimationEnd(animation);
        SyllableDictionaryActivity.spinnerPanel.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
