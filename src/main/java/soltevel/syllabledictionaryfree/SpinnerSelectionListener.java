/*
 * Hands each spinner selection to the activity's handleSpinnerClick, passing only the parent
 * adapter view, not the position or id; an empty selection does nothing.
 */
package soltevel.syllabledictionaryfree;

import android.view.View;
import android.widget.AdapterView;

public class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener{
	
	final SyllableDictionaryActivity activity;
	
	public SpinnerSelectionListener (SyllableDictionaryActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		
		activity.handleSpinnerClick(parent);
		
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
		
	}

}
