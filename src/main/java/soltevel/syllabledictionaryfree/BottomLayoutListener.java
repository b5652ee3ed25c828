/*
 * After the first global layout, toggles the bottom panel instantly once, then sets the activity's
 * per-instance bottomLayoutApplied flag so later layout passes skip it.
 */
package soltevel.syllabledictionaryfree;

import android.view.ViewTreeObserver;

class BottomLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final SyllableDictionaryActivity activity;

    BottomLayoutListener(SyllableDictionaryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout()
    {
        if (!activity.bottomLayoutApplied) {
            activity.toggleBottomPanel(true, 0);
            activity.bottomLayoutApplied = true;
        }
    }
}
