/*
 * Forwards each click, together with the clicked view, to the activity's toggleButton method for
 * handling.
 */
package soltevel.syllabledictionaryfree;

import android.view.View;

class ToggleButtonClickListener implements View.OnClickListener{
	
	final MainActivity_ activity;
	
	ToggleButtonClickListener(MainActivity_ activity) {
		
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		activity.toggleButton(view);
		
	}

}
