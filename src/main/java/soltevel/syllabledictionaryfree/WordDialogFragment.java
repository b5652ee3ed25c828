/*
 * Shows a dialog for one word, read from the fragment arguments "word", "definition" and "source".
 * When both definition and source are present it shows them, makes the definition scrollable and
 * hides the progress bar. Otherwise it shows a launching message and posts a DefinitionLauncher
 * built with this fragment to run 1.5 seconds later. In that second case the dialog dismisses
 * itself whenever the fragment is paused.
 */
package soltevel.syllabledictionaryfree;

import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

public class WordDialogFragment extends DialogFragment {
	
	public ProgressBar progressBar;	
	public TextView definitionView;
	public TextView sourceView;
	public TextView unavailableView;	
	public String word;
	  
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.word_dialog, container);
		
		definitionView =  (TextView) view.findViewById(R.id.definition);
		sourceView = (TextView) view.findViewById(R.id.source);
		unavailableView =  (TextView) view.findViewById(R.id.definitionUnavailable);			
		progressBar = (ProgressBar) view.findViewById(R.id.progress);
		
		word = getArguments().getString("word");
		String definition = getArguments().getString("definition");
		String source = getArguments().getString("source");
		// Upper-cases only the first letter for the title, so "apple" becomes "Apple"; charAt(0)
		// requires a non-empty word.
		String title = word.toUpperCase().charAt(0) + word.substring(1);
		getDialog().setTitle(title);			
		
		if (definition != null && source != null) {
			definitionView.setText(definition);
			definitionView.setMovementMethod(new ScrollingMovementMethod());
			definitionView.setVisibility(View.VISIBLE);
			sourceView.setText("Source: " + source);
			sourceView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
		} else {
			unavailableView.setText("Launching definition in your browser...");
			unavailableView.setVisibility(View.VISIBLE);
			// The Handler binds to the looper of the thread running onCreateView, so the launcher
			// runs on that same thread after the delay.
			Handler launch = new Handler();
			launch.postDelayed(new DefinitionLauncher(this), 1500);
		}
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		// A visible unavailable message marks the launch branch; only then is the dialog dismissed
		// on pause, while a dialog showing a definition stays open.
		if (unavailableView.getVisibility() == View.VISIBLE) {
			this.dismiss();
		}
	}
	
}
