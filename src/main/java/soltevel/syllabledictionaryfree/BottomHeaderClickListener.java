/*
 * Opens the activity's bottom panel whenever the view it listens to is clicked, whichever view
 * that is.
 */
package soltevel.syllabledictionaryfree;

import android.view.View;

class BottomHeaderClickListener implements View.OnClickListener{
	
	final MainActivity_ activity;
	
	BottomHeaderClickListener(MainActivity_ activity) {
		
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		
		activity.openBottomPanel();
		
	}

}
