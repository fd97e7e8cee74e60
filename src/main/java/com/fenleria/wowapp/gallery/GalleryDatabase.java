/*
 * Holds the app's landmark codes, a fixed list of historical gallery images, and lookups over
 * them. getDetectedItemByName turns a recognised image name into a GalleryItem by testing for name
 * fragments in a fixed order. The two time-travel queries filter the shared galleryItems list by
 * landmark or sub-type, keeping only timeline items and the list's order. Landmarks and sub-types
 * are plain ints, so any two codes with the same value are treated as the same landmark.
 */
package com.fenleria.wowapp.gallery;

import java.util.ArrayList;

public class GalleryDatabase {

	//******************************  LANDMARK CODE ******************************//
	public static final int VICTORIA_HALL = 1;
	/**
	 * Codes are not unique: BURKILL_HALL shares 3 with NATIONAL_MEUSEUM, SUB_NATIONAL_MEUSEUM
	 * shares 2 with BOTANICAL_GARDEN, and VICTORIA_HALL_ENTRANCE shares 1 with VICTORIA_HALL.
	 */
	public static final int BOTANICAL_GARDEN = 2;
	public static final int NATIONAL_MEUSEUM = 3;
	public static final int BANDSTAND = 4;
	public static final int BURKILL_HALL = 3;
	public static final int EGH_CORNER = 5;
	public static final int PLANT_HOUSE = 7;
	public static final int HOTUM_HALL = 6;
	public static final int POW_STEPS = 8;
	public static final int RIDLEY_HALL = 9;
	public static final int SWAN_LAKE = 10;
	public static final int TANGLING_GATE = 11;
	public static final int SUB_NATIONAL_MEUSEUM = 2;
	public static final int VICTORIA_HALL_ENTRANCE = 1;


