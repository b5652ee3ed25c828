/*
 * Forwards a click on the activity's button to clearFields on the MainActivity_ it was built with.
 */
package soltevel.syllabledictionaryfree;

import android.view.View;

class ClearButtonClickListener implements View.OnClickListener{
	
	final MainActivity_ activity;
	
	ClearButtonClickListener(MainActivity_ activity) {
		
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		
		activity.clearFields();
	}
}
