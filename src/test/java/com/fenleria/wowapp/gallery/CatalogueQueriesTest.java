/*
 * Checks the static gallery catalogue under plain JUnit, with no Robolectric runner. It covers
 * item counts per landmark and sub-place, which items are detected or timelined, the decade list
 * that a landmark or location id yields, titles looked up by landmark or sub-place, and the
 * mapping from a detected name to its place.
 */
package com.fenleria.wowapp.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

/** The catalogue queries: gallery items by landmark and sub-place, the timeline, detection. */
public class CatalogueQueriesTest {

    /**
     * Joins each item's timeline with spaces and trims the trailing space, so a list reads as
     * "1950 1960 ...".
     */
    private static String decades(ArrayList<GalleryItem> items) {
        StringBuilder decades = new StringBuilder();
        for (GalleryItem item : items) {
            decades.append(item.getTimeLine()).append(' ');
        }
        return decades.toString().trim();
    }

    @Test
    public void landmarkAndSubPlaceItemsLeaveTheTimelineOut() {
        ArrayList<GalleryItem> victoria = GalleryDatabaseV2.getGalleryItems(GalleryDatabaseV2.VICTORIA_HALL);
        // Of Victoria's 32 items, 7 are detected and none has a timeline; timeline items come only
        // from the separate time-travel query.
        assertEquals(32, victoria.size());
        assertEquals(7, GalleryDatabaseV2.getDetectedItems(victoria).size());
        assertTrue(GalleryDatabaseV2.getTimelinedItems(victoria).isEmpty());
        assertEquals(12, GalleryDatabaseV2.getGalleryItemsBySub(GalleryDatabaseV2.SWAN_LAKE).size());
        assertEquals(10, DetectionDatabase.detectingItems.size());
    }

    @Test
    public void timelineByLandmarkAndBySubPlaceRules() {
        assertEquals("1950 1960 1970 1980 1990", decades(GalleryDatabaseV2.getGalleryTimeTravelItem(GalleryDatabase.VICTORIA_HALL)));
        // a location id maps to a sub type's timeline: 5 and 7 the museum's, 15 the gardens', 1 the hall's
        assertEquals("1950 1960 1970 1980 1990 2000", decades(GalleryDatabase.getGallerySubTypeTimeTravelItem(5)));
        assertEquals("1890 1920 1950 1960 1990 2000", decades(GalleryDatabase.getGallerySubTypeTimeTravelItem(15)));
        assertEquals("1950 1960 1970 1980 1990", decades(GalleryDatabase.getGallerySubTypeTimeTravelItem(1)));
        // Location 9 has no sub-type timeline, so the result is an empty list, not null.
        assertTrue(GalleryDatabase.getGallerySubTypeTimeTravelItem(9).isEmpty());
    }

    @Test
    public void titleByLandmarkOrBySubPlace() {
        // landmark 2 and sub place 2 are different places
        assertEquals("Singapore Botanic Gardens", GalleryDatabaseV2.getGalleryTitle(GalleryDatabase.BOTANICAL_GARDEN, false));
        assertEquals("Victoria Theatre & Victoria Concert Hall", GalleryDatabaseV2.getGalleryTitle(2, true));
    }

    @Test
    public void detectedNamesMapToTheirPlaces() {
        // DOME- is tested before ME-, which it contains
        GalleryItem dome = GalleryDatabase.getDetectedItemByName("DOME-1");
        assertEquals(GalleryDatabase.NATIONAL_MEUSEUM, dome.getLandmarkType());
        assertEquals(5, dome.getLandmarkSubType());
        assertEquals(7, GalleryDatabase.getDetectedItemByName("ME-2").getLandmarkSubType());
        // A name that matches no prefix gives an item titled "Others" instead of null.
        assertEquals("Others", GalleryDatabase.getDetectedItemByName("XYZ").getTitle());
    }
}
