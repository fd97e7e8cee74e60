/*
 * Stores message batches from other users, the user's own posted message and landmark rows through
 * the singleton DatabaseHelper, then reads them back by page, by id threshold and by landmark or
 * location id. Messages are built in code with fixed coordinates, text and time, and their ids are
 * strings, so a non-numeric id can be fed in. Report and post responses are parsed by Gson from
 * small JSON strings. One test swaps the helper's static db for a second connection on the same
 * file, whose cursor factory records every cursor, to check that each read method closes what it
 * opens.
 */
package com.fenleria.wowapp.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import com.fenleria.wowapp.retrofit.generated.LandMark;
import com.fenleria.wowapp.retrofit.generated.Message;
import com.fenleria.wowapp.retrofit.generated.MessagePostResponse;
import com.fenleria.wowapp.retrofit.generated.MessageReportResponse;
import com.fenleria.wowapp.testing.StubApi;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message store and the landmark rows, through the shared DatabaseHelper. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    private Context context;
    private DatabaseHelper helper;

    @Before
    public void open() {
        context = RuntimeEnvironment.getApplication();
        // getInstance returns the shared helper; close() below ends its connection after each
        // test.
        helper = DatabaseHelper.getInstance(context);
    }

    @After
    public void close() {
        helper.closeConnecion();
    }

    /**
     * Every field except id and username is fixed, so reads can be compared against these
     * literals; state "0" is the value that the report test later sees changed to "1".
     */
    private static Message message(String id, String username) {
        Message message = new Message();
        message.setId(id);
        message.setUsername(username);
        message.setDisplayName("Display " + username);
        message.setLongitude("103.85");
        message.setLatitude("1.29");
        message.setText("Hello from " + id);
        message.setState("0");
        message.setMessageTime("2014-05-01 10:00");
        return message;
    }

    /** A batch of ids 50 down to 41. */
    private List<Message> batch() {
        List<Message> messages = new ArrayList<>();
        // Counts down, so the batch arrives newest id first: 50, 49, down to 41, ten messages in
        // all.
        for (int id = 50; id > 40; id--) {
            messages.add(message(String.valueOf(id), "user" + id));
        }
        return messages;
    }

    private static List<String> ids(List<Message> messages) {
        List<String> ids = new ArrayList<>();
        for (Message message : messages) {
            ids.add(message.getId());
        }
        return ids;
    }

    @Test
    public void storedBatchReadsBackNewestFirstAndPages() {
        assertTrue(helper.addOthersMessages(batch(), context));

        // Offset 0 and limit 3 give the three highest ids in descending order.
        List<Message> firstPage = helper.getOthersMessageOrderByID(0, 3);
        assertEquals(Arrays.asList("50", "49", "48"), ids(firstPage));
        assertEquals("user50", firstPage.get(0).getUsername());
        assertEquals("103.85", firstPage.get(0).getLongitude());
        assertEquals("1.29", firstPage.get(0).getLatitude());
        assertEquals("2014-05-01 10:00", firstPage.get(0).getMessageTime());
        // a later page holds just `limit` rows after the offset
        assertEquals(Arrays.asList("47", "46", "45"), ids(helper.getOthersMessageOrderByID(3, 3)));

        // Only ids above the argument come back: above 47 these are 50, 49 and 48, newest first,
        // and nothing lies above 50.
        assertEquals(Arrays.asList("50", "49", "48"), ids(helper.getOthersNewestMessagesByID(47)));
        assertTrue(helper.getOthersNewestMessagesByID(50).isEmpty());
    }

    @Test
    public void batchReplacesItsIdRangeAndKeepsQuotes() {
        helper.addOthersMessages(batch(), context);
        // Ids 44 and 43 already exist; the apostrophe in O'Hara checks that the name survives
        // being written into SQL.
        List<Message> again = Arrays.asList(message("44", "O'Hara"), message("43", "other"));

        assertTrue(helper.addOthersMessages(again, context));

        List<Message> stored = helper.getOthersMessageOrderByID(0, 20);
        // Still ten rows, so the second batch overwrote its two ids instead of adding rows; in
        // newest-first order from 50, id 44 sits at index 6.
        assertEquals(10, stored.size());
        assertEquals("O'Hara", stored.get(6).getUsername());
    }

    @Test
    public void badIdStopsTheBatchAfterTheMessagesBeforeIt() {
        // The id "x" is not a number, so the batch stops there: "7" stays stored, "5" is never
        // written and the call returns false.
        List<Message> messages = Arrays.asList(message("7", "a"), message("x", "b"), message("5", "c"));

        assertFalse(helper.addOthersMessages(messages, context));

        assertEquals(Arrays.asList("7"), ids(helper.getOthersMessageOrderByID(0, 10)));
    }

    @Test
    public void reportedMessageIsMarkedAndMessagesAreDeleted() {
        helper.addOthersMessages(batch(), context);
        Gson gson = new Gson();

        // A numeric messageId marks that row as reported; "x" matches no row and gives false.
        assertTrue(helper.updateReportedMessage(gson.fromJson("{\"data\":{\"messageId\":\"45\"}}", MessageReportResponse.class), context));
        assertFalse(helper.updateReportedMessage(gson.fromJson("{\"data\":{\"messageId\":\"x\"}}", MessageReportResponse.class), context));
        // Ids above 44 are 50 down to 45, so index 5 is the reported 45 and index 4 is its
        // neighbour 46, still "0".
        assertEquals("1", helper.getOthersNewestMessagesByID(44).get(5).getState());
        assertEquals("0", helper.getOthersNewestMessagesByID(44).get(4).getState());

        assertTrue(helper.deleteOtherMessage("45", context));
        assertFalse(ids(helper.getOthersMessageOrderByID(0, 20)).contains("45"));
        // Ten rows minus the deleted 45 leaves nine.
        assertEquals(9, helper.getOthersMessageOrderByID(0, 20).size());

        assertTrue(helper.deleteAllOtherMessage(context));
        assertTrue(helper.getOthersMessageOrderByID(0, 20).isEmpty());
    }

    @Test
    public void myPostedMessageIsStoredApartFromOthers() {
        String json = "{\"data\":{\"post_id\":\"3\",\"username\":\"me\",\"longitude\":\"103.8\",\"latitude\":\"1.3\",\"text\":\"hi\"}}";

        // The post response carries post_id instead of id, and the row lands in MESSAGE_MINE,
        // which the reads of others' messages never return.
        assertTrue(helper.addMyMessage(new Gson().fromJson(json, MessagePostResponse.class), context));

        assertTrue(helper.getOthersMessageOrderByID(0, 10).isEmpty());
        Cursor mine = helper.executeQuery("SELECT post_id, username, longitude, latitude, text FROM MESSAGE_MINE");
        assertTrue(mine.moveToFirst());
        assertEquals(3, mine.getInt(0));
        assertEquals("me", mine.getString(1));
        // Longitude and latitude come in as JSON strings and read back as doubles, so they are
        // compared with a tolerance.
        assertEquals(103.8, mine.getDouble(2), 1e-9);
        assertEquals(1.3, mine.getDouble(3), 1e-9);
        assertEquals("hi", mine.getString(4));
        mine.close();
    }

    @Test
    public void everyReadClosesItsCursor() throws Exception {
        helper.addOthersMessages(batch(), context);
        helper.addLandmarkLocations(StubApi.landmarkRows(), context);
        // the same database, through a connection that keeps each cursor it makes
        List<Cursor> cursors = new ArrayList<>();
        // Kept so the helper's own connection can be put back once the counting connection is
        // closed.
        SQLiteDatabase shared = DatabaseHelper.db;
        // The cursor factory builds a plain SQLiteCursor but keeps each one, so the test can ask
        // afterwards whether it was closed.
        DatabaseHelper.db = SQLiteDatabase.openDatabase(shared.getPath(), (db, driver, table, query) -> {
            Cursor cursor = new SQLiteCursor(driver, table, query);
            cursors.add(cursor);
            return cursor;
        }, SQLiteDatabase.OPEN_READWRITE);

        helper.getOthersMessageOrderByID(0, 3);
        helper.getOthersNewestMessagesByID(47);
        helper.getGalleryItemsByLandmark(1);
        helper.getGalleryItemsByLocation(1);
        helper.getLandmarkInfoByID(1);
        helper.getLocationInfoByID(1);
        helper.getLandmarkTitle(1);
        helper.getLocationTitle(1);
        DatabaseHelper.db.close();
        DatabaseHelper.db = shared;

        // Eight read calls should give one cursor each; a method that opened more cursors, or left
        // one open, fails here.
        assertEquals(8, cursors.size());
        for (Cursor cursor : cursors) {
            assertTrue(cursor.isClosed());
        }
    }

    @Test
    public void landmarkRowsReadBackByIdWithDefaultsForUnknownIds() throws Exception {
        List<LandMark> rows = StubApi.landmarkRows();

        // The rows come from the stub data file, parsed the way the API delivers them.
        assertTrue(helper.addLandmarkLocations(rows, context));
        // LandingActivity creates the tables again on the open database
        helper.onCreate(DatabaseHelper.db);

        assertEquals("Victoria Theatre & Victoria Concert Hall", helper.getLandmarkTitle(1));
        assertEquals("National Museum of Singapore", helper.getLandmarkTitle(3));
        assertEquals("Dome", helper.getLocationTitle(5));
        assertEquals("Tanglin Gate", helper.getLocationTitle(15));
        assertTrue(helper.getLandmarkInfoByID(3).startsWith("The National Museum is the oldest museum"));
        assertTrue(helper.getLocationInfoByID(1).contains("54-metre clock tower"));
        // Ids with no row, landmark 9 and location 4, fall back to fixed default strings instead
        // of null.
        assertEquals("Title has not been provided.", helper.getLandmarkTitle(9));
        assertEquals("Title has not been provided.", helper.getLocationTitle(4));
        assertEquals("No Specific description has been provided.", helper.getLandmarkInfoByID(9));
    }
}
