/*
 * Checks that pluralize keeps a count of "1" singular and adds "s" to the noun after 3.
 */
package soltevel.syllabledictionaryfree;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FormatterTest {

    @Test
    public void onlyACountOfOneIsSingular() {
        assertEquals("1 syllable", TextFormatter.pluralize("1", " syllable"));
        assertEquals("3 syllables", TextFormatter.pluralize("3", " syllable"));
    }
}
