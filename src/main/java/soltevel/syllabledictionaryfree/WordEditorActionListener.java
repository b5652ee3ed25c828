package soltevel.syllabledictionaryfree;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Word, rhyme and letters fields share one activity handler, which tells them apart by the view
 * passed in.
 */
class WordEditorActionListener implements TextView.OnEditorActionListener{

	final MainActivity_ activity;
	
	WordEditorActionListener(MainActivity_ activity) {
		
		this.activity = activity;
	}
	
	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		
		// The shared handler's result goes back to the view; true means the action was consumed.
		return activity.onEditorAction(view, actionId, event);
	}

}
