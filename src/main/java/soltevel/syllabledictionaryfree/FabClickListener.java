/*
 * Scrolls the activity back to the top on each click of the view it is attached to.
 */
package soltevel.syllabledictionaryfree;

import android.view.View;

class FabClickListener implements View.OnClickListener{
	
	final MainActivity_ activity;
	
	FabClickListener(MainActivity_ activity) {
		
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		
		activity.scrollToTop();
	}
}
