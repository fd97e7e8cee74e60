/*
 * Keeps one shared SQLite connection for the app and moves server data in and out of three groups
 * of tables: other users' and the user's own messages, media elements keyed by landmark or
 * location, and landmark/location descriptions. getInstance builds the helper and opens a writable
 * database into the static db field, which the query methods then use. closeConnecion tears both
 * down, so the next getInstance reopens them. Writes are built as SQL strings, with text values
 * passed through escapeSql, and sent through executeDMLQuery, which reports failure as false.
 * Readers use SELECT * and fetch columns by position, so they depend on the tables declaring their
 * columns in the same order the inserts list them.
 */
package com.fenleria.wowapp.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenleria.wowapp.retrofit.generated.LandMark;
import com.fenleria.wowapp.retrofit.generated.MediaElement;
import com.fenleria.wowapp.retrofit.generated.Message;
import com.fenleria.wowapp.retrofit.generated.MessagePostResponse;
import com.fenleria.wowapp.retrofit.generated.MessageReportResponse;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

	public static Context CONTEXT;

	/**
	 * Process-wide singleton. Both getInstance and the constructor set it, so constructing a
	 * DatabaseHelper directly replaces the shared instance.
	 */
	public static DatabaseHelper dbHelper = null;

	public static final String DATABASE_NAME = "wowapp_db";

	public static final int DATABASE_VERSION = 1;
	/**
	 * Shared writable connection opened by ensureDatabase. It is null until the first getInstance
	 * call and again after closeConnecion, and methods that read it without ensureDatabase fail
	 * while it is null.
	 */
	public static SQLiteDatabase db = null;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		dbHelper = this;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
        // Table creation is delegated to DBTables. SQLiteOpenHelper runs this only when the
        // database file does not yet exist, during the first getWritableDatabase call.
        DBTables.onCreate(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // SQLiteOpenHelper calls this when DATABASE_VERSION is higher than the version stored in
        // the file, so raising that constant is what triggers it.
        DBTables.onUpgrade(db, oldVersion, newVersion);
	}

    /**
     * Runs any SELECT on the shared connection with no bind arguments. The caller owns the
     * returned Cursor and must close it.
     */
    public Cursor executeQuery(String sql){
        return db.rawQuery(sql, null);
    }

    /**
     * Any SQL error is printed and caught, so false is the caller's only sign a statement failed.
     */
    public boolean executeDMLQuery(String sql) {
        boolean ret = false;

        try {
            db.execSQL(sql);
            ret = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return ret;
    }

    /**
     * Same as the public overload, but passes bind arguments for ? placeholders, so those values
     * need no quoting or escaping.
     */
    private boolean executeDMLQuery(String sql, Object[] bindArgs) {
        boolean ret = false;

        try {
            db.execSQL(sql, bindArgs);
            ret = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return ret;
    }

    /**
     * Deletes every row of the named table. The table name is pasted into the SQL, and a failure
     * is caught without logging, leaving false as the only signal.
     */
    public boolean eraseRecordsFromTable(String table) {
        boolean ret = false;

        try {
            String deletequery = "DELETE FROM " + table;
            db.execSQL(deletequery);
            ret = true;
        } catch (Exception ex) {
        }

        return ret;
    }

	/**
	 * Lazily creates the helper and opens the connection on the first call. Later calls ignore
	 * their context and return the same instance. After closeConnecion both statics are null
	 * again, so the next call reopens.
	 */
	public static DatabaseHelper getInstance(Context context){
		if(dbHelper == null){
			dbHelper = new DatabaseHelper(context);
			ensureDatabase();
		}
		return dbHelper;
	}
	
	/**
	 * On first use, getWritableDatabase creates or upgrades the file through onCreate/onUpgrade.
	 * The null check keeps a single open connection.
	 */
	private static void ensureDatabase(){
		if(db == null){
			db = dbHelper.getWritableDatabase();
		}
	}
	
	/**
	 * Closes the helper and the connection, then clears both statics. Code that later goes through
	 * getInstance gets a freshly opened database.
	 */
	public synchronized void closeConnecion(){
		if(dbHelper != null){
			dbHelper.close();
			db.close();
			dbHelper = null;
			db = null;
		}
	}

    /**
     * Doubles each single quote so a value can sit inside a quoted SQL literal; for example, it's
     * becomes it''s. Null becomes the empty string, so null fields are stored as ''.
     */
    private String escapeSql(String str) {
        String ret = "";

        try{
            ret = str != null ? str.replace("'", "''") : "";
        }
        catch(Exception ex){
        }

        return ret;
    }

    /**
     * Flattens the data of a post response into insertOthersMessage arguments. If the data object
     * is null, or the id, latitude or longitude does not parse, the exception is caught and false
     * is returned with nothing written.
     */
    public boolean addOthersMessage(MessagePostResponse response, Context context){
        boolean ret = false;

        try{
            int postid = Integer.parseInt(response.getData().getId());
            String sender = response.getData().getUsername();
            String senderdisplay = response.getData().getDisplayName();
            double lat = Double.parseDouble(response.getData().getLatitude());
            double longit = Double.parseDouble(response.getData().getLongitude());
            String message = response.getData().getText();
            String time = response.getData().getMessageTime();
            String picuri = response.getData().getPhotoUrl();
            String thumburi = response.getData().getThumbnailUrl();
            String state = response.getData().getState();
            // Longitude is passed before latitude, matching insertOthersMessage's parameter order.
            ret = insertOthersMessage(postid, sender, senderdisplay, longit, lat, message, time, context, picuri, thumburi, state);
        }
        catch(Exception ex){

        }

        return ret;
    }

    /**
     * Marks the reported message in MESSAGE_OTHERS with state "1". A non-numeric message id or
     * null data returns false.
     */
    public boolean updateReportedMessage(MessageReportResponse reportResponse, Context context) {
        boolean ret = false;

        try {
            if (updateOthersMessageState(Integer.parseInt(reportResponse.getData().getMessageId()), "1", context)) {
                ret = true;
            }
        } catch (Exception ex) {

        }

        return ret;
    }

    private boolean updateOthersMessageState(int post_id, String state, Context context) {
        boolean ret;

        // The UPDATE succeeds even when no row has that post_id, because execSQL reports no row
        // count, so true does not mean a row changed.
        String query = "UPDATE MESSAGE_OTHERS SET state = '" + state + "' WHERE post_id = " + post_id;

        DatabaseHelper helper = DatabaseHelper.getInstance(context);
        ret = helper.executeDMLQuery(query);

        return ret;
    }

    /**
     * Replaces a page of other users' messages. It first deletes stored rows whose post_id lies
     * between the list's last and first ids, then inserts each message.
     */
    public boolean addOthersMessages(List<Message> messages, Context context){
        boolean ret = true;

        try {
            // The range assumes the list is sorted by descending id. For ids 50 down to 41, min is
            // 50 and max is 41, and the delete covers 41 through 50. For an ascending list the
            // condition matches nothing. An empty list throws here and is caught, which skips the
            // delete.
            int min = Integer.parseInt(messages.get(0).getId());
            int max = Integer.parseInt(messages.get(messages.size() - 1).getId());
            String deletequery = "DELETE FROM MESSAGE_OTHERS WHERE post_id >= " + max + " and " + "post_id <= " + min;
            DatabaseHelper helper = DatabaseHelper.getInstance(context);
            helper.executeDMLQuery(deletequery);
        } catch(Exception ex) {
        }

        try {
            // Insert results are ignored. ret becomes false only when a parse throws, and that
            // also stops the remaining messages from being stored. An empty list returns true.
            for (Message message : messages) {
                int postid = Integer.parseInt(message.getId());
                String sender = message.getUsername();
                String senderdisplay = message.getDisplayName();
                double lat = Double.parseDouble(message.getLatitude());
                double longit = Double.parseDouble(message.getLongitude());
                String messagecontent = message.getText();
                String time = message.getMessageTime();
                String picuri = message.getPhotoUrl();
                String thumburi = message.getThumbnailUrl();
                String state = message.getState();
                insertOthersMessage(postid, sender, senderdisplay, longit, lat, messagecontent, time, context, picuri, thumburi, state);
            }
        } catch (Exception ex) {
            ret = false;
        }

        return ret;
    }

    /**
     * Builds an INSERT OR REPLACE with every value quoted. The numeric id and coordinates are
     * concatenated directly, while text fields go through escapeSql. A row is replaced rather than
     * added when it conflicts with a unique key of the table.
     */
    public Boolean insertOthersMessage(int postid, String username, String displayname, double longit, double lat,
                                       String message, String time, Context context, String picuri, String thumburi, String state) {
        boolean ret = false;

        // The readers assume the table's columns are in this same order: post_id at position 0
        // through time at 9, with text at 5 and state at 8.
        String query = "INSERT OR REPLACE INTO MESSAGE_OTHERS (post_id, username, display_name, longitude, latitude, text, photo_uri, thumb_uri, state," +
                " time) VALUES ( '"
                + postid + "',  '" + escapeSql(username) + "',  '" + escapeSql(displayname) + "',  '" + longit + "',  '" +
                lat + "',  '" + escapeSql(message) + "',  '" + escapeSql(picuri) + "',  '" + escapeSql(thumburi) + "',  '" +
                escapeSql(state) + "',  '" + escapeSql(time) + "' );";

        DatabaseHelper helper = DatabaseHelper.getInstance(context);
        ret = helper.executeDMLQuery(query);

        return ret;
    }

    /**
     * Same flattening as addOthersMessage, but the post is stored in MESSAGE_MINE.
     */
    public boolean addMyMessage(MessagePostResponse response, Context context){
        boolean ret = false;

        try{
            int postid = Integer.parseInt(response.getData().getId());
            String sender = response.getData().getUsername();
            String senderdisplay = response.getData().getDisplayName();
            double lat = Double.parseDouble(response.getData().getLatitude());
            double longit = Double.parseDouble(response.getData().getLongitude());
            String message = response.getData().getText();
            String time = response.getData().getMessageTime();
            String picuri = response.getData().getPhotoUrl();
            String thumburi = response.getData().getThumbnailUrl();
            String state = response.getData().getState();
            ret = insertMyMessage(postid, sender, senderdisplay, longit, lat, message, time, context, picuri, thumburi, state);
        }
        catch(Exception ex){

        }

        return ret;
    }

    /**
     * Mirror of insertOthersMessage that targets MESSAGE_MINE, with the same quoting and
     * replace-on-conflict behaviour.
     */
    public Boolean insertMyMessage(int postid, String username, String displayname, double longit, double lat,
                                   String message, String time, Context context, String picuri, String thumburi, String state) {
        boolean ret = false;

        String query = "INSERT OR REPLACE INTO MESSAGE_MINE (post_id, username, display_name, longitude, latitude, text, photo_uri, thumb_uri, state, " +
                "time) VALUES ( '"
                + postid + "',  '" + escapeSql(username) + "',  '" + escapeSql(displayname) + "',  '" + longit + "',  '" +
                lat + "',  '" + escapeSql(message) + "',  '" + escapeSql(picuri) + "',  '" + escapeSql(thumburi) + "',  '" +
                escapeSql(state) + "',  '" + escapeSql(time) + "' );";

        DatabaseHelper helper = DatabaseHelper.getInstance(context);
        ret = helper.executeDMLQuery(query);

        return ret;
    }

    /**
     * Returns one page of stored other-user messages, highest post_id first. If an exception
     * occurs, it returns the rows read so far, possibly none.
     */
    public ArrayList<Message> getOthersMessageOrderByID(int offset, int limit) {
        ArrayList<Message> ret = new ArrayList<>();

        try {
            ensureDatabase();

            // The two LIMIT numbers are the offset and the row count. For offset 20 and limit 10,
            // this reads LIMIT 20, 10.
            Cursor activitiesSelect = db.rawQuery("SELECT * FROM MESSAGE_OTHERS ORDER BY post_id DESC LIMIT " + offset + ", " + limit, null);

            if (activitiesSelect.moveToFirst()) {

                // Walks getCount rows forward from the first. Each text column goes through
                // String.valueOf, so a NULL column becomes the string "null" rather than null.
                for (int index = 0; index < activitiesSelect.getCount(); index++) {
                    Message elem = new Message();
                    // Columns are read by position: post_id, username, display_name, longitude,
                    // latitude, text, photo_uri, thumb_uri, state, time.
                    elem.setId(String.valueOf(activitiesSelect.getInt(0)));
                    elem.setUsername(String.valueOf(activitiesSelect.getString(1)));
                    elem.setDisplayName(String.valueOf(activitiesSelect.getString(2)));
                    elem.setLongitude(String.valueOf(activitiesSelect.getDouble(3)));
                    elem.setLatitude(String.valueOf(activitiesSelect.getDouble(4)));
                    elem.setText(String.valueOf(activitiesSelect.getString(5)));
                    elem.setPhotoUrl(String.valueOf(activitiesSelect.getString(6)));
                    elem.setThumbnailUrl(String.valueOf(activitiesSelect.getString(7)));
                    elem.setState(String.valueOf(activitiesSelect.getString(8)));
                    elem.setMessageTime(String.valueOf(activitiesSelect.getString(9)));

                    ret.add(elem);
                    activitiesSelect.moveToNext();
                }
            }
            activitiesSelect.close();

        } catch (Exception e) {

        }

        return ret;
    }

    /**
     * Returns messages newer than the given id, newest first. With stored ids 99, 101 and 103 and
     * posted 100, the result is 103 then 101. Columns are read the same way as in
     * getOthersMessageOrderByID.
     */
    public ArrayList<Message> getOthersNewestMessagesByID(int posted) {
        ArrayList<Message> ret = new ArrayList<Message>();

        try {
            ensureDatabase();
            Cursor cursor = db.rawQuery("SELECT * FROM MESSAGE_OTHERS WHERE post_id > " + posted + " ORDER BY post_id DESC", null);
            if (cursor.moveToFirst()) {

                for (int index = 0; index < cursor.getCount(); index++) {
                    Message elem = new Message();
                    elem.setId(String.valueOf(cursor.getInt(0)));
                    elem.setUsername(String.valueOf(cursor.getString(1)));
                    elem.setDisplayName(String.valueOf(cursor.getString(2)));
                    elem.setLongitude(String.valueOf(cursor.getDouble(3)));
                    elem.setLatitude(String.valueOf(cursor.getDouble(4)));
                    elem.setText(String.valueOf(cursor.getString(5)));
                    elem.setPhotoUrl(String.valueOf(cursor.getString(6)));
                    elem.setThumbnailUrl(String.valueOf(cursor.getString(7)));
                    elem.setState(String.valueOf(cursor.getString(8)));
                    elem.setMessageTime(String.valueOf(cursor.getString(9)));

                    ret.add(elem);
                    cursor.moveToNext();
                }
            }
            cursor.close();

        } catch (Exception e) {

        }

        return ret;

    }

    /**
     * Clears all other-user messages. It returns false only if the delete statement fails.
     */
    public boolean deleteAllOtherMessage(Context context){
        boolean ret = false;

        try{
            DatabaseHelper helper = DatabaseHelper.getInstance(context);
            if(helper.executeDMLQuery("DELETE FROM MESSAGE_OTHERS")){
                ret = true;
            }
        }
        catch(Exception ex){
        }

        return ret;
    }

    public boolean deleteOtherMessage(String messageid, Context context){
        boolean ret = false;

        try{
            String query = "DELETE FROM MESSAGE_OTHERS WHERE post_id = ?";
            DatabaseHelper helper = DatabaseHelper.getInstance(context);
            // The id is bound as a parameter, so the string is compared without being spliced into
            // the SQL.
            if (helper.executeDMLQuery(query, new Object[]{messageid})) {
                ret = true;
            }
        }
        catch(Exception ex){
        }

        return ret;
    }

    /**
     * Replaces the media stored for one landmark by deleting its rows and then inserting each
     * element. Only the delete's outcome decides the result, so true is returned even if some
     * inserts fail, and an empty list just clears the landmark. A null list throws a
     * NullPointerException, since nothing here catches it.
     */
    public boolean insertMediaElementsByLandmark(int landmark_id, List<MediaElement> elems, Context context) {
        boolean ret = false;

        String deletequery = "DELETE FROM MEDIAELEMENTS WHERE landmark_id = " + landmark_id;
        DatabaseHelper helper = DatabaseHelper.getInstance(context);

        if (helper.executeDMLQuery(deletequery)) {
            for (MediaElement elem : elems) {

                // Every value, including ids and coordinates, is inserted as an escaped, quoted
                // string, and a null field becomes ''.
                String query = "INSERT OR REPLACE INTO MEDIAELEMENTS (id, landmark_id, location_id, caption, longitude, latitude, photo_url, video_url, " +
                        "thumbnail_url) VALUES ( '"
                        + escapeSql(elem.getId()) + "',  '" + escapeSql(elem.getLandmarkId()) + "',  '" + escapeSql(elem.getLocationId()) + "',  '" +
                        escapeSql(elem.getCaption()) + "',  '" + escapeSql(elem.getLongitude()) + "',  '" + escapeSql(elem.getLatitude()) + "',  '" +
                        escapeSql(elem.getPhotoUrl()) + "',  '" + escapeSql(elem.getVideoUrl()) + "',  '" + escapeSql(elem.getThumbnailUrl()) + "' );";

                helper.executeDMLQuery(query);
            }

            ret = true;
        }

        return ret;
    }

    /**
     * Same as insertMediaElementsByLandmark, except that the rows replaced are those with the
     * given location_id.
     */
    public boolean insertMediaElementsByLocation(int location_id, List<MediaElement> elems, Context context) {
        boolean ret = false;

        String deletequery = "DELETE FROM MEDIAELEMENTS WHERE location_id = " + location_id;
        DatabaseHelper helper = DatabaseHelper.getInstance(context);
        if (helper.executeDMLQuery(deletequery)) {
            for (MediaElement elem : elems) {
                String query = "INSERT OR REPLACE INTO MEDIAELEMENTS (id, landmark_id, location_id, caption, longitude, latitude, photo_url, video_url, " +
                        "thumbnail_url) VALUES ( '"
                        + escapeSql(elem.getId()) + "',  '" + escapeSql(elem.getLandmarkId()) + "',  '" + escapeSql(elem.getLocationId()) + "',  '" +
                        escapeSql(elem.getCaption()) + "',  '" + escapeSql(elem.getLongitude()) + "',  '" + escapeSql(elem.getLatitude()) + "',  '" +
                        escapeSql(elem.getPhotoUrl()) + "',  '" + escapeSql(elem.getVideoUrl()) + "',  '" + escapeSql(elem.getThumbnailUrl()) + "' );";

                helper.executeDMLQuery(query);
            }

            ret = true;
        }

        return ret;
    }

    /**
     * Reads all media for one landmark, taking columns by position in the insert's order. Unlike
     * the message readers, text columns are passed through unchanged, so a NULL stays null. Any
     * exception returns what was read so far.
     */
    public ArrayList<MediaElement> getGalleryItemsByLandmark(int landmark_id) {
        ArrayList<MediaElement> ret = new ArrayList<MediaElement>();

        try {
            ensureDatabase();

            Cursor activitiesSelect = db.rawQuery("SELECT * FROM MEDIAELEMENTS WHERE landmark_id = " + landmark_id, null);

            if (activitiesSelect.moveToFirst()) {

                for (int index = 0; index < activitiesSelect.getCount(); index++) {
                    MediaElement elem = new MediaElement();
                    // The id is read as an int and converted back to a string.
                    elem.setId(String.valueOf(activitiesSelect.getInt(0)));
                    elem.setLandmarkId(activitiesSelect.getString(1));
                    elem.setLocationId(activitiesSelect.getString(2));
                    elem.setCaption(activitiesSelect.getString(3));
                    elem.setLongitude(activitiesSelect.getString(4));
                    elem.setLatitude(activitiesSelect.getString(5));
                    elem.setPhotoUrl(activitiesSelect.getString(6));
                    elem.setVideoUrl(activitiesSelect.getString(7));
                    elem.setThumbnailUrl(activitiesSelect.getString(8));

                    ret.add(elem);
                    activitiesSelect.moveToNext();
                }
            }
            activitiesSelect.close();

        } catch (Exception e) {

        }

        return ret;
    }

    /**
     * Location counterpart of getGalleryItemsByLandmark, with the same column positions and error
     * handling.
     */
    public ArrayList<MediaElement> getGalleryItemsByLocation(int location_id) {
        ArrayList<MediaElement> ret = new ArrayList<MediaElement>();

        try {
            ensureDatabase();

            Cursor activitiesSelect = db.rawQuery("SELECT * FROM MEDIAELEMENTS WHERE location_id = " + location_id, null);

            if (activitiesSelect.moveToFirst()) {

                for (int index = 0; index < activitiesSelect.getCount(); index++) {
                    MediaElement elem = new MediaElement();
                    elem.setId(String.valueOf(activitiesSelect.getInt(0)));
                    elem.setLandmarkId(activitiesSelect.getString(1));
                    elem.setLocationId(activitiesSelect.getString(2));
                    elem.setCaption(activitiesSelect.getString(3));
                    elem.setLongitude(activitiesSelect.getString(4));
                    elem.setLatitude(activitiesSelect.getString(5));
                    elem.setPhotoUrl(activitiesSelect.getString(6));
                    elem.setVideoUrl(activitiesSelect.getString(7));
                    elem.setThumbnailUrl(activitiesSelect.getString(8));

                    ret.add(elem);
                    activitiesSelect.moveToNext();
                }
            }
            activitiesSelect.close();

        } catch (Exception e) {

        }

        return ret;
    }

    /**
     * Replaces the whole landmark/location table with the given list by clearing every row and
     * then inserting each element. As with the media inserts, only the delete decides the result,
     * and a null list throws.
     */
    public boolean addLandmarkLocations(List<LandMark> elems, Context context) {
        boolean ret = false;
        String deletequery = "DELETE FROM LANDMARK_LOCATONS";
        DatabaseHelper helper = DatabaseHelper.getInstance(context);
        if (helper.executeDMLQuery(deletequery)) {
            for (LandMark elem : elems) {

                // The readers rely on the table declaring its columns in this order: location_name
                // at position 2, location_description at 6, landmark_name at 8 and description at
                // 12.
                String query = "INSERT OR REPLACE INTO LANDMARK_LOCATONS (location_id, landmark_id, location_name, location_longitude, location_latitude, " +
                        "location_subtitle, location_description, id, landmark_name, longitude, latitude, " +
                        "subtitle, description) VALUES ( '"
                        + escapeSql(elem.getLocationId()) + "',  '" + escapeSql(elem.getLandmarkId()) + "',  '" +
                        escapeSql(elem.getLocationName()) + "',  '" + escapeSql(elem.getLocationLongitude()) + "',  '" +
                        escapeSql(elem.getLocationLatitude()) + "',  '" + escapeSql(elem.getLocationSubtitle()) + "',  '" +
                        escapeSql(elem.getLocationDescription()) + "',  '" + escapeSql(elem.getId()) + "',  '" +
                        escapeSql(elem.getLandmarkName()) + "',  '" + escapeSql(elem.getLongitude()) + "',  '" +
                        escapeSql(elem.getLatitude()) + "',  '" + escapeSql(elem.getSubtitle()) + "',  '" + escapeSql(elem.getDescription()) + "' );";

                helper.executeDMLQuery(query);
            }

            ret = true;
        }

        return ret;
    }

    /**
     * Returns the first non-empty description among the landmark's rows, or a fixed fallback text.
     * It uses db without ensureDatabase, so getInstance must already have opened the connection.
     * While db is null, the exception is caught and the fallback is returned.
     */
    public String getLandmarkInfoByID(int landmarkid) {
        String ret = "No Specific description has been provided.";

        try {
            Cursor activitiesSelect = db.rawQuery("SELECT * FROM LANDMARK_LOCATONS WHERE landmark_id = " + landmarkid, null);

            if (activitiesSelect.moveToFirst()) {

                for (int index = 0; index < activitiesSelect.getCount(); index++) {
                    // A NULL description makes getString return null and length() throw. That ends
                    // the scan and keeps the fallback, even if a later row has text.
                    if(activitiesSelect.getString(12).length() > 0) {
                        ret = activitiesSelect.getString(12);
                        break;
                    }

                    activitiesSelect.moveToNext();
                }
            }
            activitiesSelect.close();

        } catch (Exception e) {

        }

        return ret;
    }

    /**
     * Same scan as getLandmarkInfoByID, but keyed by location_id and reading location_description
     * at position 6.
     */
    public String getLocationInfoByID(int locationid) {
        String ret = "No Specific description has been provided.";

        try {
            Cursor activitiesSelect = db.rawQuery("SELECT * FROM LANDMARK_LOCATONS WHERE location_id = " + locationid, null);

            if (activitiesSelect.moveToFirst()) {

                for (int index = 0; index < activitiesSelect.getCount(); index++) {
                    if(activitiesSelect.getString(6).length() > 0) {
                        ret = activitiesSelect.getString(6);
                        break;
                    }

                    activitiesSelect.moveToNext();
                }
            }
            activitiesSelect.close();

        } catch (Exception e) {

        }

        return ret;
    }

    /**
     * Same scan keyed by landmark_id. It returns the first non-empty landmark_name at position 8,
     * or the title fallback.
     */
    public String getLandmarkTitle(int landmarkid) {
        String ret = "Title has not been provided.";

        try {
            Cursor activitiesSelect = db.rawQuery("SELECT * FROM LANDMARK_LOCATONS WHERE landmark_id = " + landmarkid, null);

            if (activitiesSelect.moveToFirst()) {

                for (int index = 0; index < activitiesSelect.getCount(); index++) {
                    if(activitiesSelect.getString(8).length() > 0) {
                        ret = activitiesSelect.getString(8);
                        break;
                    }

                    activitiesSelect.moveToNext();
                }
            }
            activitiesSelect.close();

        } catch (Exception e) {

        }

        return ret;
    }

    /**
     * Same scan keyed by location_id. It returns the first non-empty location_name at position 2,
     * or the title fallback.
     */
    public String getLocationTitle(int locationid) {
        String ret = "Title has not been provided.";

        try {
            Cursor activitiesSelect = db.rawQuery("SELECT * FROM LANDMARK_LOCATONS WHERE location_id = " + locationid, null);

            if (activitiesSelect.moveToFirst()) {

                for (int index = 0; index < activitiesSelect.getCount(); index++) {
                    if(activitiesSelect.getString(2).length() > 0) {
                        ret = activitiesSelect.getString(2);
                        break;
                    }

                    activitiesSelect.moveToNext();
                }
            }
            activitiesSelect.close();

        } catch (Exception e) {

        }

        return ret;
    }
}
