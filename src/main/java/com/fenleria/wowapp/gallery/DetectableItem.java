package com.fenleria.wowapp.gallery;

public class DetectableItem {
    /**
     * Labels that the image detection can assign to a picture.
     */
    public static enum LandmarkType {
        BOT_GAR,	// Bot Gar
        NAT_MEU,	// National Meuseum
        VIC_THE		// Victoria Theatre
    }

    public String imagePath; // asset path of the image
    public LandmarkType type; // detected type

    public DetectableItem(String imagePath, LandmarkType type) {
        this.imagePath = imagePath; this.type = type;
    }
}
