/*
 * Checks the dialogs and menu of a launched screen: the definition dialog for a word that has a
 * definition, the browser launch for a word without one, and the intents and About dialog behind
 * each menu item. Each dialog is found by its fragment tag after the main looper has idled, so
 * that pending fragment transactions have been committed.
 */
package soltevel.syllabledictionaryfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;

public class DialogMenuTest extends ScreenTest {

    @Test
    public void aWordWithADefinitionShowsItAndItsSource() {
        WordDialogFragment dialog = open("cat");
        // The dialog title is the word with its first letter capitalised.
        assertEquals("Cat", shadowOf(dialog.getDialog()).getTitle());
        assertEquals("A small domesticated animal with soft fur and retractable claws.",
                dialog.definitionView.getText().toString());
        assertEquals("Source: Syllable Dictionary word list", dialog.sourceView.getText().toString());
    }

    @Test
    public void aWordWithoutOneOpensTheBrowser() {
        WordDialogFragment dialog = open("bright");
        // A word with no definition shows this text, and a DefinitionLauncher is posted to run
        // later.
        assertEquals("Launching definition in your browser...", dialog.unavailableView.getText().toString());

        // 1.5 s of idle time is long enough for the delayed launcher to run. Its intent is the
        // Wiktionary URL followed by the encoded word.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://en.wiktionary.org/wiki/bright", browser.getDataString());

        // After a pause and an idle loop, the dialog must no longer be added.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void menuItemsSendRateShareAndAbout() {
        launch();
        shadowOf(activity).clickMenuItem(R.id.feedback);
        // Feedback starts a chooser, so the email's ACTION_SEND intent is found inside its
        // EXTRA_INTENT.
        Intent email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("Syllable Dictionary feedback", email.getStringExtra(Intent.EXTRA_SUBJECT));

        shadowOf(activity).clickMenuItem(R.id.rate);
        assertEquals("market://details?id=soltevel.syllabledictionaryfree",
                shadowOf(activity).getNextStartedActivity().getDataString());

        shadowOf(activity).clickMenuItem(R.id.share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The shared text is only checked for being present.
        assertNotNull(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(activity).clickMenuItem(R.id.about);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment about = (DialogFragment) activity.getFragmentManager().findFragmentByTag("about_dialog");
        assertEquals("Syllable Dictionary", shadowOf(about.getDialog()).getTitle());
    }

    /**
     * Launching lists the one-syllable words, so the word must be among them. Otherwise indexOf
     * gives -1 and the click misses.
     */
    private WordDialogFragment open(String word) {
        launch();
        int position = words().indexOf(word);
        SyllableDictionaryActivity.resultList.performItemClick(null, position, 0);
        // Idling lets the click's fragment transaction commit before the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle();
        return (WordDialogFragment) activity.getFragmentManager().findFragmentByTag("definition_dialog");
    }
}
