/*
 * After the first global layout, toggles the spinner panel instantly once, then sets the
 * activity's per-instance spinnerLayoutApplied flag so later layout passes skip it.
 */
package soltevel.syllabledictionaryfree;

import android.view.ViewTreeObserver;

class SpinnerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final SyllableDictionaryActivity activity;

    SpinnerLayoutListener(SyllableDictionaryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout()
    {
        if (!activity.spinnerLayoutApplied) {
            activity.toggleSpinnerPanel(true, 0);
            activity.spinnerLayoutApplied = true;
        }
    }
}