	/**
	 * GalleryItem
	 * The landmarkType is one of the "LANDMARK CODE" values, i.e. VICTORIA_HALL.
	 * The landmarkSubType is a number identifying the part of the landmark.
	 * For forDetection, set it to true if it is used as training data, otherwise, set it to false.
	 * For forTimeline, the value is returned by the isForTimeline() method.
	 * The timeline is the year. Set it to 0 if it is not applicable.
	 */
	public static final ArrayList<GalleryItem> galleryItems = new ArrayList<GalleryItem>() {
		{
			// Victoria Hall gallery items
			add(new GalleryItem("Victoria Theatre & Victoria Concert Hall",
					"assets://victoria_concert_hall/1950s.png", "",
					"victoria_concert_hall_gallery35", VICTORIA_HALL,
					2, false, true, 1950));
			add(new GalleryItem("Victoria Theatre & Victoria Concert Hall",
					"assets://victoria_concert_hall/1960.png", "",
					"victoria_concert_hall_gallery36", VICTORIA_HALL,
					2, false, true, 1960));
			add(new GalleryItem("Victoria Theatre & Victoria Concert Hall",
					"assets://victoria_concert_hall/1970s.png", "",
					"victoria_concert_hall_gallery37", VICTORIA_HALL,
					2, false, true, 1970));
			// timeLine holds a decade, not the year in the file name: 1985.png is filed under
			// 1980.
			add(new GalleryItem("Victoria Theatre & Victoria Concert Hall",
					"assets://victoria_concert_hall/1985.png", "",
					"victoria_concert_hall_gallery38", VICTORIA_HALL,
					2, false, true, 1980));
			add(new GalleryItem("Victoria Theatre & Victoria Concert Hall",
					"assets://victoria_concert_hall/1990.png", "",
					"victoria_concert_hall_gallery39", VICTORIA_HALL,
					2, false, true, 1990));

			// Botanical garden gallery items
			add(new GalleryItem("Singapore Botanic Gardens",
					"assets://botanical_garden/tangling_gate/tangling_gate_time_travel_1890.png",
					"", "tangling_gate_time_travel_1890", BOTANICAL_GARDEN,
					9, false, true, 1890));
			add(new GalleryItem("Singapore Botanic Gardens",
					"assets://botanical_garden/tangling_gate/tangling_gate_time_travel_1920.png",
					"", "tangling_gate_time_travel_1920", BOTANICAL_GARDEN,
					9, false, true, 1920));
			// The 1959 picture is filed under 1950, and the 1965 one under 1960.
			add(new GalleryItem("Singapore Botanic Gardens",
					"assets://botanical_garden/tangling_gate/tangling_gate_time_travel_1959.png",
					"", "tangling_gate_time_travel_1959", BOTANICAL_GARDEN,
					9, false, true, 1950));
			add(new GalleryItem("Singapore Botanic Gardens",
					"assets://botanical_garden/tangling_gate/tangling_gate_time_travel_1965.png",
					"", "tangling_gate_time_travel_1965", BOTANICAL_GARDEN,
					9, false, true, 1960));
			add(new GalleryItem("Singapore Botanic Gardens",
					"assets://botanical_garden/tangling_gate/tangling_gate_time_travel_1999.png",
					"", "tangling_gate_time_travel_1999", BOTANICAL_GARDEN,
					9, false, true, 1990));
			add(new GalleryItem("Singapore Botanic Gardens",
					"assets://botanical_garden/tangling_gate/tangling_gate_time_travel_2006.png",
					"", "tangling_gate_time_travel_2006", BOTANICAL_GARDEN,
					9, false, true, 2000));

			// National Meuseum gallery items
			add(new GalleryItem("National Museum of Singapore",
					"assets://national_museum/1950.png", "",
					"image31", NATIONAL_MEUSEUM, HOTUM_HALL, false, true, 1950));
			add(new GalleryItem("National Museum of Singapore",
					"assets://national_museum/1960s.png", "",
					"image32", NATIONAL_MEUSEUM, HOTUM_HALL, false, true, 1960));
			add(new GalleryItem("National Museum of Singapore",
					"assets://national_museum/1970s.png", "",
					"image33", NATIONAL_MEUSEUM, HOTUM_HALL, false, true, 1970));
			add(new GalleryItem("National Museum of Singapore",
					"assets://national_museum/1980s.png", "",
					"image34", NATIONAL_MEUSEUM, HOTUM_HALL, false, true, 1980));
			add(new GalleryItem("National Museum of Singapore",
					"assets://national_museum/1990s.png", "",
					"image35", NATIONAL_MEUSEUM, HOTUM_HALL, false, true, 1990));
			add(new GalleryItem("National Museum of Singapore",
					"assets://national_museum/2000s.png", "",
					"image36", NATIONAL_MEUSEUM, HOTUM_HALL, false, true, 2000));
		}

	};

