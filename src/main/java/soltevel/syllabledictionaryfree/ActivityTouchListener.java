/*
 * Forwards every touch on the view it is attached to to the activity's onTouch and returns that
 * method's consumed flag.
 */
package soltevel.syllabledictionaryfree;

import android.view.MotionEvent;
import android.view.View;

class ActivityTouchListener implements View.OnTouchListener{
	
	final MainActivity_ activity;
	
	ActivityTouchListener(MainActivity_ activity) {
		
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		
		return activity.onTouch(view, event);
	}
}
