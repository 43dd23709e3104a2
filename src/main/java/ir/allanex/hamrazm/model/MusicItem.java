/*
 * Represents a music track parsed from JSON and connects it to playback. The track's local file is
 * looked up lazily through CommonUtils.getMusicFile from its id and download URL, then cached.
 * getMediaItem wraps that file with title and cover artwork as a Media3 MediaItem. isFileExists,
 * getMusicFile and getMediaItem all read the same cache, so the first file found is the one later
 * calls use.
 */
package ir.allanex.hamrazm.model;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

import com.google.gson.reflect.TypeToken;

import app.util.CommonUtils;

import android.content.Context;
import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;

import java.io.File;
import java.util.List;

public class MusicItem {
    @SerializedName("id")
    public int id = 0;
    @SerializedName("title")
    public String title = "";
    @SerializedName("description")
    public String description = "";
    @SerializedName("download_url")
    public String downloadUrl = "";
    @SerializedName("cover_image_url")
    public String coverImageUrl = "";

    @SerializedName("category")
    public MusicCategory category = new MusicCategory();

    /**
     * Cached result of the file lookup; it stays null until a method that takes a Context resolves
     * it.
     */
    private File _file;
    public boolean isPlaying;

    public static String ToJsonList(List<MusicItem> items) {
        return new Gson().toJson(items);
    }

    public static List<MusicItem> fromJsonList(String jsonList) {
        return new Gson().fromJson(jsonList, new TypeToken<List<MusicItem>>() {
        }.getType());
    }

    /**
     * Looks up the file only while the cache is empty, so a null result is looked up again on the
     * next call.
     */
    private void initFile(Context context) {
        if (_file == null) {
            _file = CommonUtils.getMusicFile(id, context, downloadUrl);
        }
    }

    /**
     * Copies the six JSON fields into this instance; the cached file and isPlaying keep their
     * current values.
     */
    public void fromJson(String json) {
        MusicItem jsonObject = new Gson().fromJson(json, MusicItem.class);
        this.id = jsonObject.id;
        this.title = jsonObject.title;
        this.description = jsonObject.description;
        this.downloadUrl = jsonObject.downloadUrl;
        this.coverImageUrl = jsonObject.coverImageUrl;
        this.category = jsonObject.category;

    }

    public boolean isFileExists(Context mContext) {
        initFile(mContext);
        if (_file != null) {
            return _file.exists();
        }
        // Reached when no file could be resolved for this track.
        return false;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    public MediaItem getMediaItem(Context context) {

        // The media id is the numeric id as text, the artwork comes from the cover URL, and the
        // artist is a fixed string.
        return new MediaItem.Builder()
                .setMediaId("" + id)
                .setUri(Uri.fromFile(getMusicFile(context)))
                .setMediaMetadata(
                        new MediaMetadata.Builder()
                                .setTitle(title)
                                .setArtist("\u0647\u0645\u0631\u0632\u0645")
                                .setArtworkUri(Uri.parse(coverImageUrl))
                                .setDisplayTitle("publisher.example[\u0647\u0645\u0631\u0632\u0645]")
                                .build()
                )
                .build();
    }

    public File getMusicFile(Context context) {
        initFile(context);
        return _file;
    }

    public boolean hasCategory() {
        return category != null;
    }

}
