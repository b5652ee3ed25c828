/*
 * Checks the folding panels, scrolling and state kept across recreation. The bottom panel starts
 * folded, and a click on its header opens or folds it while its arrow rotates between -180 and 0.
 * Scrolling down hides the fab and folds both panels; scrolling back up or pressing the fab
 * restores them. A recreated activity keeps its mode, tab, field texts, level, spinner choices,
 * scroll position and panel state. Each step idles the main looper for a second so that the
 * animations finish.
 */
package soltevel.syllabledictionaryfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;

public class PanelTest extends ScreenTest {

    @Test
    public void headerFoldsAndOpensTheBottomPanel() {
        launch();
        // folded once after the first layout
        assertEquals(0, SyllableDictionaryActivity.bottomPanel.getHeight());
        View header = activity.findViewById(R.id.bottomHeader);

        // The first click opens the folded panel and turns the arrow to 0. The second folds it
        // again and turns the arrow back to -180.
        header.performClick();
        settle();
        assertTrue(SyllableDictionaryActivity.bottomPanel.getHeight() > 0);
        assertEquals(0f, SyllableDictionaryActivity.bottomArrow.getRotation(), 0);

        header.performClick();
        settle();
        assertEquals(0, SyllableDictionaryActivity.bottomPanel.getHeight());
        assertEquals(-180f, SyllableDictionaryActivity.bottomArrow.getRotation(), 0);
    }

    @Test
    public void scrollingDownFoldsThePanelsAndUpReopensThem() {
        launch();
        // The bottom panel is opened first so that the scroll can be seen folding it.
        activity.findViewById(R.id.bottomHeader).performClick();
        settle();
        // Scrolling down to position 8 hides the fab and folds both panels to zero height.
        scrollTo(8);
        assertFalse(SyllableDictionaryActivity.fab.isVisible());
        assertEquals(0, SyllableDictionaryActivity.spinnerPanel.getHeight());
        assertEquals(0, SyllableDictionaryActivity.bottomPanel.getHeight());

        // onScroll acts on every fifth move of the list
        for (int position : new int[] {7, 6, 5, 4, 0}) {
            scrollTo(position);
        }
        assertTrue(SyllableDictionaryActivity.fab.isVisible());
        assertTrue(SyllableDictionaryActivity.spinnerPanel.getHeight() > 0);
        assertTrue(SyllableDictionaryActivity.bottomPanel.getHeight() > 0);
    }

    @Test
    public void fabScrollsToTheTop() {
        launch();
        scrollTo(8);
        // The fab scrolls back to the top, reopens the spinner panel and shows itself again.
        SyllableDictionaryActivity.fab.performClick();
        settle();
        assertEquals(0, SyllableDictionaryActivity.resultList.getFirstVisiblePosition());
        assertTrue(SyllableDictionaryActivity.spinnerPanel.getHeight() > 0);
        assertTrue(SyllableDictionaryActivity.fab.isVisible());
    }

    @Test
    public void recreatedActivityKeepsItsState() {
        launch();
        // The state to survive recreation: level progress 2, spinner 1 set to PRIMARY, word mode
        // with "day", and the list scrolled to 8.
        SyllableDictionaryActivity.syllableSeekBar.setProgress(2);
        spinner(1).setSelection(2);
        finishSearch();
        activity.getActionBar().selectTab(activity.getActionBar().getTabAt(1));
        SyllableDictionaryActivity.wordField.setText("day");
        // Unlike setText, this starts the word-mode search.
        activity.hideKeyboardAndSearch();
        finishSearch();
        scrollTo(8);
        recreate();
        assertFalse(SyllableDictionaryActivity.syllableMode);
        assertEquals(1, activity.getActionBar().getSelectedNavigationIndex());
        assertEquals(View.VISIBLE, SyllableDictionaryActivity.wordField.getVisibility());
        assertEquals("day", SyllableDictionaryActivity.wordField.getText().toString());
        assertEquals(2, SyllableDictionaryActivity.syllableSeekBar.getProgress());
        assertEquals(2, spinner(1).getSelectedItemPosition());
        assertEquals(8, SyllableDictionaryActivity.resultList.getFirstVisiblePosition());
        assertFalse(SyllableDictionaryActivity.fab.isVisible());
        assertEquals(0, SyllableDictionaryActivity.bottomPanel.getHeight());

        // These are set without a search. After recreation, the restored filters narrow the "day"
        // results to "bright".
        SyllableDictionaryActivity.rhymeField.setText("light");
        SyllableDictionaryActivity.lettersField.setText("b");
        // The panel opened here must still be open after recreation.
        activity.findViewById(R.id.bottomHeader).performClick();
        settle();
        recreate();
        assertEquals("light", SyllableDictionaryActivity.rhymeField.getText().toString());
        assertEquals("b", SyllableDictionaryActivity.lettersField.getText().toString());
        assertEquals(Arrays.asList("bright"), words());
        assertTrue(SyllableDictionaryActivity.bottomPanel.getHeight() > 0);
    }

    private void recreate() {
        // controller.recreate replaces the activity instance, so the field is updated, and the new
        // instance's search is awaited.
        activity = controller.recreate().get();
        finishSearch();
    }

    private static void scrollTo(int position) {
        // setSelection moves the list; settle lets the scroll listener and its animations run.
        SyllableDictionaryActivity.resultList.setSelection(position);
        settle();
    }

    /**
     * Runs the main looper's tasks due within one second of simulated time.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
