/*
 * Runs a dictionary search off the UI thread and shows the outcome in the static views of
 * SyllableDictionaryActivity. onPreExecute shows the progress bar and dims the list.
 * doInBackground calls search, which picks a database lookup from the syllable mode, the pattern
 * flag and three arguments, and stores the cursor in SyllableDictionaryActivity.cursorField.
 * search returns either the hit count as a string or a sentence ending in a period, and showResult
 * tells the two apart, swaps the cursor into the adapter, restores the scroll position and reports
 * to the analytics tracker.
 */
package soltevel.syllabledictionaryfree;

import android.annotation.SuppressLint;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

public class QueryTask extends AsyncTask<String, Void, String>{
	
	/**
	 * Set at the start of search and again only when the search finds rows, so their difference
	 * times the last successful query; being static, every task writes to the same pair.
	 */
	public static long startTime;
	public static long endTime;

	@Override
	@SuppressLint("NewApi")
	protected void onPreExecute() {
		
		// Shows progress and fades the list to half opacity; showResult undoes both once the
		// search ends.
		SyllableDictionaryActivity.progressBar.setVisibility(View.VISIBLE);
		SyllableDictionaryActivity.resultList.setAlpha(0.5f);
	}
	
	@Override
	protected String doInBackground(String... params) {
		
		return search(params);
	}
	
	@Override
	protected void onPostExecute(String result) {

		showResult(result);
		
	}
	
