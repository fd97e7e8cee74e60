/*
 * Gson fills one of these for each item of the lists that GetLandmarkMedia and GetLocationMedia
 * return. The adapter's naming policy maps photoUrl to photo_url and so on, and the setters let
 * other code build or change an element.
 */
package com.fenleria.wowapp.retrofit.generated;

/**
 * A photo or video of a landmark or location (JSON names as the MEDIAELEMENTS columns).
 */
public class MediaElement {

    private String id;
    /**
     * landmarkId and locationId name the landmark or location the element belongs to.
     */
    private String landmarkId;
    private String locationId;
    private String caption;
    private String longitude;
    private String latitude;
    /**
     * Pass these URLs through SecureImageDownloader.updateImagePath before fetching. A path is
     * resolved against the API server, while a full URL is kept unchanged.
     */
    private String photoUrl;
    private String videoUrl;
    private String thumbnailUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLandmarkId() {
        return landmarkId;
    }

    public void setLandmarkId(String landmarkId) {
        this.landmarkId = landmarkId;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
