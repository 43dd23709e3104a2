/*
 * Describes a featured book entry with its linked BookItem and display colors, filled from JSON by
 * Gson.
 */
package ir.allanex.hamrazm.model;

import com.google.gson.annotations.SerializedName;

public class NewBookItem {
    @SerializedName("title")
    public String title = "";
    @SerializedName("description")
    public String description = "";
    @SerializedName("author")
    public String author = "";
    @SerializedName("cover_image_url")
    public String coverImageUrl = "";
    @SerializedName("book")
    public BookItem book = null;
    /**
     * These hex color defaults stay in place when the JSON omits a key, because Gson runs the
     * initializers through the implicit constructor.
     */
    @SerializedName("background_color")
    public String backgroundColor = "#333333";

    @SerializedName("background_text_color")
    public String backgroundTextColor = "#ffffff";
    @SerializedName("button_color")
    public String buttonColor = "#cccccc";
    @SerializedName("button_text_color")
    public String buttonTextColor = "#333333";

}
