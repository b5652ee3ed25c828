/*
 * On the first global layout, toggles the bottom panel instantly, which collapses it and records
 * its height if it was laid out open. The static hasLaidOutPanel flag stops this from repeating,
 * even after the activity is recreated.
 */
package soltevel.syllabledictionaryfree;

import android.view.ViewTreeObserver;

class InitialLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final SyllableDictionaryActivity activity;

    InitialLayoutListener(SyllableDictionaryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout()
    {
        if (!SyllableDictionaryActivity.hasLaidOutPanel) {
            activity.toggleBottomPanel(true, 0);
            SyllableDictionaryActivity.hasLaidOutPanel = true;
        }
    }
}
