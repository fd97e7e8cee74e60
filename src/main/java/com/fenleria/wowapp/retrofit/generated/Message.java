/*
 * Holds one message-board post as Gson reads it, with a getter and a setter for each field.
 * @SerializedName overrides the naming policy where the JSON name differs: post_id, photo_uri,
 * thumb_uri and time. The other fields follow the policy's lower case with underscores, so
 * displayName reads display_name.
 */
package com.fenleria.wowapp.retrofit.generated;

import com.google.gson.annotations.SerializedName;

/**
 * A message-board message (JSON names as the MESSAGE_OTHERS columns).
 */
public class Message {

    /**
     * Without this annotation the policy would look for a JSON field named id.
     */
    @SerializedName("post_id")
    private String id;
    private String username;
    private String displayName;
    private String longitude;
    private String latitude;
    private String text;
    /**
     * The JSON names end in _uri rather than _url, so these annotations are what link the two
     * fields.
     */
    @SerializedName("photo_uri")
    private String photoUrl;
    @SerializedName("thumb_uri")
    private String thumbnailUrl;
    private String state;
    /**
     * The time is kept as the string the JSON gives, and nothing in this class parses it.
     */
    @SerializedName("time")
    private String messageTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }
}
