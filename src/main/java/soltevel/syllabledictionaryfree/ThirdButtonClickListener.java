package soltevel.syllabledictionaryfree;

import android.view.View;

/**
 * Clicking this button opens the bottom panel.
 */
class ThirdButtonClickListener implements View.OnClickListener{
	
	final MainActivity_ activity;
	
	ThirdButtonClickListener(MainActivity_ activity) {
		
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		
		activity.openBottomPanel();
		
	}

}
