/*
 * Gives the screens' names to calls of MusicApi. Each default method forwards its arguments
 * unchanged to the matching MusicApi method and returns that Retrofit Call as is, so no request
 * goes out until the caller enqueues or executes it.
 */
package api;

import app.remote.api.MusicApi;

import ir.allanex.hamrazm.model.CategoryItem;
import ir.allanex.hamrazm.model.MusicItem;
import ir.allanex.hamrazm.model.PictureItem;
import ir.allanex.hamrazm.model.UpdateData;
import ir.allanex.hamrazm.rest.model.Contact;
import ir.allanex.hamrazm.rest.model.MainPageData;
import ir.allanex.hamrazm.rest.model.Result;

import java.util.List;

import retrofit2.Call;

/** The screens' names for the calls of {@link MusicApi}. */
public interface ApiService extends MusicApi {

    default Call<MainPageData> getHome() {
        return getMainPage();
    }

    default Call<UpdateData> getConfig() {
        return checkUpdate();
    }

    default Call<List<CategoryItem>> getCategories() {
        return getBookCategories();
    }

    default Call<List<MusicItem>> getCategoryMusics(int category) {
        return getMusicsByCategory(category);
    }

    default Call<List<PictureItem>> getVideos() {
        return getPictureVideos();
    }

    /**
     * The three strings reach getContacts in the same order, type first.
     */
    default Call<List<Contact>> getTickets(String type, String aid, String ticketID) {
        return getContacts(type, aid, ticketID);
    }

    default Call<Result> deleteTicket(String aid, String ticketID) {
        return deleteContact(aid, ticketID);
    }
}
