/*
 * Provides read-only lookups against a prebuilt word table named allWords, shipped as an app asset
 * and copied into the app's databases directory on first use. Callers run prepareDatabase to copy
 * the file when it is absent, then openDatabase to set the shared database handle that every query
 * method reads, and close when finished. Queries filter by syllable count, rhyme, word prefix and
 * a stored pattern. Each returns a cursor over the id, word, definition, source and preview
 * columns, sorted by word except in the rhyme branch of the syllable filter.
 */
package soltevel.syllabledictionaryfree;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DictionaryDatabase extends SQLiteOpenHelper {
	
	/**
	 * Fixed absolute location of the app's databases directory; the existence check, the asset
	 * copy and openDatabase all join it directly with databaseName, so it must end with a slash.
	 */
	@SuppressLint("SdCardPath") 
	public static String databasePath = "/data/data/soltevel.syllabledictionaryfree/databases/";
	private String databaseName;
	/**
	 * Set only by openDatabase; every find and get method reads it, so openDatabase must have run
	 * before any query.
	 */
	private SQLiteDatabase database;
	private final Context context;
		
	/**
	 * Chooses the operator for pattern comparisons: with allowMistakes true, LIKE lets % and _ in
	 * the pattern argument act as wildcards and compares ASCII letters case-insensitively; with
	 * false, = demands an exact match.
	 */
	public static final String likeOrEquals(boolean allowMistakes) {
		return allowMistakes ? "LIKE" : "=";
	}
	
	/**
	 * Probes for the copied file by trying a read-only open; a thrown SQLiteException leaves
	 * checkDB null and so reports false, while a successful open is closed at once.
	 */
	private boolean databaseExists() {
		SQLiteDatabase checkDB = null;
		try {
			checkDB = SQLiteDatabase.openDatabase(
					databasePath + databaseName, null,
					SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {
			// the database doesn't (yet) exist
		}

		if (checkDB != null) {
			checkDB.close();
		}

		return (checkDB != null);
	}
	
	/**
	 * Streams the asset of the same name into databasePath in 1024-byte chunks, replacing whatever
	 * file is there; the loop stops once read returns a count that is not positive, which happens
	 * at end of stream.
	 */
	private void copyDatabaseFromAssets() throws IOException {
		InputStream in = context.getAssets().open(databaseName);
		String out = databasePath + databaseName;
		OutputStream output = new FileOutputStream(out);
		
		byte[] buffer = new byte[1024];
		int length;
		while ((length = in.read(buffer)) > 0) {
			output.write(buffer, 0, length);
		}
		
		output.flush();
		output.close();
		in.close();
	}

	public DictionaryDatabase(Context context, String databaseName) {
		// Version 1 with no cursor factory; in this class the helper is used only by
		// getReadableDatabase in prepareDatabase and by super.close.
		super(context, databaseName, null, 1);
		this.context = context;		
		this.databaseName = databaseName;
		
	}	
	
	// queries the database with a syllable count
	public Cursor findBySyllableCount(String syllables) {
	    String whereClause = "syllables = ?";
		String query = "SELECT _id, fullWord, definition, source, preview FROM allWords WHERE "+whereClause+" ORDER BY fullWord";
		return database.rawQuery(query, new String[] { syllables });		
	}
	
	// queries the database with a syllable count and a rhyme or prefix; only prefix results are sorted
	public Cursor findBySyllableCountFiltered(String syllables, String term, Boolean isRhyme) {
	    String rhymeClause = "syllables = ? AND rhyme = ?";
	    String prefixClause = "syllables = ? AND fullWord LIKE ? ORDER BY fullWord";
		String query = "SELECT _id, fullWord, definition, source, preview FROM allWords WHERE "+(isRhyme ? rhymeClause : prefixClause);
		// Rhyme mode compares the lowercased term exactly; prefix mode appends %, so a term such
		// as "Ca" becomes "ca%" and matches every word starting with ca.
		String[] args = isRhyme ? new String[] { syllables, term.toLowerCase() } : new String[] {syllables, term.toLowerCase()+"%"};
		return database.rawQuery(query, args);
	}
		
	// queries the database with a syllable count, a rhyme, and a prefix
	public Cursor findBySyllableCountRhymingAndStarting(String syllables, String rhyme, String prefix) {
	    String whereClause = "syllables = ? AND rhyme = ? AND fullWord LIKE ?";
		String query = "SELECT _id, fullWord, definition, source, preview FROM allWords WHERE "+whereClause+" ORDER BY fullWord";
		// Only the prefix is lowercased and given a trailing %; the rhyme is bound exactly as
		// passed.
		return database.rawQuery(query, new String[] { syllables, rhyme, prefix.toLowerCase()+"%" });		
	}
		
	// queries the database with a prefix and a rhyme, with an additional matching pattern
	public Cursor findByPatternRhymingAndStarting(String pattern, String rhyme, String prefix, boolean allowMistakes) {
	    // The pattern is bound as given, so with allowMistakes true any % or _ inside it works as
	    // a wildcard.
	    String whereClause = "rhyme = ? AND fullWord LIKE ? AND pattern "+likeOrEquals(allowMistakes)+" ?";
		String query = "SELECT _id, fullWord, definition, source, preview FROM allWords WHERE "+whereClause+" ORDER BY fullWord";
		return database.rawQuery(query, new String[] { rhyme, prefix.toLowerCase()+"%", pattern });		
	}

	// queries the database with a prefix/pattern, with an additional matching pattern
	public Cursor findByPatternFiltered(String pattern, String term, boolean isRhyme, boolean allowMistakes) {
	    String rhymeClause = "rhyme = ? AND pattern "+likeOrEquals(allowMistakes)+" ?";
	    String prefixClause = "fullWord LIKE ? AND pattern "+likeOrEquals(allowMistakes)+" ?";
		String query = "SELECT _id, fullWord, definition, source, preview from allWords WHERE "+(isRhyme ? rhymeClause : prefixClause)+" ORDER BY fullWord";
		// Argument order follows the chosen clause: the rhyme or prefix term first, then the
		// pattern.
		String[] args = isRhyme ? new String[] { term.toLowerCase(), pattern } : new String[] { term.toLowerCase()+"%", pattern };
		return database.rawQuery(query, args);
	}
		
	// queries by pattern
	public Cursor findByPattern(String pattern, boolean allowMistakes) {
	    // PATTERN in upper case still names the pattern column, because SQLite identifiers are
	    // case-insensitive.
	    String whereClause = "PATTERN "+likeOrEquals(allowMistakes)+" ?";
		String query = "SELECT _id, fullWord, definition, source, preview FROM allWords WHERE "+whereClause+" ORDER BY fullWord";
		return database.rawQuery(query, new String[] {pattern});
	}
			
	/**
	 * Must run before openDatabase; once the file opens successfully this does nothing, so an
	 * existing copy is never refreshed from the assets.
	 */
	public void prepareDatabase() throws IOException {
		if (!databaseExists()) {
			// creates the database based on the onCreate function, but this function is empty
			this.getReadableDatabase();
			// The helper call above has made the databases directory and an empty file, so the
			// FileOutputStream has a place to write and the asset bytes overwrite that file.
			copyDatabaseFromAssets();
		}
	}
	
	/**
	 * Looks up the rhyme key of a word matched in lower case; "-1" is returned when the word is
	 * not in the table, and the cursor is closed before returning.
	 */
	public String getRhymeSound(String word) {
		String query = "SELECT rhyme FROM allWords WHERE fullWord = ? LIMIT 1";
		Cursor cursor = database.rawQuery(query, new String[] {word.toLowerCase()});
		String result = "-1";
		if (cursor.moveToFirst()) result = cursor.getString(0);
		cursor.close();
		return result;
	}
	
	public void openDatabase() {
		// Opens read-only without localized collators and stores the handle for all queries;
		// setting synchronous off skips disk syncs on this connection.
		database = SQLiteDatabase.openDatabase(
				databasePath + databaseName, null,
				SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.OPEN_READONLY);
		database.execSQL("PRAGMA synchronous = OFF");
	}	
	
	/**
	 * Same lookup as getRhymeSound but for the pattern column, again giving "-1" when the word is
	 * absent.
	 */
	public String getPattern(String word) {
		String query = "SELECT pattern FROM allWords WHERE fullWord = ? LIMIT 1";
		Cursor cursor = database.rawQuery(query, new String[] {word.toLowerCase()});
		String result = "-1";
		if (cursor.moveToFirst()) result = cursor.getString(0);
		cursor.close();	
		return result;
	}	
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// do nothing here
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	
	@Override
	public synchronized void close() {
		// The null check covers close being called before openDatabase; super.close then closes
		// any handle the helper opened in prepareDatabase.
		if (database != null) {
			database.close();
		}
		super.close();
	}
}
