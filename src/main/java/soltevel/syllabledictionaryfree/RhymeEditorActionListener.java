package soltevel.syllabledictionaryfree;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Routed to the same activity handler as the word and letters fields; the view identifies the
 * source.
 */
class RhymeEditorActionListener implements TextView.OnEditorActionListener{

	final MainActivity_ activity;
	
	RhymeEditorActionListener(MainActivity_ activity) {
		
		this.activity = activity;
	}
	
	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		
		return activity.onEditorAction(view, actionId, event);
	}

}
