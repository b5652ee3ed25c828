package soltevel.syllabledictionaryfree;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * The menu's About: the app's name and what it does.
 */
public class AboutDialogFragment extends DialogFragment {
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity())
				.setTitle(R.string.app_name)
				.setMessage(R.string.aboutText)
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