	/**
	 * args[0] is a syllable count or pattern in syllable mode and a word otherwise, args[1] a
	 * rhyme word and args[2] the starting letters, and either of the last two may be empty. The
	 * result is a hit count, a message or an empty string.
	 */
	protected String search(String... args){
		
		/* For finding result list times */
		startTime = System.currentTimeMillis();
		
		String anchorFieldText = "";
		
		// An underscore anywhere in the first argument turns on wildcard matching, which is passed
		// to every pattern lookup but not to the syllable-count ones.
		boolean wildcard = args[0].contains("_");
		
		// "Select" or an empty first argument means nothing was chosen, so the cursor is cleared
		// and an empty string returned, which showResult shows as the welcome text.
		if (!args[0].equals("Select") && !args[0].equals("")){
			
			try{
				
				// In syllable mode args[0] goes straight to the lookup, and each branch stores a
				// label in lastPattern: the pattern after a space, or a pluralized syllable count.
				if (SyllableDictionaryActivity.syllableMode){
					
					if (args[1].equals("")){
						
						if (SyllableDictionaryActivity.isPatternQuery){
							
							SyllableDictionaryActivity.lastPattern = " " + args[0];
							if (args[2].equals("")){
								
								SyllableDictionaryActivity.cursorField = SyllableDictionaryActivity.database.findByPattern(args[0], wildcard);
							}
							else{
								
								// The boolean is false when the filter string is the starting
								// letters and true when it is a rhyme sound, as in the rhyme
								// branches below.
								SyllableDictionaryActivity.cursorField = SyllableDictionaryActivity.database.findByPatternFiltered(args[0], args[2], false, wildcard);
							}
						}
						else{
							
							SyllableDictionaryActivity.lastPattern = TextFormatter.pluralize(args[0], " syllable");
							if (args[2].equals("")){
								
								SyllableDictionaryActivity.cursorField = SyllableDictionaryActivity.database.findBySyllableCount(args[0]);
							}
							else{
								
								SyllableDictionaryActivity.cursorField = SyllableDictionaryActivity.database.findBySyllableCountFiltered(args[0], args[2], false);
							}
						}
					}
					else{
						
						// The rhyme word is turned into its rhyme sound before any lookup; a value
						// of "-1" is later reported as an unknown rhyme word.
						SyllableDictionaryActivity.lastRhymeSound = SyllableDictionaryActivity.database.getRhymeSound(args[1]);
						
						if (SyllableDictionaryActivity.isPatternQuery){
							
							SyllableDictionaryActivity.lastPattern = " " + args[0];
							if (args[2].equals("")){
								
								SyllableDictionaryActivity.cursorField = SyllableDictionaryActivity.database.findByPatternFiltered(args[0], SyllableDictionaryActivity.lastRhymeSound, true, wildcard);
							}
							else{
								
								SyllableDictionaryActivity.cursorField = SyllableDictionaryActivity.database.findByPatternRhymingAndStarting(args[0], SyllableDictionaryActivity.lastRhymeSound, args[2], wildcard);
							}
						}
						else{
							
							SyllableDictionaryActivity.lastPattern = TextFormatter.pluralize(args[0], " syllable");
							if (args[2].equals("")){
								
								SyllableDictionaryActivity.cursorField = SyllableDictionaryActivity.database.findBySyllableCountFiltered(args[0], SyllableDictionaryActivity.lastRhymeSound, true);
							}
							else{
								
								SyllableDictionaryActivity.cursorField = SyllableDictionaryActivity.database.findBySyllableCountRhymingAndStarting(args[0], SyllableDictionaryActivity.lastRhymeSound, args[2]);
							}
						}
					}
				}
				else{
					
					// Outside syllable mode the word's stored pattern becomes the query pattern;
					// "-1" here is reported as an unknown word if no rows come back.
					SyllableDictionaryActivity.lastPattern = SyllableDictionaryActivity.database.getPattern(args[0]);
					
					/* No rhyme word given */
					if (args[1].equals("")){
						
						if (args[2].equals("")){
							
							SyllableDictionaryActivity.cursorField = SyllableDictionaryActivity.database.findByPattern(SyllableDictionaryActivity.lastPattern, wildcard);
						}
						else{
							
							SyllableDictionaryActivity.cursorField = SyllableDictionaryActivity.database.findByPatternFiltered(SyllableDictionaryActivity.lastPattern, args[2], false, wildcard);
						}
					}
					/* Rhyme word given */
					else{
						
						SyllableDictionaryActivity.lastRhymeSound = SyllableDictionaryActivity.database.getRhymeSound(args[1]);
						
						if (args[2].equals("")){
							
							SyllableDictionaryActivity.cursorField = SyllableDictionaryActivity.database.findByPatternFiltered(SyllableDictionaryActivity.lastPattern, SyllableDictionaryActivity.lastRhymeSound, true, wildcard);
						}
						else{
							
							SyllableDictionaryActivity.cursorField = SyllableDictionaryActivity.database.findByPatternRhymingAndStarting(SyllableDictionaryActivity.lastPattern, SyllableDictionaryActivity.lastRhymeSound, args[2], wildcard);
						}
					}
				}

				// Nothing is returned here when the cursor is empty, so it is closed and control
				// falls through to build a failure message.
				SyllableDictionaryActivity.cursorField.moveToFirst();
	            
	            // Only a non-empty cursor stops the timer and returns its row count, such as "12",
	            // which showResult recognises by the missing final period.
	            if (SyllableDictionaryActivity.cursorField != null && SyllableDictionaryActivity.cursorField.getCount() > 0){
					
					endTime = System.currentTimeMillis();
					return Integer.toString(SyllableDictionaryActivity.cursorField.getCount());
				}
				SyllableDictionaryActivity.cursorField.close();
			}
			
			catch(SQLiteException e){}
			
			// Every failed or empty search, including one ended by an SQLiteException, leaves no
			// cursor, so the adapter is given null.
			SyllableDictionaryActivity.cursorField = null;
			
			/* Outside syllable mode the pattern comes from a word; report it if the word is unknown. */
			if(!SyllableDictionaryActivity.syllableMode && SyllableDictionaryActivity.lastPattern.equals("-1"))
			{
				
				anchorFieldText += "The word " + args[0] + " isn't in my dictionary.";
			}
			else if (!args[1].equals("") && SyllableDictionaryActivity.lastRhymeSound.equals("-1"))
			{
				
				// Checked only after the first word is known, so when both words are unknown just
				// the first is named.
				anchorFieldText += "The word " + args[1] + " isn't in my dictionary.";
			}
			else
			{
			
				// The sentences below restate the query; showResult shows them as text only if
				// they end with a period, which for the rhyme suffix variants depends on the
				// TextFormatter helpers.
				if (SyllableDictionaryActivity.syllableMode){
					
					if (args[2].equals("")){
						
						if (SyllableDictionaryActivity.isPatternQuery){
							
							anchorFieldText += "I couldn't find any words of the pattern " + TextFormatter.formatPattern(args[0]) + TextFormatter.rhymeSuffix(args[1]);
						}
						else{
							
							anchorFieldText += "I couldn't find any words with " + TextFormatter.pluralize(args[0], " syllable") + TextFormatter.rhymeSuffix(args[1]);
						}
					}
					else{
						
						if (SyllableDictionaryActivity.isPatternQuery){
							
							if (args[1].equals("")){
								
								// Letters without a rhyme word close the sentence here, while the
								// variant below lets andRhymeSuffix finish it.
								anchorFieldText += "I couldn't find any words of the pattern " + TextFormatter.formatPattern(args[0]) + " that start with " + args[2] + ".";
							}
							else{
								
								anchorFieldText += "I couldn't find any words of the pattern " + TextFormatter.formatPattern(args[0]) + " that start with " + args[2] + TextFormatter.andRhymeSuffix(args[1]);
							}						
						}
						else{
							
							if (args[1].equals("")){
								
								anchorFieldText += "I couldn't find any words with " + TextFormatter.pluralize(args[0], " syllable") + " that start with " + args[2] + ".";
							}
							else{
								
								anchorFieldText += "I couldn't find any words with " + TextFormatter.pluralize(args[0], " syllable") + " that start with " + args[2] + TextFormatter.andRhymeSuffix(args[1]);
							}						
						}
					}
				}
				else{
						
					// Word mode messages name the entered word itself rather than its looked-up
					// pattern.
					if (args[2].equals("")){
						
						anchorFieldText += "I couldn't find any words with the same pattern as " + args[0] + " that rhyme with " + args[1] + ".";
					}
					else{
						
						if (args[1].equals("")){
							
							anchorFieldText += "I couldn't find any words with the same pattern as " + args[0] + " that start with " + args[2] + ".";
						}
						else{
							
							anchorFieldText += "I couldn't find any words with the same pattern as " + args[0] + " that start with " + args[2] + " and rhyme with " + args[1] + ".";
						}
					}
				}
			}
		}
		else{
			
			SyllableDictionaryActivity.cursorField = null;
		}
		
		return anchorFieldText;
	}
	
