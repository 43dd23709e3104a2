package app.remote.api;

import requests.FilePart;
import requests.RequestText;

import network.Call;

import ir.allanex.hamrazm.model.BookItem;
import ir.allanex.hamrazm.model.CategoryItem;
import ir.allanex.hamrazm.model.MusicItem;
import ir.allanex.hamrazm.model.PictureItem;
import ir.allanex.hamrazm.model.UpdateData;
import ir.allanex.hamrazm.rest.model.Contact;
import ir.allanex.hamrazm.rest.model.MainPageData;
import ir.allanex.hamrazm.rest.model.Result;

import java.util.List;

import annotations.FieldName;
import annotations.FormEncoded;
import annotations.Multipart;
import annotations.PostRequest;
import annotations.PartName;

/**
 * Every endpoint uses POST, including the plain list fetches.
 */
public interface MusicApi {

    @PostRequest("main")
    Call<MainPageData> getMainPage();

    /**
     * Search sends the text and the integer category id as form fields.
     */
    @FormEncoded
    @PostRequest("search/get")
    Call<List<BookItem>> search(
            @FieldName("search") String title,
            @FieldName("category_id") int category
    );

    @PostRequest("categories/books")
    Call<List<CategoryItem>> getBookCategories();

    @PostRequest("books/get")
    Call<List<BookItem>> getBooks();

    @PostRequest("articles/get")
    Call<List<BookItem>> getArticles();

    @FormEncoded
    @PostRequest("musics/getMusicsByCategoryId")
    Call<List<MusicItem>> getMusicsByCategory(
            @FieldName("category_id") int category
    );

    @PostRequest("musics/get")
    Call<List<MusicItem>> getMusics();

    @FormEncoded
    @PostRequest("contacts/get")
    Call<List<Contact>> getContacts(
            @FieldName("contact_type") String type,
            @FieldName("aid") String aid,
            @FieldName("ticket_id") String ticketID
    );

    /**
     * The value passed as aid is sent under the form field token, unlike getContacts and
     * deleteContact, which send it as aid.
     */
    @FormEncoded
    @PostRequest("contacts/add")
    Call<Result> addContact(
            @FieldName("token") String aid,
            @FieldName("contact_fullname") String fullName,
            @FieldName("contact_mobile") String mobileNumber,
            @FieldName("contact_title") String contactSubject,
            @FieldName("contact_content") String contactMessage,
            @FieldName("contact_type") String contactType
    );

    @FormEncoded
    @PostRequest("contacts/delete")
    Call<Result> deleteContact(
            @FieldName("aid") String aid,
            @FieldName("ticket_id") String ticketID
    );

    @PostRequest("pictures/get")
    Call<List<PictureItem>> getPictures();

    @PostRequest("pictures/get-videos")
    Call<List<PictureItem>> getPictureVideos();

    /**
     * Sent as multipart: three text parts plus a file part that carries no part name here.
     */
    @Multipart
    @PostRequest("users/send")
    Call<Result> submitUserMessage(
            @PartName("name") RequestText fullName,
            @PartName("title") RequestText subject,
            @PartName("description") RequestText description,
            @PartName FilePart file
    );

    // App Update
    @PostRequest("update")
    Call<UpdateData> checkUpdate();

}
