/*
 * Builds the screen each time the activity is created: it inflates activity_main and stores every
 * view it needs in a static field of SyllableDictionaryActivity. It then hands each input a
 * listener built around this activity and calls initializeScreen. The fields are static, so a
 * recreated activity overwrites the previous instance's views here. The tests reach every view
 * through SyllableDictionaryActivity for the same reason. The order matters: the layout must be
 * inflated before any lookup, and listeners and views must be in place before initializeScreen
 * runs last.
 */
package soltevel.syllabledictionaryfree;

import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.melnykov.fab.FloatingActionButton;

import java.util.ArrayList;

import org.droidparts.widget.ClearableEditText;

/**
 * The launcher: lays out the screen, puts its views into SyllableDictionaryActivity's statics,
 * hands each listener to its view and sets the screen up.
 */
public class MainActivity_ extends SyllableDictionaryActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, or each lookup returns null and the later
        // casts and setters throw.
        setContentView(R.layout.activity_main);

        leftPanel = (LinearLayout) findViewById(R.id.leftPanel);
        rightPanel = (LinearLayout) findViewById(R.id.rightPanel);
        bottomPanel = (LinearLayout) findViewById(R.id.bottomPanel);
        syllableSearchLayout = (LinearLayout) findViewById(R.id.syllableSearchLayout);
        spinnerPanel = (LinearLayout) findViewById(R.id.spinnerPanel);
        button = (Button) findViewById(R.id.button);
        rhymeField = (ClearableEditText) findViewById(R.id.rhymeField);
        wordField = (ClearableEditText) findViewById(R.id.wordField);
        lettersField = (ClearableEditText) findViewById(R.id.lettersField);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        spinnerArrow = (ImageView) findViewById(R.id.spinnerArrow);
        bottomArrow = (ImageView) findViewById(R.id.bottomArrow);
        modeText = (TextView) findViewById(R.id.modeText);
        syllableCountText = (TextView) findViewById(R.id.syllableCountText);
        anchorText = (TextView) findViewById(R.id.anchorText);
        // The layout must declare this view as a ComboSeekBar, or the cast throws
        // ClassCastException.
        syllableSeekBar = (ComboSeekBar) findViewById(R.id.syllableSeekBar);
        hiddenRow = findViewById(R.id.hiddenRow);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        resultList = (ListView) findViewById(R.id.resultList);

        // In level order: spinner i stands for syllable i + 1.
        int[] spinnerIds = {R.id.syllable_1, R.id.syllable_2, R.id.syllable_3, R.id.syllable_4,
                R.id.syllable_5, R.id.syllable_6, R.id.syllable_7, R.id.syllable_8};
        // Each spinner gets its own ActivityTouchListener. SearchTest shows that tapping a faded
        // spinner raises the syllable level.
        spinners = new ArrayList();
        for (int id : spinnerIds) {
            // Each id must name a Spinner in activity_main; a missing one gives null, and
            // setOnTouchListener then throws a NullPointerException.
            Spinner spinner = (Spinner) findViewById(id);
            spinner.setOnTouchListener(new ActivityTouchListener(this));
            spinners.add(spinner);
        }

        // The hidden row grows to the height of an open spinner row.
        panelHeight = getResources().getDimensionPixelSize(R.dimen.spinnerRowHeight);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // Every listener holds this activity so it can call back into it, as
        // ClearButtonClickListener does with clearFields.
        wordField.setOnEditorActionListener(new WordEditorActionListener(this));
        rhymeField.setOnEditorActionListener(new RhymeEditorActionListener(this));
        lettersField.setOnEditorActionListener(new LettersEditorActionListener(this));
        syllableSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
        fab.setOnClickListener(new FabClickListener(this));
        button.setOnClickListener(new ClearButtonClickListener(this));
        // The header and toggle are looked up only to attach listeners and are not kept in fields.
        findViewById(R.id.bottomHeader).setOnClickListener(new BottomHeaderClickListener(this));
        findViewById(R.id.toggleButton).setOnClickListener(new ToggleButtonClickListener(this));

        // Runs once every static view, the spinner list, panelHeight and every listener above have
        // been set.
        initializeScreen();
    }
}