	@SuppressWarnings("deprecation")
	protected void showResult(String param){
		
		// changeCursor closes the previous cursor and takes the new one, which may be null and
		// then empties the list.
		SyllableDictionaryActivity.resultAdapter.changeCursor(SyllableDictionaryActivity.cursorField);
		// The saved scroll position is used once and then reset, so the next query starts at the
		// top.
		SyllableDictionaryActivity.resultList.setSelectionFromTop(SyllableDictionaryActivity.scrollIndex, SyllableDictionaryActivity.scrollTop);
		SyllableDictionaryActivity.scrollIndex = 0;
		SyllableDictionaryActivity.scrollTop = 0;
		/* Messages end with a period; otherwise the result is the hit count */
		if (param.equals("")){
			
			SyllableDictionaryActivity.anchorText.setText(R.string.welcomeText);
		}
		else if (param.endsWith(".")){
			
			SyllableDictionaryActivity.anchorText.setText(param);
			// Messages containing "that", as the filtered "couldn't find" sentences do, reveal the
			// button; other messages leave its visibility unchanged.
			if (param.contains("that")){
				
				SyllableDictionaryActivity.button.setVisibility(View.VISIBLE);
			}
		}
		else{
			
			SyllableDictionaryActivity.anchorText.setText(TextFormatter.pluralize(param, " result"));
			SyllableDictionaryActivity.button.setVisibility(View.GONE);
		}
		SyllableDictionaryActivity.resultList.setAlpha(1.0f);
		SyllableDictionaryActivity.progressBar.setVisibility(View.INVISIBLE);
		
        try{
        	
        	// parseInt succeeds only for a hit count, which is sent as the event value; a message
        	// or empty string throws, and the catch sends the text as a label with value 0.
        	SyllableDictionaryActivity.gaTracker.send(new HitBuilders.EventBuilder().setCategory("query").setAction("query_completed").setValue(Integer.parseInt(param)).build());
			
			// Timing is sent only when at least one millisecond passed between the start and end
			// of the search.
			if (endTime - startTime > 0){
				
				SyllableDictionaryActivity.gaTracker.send(new HitBuilders.TimingBuilder().setCategory("query_success_speed").setValue(endTime - startTime).build());				
			}
        }
        catch (Exception e){
        	
        	SyllableDictionaryActivity.gaTracker.send(new HitBuilders.EventBuilder().setCategory("query").setAction("query_completed").setLabel(param).setValue(0L).build());
        }
	}
}
