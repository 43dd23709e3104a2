/*
 * Holds an image or video gallery entry and converts it to and from JSON with Gson.
 */
package ir.allanex.hamrazm.model;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class PictureItem {

    @SerializedName("id")
    public int id = 0;
    @SerializedName("title")
    public String title = "";
    @SerializedName("description")
    public String description = "";
    @SerializedName("image_url")
    public String imageUrl = "";
    @SerializedName("video_url")
    public String videoUrl = "";
    @SerializedName("type")
    public String type = "";

    public static class TYPE {
        public static final String IMAGE = "image";
        public static final String VIDEO = "video";

    }

    /**
     * Copies every field from a temporarily parsed instance into this one, so existing references
     * see the new values.
     */
    public void fromJson(String json) {
        PictureItem jsonObject = new Gson().fromJson(json, PictureItem.class);
        this.id = jsonObject.id;
        this.title = jsonObject.title;
        this.description = jsonObject.description;
        this.imageUrl = jsonObject.imageUrl;
        this.videoUrl = jsonObject.videoUrl;
        this.type = jsonObject.type;

    }

    /**
     * Either marker is enough: a type of video, or any non-empty videoUrl. For example, type image
     * with videoUrl clip.mp4 still counts as a video.
     */
    public boolean isVideo() {
        if (type.equals(TYPE.VIDEO)) return true;
        return videoUrl != null && !videoUrl.isEmpty();
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
