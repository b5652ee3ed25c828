package soltevel.syllabledictionaryfree;

/**
 * Builds the counts and phrases of the search messages.
 */
public class TextFormatter {
	
	/**
	 * The count with its noun, plural unless the count is "1": ("3", " syllable") gives
	 * "3 syllables".
	 */
	public static String pluralize(String count, String noun) {
		
		// Only the exact string "1" is singular; "01" or "1.0" still get an s.
		return count + noun + (count.equals("1") ? "" : "s");
	}
	
	/**
	 * Spells each syllable of a pattern as its spinner item: "_10" gives
	 * "ANY, PRIMARY, NO STRESS".
	 */
	public static String formatPattern(String pattern) {
		
		// An empty pattern gives an empty string.
		String formatted = "";
		
		for (int i = 0; i < pattern.length(); i++) {
			
			if (i > 0) formatted += ", ";
			switch (pattern.charAt(i)) {
				case '0':
					formatted += "NO STRESS";
					break;
				case '1':
					formatted += "PRIMARY";
					break;
				case '2':
					formatted += "SECONDARY";
					break;
				// Every character other than 0, 1 or 2, not only "_", is spelled ANY.
				default:
					formatted += "ANY";
					break;
			}
		}
		return formatted;
	}
	
	/**
	 * Ends a message: "." with no rhyme word, else " that rhyme with WORD.".
	 */
	public static String rhymeSuffix(String word) {
		
		// The empty string, not null, stands for no word; null throws here.
		return word.equals("") ? "." : " that rhyme with " + word + ".";
	}
	
	/**
	 * Ends a message that already names starting letters.
	 */
	public static String andRhymeSuffix(String word) {
		
		return " and rhyme with " + word + ".";
	}
}
