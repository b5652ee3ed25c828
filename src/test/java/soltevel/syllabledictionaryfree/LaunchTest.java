package soltevel.syllabledictionaryfree;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LaunchTest extends ScreenTest {

    @Test
    public void launchListsEveryOneSyllableWord() {
        launch();
        assertEquals(2, activity.getActionBar().getTabCount());
        assertEquals("14 results", SyllableDictionaryActivity.anchorText.getText().toString());
        assertEquals(14, SyllableDictionaryActivity.resultList.getCount());
    }
}
