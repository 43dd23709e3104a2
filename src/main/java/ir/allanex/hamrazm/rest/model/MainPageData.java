/*
 * Gson fills it from the main endpoint's JSON, each field from the key in its annotation. The
 * getters hand the fields back unchanged, with no checking or copying, so whatever Gson produced,
 * including null, reaches the home screen as it is.
 */
package ir.allanex.hamrazm.rest.model;

import com.google.gson.annotations.SerializedName;

import ir.allanex.hamrazm.model.BookItem;
import ir.allanex.hamrazm.model.MusicCategory;
import ir.allanex.hamrazm.model.MusicItem;
import ir.allanex.hamrazm.model.NewBookItem;
import ir.allanex.hamrazm.model.PictureItem;
import ir.allanex.hamrazm.model.SlideItem;

import java.util.List;

/** The home screen's data, as the main endpoint answers it. */
public class MainPageData {
    /**
     * The list fields have no default value, so a key absent from the response leaves the list
     * null; code that reads these getters must allow for that.
     */
    @SerializedName("slides")
    public List<SlideItem> slides;
    @SerializedName("books")
    public List<BookItem> books;
    /**
     * Articles use BookItem, the same type as books, so both lists share one item shape.
     */
    @SerializedName("articles")
    public List<BookItem> articles;
    /**
     * A single object, not a list, and null when the key is absent.
     */
    @SerializedName("new_book")
    public NewBookItem newBook;
    @SerializedName("pictures")
    public List<PictureItem> pictures;
    /**
     * Videos reuse PictureItem, the type of the pictures list.
     */
    @SerializedName("videos")
    public List<PictureItem> videos;
    @SerializedName("music_categories")
    public List<MusicCategory> musicCategories;
    @SerializedName("musics")
    public List<MusicItem> musics;
    /**
     * The five title strings start empty, so a missing key gives an empty title rather than null.
     */
    @SerializedName("app_title_books")
    public String appTitleBooks = "";
    @SerializedName("app_title_articles")
    public String appTitleArticles = "";
    @SerializedName("app_title_media")
    public String appTitleMedia = "";
    @SerializedName("app_title_musics")
    public String appTitleMusics = "";
    @SerializedName("app_title_videos")
    public String appTitleVideos = "";

    public List<SlideItem> getSlides() {
        return slides;
    }

    public List<BookItem> getBooks() {
        return books;
    }

    public List<BookItem> getArticles() {
        return articles;
    }

    public NewBookItem getNewBook() {
        return newBook;
    }

    public List<PictureItem> getPictures() {
        return pictures;
    }

    public List<PictureItem> getVideos() {
        return videos;
    }

    public List<MusicCategory> getMusicCategories() {
        return musicCategories;
    }

    public List<MusicItem> getMusics() {
        return musics;
    }

    public String getAppTitleBooks() {
        return appTitleBooks;
    }

    public String getAppTitleArticles() {
        return appTitleArticles;
    }

    public String getAppTitleMedia() {
        return appTitleMedia;
    }

    public String getAppTitleMusics() {
        return appTitleMusics;
    }

    public String getAppTitleVideos() {
        return appTitleVideos;
    }
}
