/*
 * Checks the syllable search. The seek bar sets the level, and spinners up to the level show at
 * full opacity while the rest are faded. The hidden row opens at the five-syllable level. Tapping
 * a faded spinner raises the level, and stress choices search by pattern. Spinner selections map
 * to pattern characters: 0 is ANY "_", 1 is NO STRESS "0", 2 is PRIMARY "1" and 3 is SECONDARY
 * "2". findByPattern treats "_" as a wildcard only when its second argument is true.
 */
package soltevel.syllabledictionaryfree;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.Arrays;

import org.junit.Test;

public class SearchTest extends ScreenTest {

    @Test
    public void seekBarListsWordsOfThatManySyllables() {
        launch();
        // Progress 2 is the three-syllable level, whose 14 words begin with "appetite".
        SyllableDictionaryActivity.syllableSeekBar.setProgress(2);
        finishSearch();
        assertEquals("14 results", message());
        assertEquals("appetite", words().get(0));
        assertEquals("Number of syllables 3", SyllableDictionaryActivity.syllableCountText.getText().toString());
        // Spinner 2 lies within three syllables and is opaque; spinner 3 lies beyond and is faded
        // to 0.2.
        assertEquals(1.0f, spinner(2).getAlpha(), 0);
        assertEquals(0.2f, spinner(3).getAlpha(), 0);
        assertEquals(0, SyllableDictionaryActivity.hiddenRow.getHeight());

        // At five syllables the hidden row grows to panelHeight. At two or three syllables it
        // stays at zero height.
        SyllableDictionaryActivity.syllableSeekBar.setProgress(4);
        finishSearch();
        assertEquals(Arrays.asList("communication", "electricity", "imagination", "organization",
                "personality", "possibility", "university"), words());
        assertEquals(SyllableDictionaryActivity.panelHeight, SyllableDictionaryActivity.hiddenRow.getHeight());

        SyllableDictionaryActivity.syllableSeekBar.setProgress(3);
        finishSearch();
        assertEquals("9 results", message());
        assertEquals(0, SyllableDictionaryActivity.hiddenRow.getHeight());
    }

    @Test
    public void tappingAFadedSpinnerOnlyRaisesTheLevel() {
        launch();
        // Tapping faded spinner 3 sets progress 3, which is four syllables, without choosing a
        // stress.
        tap(3);
        finishSearch();
        assertEquals(3, SyllableDictionaryActivity.syllableSeekBar.getProgress());
        assertEquals("9 results", message());

        // Spinner 1 is already within the level, so the tap leaves the level at 3 instead of
        // lowering it.
        tap(1);
        finishSearch();
        assertEquals(3, SyllableDictionaryActivity.syllableSeekBar.getProgress());
    }

    @Test
    public void stressChoicesSearchByPattern() {
        launch();
        // NO STRESS on the third spinner raises the level to three syllables: "__0"
        spinner(2).setSelection(1);
        finishSearch();
        assertEquals(Arrays.asList("beautiful", "beginner", "capable", "computer", "creation",
                "location", "tomorrow", "vacation"), words());

        // PRIMARY on the second syllable gives "_10", which six words match.
        spinner(1).setSelection(2);
        finishSearch();
        assertEquals("_10", SyllableDictionaryActivity.getStressPattern());
        assertEquals("6 results", message());

        // SECONDARY first gives a pattern with no matches, so the list empties.
        spinner(0).setSelection(3);
        finishSearch();
        assertEquals("I couldn't find any words of the pattern SECONDARY, PRIMARY, NO STRESS.", message());
        assertEquals(0, SyllableDictionaryActivity.resultList.getCount());
    }

    @Test
    public void onlyAPatternWithAnyMatchesLoosely() {
        launch();
        // With false, "_" is matched literally, so "1_" finds none while "12" finds two. With
        // true, "_" matches any stress, giving 11.
        assertEquals(2, SyllableDictionaryActivity.database.findByPattern("12", false).getCount());
        assertEquals(0, SyllableDictionaryActivity.database.findByPattern("1_", false).getCount());
        assertEquals(11, SyllableDictionaryActivity.database.findByPattern("1_", true).getCount());
    }

    private void tap(int index) {
        // An ACTION_UP at (5, 5) is dispatched straight to the spinner, reaching its touch
        // listener.
        long now = SystemClock.uptimeMillis();
        spinner(index).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
    }
}
