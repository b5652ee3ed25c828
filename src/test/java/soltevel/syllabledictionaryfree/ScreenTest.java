package soltevel.syllabledictionaryfree;

import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.Spinner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Launches MainActivity_ as the app starts it, in a fresh process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    ActivityController<MainActivity_> controller;
    MainActivity_ activity;

    @Before
    public void freshProcess() {
        // Robolectric keeps the app's statics from one test to the next; a new process has none.
        SyllableDictionaryActivity.syllableLevel = 0;
        SyllableDictionaryActivity.hasLaidOutPanel = false;
        SyllableDictionaryActivity.queryTask = null;
        // scrollEventCount counts toward onScroll's every-fifth move, so a leftover count would
        // shift when it reacts.
        SyllableDictionaryActivity.scrollEventCount = 0;
        SyllableDictionaryActivity.lastFirstVisible = 0;
        // The device's database folder doesn't exist here.
        DictionaryDatabase.databasePath = RuntimeEnvironment.getApplication()
                .getDatabasePath("words").getParent() + "/";
    }

    MainActivity_ launch() {
        // setup runs create, start, resume and visible, as a real launch does.
        controller = Robolectric.buildActivity(MainActivity_.class).setup();
        activity = controller.get();
        finishSearch();
        return activity;
    }

    /** The texts of the listed words, in order. */
    static List<String> words() {
        List<String> words = new ArrayList<String>();
        for (int i = 0; i < SyllableDictionaryActivity.resultList.getCount(); i++) {
            Cursor row = (Cursor) SyllableDictionaryActivity.resultList.getItemAtPosition(i);
            // Each row is a cursor; fullWord is the column holding the listed word.
            words.add(row.getString(row.getColumnIndex("fullWord")));
        }
        return words;
    }

    static String message() {
        return SyllableDictionaryActivity.anchorText.getText().toString();
    }

    static Spinner spinner(int index) {
        return (Spinner) SyllableDictionaryActivity.spinners.get(index);
    }

    /** Lets the search in progress, and the animations it started, finish. */
    static void finishSearch() {
        // Steps the looper in 10 ms slices until the task reports FINISHED. A null queryTask
        // throws here.
        while (SyllableDictionaryActivity.queryTask.getStatus() != AsyncTask.Status.FINISHED) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
