package com.fenleria.wowapp.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * The app's tables. DatabaseHelper's readers take columns by position, so each table's columns are
 * in the order its INSERTs name them.
 */
public class DBTables {

	/**
	 * Each name must match a table created in onCreate exactly, or onUpgrade leaves that table in
	 * place.
	 */
	private static final String[] TABLES = {"MESSAGE_OTHERS", "MESSAGE_MINE", "MEDIAELEMENTS", "LANDMARK_LOCATONS"};

	/**
	 * Both message tables share this column list, so a change here changes both.
	 */
	private static final String MESSAGE_COLUMNS = " (post_id INTEGER PRIMARY KEY, username TEXT, display_name TEXT, "
			+ "longitude REAL, latitude REAL, text TEXT, photo_uri TEXT, thumb_uri TEXT, state TEXT, time TEXT)";

	/**
	 * Creates the tables that do not exist yet; it may be called again on an open database.
	 */
	public static void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS MESSAGE_OTHERS" + MESSAGE_COLUMNS);
		db.execSQL("CREATE TABLE IF NOT EXISTS MESSAGE_MINE" + MESSAGE_COLUMNS);
		db.execSQL("CREATE TABLE IF NOT EXISTS MEDIAELEMENTS (id INTEGER PRIMARY KEY, landmark_id INTEGER, "
				+ "location_id INTEGER, caption TEXT, longitude TEXT, latitude TEXT, photo_url TEXT, video_url TEXT, "
				+ "thumbnail_url TEXT)");
		// This table has no primary key, so repeated inserts of the same row are all kept.
		db.execSQL("CREATE TABLE IF NOT EXISTS LANDMARK_LOCATONS (location_id INTEGER, landmark_id INTEGER, "
				+ "location_name TEXT, location_longitude TEXT, location_latitude TEXT, location_subtitle TEXT, "
				+ "location_description TEXT, id INTEGER, landmark_name TEXT, longitude TEXT, latitude TEXT, "
				+ "subtitle TEXT, description TEXT)");
	}

	/** Drops every table and creates them anew. */
	public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops all stored data; oldVersion and newVersion are not consulted.
		for (String table : TABLES) {
			db.execSQL("DROP TABLE IF EXISTS " + table);
		}
		onCreate(db);
	}
}
