package soltevel.syllabledictionaryfree;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import java.time.Duration;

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
        // The device's database folder doesn't exist here.
        DictionaryDatabase.databasePath = RuntimeEnvironment.getApplication()
                .getDatabasePath("words").getParent() + "/";
    }

    MainActivity_ launch() {
        controller = Robolectric.buildActivity(MainActivity_.class).setup();
        activity = controller.get();
        finishSearch();
        return activity;
    }

    /** Lets the search in progress, and the animations it started, finish. */
    static void finishSearch() {
        while (SyllableDictionaryActivity.queryTask.getStatus() != AsyncTask.Status.FINISHED) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
