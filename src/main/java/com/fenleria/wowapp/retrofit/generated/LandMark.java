/*
 * Gson fills these fields from each row of GET /landmarks. APICallHandler's naming policy maps
 * locationId to location_id, landmarkName to landmark_name and so on, and the class has only
 * getters, so the rows are read and never changed here.
 */
package com.fenleria.wowapp.retrofit.generated;

/**
 * One row of the landmark list: a location with the landmark it belongs to (JSON names as the LANDMARK_LOCATONS columns).
 */
public class LandMark {

    /**
     * The first six fields describe the location and the rest describe the landmark, so a landmark
     * with several locations comes back in several rows.
     */
    private String locationId;
    private String landmarkId;
    private String locationName;
    /**
     * Coordinates arrive as strings and have to be parsed into numbers before they can be placed
     * on a map.
     */
    private String locationLongitude;
    private String locationLatitude;
    private String locationSubtitle;
    private String locationDescription;
    private String id;
    private String landmarkName;
    private String longitude;
    private String latitude;
    private String subtitle;
    private String description;

    public String getLocationId() {
        return locationId;
    }

    public String getLandmarkId() {
        return landmarkId;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getLocationLongitude() {
        return locationLongitude;
    }

    public String getLocationLatitude() {
        return locationLatitude;
    }

    public String getLocationSubtitle() {
        return locationSubtitle;
    }

    public String getLocationDescription() {
        return locationDescription;
    }

    public String getId() {
        return id;
    }

    public String getLandmarkName() {
        return landmarkName;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }
}
