/*
 * Turns a click on a MainActivity view into one action, chosen by the integer mode fixed at
 * construction. Most modes start another screen with an Intent built from activity.activity. The
 * title modes also pass the current text of a header view as the "title" extra. The retry mode
 * reloads content in place. One instance is created per clickable view, each with its own mode, so
 * the mode constants and the views they are attached to must stay matched.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import ir.allanex.hamrazm.activity.AboutUsActivity;
import ir.allanex.hamrazm.activity.BooksActivity;
import ir.allanex.hamrazm.activity.CategoriesActivity;
import ir.allanex.hamrazm.activity.ContactUsActivity;
import ir.allanex.hamrazm.activity.MainActivity;
import ir.allanex.hamrazm.activity.MusicListActivity;
import ir.allanex.hamrazm.activity.PictureListActivity;
import ir.allanex.hamrazm.activity.SearchActivity;
import ir.allanex.hamrazm.activity.SendByUserActivity;

/**
 * لیسنر یکپارچه برای مدیریت تمام رویدادهای کلیک در MainActivity.
 * {@code mode}: 0=videosTitleClick, 1=musicTitleClick, 2=retryClick, 3=searchClick,
 * 4=categoryClick, 5=aboutClick, 6=contactClick,
 * 7=sendClick, 8=booksTitleClick, 9=articlesTitleClick, سایر=pictureTitleClick
 */
public final class MainClickListener implements View.OnClickListener {

    /**
     * Mode codes matched in onClick; any value outside 0 to 9 falls to the default branch, which
     * opens the picture list.
     */
    private static final int MODE_VIDEOS_TITLE_CLICK = 0;
    private static final int MODE_MUSIC_TITLE_CLICK = 1;
    private static final int MODE_RETRY_CLICK = 2;
    private static final int MODE_SEARCH_CLICK = 3;
    private static final int MODE_CATEGORY_CLICK = 4;
    private static final int MODE_ABOUT_CLICK = 5;
    private static final int MODE_CONTACT_CLICK = 6;
    private static final int MODE_SEND_CLICK = 7;
    private static final int MODE_BOOKS_TITLE_CLICK = 8;
    private static final int MODE_ARTICLES_TITLE_CLICK = 9;

    /**
     * Fixed per instance, so every click on the same view runs the same branch.
     */
    public final int mode;
    public final MainActivity activity;

    public MainClickListener(@NonNull MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    /**
     * Header texts are read at click time, not at construction, so a title set after the listener
     * was attached (for example from a later server reply) is the one passed on.
     */
    @Override
    public final void onClick(View view) {
        Intent intent;
        switch (mode) {

            // Any unlisted mode, for example 10 or -1, lands here: it opens the picture list with
            // is_video false and the media header text as its title.
            default:
                intent = new Intent(activity.activity, PictureListActivity.class);
                intent.putExtra("title", activity.binding.mediaTitle.getText());
                intent.putExtra("is_video", false);
                activity.startActivity(intent);
                break;

            // Opens the same screen as the default branch, but is_video true makes it show videos
            // under the videos header text.
            case MODE_VIDEOS_TITLE_CLICK:
                intent = new Intent(activity.activity, PictureListActivity.class);
                intent.putExtra("title", activity.binding.videosTitle.getText());
                intent.putExtra("is_video", true);
                activity.startActivity(intent);
                break;

            case MODE_MUSIC_TITLE_CLICK:
                intent = new Intent(activity.activity, MusicListActivity.class);
                intent.putExtra("title", activity.binding.musicsTitle.getText());
                activity.startActivity(intent);
                break;

            case MODE_BOOKS_TITLE_CLICK:
                intent = new Intent(activity.activity, BooksActivity.class);
                intent.putExtra("title", activity.binding.booksTitle.getText());
                activity.startActivity(intent);
                break;

            // Reuses the books screen; the extra "type" set to "article" is the only difference
            // from the books branch.
            case MODE_ARTICLES_TITLE_CLICK:
                intent = new Intent(activity.activity, BooksActivity.class);
                intent.putExtra("title", activity.binding.articlesTitle.getText());
                intent.putExtra("type", "article");
                activity.startActivity(intent);
                break;

            // Stays on this screen and re-runs the activity's content load instead of starting a
            // new screen.
            case MODE_RETRY_CLICK:
                activity.loadContent();
                break;

            case MODE_SEARCH_CLICK:
                activity.startActivity(new Intent(activity.activity, SearchActivity.class));
                break;

            case MODE_CATEGORY_CLICK:
                activity.startActivity(new Intent(activity.activity, CategoriesActivity.class));
                break;

            // The floating menu is closed before leaving so it is not still open when the user
            // comes back; the contact and send branches do the same.
            case MODE_ABOUT_CLICK:
                activity.binding.fabMenu.close(true);
                activity.startActivity(new Intent(activity.activity, AboutUsActivity.class));
                break;

            case MODE_CONTACT_CLICK:
                activity.binding.fabMenu.close(true);
                activity.startActivity(new Intent(activity.activity, ContactUsActivity.class));
                break;

            case MODE_SEND_CLICK:
                activity.binding.fabMenu.close(true);
                activity.startActivity(new Intent(activity.activity, SendByUserActivity.class));
                break;
        }
    }
}
