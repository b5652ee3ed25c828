/*
 * Checks the filters on top of the syllable search. The rhyme field keeps words that rhyme, the
 * letters field keeps words that start with the letters, and word mode lists words sharing the
 * typed word's stress pattern. The clear button and the field's clear icon empty the filters. The
 * type helper sets a field and fires its search action, then waits for the search. Most checks
 * read the result list or the message in anchorText, which names the level, the pattern and both
 * filters when nothing matches.
 */
package soltevel.syllabledictionaryfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class FilterTest extends ScreenTest {

    @Test
    public void rhymeFieldKeepsWordsThatRhyme() {
        launch();
        // Progress 3 is the four-syllable level, as the later "4 syllables" message shows.
        SyllableDictionaryActivity.syllableSeekBar.setProgress(3);
        // The capitalised word still matches the lowercase entries, so the rhyme lookup ignores
        // case.
        type(SyllableDictionaryActivity.rhymeField, "Nation");
        assertEquals(new HashSet<String>(Arrays.asList("celebration", "conversation", "education",
                "information")), new HashSet<String>(words()));

        type(SyllableDictionaryActivity.rhymeField, "xyzzy");
        assertEquals("The word xyzzy isn't in my dictionary.", message());

        // A known word with no four-syllable rhymes gives this message, and the clear button is
        // shown.
        type(SyllableDictionaryActivity.rhymeField, "day");
        assertEquals("I couldn't find any words with 4 syllables that rhyme with day.", message());
        assertEquals(View.VISIBLE, SyllableDictionaryActivity.button.getVisibility());
    }

    @Test
    public void lettersFieldKeepsWordsThatStartWithThem() {
        launch();
        // Uppercase "T" keeps lowercase words, among the one-syllable words listed at launch.
        type(SyllableDictionaryActivity.lettersField, "T");
        assertEquals(Arrays.asList("time", "tree"), words());

        // letters match the start of a word only
        type(SyllableDictionaryActivity.lettersField, "ee");
        assertEquals("I couldn't find any words with 1 syllable that start with ee.", message());

        // Progress 4 is five syllables. The letter and rhyme filters apply together, leaving one
        // word.
        SyllableDictionaryActivity.syllableSeekBar.setProgress(4);
        type(SyllableDictionaryActivity.lettersField, "i");
        type(SyllableDictionaryActivity.rhymeField, "station");
        assertEquals(Arrays.asList("imagination"), words());

        // Selection 2 is PRIMARY. Setting it on the first syllable excludes the remaining word,
        // and the message lists the pattern before both filters.
        spinner(0).setSelection(2);
        finishSearch();
        assertEquals("I couldn't find any words of the pattern PRIMARY, ANY, ANY, ANY, ANY that start"
                + " with i and rhyme with station.", message());
    }

    @Test
    public void wordModeListsWordsOfTheTypedWordsPattern() {
        launch();
        // Tab 1 is word mode. Switching tabs starts a search, so the test waits for it.
        activity.getActionBar().selectTab(activity.getActionBar().getTabAt(1));
        finishSearch();
        assertEquals(View.VISIBLE, SyllableDictionaryActivity.wordField.getVisibility());
        assertEquals(View.GONE, SyllableDictionaryActivity.syllableSearchLayout.getVisibility());
        assertEquals("Search by word", SyllableDictionaryActivity.modeText.getText().toString());
        assertEquals(activity.getString(R.string.welcomeText), message());

        type(SyllableDictionaryActivity.wordField, "Station");
        // Nine words in the test list share the pattern of "station".
        assertEquals("9 results", message());
        // The letter and rhyme filters still narrow the word-mode results.
        type(SyllableDictionaryActivity.lettersField, "s");
        assertEquals(Arrays.asList("stable", "station"), words());
        type(SyllableDictionaryActivity.rhymeField, "nation");
        assertEquals(Arrays.asList("station"), words());

        type(SyllableDictionaryActivity.wordField, "qqq");
        assertEquals("The word qqq isn't in my dictionary.", message());

        // The toggle returns to syllable mode on tab 0. The letter and rhyme filters are kept, and
        // they match nothing among the one-syllable words.
        activity.findViewById(R.id.toggleButton).performClick();
        finishSearch();
        assertEquals(View.VISIBLE, SyllableDictionaryActivity.syllableSearchLayout.getVisibility());
        assertEquals(0, activity.getActionBar().getSelectedNavigationIndex());
        assertEquals("I couldn't find any words with 1 syllable that start with s and rhyme with"
                + " nation.", message());
    }

    @Test
    public void clearingEmptiesTheFilters() {
        launch();
        type(SyllableDictionaryActivity.lettersField, "zz");
        type(SyllableDictionaryActivity.rhymeField, "day");
        // The clear button empties both filter fields.
        SyllableDictionaryActivity.button.performClick();
        assertEquals("", SyllableDictionaryActivity.lettersField.getText().toString());
        assertEquals("", SyllableDictionaryActivity.rhymeField.getText().toString());

        type(SyllableDictionaryActivity.rhymeField, "day");
        // The rhyme filter alone keeps three of the one-syllable words.
        assertEquals("3 results", message());
        EditText field = SyllableDictionaryActivity.rhymeField;
        long now = SystemClock.uptimeMillis();
        // An ACTION_UP 5 px from the right edge lands on the ClearableEditText's clear icon. This
        // empties the field, and the next search lists all 14 words.
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, field.getWidth() - 5, 5, 0));
        finishSearch();
        assertTrue(field.getText().toString().isEmpty());
        assertEquals("14 results", message());
    }

    /**
     * setText alone starts no search; the editor action with IME_ACTION_SEARCH triggers the
     * field's listener, and finishSearch waits for the result.
     */
    private static void type(EditText field, String text) {
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        finishSearch();
    }
}