	/**
	 * getDetectedItemByName
	 *
	 * Build a GalleryItem from the detected image name by matching its prefix.
	 * If no prefix matches, an "Others" item is returned instead of "null".
	 *
	 * @param name the detected image name
	 * @return galleryitem
	 */
	public static GalleryItem getDetectedItemByName(String name) {
		// Starts from the empty default item. Only the title, type and sub-type are set below, so
		// the asset path and image name stay empty, forTimeline stays false and timeLine stays 0.
		// A null name throws NullPointerException at the first contains call.
		GalleryItem galleryItem = new GalleryItem();
		// Checks run in order and the first match wins: "DOME-" contains "ME-", so DOME- must be
		// tested before ME-.
		if (name.contains("CT-")) {
			galleryItem.setTitle("Clock Tower");
			galleryItem.setLandmarkType(VICTORIA_HALL);
			galleryItem.setLandmarkSubType(1);

		} else if (name.contains("VCH-")) {
			galleryItem.setTitle("Entrance of Victoria Concert Hall");
			galleryItem.setLandmarkType(VICTORIA_HALL);
			galleryItem.setLandmarkSubType(2);

		} else if (name.contains("VT-")) {
			galleryItem.setTitle("Entrance of Victoria Theatre");
			galleryItem.setLandmarkType(VICTORIA_HALL);
			galleryItem.setLandmarkSubType(3);

		}  else if (name.contains("DOME-")) {
			galleryItem.setTitle("Dome");
			galleryItem.setLandmarkType(NATIONAL_MEUSEUM);
			galleryItem.setLandmarkSubType(5);

		}  else if (name.contains("MEA-")) {
			galleryItem.setTitle("Entrance of Main Exhibition Area");
			galleryItem.setLandmarkType(NATIONAL_MEUSEUM);
			galleryItem.setLandmarkSubType(6);

		}  else if (name.contains("ME-")) {
			galleryItem.setTitle("Main Entrance");
			galleryItem.setLandmarkType(NATIONAL_MEUSEUM);
			galleryItem.setLandmarkSubType(7);

		}  else if (name.contains("BS-")) {
			galleryItem.setTitle("Bandstand");
			galleryItem.setLandmarkType(BOTANICAL_GARDEN);
			galleryItem.setLandmarkSubType(9);

		}   else if (name.contains("BH-")) {
			galleryItem.setTitle("Burkill Hall");
			galleryItem.setLandmarkType(BOTANICAL_GARDEN);
			galleryItem.setLandmarkSubType(10);

		}    else if (name.contains("EJH-")) {
			galleryItem.setTitle("EJH Corner House");
			galleryItem.setLandmarkType(BOTANICAL_GARDEN);
			galleryItem.setLandmarkSubType(11);

		}     else if (name.contains("PH-")) {
			galleryItem.setTitle("Plant House");
			galleryItem.setLandmarkType(BOTANICAL_GARDEN);
			galleryItem.setLandmarkSubType(12);

		}      else if (name.contains("POW-")) {
			galleryItem.setTitle("Prisoner-of-War Brick Steps");
			galleryItem.setLandmarkType(BOTANICAL_GARDEN);
			galleryItem.setLandmarkSubType(13);

		}       else if (name.contains("SL-")) {
			galleryItem.setTitle("Swan Lake");
			galleryItem.setLandmarkType(BOTANICAL_GARDEN);
			galleryItem.setLandmarkSubType(14);

		}        else if (name.contains("TG-")) {
			galleryItem.setTitle("Tanglin Gate");
			galleryItem.setLandmarkType(BOTANICAL_GARDEN);
			galleryItem.setLandmarkSubType(15);

		} else {
			// Any name matching none of the fragments, including an empty one, becomes an "Others"
			// item under BOTANICAL_GARDEN with sub-type 16.
			galleryItem.setTitle("Others");
			galleryItem.setLandmarkType(BOTANICAL_GARDEN);
			galleryItem.setLandmarkSubType(16);
		}
		return galleryItem;
	}


	/**
	 * Returns a new list of timeline items whose landmark equals the argument. For example,
	 * NATIONAL_MEUSEUM (3) gives the six museum images from 1950 to 2000. Because BURKILL_HALL is
	 * also 3, passing it gives the same six. A code with no items gives an empty list.
	 */
	public static ArrayList<GalleryItem> getGalleryTimeTravelItem(
			int landmarkType) {
		ArrayList<GalleryItem> galleryItems = new ArrayList<GalleryItem>();
		for (GalleryItem item : GalleryDatabase.galleryItems) {
			if (item.getLandmarkType() == landmarkType && item.isForTimeline()) {
				galleryItems.add(item);
			}
		}
		return galleryItems;
	}

	/**
	 * Maps a detected sub-type id to a group of timeline items. Ids 5 and 7 give the six items
	 * with sub-type 6 (the museum set), 15 gives the six with sub-type 9 (the gate set), and 1
	 * gives the five with sub-type 2 (the Victoria set). Any other id gives an empty list.
	 */
	public static ArrayList<GalleryItem> getGallerySubTypeTimeTravelItem(
			int landmarkId) {
		ArrayList<GalleryItem> galleryItems = new ArrayList<GalleryItem>();
		for (GalleryItem item : GalleryDatabase.galleryItems) {
			if (item.getLandmarkSubType() == HOTUM_HALL
					&& (landmarkId == EGH_CORNER || landmarkId == PLANT_HOUSE)
					&& item.isForTimeline()) {
				galleryItems.add(item);

			} else if (item.getLandmarkSubType() == RIDLEY_HALL
					&& (landmarkId == 15) && item.isForTimeline()) {
				galleryItems.add(item);

			} else if (item.getLandmarkSubType() == SUB_NATIONAL_MEUSEUM
					&& (landmarkId == VICTORIA_HALL_ENTRANCE) && item.isForTimeline()) {
				galleryItems.add(item);
			}
		}
		return galleryItems;
	}
}
