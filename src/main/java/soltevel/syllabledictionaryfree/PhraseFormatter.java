package soltevel.syllabledictionaryfree;

/**
 * Rules on stress patterns as getStressPattern builds them.
 */
public class PhraseFormatter {
	
	/**
	 * True when every syllable is "_" (ANY), so only the syllable count is constrained.
	 */
	public static boolean isUnconstrained(String pattern) {
		
		// An empty pattern constrains no syllable, so it gives true.
		for (int i = 0; i < pattern.length(); i++) {
			
			if (pattern.charAt(i) != '_') return false;
		}
		return true;
	}
}
