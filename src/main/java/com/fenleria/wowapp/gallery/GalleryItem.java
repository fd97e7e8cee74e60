/*
 * Holds one gallery entry's text, asset location, landmark codes, usage flags and year. It is a
 * plain mutable bean: the GalleryDatabase tables build it through the full constructor, and the
 * name lookup fills a default instance through setters.
 */
package com.fenleria.wowapp.gallery;

public class GalleryItem {

    // Title of the gallery item
    private String title;

    // Path to the content shown in the gallery
    private String assetPath;

    // The description shown in the gallery
    private String description;

    // The name of the image
    private String imageName;

    // Landmark type key
    private int landmarkType;

    // Landmark sub type key
    private int landmarkSubType;

    // Is used for detection experiment
    private boolean forDetection;
    // Is used for timeline
    private boolean forTimeline;
    /**
     * The year or decade the image belongs to; 0 when it has none.
     */
    private int timeLine;

    public GalleryItem(){
        // -1 in both landmark codes marks them as unset, because no landmark code defined in
        // GalleryDatabase is negative.
        this("","","","", -1, -1, false, false, 0);
    }

    /**
     * Argument order matters for callers: landmarkType comes before landmarkSubType, and
     * forDetection comes before forTimeline.
     */
    public GalleryItem(String title, String assetPath, String description,
                       String imageName, int landmarkType, int landmarkSubType,
                       boolean forDetection, boolean forTimeline, int timeLine) {
        this.title = title;
        this.assetPath = assetPath;
        this.description = description;
        this.imageName = imageName;
        this.landmarkType = landmarkType;
        this.landmarkSubType = landmarkSubType;
        this.forDetection = forDetection;
        this.forTimeline = forTimeline;
        this.timeLine = timeLine;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAssetPath() {
        return assetPath;
    }

    public void setAssetPath(String assetPath) {
        this.assetPath = assetPath;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public int getLandmarkType() {
        return landmarkType;
    }

    public void setLandmarkType(int landmarkType) {
        this.landmarkType = landmarkType;
    }

    public int getLandmarkSubType() {
        return landmarkSubType;
    }

    public void setLandmarkSubType(int landmarkSubType) {
        this.landmarkSubType = landmarkSubType;
    }

    public boolean isForDetection() {
        return forDetection;
    }

    public void setForDetection(boolean forDetection) {
        this.forDetection = forDetection;
    }

    public boolean isForTimeline() {
        return forTimeline;
    }

    public void setForTimeline(boolean forTimeline) {
        this.forTimeline = forTimeline;
    }

    public int getTimeLine() {
        return timeLine;
    }

    public void setTimeLine(int timeLine) {
        this.timeLine = timeLine;
    }


}
