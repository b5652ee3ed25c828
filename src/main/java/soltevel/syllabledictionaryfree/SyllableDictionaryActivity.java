/*
 * Runs the dictionary search screen. Stress-pattern spinners, a syllable-count seek bar and text
 * fields feed runSearch, which cancels any running QueryTask and starts a new one with either a
 * pattern or a word, plus rhyme and letter filters. The collapsible spinner and bottom panels are
 * animated by height through createHeightAnimator and the listener classes, which read the static
 * fields here. Those fields outlive activity recreation, and onRestoreInstanceState uses them with
 * global-layout listeners to reapply panel states once layout is done. Scrolling the result list
 * hides or reshows the panels and the floating button, and state is saved to and read from the
 * instance bundle under matching keys.
 */
package soltevel.syllabledictionaryfree;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.melnykov.fab.FloatingActionButton;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.droidparts.widget.ClearableEditText;

/**
 * Main activity for SyllableDictionary.
 */
public class SyllableDictionaryActivity extends Activity implements ActionBar.TabListener,
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener, ClearableEditText.Listener {

    /**
     * Static view references shared with the listener classes, which reach spinnerPanel and
     * bottomPanel through the class rather than through the instance.
     */
    public static LinearLayout leftPanel, rightPanel, bottomPanel, syllableSearchLayout, spinnerPanel;
    /**
     * The toggles set these to whether the panel had height when the toggle began, so true means
     * the last toggle collapsed it. onRestoreInstanceState reads them to collapse the panel again
     * after recreation.
     */
    public static boolean spinnerPanelOpen, bottomPanelOpen;
    /**
     * The panel heights are captured when a panel collapses and used as the target when it
     * reopens. panelHeight is the target height of the hidden spinner row.
     */
    public static int spinnerPanelHeight, bottomPanelHeight, panelHeight;
    /**
     * syllableMode true means search by stress pattern; isPatternQuery is true only when the
     * pattern constrains at least one syllable.
     */
    public static boolean spinnerPanelUserOpened, bottomPanelUserOpened, isTransitioning, hasLaidOutPanel,
            syllableMode, isPatternQuery;
    /**
     * One Spinner per syllable, indexed from 0. Index i is read when the seek bar progress is at
     * least i.
     */
    public static List spinners;
    public static Button button;
    public static DictionaryDatabase database;
    public static Cursor cursorField;
    public static String lastRhymeSound, lastPattern;
    public static InputMethodManager inputMethodManager;
    public static ClearableEditText rhymeField, wordField, lettersField;
    public static FloatingActionButton fab;
    public static ImageView spinnerArrow, bottomArrow;
    public static TextView modeText, syllableCountText, anchorText;
    public static ComboSeekBar syllableSeekBar;
    public static View hiddenRow;
    public static ProgressBar progressBar;
    public static SimpleCursorAdapter resultAdapter;
    /**
     * Seek bar progress, zero-based: 0 means one syllable, and spinners 0 through syllableLevel
     * are the opaque ones.
     */
    public static int syllableLevel;
    /**
     * At most one search is meant to run at a time; runSearch cancels this one before replacing
     * it.
     */
    public static AsyncTask queryTask = null;
    public static ListView resultList;

    /**
     * Set in onCreate from the configuration. The panels auto-hide on scroll only in portrait.
     */
    public boolean portrait;

    public static ValueAnimator spinnerPanelAnimator, bottomPanelAnimator;

    /**
     * scrollIndex and scrollTop hold the restored list position. lastFirstVisible and
     * scrollEventCount drive the throttled panel hiding in onScroll.
     */
    public static int scrollIndex, scrollTop, lastFirstVisible, scrollEventCount = 0;

    /**
     * Per-instance, unlike the static flags, so each recreated activity applies its restored panel
     * state once.
     */
    public boolean bottomLayoutApplied = false, spinnerLayoutApplied = false;
    public static Tracker gaTracker;

    /**
     * Creates a height animator of the desired view.
     */
    private ValueAnimator createHeightAnimator(View view, int start, int end) {
        // The caller sets the duration and interpolator and starts the animator; the update
        // listener writes each value as the view's height.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);

        animator.addUpdateListener(new HeightAnimatorUpdateListener(this, view));

        return animator;
    }

    /**
     * Updates the syllable spinners depending on which one most recently changed its opacity (and
     * if the previous one was faded).
     */
    private void updateSyllableLevel(int newLevel) {
        ValueAnimator valueAnimator = null;
        int changingSpinner;
        ObjectAnimator spinnerFade;
        float finalAlpha;

        // Raising the level fades in the spinner at the new index, and lowering it fades out the
        // one just above the new level. For example, 2 to 4 fades spinner 4 in, 4 to 2 fades
        // spinner 3 out, and an unchanged level returns at once.
        if (newLevel > syllableLevel) {
            finalAlpha = 1.0f;
            changingSpinner = newLevel;
        } else if (newLevel < syllableLevel) {
            finalAlpha = 0.2f;
            changingSpinner = newLevel + 1;
        } else {
            return;
        }

        // animate the hidden row of spinners
        if (newLevel >= 4 && newLevel > syllableLevel && hiddenRow.getHeight() == 0) {

            // The hidden row expands only when the level reaches 4 (five syllables) or more while
            // the row is still collapsed. The height checks stop a second animation from starting
            // on a row already at its end height.
            valueAnimator = createHeightAnimator(hiddenRow, 0, panelHeight);
        } else if (newLevel <= 3 && newLevel < syllableLevel && hiddenRow.getHeight() == panelHeight) {

            // The row collapses only from the full panelHeight, so a row caught mid-animation is
            // left alone.
            valueAnimator = createHeightAnimator(hiddenRow, panelHeight, 0);
        }

        // reset to wrap_content so spinner is visible
        if (valueAnimator != null) {
            // A fixed height left over from a panel animation would otherwise clip the panel while
            // the row grows.
            spinnerPanel.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.setDuration(200).start();
        }

        // fade the changing spinner
        spinnerFade = ObjectAnimator.ofFloat(spinners.get(changingSpinner), "alpha",
                        ((Spinner)spinners.get(changingSpinner)).getAlpha(), finalAlpha);
        spinnerFade.setDuration(200).start();

        // fix opacities in case some animator fails
        for (int i = 0; i < spinners.size(); i++) {
            // Spinners before the changing one are forced opaque and those after it are faded. So
            // a jump such as 0 to 3 makes 1 and 2 opaque at once, while only spinner 3 animates.
            if (i < changingSpinner) {
                ((Spinner)spinners.get(i)).setAlpha(1.0f);
            } else if (i > changingSpinner) {
                ((Spinner)spinners.get(i)).setAlpha(0.2f);
            }
        }
    }

    public static String getStressPattern() {
        // Builds one character per syllable, from spinner 0 up to the seek progress: NO STRESS is
        // 0, PRIMARY 1, SECONDARY 2 and ANY an underscore. For example, progress 2 with ANY,
        // PRIMARY, NO STRESS gives "_10". The labels must match the array in initializeScreen.
        String stressPattern = "";

        for (int i = 0; i <= (syllableSeekBar.getProgress()); i++) {
            switch (((Spinner) spinners.get(i)).getSelectedItem().toString()) {
                case "NO STRESS":
                    stressPattern += "0";
                    break;
                case "PRIMARY":
                    stressPattern += "1";
                    break;
                case "SECONDARY":
                    stressPattern += "2";
                    break;
                default:
                    stressPattern += "_";
                    break;
            }
        }

        return stressPattern;
    }

    @Override
    public void didClearText() {
        // Clearing a field with its clear button reruns the search on the emptied text.
        runSearch();
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // Tab 0 sets syllableMode false and tab 1 sets it true, the opposite of what each tab
        // shows. toggleButton then flips the value, so tab 0 ends in syllable mode and tab 1 in
        // word mode.
        syllableMode = tab.getPosition() != 0;
        toggleButton(null);
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {}

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {}

    /**
     * Handles what happens when you tap on the syllable spinner.
     */
    public void handleSpinnerClick(View v) {
        // Maps the tapped spinner to its zero-based level; syllable_1 or any other id leaves 0.
        int level = 0;

        switch (v.getId()) {
            case R.id.syllable_8:
                level = 7;
                break;
            case R.id.syllable_7:
                level = 6;
                break;
            case R.id.syllable_6:
                level = 5;
                break;
            case R.id.syllable_5:
                level = 4;
                break;
            case R.id.syllable_4:
                level = 3;
                break;
            case R.id.syllable_3:
                level = 2;
                break;
            case R.id.syllable_2:
                level = 1;
                break;
            default:
                break;
        }

        // Tapping a faded spinner extends the syllable count up to it. Tapping one that is already
        // active never lowers the count.
        if (level > syllableLevel) syllableSeekBar.setProgress(level);

        hideKeyboardAndSearch();
    }

    /**
     * What happens when user changes the seek level spinner.
     */
    public void onSeekChanged(SeekBar seekBar, int level, boolean fromUser) {
        // updateSyllableLevel compares against the old syllableLevel, so it must run before the
        // field is updated.
        updateSyllableLevel(level);
        syllableLevel = level;
        // The display is one-based: level 0 shows 1.
        syllableCountText.setText(getString(R.string.numberOfSyllables) + " " + (syllableLevel + 1));
        hideKeyboardAndSearch();
    }

    /**
     * Opens or closes the spinner panel and rotates its arrow.
     */
    public void toggleSpinnerPanel(boolean byUser, int duration) {
        // A toggle requested while the previous one is still animating is ignored, so the height
        // read below is never a mid-animation value.
        if (spinnerPanelAnimator == null || !spinnerPanelAnimator.isRunning()) {
            ObjectAnimator arrowAnimator;

            // Any height means the panel is open, so this branch collapses it and stores the
            // height to reopen to. Otherwise the panel opens back to spinnerPanelHeight.
            if (spinnerPanel.getHeight() > 0) {
                spinnerPanelOpen = true;
                // A user collapse sets the flag that stops onScroll from reopening the panel; a
                // user open clears it.
                if (byUser) spinnerPanelUserOpened = true;

                arrowAnimator = ObjectAnimator.ofFloat(spinnerArrow, "rotation", 0.0f, -180.0f);
                spinnerPanelHeight = spinnerPanel.getHeight();
                spinnerPanelAnimator = createHeightAnimator(spinnerPanel, spinnerPanelHeight, 0);
            } else {
                spinnerPanelOpen = false;
                if (byUser) spinnerPanelUserOpened = false;

                arrowAnimator = ObjectAnimator.ofFloat(spinnerArrow, "rotation", -180.0f, 0.0f);
                spinnerPanelAnimator = createHeightAnimator(spinnerPanel, 0, spinnerPanelHeight);
                // Once the panel is open, the reset listener returns its height to wrap-content
                // instead of the fixed pixels the animator left.
                spinnerPanelAnimator.addListener(new SpinnerPanelResetListener(this));
            }

            spinnerPanelAnimator.setInterpolator(new DecelerateInterpolator());
            spinnerPanelAnimator.setDuration(duration).start();
            spinnerArrow.clearAnimation();
            // With duration 0, as the layout listeners pass, the panel and arrow snap straight to
            // their end state.
            arrowAnimator.setDuration(duration).start();
        }
    }

    /**
     * Opens or closes the bottom panel and rotates its arrow.
     */
    public void toggleBottomPanel(boolean byUser, int duration) {
        // Follows the same pattern as toggleSpinnerPanel: it is ignored while animating, collapses
        // the panel when it has height, and otherwise reopens it to the saved height.
        if (bottomPanelAnimator == null || !bottomPanelAnimator.isRunning()) {
            if (byUser) {
                // cancel any touch in progress on the result list
                resultList.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
            }

            ObjectAnimator arrowAnimator;

            if (bottomPanel.getHeight() > 0) {
                bottomPanelOpen = true;
                if (byUser) bottomPanelUserOpened = true;

                arrowAnimator = ObjectAnimator.ofFloat(bottomArrow, "rotation", 0.0f, -180.0f);
                bottomPanelHeight = bottomPanel.getHeight();
                bottomPanelAnimator = createHeightAnimator(bottomPanel, bottomPanelHeight, 0);
            } else {
                bottomPanelOpen = false;
                if (byUser) bottomPanelUserOpened = false;

                arrowAnimator = ObjectAnimator.ofFloat(bottomArrow, "rotation", -180.0f, 0.0f);
                bottomPanelAnimator = createHeightAnimator(bottomPanel, 0, bottomPanelHeight);
                bottomPanelAnimator.addListener(new BottomPanelResetListener(this));
            }

            bottomPanelAnimator.setInterpolator(new DecelerateInterpolator());
            bottomPanelAnimator.setDuration(duration).start();
            bottomArrow.clearAnimation();
            arrowAnimator.setDuration(duration).start();
        }
    }

    /**
     * Sets up the initial layout and widgets.
     */
    public void initializeScreen() {
        // Order matters here: position 0 is the default ANY, saved spinner selections are
        // positions in this array, and getStressPattern matches these exact labels.
        String[] content = {"ANY", "NO STRESS", "PRIMARY", "SECONDARY"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.syllable_text_style, content);
        adapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);

        // Every spinner shares one adapter. All but the first start faded, matching a one-syllable
        // level.
        for (int i = 0; i < spinners.size(); i++) {
            ((Spinner) spinners.get(i)).setAdapter(adapter);
            ((Spinner) spinners.get(i)).setSelection(0, false);
            ((Spinner)spinners.get(i)).setOnItemSelectedListener(new SpinnerSelectionListener(this));
            if (i > 0) {
                ((Spinner) spinners.get(i)).setAlpha(0.2f);
            }
        }

        syllableMode = true;
        lastPattern = "";
        lastRhymeSound = "";

        // The cursor is null until a search supplies one; fullWord and preview fill each row's
        // word and definition views.
        resultAdapter = new SimpleCursorAdapter(this,
                R.layout.words,
                null,
                new String[]{"fullWord", "preview"},
                new int[]{R.id.word, R.id.definition},
                0);
        resultList.setAdapter(resultAdapter);

        List<String> levels = new ArrayList<String>();

        // Labels 1 to 8 stand for progress 0 to 7, matching the one-based count shown in
        // onSeekChanged.
        for (int i = 1; i <= 8; i++) {
            levels.add(Integer.toString(i));
        }

        syllableSeekBar.setAdapter(levels);

        resultList.setOnItemClickListener(this);
        resultList.setOnScrollListener(this);
        rhymeField.setListener(this);
        wordField.setListener(this);

        fab.show(false);

        // Once the right panel is first laid out, the listener toggles the bottom panel instantly.
        rightPanel.getViewTreeObserver().addOnGlobalLayoutListener(new InitialLayoutListener(this));

        gaTracker = GoogleAnalytics.getInstance(this)
                .newTracker(getString(R.string.ga_tracking_id));
        // The reporter sends uncaught exceptions to the tracker and is given the previous default
        // handler to pass them on to.
        Thread.UncaughtExceptionHandler myHandler = new ExceptionReporter(gaTracker,
                Thread.getDefaultUncaughtExceptionHandler(),
                this);

        Thread.setDefaultUncaughtExceptionHandler(myHandler);

        ActionBar actionBar = getActionBar();
        // The two tabs added below are ordered syllables (0), then word (1).
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

        ActionBar.Tab syllableTab = actionBar.newTab();
        syllableTab.setText("BY SYLLABLES");
        syllableTab.setTabListener(this);
        actionBar.addTab(syllableTab);

        ActionBar.Tab wordTab = actionBar.newTab();
        wordTab.setText("BY WORD");
        wordTab.setTabListener(this);
        actionBar.addTab(wordTab);

        // Runs the first search with the default empty fields.
        hideKeyboardAndSearch();
    }

    /**
     * Handles touches on the syllable spinners.
     */
    public boolean onTouch(View v, MotionEvent event) {
        // Acts on finger-up only and returns false, so the touch is not reported as consumed.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            handleSpinnerClick(v);
        }

        return false;
    }

    /**
     * Responds to keyboard search action button.
     */
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        hideKeyboardAndSearch();
        // Returning true reports the editor action as handled.
        return true;
    }

    /**
     * Closes the on-screen keyboard, and triggers a new search.
     */
    public void hideKeyboardAndSearch() {
        inputMethodManager.hideSoftInputFromWindow(anchorText.getWindowToken(), 0);
        runSearch();
    }

    /**
     * Runs a search of the database, by syllables or by word depending on the mode.
     */
    public void runSearch() {
        // cancel(true) may interrupt the running task; its replacement is stored below.
        if (queryTask != null) queryTask.cancel(true);
        // A search reopens a collapsed spinner panel. Because this is a user toggle, it also
        // clears spinnerPanelUserOpened.
        if (spinnerPanel.getHeight() == 0) openSpinnerPanel();

        String stressPattern;

        if (syllableMode) {
            stressPattern = getStressPattern();

            // A pattern that PhraseFormatter reports as unconstrained is sent as its syllable
            // count instead, so "___" becomes "3". isPatternQuery records which form was sent.
            if (PhraseFormatter.isUnconstrained(stressPattern)) {
                stressPattern = Integer.toString(stressPattern.length());
                isPatternQuery = false;
            } else {
                isPatternQuery = true;
            }

            // The task receives the pattern or count, the rhyme text and the letters text, in that
            // order. Word mode sends the word text first instead.
            queryTask = (new QueryTask()).execute(stressPattern,
                    rhymeField.getText().toString(),
                    lettersField.getText().toString());
        } else {

            queryTask = (new QueryTask()).execute(wordField.getText().toString(),
                    rhymeField.getText().toString(),
                    lettersField.getText().toString());
        }
    }

    /**
     * Opens the SQLite database.
     */
    public void openDatabase() {
        // The file name is fixed; files under older names are removed by deleteOldDatabases.
        database = new DictionaryDatabase(this, "syllableListAltSortedWithDefinitionsV9.db");

        try {
            // Old files are deleted only after the current one is prepared. A failed preparation
            // becomes an Error that stops the app.
            database.prepareDatabase();
            deleteOldDatabases();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }

        database.openDatabase();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        portrait = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Counts launches in the default preferences, starting from 0 when the key is absent.
        int timesOpened = sharedPref.getInt("key_times_app_opened", 0);
        sharedPref.edit().putInt("key_times_app_opened", ++timesOpened).apply();

        openDatabase();
    }

    @Override
    protected void onDestroy() {
        // The search is cancelled before its database closes; the next onCreate opens another.
        if (queryTask != null) queryTask.cancel(true);
        database.close();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        FragmentManager fragmentManager = getFragmentManager();
        WordDialogFragment definitionDialogFragment = new WordDialogFragment();

        Bundle args = new Bundle();

        // The adapter item is the cursor moved to this row, so the columns are read there.
        SQLiteCursor cursorWord = (SQLiteCursor) resultAdapter.getItem(position);

        // Besides the two columns mapped to the row, the cursor must also carry the definition and
        // source columns.
        args.putString("word", cursorWord.getString(
                cursorWord.getColumnIndex("fullWord")));
        args.putString("definition", cursorWord.getString(
                cursorWord.getColumnIndex("definition")));
        args.putString("source", cursorWord.getString(
                cursorWord.getColumnIndex("source")));

        definitionDialogFragment.setArguments(args);
        definitionDialogFragment.show(fragmentManager, "definition_dialog");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each listed id starts one action, and every item returns true, including ids not listed
        // here.
        if (item.getItemId() == R.id.feedback) {
            Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
            sendIntent.setType("plain/text");
            sendIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                    new String[]{"feedback@developer.example"});
            sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                    getString(R.string.app_name) + " feedback");

            startActivity(
                    Intent.createChooser(sendIntent, "Send email with:"));

        } else if (item.getItemId() == R.id.rate) {
            final String appPackageName = "soltevel.syllabledictionaryfree";

            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appPackageName)));
        } else if (item.getItemId() == R.id.share) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("plain/text");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out this app I got");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "It's called Syllable Dictionary--you can get it "
                    + "free on Google Play: \nhttps://play.google.com/store/apps/details?id=soltevel."
                    + "syllabledictionaryfree");

            startActivity(Intent.createChooser(shareIntent, "Share with:"));

        } else if (item.getItemId() == R.id.about) {
            FragmentManager fragmentManager = getFragmentManager();
            AboutDialogFragment aboutDialog = new AboutDialogFragment();
            aboutDialog.show(fragmentManager, "about_dialog");
        }

        return true;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The keys here match those written in onSaveInstanceState.
        int[] syllableValues = savedInstanceState.getIntArray("syllable_values");

        for (int i = 0; i < syllableValues.length; i++) {
            (((Spinner) spinners.get(i))).setSelection(syllableValues[i]);
        }

        wordField.setText(savedInstanceState.getCharSequence("word_field_text"));
        rhymeField.setText(savedInstanceState.getCharSequence("rhyme_field_text"));
        lettersField.setText(savedInstanceState.getCharSequence("letters_field_text"));

        syllableCountText.setText(getString(R.string.numberOfSyllables) + " " + (syllableLevel + 1));

        // simulate nifty fading animations
        int theSyllableLevel = savedInstanceState.getInt("last_seek_position");
        // Setting the level to -1 makes updateSyllableLevel see a rise and replay the fade-in. For
        // example, a saved 5 fades spinner 5 in, makes 0 to 4 opaque, and expands the hidden row
        // if it is collapsed.
        syllableLevel = -1;
        updateSyllableLevel(theSyllableLevel);
        syllableLevel = theSyllableLevel;
        syllableSeekBar.setProgress(syllableLevel);

        // The static flags survived recreation, and true means the last toggle collapsed the
        // panel. So after layout, the listener toggles it once to collapse it again.
        if (spinnerPanelOpen) {
            leftPanel.getViewTreeObserver().addOnGlobalLayoutListener(new SpinnerLayoutListener(this));
        }

        if (bottomPanelOpen) {
            rightPanel.getViewTreeObserver().addOnGlobalLayoutListener(new BottomLayoutListener(this));
        }

        // Read under the key onSaveInstanceState saves it with: true when the button was hidden.
        if (savedInstanceState.getBoolean("isFabHidden")) {
            fab.hide(false);
        } else {
            fab.show(false);
        }

        // These values are only stored; this method does not apply the list position.
        scrollIndex = savedInstanceState.getInt("scroll_index", 0);
        scrollTop = savedInstanceState.getInt("scroll_top", 0);

        // isDefaultMode holds syllableMode, which is true for syllable search.
        syllableMode = savedInstanceState.getBoolean("isDefaultMode");

        setDefaultMode(syllableMode);
    }

    /**
     * Sets default mode back to whatever it was before.
     */
    public void setDefaultMode(boolean isSyllableMode) {

        getActionBar().setSelectedNavigationItem(syllableMode ? 0 : 1);
        syllableMode = isSyllableMode;

        // Shows either the word field or the syllable search layout, never both, then searches in
        // the new mode.
        if (syllableMode) {
            wordField.setVisibility(View.GONE);
            syllableSearchLayout.setVisibility(View.VISIBLE);
            modeText.setText(getString(R.string.searchBySyllables));

        } else {
            wordField.setVisibility(View.VISIBLE);
            syllableSearchLayout.setVisibility(View.GONE);
            modeText.setText(getString(R.string.searchByWord));
        }

        runSearch();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        int[] syllableValues = new int[spinners.size()];

        for (int i = 0; i < spinners.size(); i++) {
            syllableValues[i] = (((Spinner) spinners.get(i))).getSelectedItemPosition();
        }

        outState.putInt("last_seek_position", syllableSeekBar.getProgress());
        outState.putIntArray("syllable_values", syllableValues);
        outState.putCharSequence("word_field_text", wordField.getText());
        outState.putCharSequence("rhyme_field_text", rhymeField.getText());
        outState.putCharSequence("letters_field_text", lettersField.getText());

        // The first visible row and its pixel offset let the list return to the same spot. For
        // example, a row whose top is 30 px above a padding of 0 saves -30, and a list with no
        // child saves 0.
        int scrollPosition = resultList.getFirstVisiblePosition();
        View top = resultList.getChildAt(0);
        int offset = (top == null) ? 0 : top.getTop() - resultList.getPaddingTop();

        outState.putInt("scroll_index", scrollPosition);
        outState.putInt("scroll_top", offset);

        outState.putBoolean("isDefaultMode", syllableMode);
        // Stored as a hidden flag, so a bundle without the key restores the button as shown.
        outState.putBoolean("isFabHidden", !fab.isVisible());
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // Row 0 is visible and the spinner panel is open, so the button is reshown. An empty list,
        // as when a recreated screen waits for its search, shows no row 0.
        if (firstVisibleItem == 0 && visibleItemCount > 0 && (spinnerPanel.getHeight() > 0)) { // at very top
            fab.show(true); // re-show button if necessary when scrolled to top
        }

        // we should only hide bars when we're actually scrolling down the list; scrolling up list shouldn't hide,
        //  it should unhide the spinner panel unless user has explicitly closed it

        if (absListView.getId() != resultList.getId()) return;

        // only every fifth changed scroll event is acted on
        if (lastFirstVisible != firstVisibleItem && scrollEventCount++ % 5 == 0) {
            // The counter is post-incremented, so the 1st, 6th, 11th and later changed events act.
            // With 10 rows visible, hiding needs the first visible row at 13 or later, and
            // reshowing needs it below 10.
            boolean scrollingDown = (firstVisibleItem >= (visibleItemCount + 3)),
                    scrollingUp = (firstVisibleItem < visibleItemCount);
            int currentFirstVisible = resultList.getFirstVisiblePosition();

            // Direction comes from comparing against the position recorded at the previous event
            // that was acted on.
            if (scrollingDown && (currentFirstVisible > lastFirstVisible)) {
                // hide toolbars

                fab.hide(true);

                if (portrait) {
                    // Hiding uses non-user toggles, so the user flags stay as they were. The
                    // spinner panel is hidden only in syllable mode.
                    if (syllableMode && (spinnerPanel.getHeight() != 0)) toggleSpinnerPanel(false, 300);
                    if (bottomPanel.getHeight() != 0) toggleBottomPanel(false, 300);
                }
            } else if (portrait && scrollingUp
                    && (currentFirstVisible < lastFirstVisible)) {

                // Reopens only the panels the user has not collapsed by hand.
                if (!spinnerPanelUserOpened && (spinnerPanel.getHeight() == 0)) toggleSpinnerPanel(false, 300);
                if (!bottomPanelUserOpened && (bottomPanel.getHeight() == 0)) toggleBottomPanel(false, 300);
            }

            // Updated only on events that are acted on, so the measured direction spans the
            // skipped events.
            lastFirstVisible = currentFirstVisible;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    /**
     * Deletes old database files.
     */
    public void deleteOldDatabases() {
        // These paths are relative to DictionaryDatabase.databasePath, and some sit under olddbs.
        String[] files = {
                "olddbs/patternDictionary.db",
                "syllableListAltSorted.db",
                "olddbs/syllableListAltSortedWithDefinitions.db",
                "syllableListAltSortedWithDefinitionsV2.db",
                "olddbs/syllableListAltSortedWithDefinitionsV3.db",
                "olddbs/syllableListAltSortedWithDefinitionsV4.db",
                "olddbs/syllableListAltSortedWithDefinitionsV5.db",
                "olddbs/syllableListAltSortedWithDefinitionsV6.db",
                "olddbs/syllableListAltSortedWithDefinitionsV7.db",
                "olddbs/syllableListAltSortedWithDefinitionsV8.db"
        };

        for (String file : files) {
            File f = new File(DictionaryDatabase.databasePath + file);

            // delete returns false for an absent file, so files already gone are skipped silently.
            if (f.delete()) {
                System.out.println("Successfully deleted old database " + f.getAbsolutePath());
            }
        }
    }

    /**
     * Toggles the spinnerPanel on behalf of the user.
     */
    public void openSpinnerPanel() {
        // As a user toggle, this opens a collapsed panel but would collapse an open one. Its
        // callers here check for zero height first.
        toggleSpinnerPanel(true, 300);
    }

    /**
     * Toggles the bottomPanel on behalf of the user.
     */
    public void openBottomPanel() {
        // This is a toggle, so on an open bottom panel it collapses the panel.
        toggleBottomPanel(true, 300);
    }

    /**
     * Shortcut method that simply runs the search again.
     */
    public void searchAgain() {
        runSearch();
    }

    /**
     * Scrolls the word list to the top.
     */
    public void scrollToTop() {
        // Ends any gesture in progress on the list before jumping to the first row after the
        // headers.
        resultList.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
        resultList.setSelectionAfterHeaderView();

        if (spinnerPanel.getHeight() == 0) openSpinnerPanel();

        fab.show(true);
    }

    /**
     * Toggles mode when button is pressed.
     */
    public void toggleButton(View v) {
        // Switching is refused while a search is running, and the mode is left as it was.
        if ((queryTask == null) ||
                !queryTask.getStatus().equals(AsyncTask.Status.RUNNING)) {

            syllableMode = !syllableMode;

            if (spinnerPanel.getHeight() == 0) {
                // With a zero saved height, the open branch animates from 0 to 0. Its reset
                // listener then returns the panel to wrap-content, so the panel shows at its
                // content size rather than at a stale height.
                spinnerPanelHeight = 0; // simulate closing panel
                spinnerPanel.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                toggleSpinnerPanel(false, 0);
            }

            setDefaultMode(syllableMode);
        }
    }

    /**
     * Clears rhyme and letter fields.
     */
    public void clearFields() {
        // The word field is left unchanged, and this method does not call runSearch.
        rhymeField.setText("");
        lettersField.setText("");
    }
}
