/*
 * Passes each progress change to the activity's onSeekChanged, with the seek bar and whether the
 * user caused it; touch start and stop are ignored.
 */
package soltevel.syllabledictionaryfree;

import android.widget.SeekBar;

class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener{
	
	final MainActivity_ activity;
	
	SeekBarChangeListener(MainActivity_ activity) {
		
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		
		activity.onSeekChanged(seekBar, progress, fromUser);
		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		

	}
}
