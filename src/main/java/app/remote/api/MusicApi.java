/*
 * Declares the Retrofit endpoints of the app's backend. Every method is an HTTP POST to a path
 * relative to the Retrofit base URL and returns a Call that the caller executes or enqueues.
 * Form-encoded methods send their arguments as named form fields, while submitUserMessage sends a
 * multipart body of text parts and one file. Responses are converted into the model types by the
 * converter configured on the Retrofit instance.
 */
package app.remote.api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

import ir.allanex.hamrazm.model.BookItem;
import ir.allanex.hamrazm.model.CategoryItem;
import ir.allanex.hamrazm.model.MusicItem;
import ir.allanex.hamrazm.model.PictureItem;
import ir.allanex.hamrazm.model.UpdateData;
import ir.allanex.hamrazm.rest.model.Contact;
import ir.allanex.hamrazm.rest.model.MainPageData;
import ir.allanex.hamrazm.rest.model.Result;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface MusicApi {

    /**
     * Sends a POST with no body.
     */
    @POST("main")
    Call<MainPageData> getMainPage();

    /**
     * Sends the search text and a numeric category id as form fields.
     */
    @FormUrlEncoded
    @POST("search/get")
    Call<List<BookItem>> search(
            @Field("search") String title,
            @Field("category_id") int category
    );

    @POST("categories/books")
    Call<List<CategoryItem>> getBookCategories();

    @POST("books/get")
    Call<List<BookItem>> getBooks();

    @POST("articles/get")
    Call<List<BookItem>> getArticles();

    @FormUrlEncoded
    @POST("musics/getMusicsByCategoryId")
    Call<List<MusicItem>> getMusicsByCategory(
            @Field("category_id") int category
    );

    @POST("musics/get")
    Call<List<MusicItem>> getMusics();

    /**
     * All three values are sent as form fields.
     */
    @FormUrlEncoded
    @POST("contacts/get")
    Call<List<Contact>> getContacts(
            @Field("contact_type") String type,
            @Field("aid") String aid,
            @Field("ticket_id") String ticketID
    );

    /**
     * The Java parameter aid is sent under the field name token, not aid.
     */
    @FormUrlEncoded
    @POST("contacts/add")
    Call<Result> addContact(
            @Field("token") String aid,
            @Field("contact_fullname") String fullName,
            @Field("contact_mobile") String mobileNumber,
            @Field("contact_title") String contactSubject,
            @Field("contact_content") String contactMessage,
            @Field("contact_type") String contactType
    );

    @FormUrlEncoded
    @POST("contacts/delete")
    Call<Result> deleteContact(
            @Field("aid") String aid,
            @Field("ticket_id") String ticketID
    );

    @POST("pictures/get")
    Call<List<PictureItem>> getPictures();

    @POST("pictures/get-videos")
    Call<List<PictureItem>> getPictureVideos();

    /**
     * The file part has no name in its annotation, so the MultipartBody.Part must carry its own
     * name and headers, as Retrofit requires.
     */
    @Multipart
    @POST("users/send")
    Call<Result> submitUserMessage(
            @Part("name") RequestBody fullName,
            @Part("title") RequestBody subject,
            @Part("description") RequestBody description,
            @Part MultipartBody.Part file
    );

    // App Update
    @POST("update")
    Call<UpdateData> checkUpdate();

}
