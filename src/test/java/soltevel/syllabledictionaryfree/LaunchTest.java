/*
 * Checks the first launch. It creates a stale database file beforehand and verifies that launch
 * deletes it, that one opening is counted in the default preferences, that there are two tabs, and
 * that all 14 one-syllable words are listed. It also checks that the search is reported to
 * analytics with its result count.
 */
package soltevel.syllabledictionaryfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class LaunchTest extends ScreenTest {

    @Test
    public void launchListsEveryOneSyllableWord() throws Exception {
        // A file under this name is created before launch so that its removal can be checked.
        File oldDatabase = new File(DictionaryDatabase.databasePath + "syllableListAltSorted.db");
        oldDatabase.getParentFile().mkdirs();
        oldDatabase.createNewFile();
        launch();
        assertFalse(oldDatabase.exists());
        // A fresh process counts this launch as the first opening.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("key_times_app_opened", 0));
        assertEquals(2, activity.getActionBar().getTabCount());
        // Launch searches the one-syllable level, which holds 14 test words.
        assertEquals("14 results", message());
        assertEquals(14, SyllableDictionaryActivity.resultList.getCount());
        // the search is reported to analytics, whose stand-in logs it
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream()
                .anyMatch(hit -> hit.msg.contains("action=query_completed") && hit.msg.contains("value=14")));
    }
}
