/*
 * Describes a book or article record that Gson fills from JSON, with each field bound to its
 * snake_case key through SerializedName. The class has an implicit no-argument constructor, so
 * Gson runs the field initializers and keys missing from the JSON keep their empty-string, zero or
 * book defaults. Category has no initializer and stays null when absent.
 */
package ir.allanex.hamrazm.model;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BookItem {
    @SerializedName("id")
    public int id = 0;
    @SerializedName("title")
    public String title = "";
    @SerializedName("description")
    public String description = "";
    @SerializedName("author")
    public String author = "";
    @SerializedName("cover_image_url")
    public String coverImageUrl = "";
    @SerializedName("publisher")
    public String publisher = "";
    @SerializedName("publication_year")
    public String publicationYear = "";
    @SerializedName("genre")
    public String genre = "";
    /**
     * Pages, price, stock and year are kept as text, so any arithmetic on them needs parsing
     * first.
     */
    @SerializedName("pages")
    public String pages = "";
    @SerializedName("price")
    public String price = "";
    @SerializedName("stock")
    public String stock = "";
    @SerializedName("pdf_url")
    public String pdfUrl = "";
    @SerializedName("pdf_example_url")
    public String pdfExampleUrl = "";
    @SerializedName("audio_book_url")
    public String audioBookUrl = "";
    @SerializedName("category")
    public CategoryItem category;
    @SerializedName("type")
    public String type = Type.Book;

    /**
     * Has no elements and is discarded after compilation, since its retention is SOURCE.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ItemType {
    }

    /**
     * Holds the two values the type field is compared against; type defaults to Book.
     */
    public static class Type {
        public static final String Book = "book";
        public static final String Article = "article";
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
