package soltevel.syllabledictionaryfree;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the browser on a dictionary page for the word of a dialog that has no definition.
 */
class DefinitionLauncher implements Runnable {
	
	final WordDialogFragment fragment;
	
	DefinitionLauncher(WordDialogFragment fragment) {
		
		this.fragment = fragment;
	}

	@Override
	public void run() {
		
		Activity activity = fragment.getActivity();
		// The dialog may have been closed, and the app left, before the delay ran out.
		if (activity == null) return;
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://en.wiktionary.org/wiki/" + Uri.encode(fragment.word))));
	}
}
