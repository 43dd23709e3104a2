/*
 * Holds a music category and converts it, alone or as a list, to and from JSON, with a fresh Gson
 * instance per call.
 */
package ir.allanex.hamrazm.model;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class MusicCategory {
    @SerializedName("id")
    public int id = 0;
    @SerializedName("title")
    public String title = "";
    @SerializedName("description")
    public String description = "";
    @SerializedName("image_url")
    public String imageUrl = "";


    public static String ToJsonList(List<MusicCategory> items) {
        return new Gson().toJson(items);
    }

    /**
     * The anonymous TypeToken subclass carries the List element type, which List.class alone would
     * lose to erasure.
     */
    public static List<MusicCategory> fromJsonList(String jsonList) {
        return new Gson().fromJson(jsonList, new TypeToken<List<MusicCategory>>() {
        }.getType());
    }

    /**
     * Parses into a temporary object, then copies its four fields so existing references to this
     * instance see the new values.
     */
    public void fromJson(String json) {
        MusicCategory jsonObject = new Gson().fromJson(json, MusicCategory.class);
        this.id = jsonObject.id;
        this.title = jsonObject.title;
        this.description = jsonObject.description;
        this.imageUrl = jsonObject.imageUrl;

    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
