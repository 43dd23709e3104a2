/*
 * Holds the home screen's views, each kept under up to two names. The constructor takes them by
 * their place in the layout, then assigns content names from the same arguments. Both fields of a
 * pair are one object, so a change made through either name shows through the other. No view is
 * created here.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.denzcoskun.imageslider.ImageSlider;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

/**
 * The home screen's views. MainActivity names them by place, MainListener by what they show:
 * both names are kept for the same view.
 */
public final class ActivityMainBinding {
    public final RelativeLayout rootLayout;
    /**
     * The first six buttons have only this positional name; the seventh is also newBookButton.
     */
    public final AppCompatButton firstButton;
    public final AppCompatButton secondButton;
    public final AppCompatButton thirdButton;
    public final AppCompatButton fourthButton;
    public final AppCompatButton fifthButton;
    public final AppCompatButton sixthButton;
    public final AppCompatButton seventhButton;
    /**
     * firstLayout, the floating action buttons and menu, thirdLayout, the slider and versionText
     * have no content name.
     */
    public final LinearLayout firstLayout;
    public final CardView cardView;
    public final FloatingActionButton fabInfo;
    public final FloatingActionButton fabAccounts;
    public final FloatingActionMenu fabMenu;
    public final FloatingActionButton fabSend;
    public final LinearLayout secondLayout;
    public final ImageView imageView;
    /**
     * Also read as progressBar, though it is a LinearLayout and not a progress widget.
     */
    public final LinearLayout loadingLayout;
    /**
     * Also read as errorLayout, so showing or hiding it under either name acts on this one view.
     */
    public final LinearLayout contentLayout;
    /**
     * Four grid lists, one horizontal and one vertical; each gets a content name in the
     * constructor.
     */
    public final RecyclerView firstGridList;
    public final RecyclerView secondGridList;
    public final RecyclerView horizontalList;
    public final RecyclerView verticalList;
    public final RecyclerView thirdGridList;
    public final RecyclerView fourthGridList;
    public final LinearLayout thirdLayout;
    public final ImageSlider imageSlider;
    public final TextView versionText;
    /**
     * The eight labels become, in order, articlesTitle, booksTitle, mediaTitle, musicsTitle,
     * newBookAuthor, newBookDescription, newBookTitle and videosTitle.
     */
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final TextView fifthLabel;
    public final TextView sixthLabel;
    public final TextView seventhLabel;
    public final TextView eighthLabel;

    // the same views as MainListener and MainClickListener name them
    public final LinearLayout progressBar;
    public final LinearLayout errorLayout;
    public final RecyclerView articlesRecycler;
    public final RecyclerView booksRecycler;
    public final RecyclerView musicCategoriesRecycler;
    public final RecyclerView musicsRecycler;
    public final RecyclerView picturesRecycler;
    public final RecyclerView videosRecycler;
    public final CardView newBookCard;
    public final AppCompatButton newBookButton;
    public final LinearLayout newBookCoverLayout;
    public final ImageView newBookCover;
    public final TextView articlesTitle;
    public final TextView booksTitle;
    public final TextView mediaTitle;
    public final TextView musicsTitle;
    public final TextView newBookAuthor;
    public final TextView newBookDescription;
    public final TextView newBookTitle;
    public final TextView videosTitle;

    /**
     * Takes only the positional views and derives every content-named field from them. A view
     * added to the content group must therefore be assigned from one of these arguments too.
     */
    public ActivityMainBinding(RelativeLayout rootLayout, AppCompatButton firstButton, AppCompatButton secondButton,
                               AppCompatButton thirdButton, AppCompatButton fourthButton, AppCompatButton fifthButton,
                               AppCompatButton sixthButton, AppCompatButton seventhButton,
                               LinearLayout firstLayout, CardView cardView, FloatingActionButton fabInfo,
                               FloatingActionButton fabAccounts, FloatingActionMenu fabMenu,
                               FloatingActionButton fabSend, LinearLayout secondLayout, ImageView imageView,
                               LinearLayout loadingLayout, LinearLayout contentLayout,
                               RecyclerView firstGridList, RecyclerView secondGridList, RecyclerView horizontalList,
                               RecyclerView verticalList, RecyclerView thirdGridList, RecyclerView fourthGridList,
                               LinearLayout thirdLayout, ImageSlider imageSlider, TextView versionText,
                               TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel,
                               TextView fifthLabel, TextView sixthLabel, TextView seventhLabel, TextView eighthLabel) {
        // Positional fields are stored as given, without null checks.
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.sixthButton = sixthButton;
        this.seventhButton = seventhButton;
        this.firstLayout = firstLayout;
        this.cardView = cardView;
        this.fabInfo = fabInfo;
        this.fabAccounts = fabAccounts;
        this.fabMenu = fabMenu;
        this.fabSend = fabSend;
        this.secondLayout = secondLayout;
        this.imageView = imageView;
        this.loadingLayout = loadingLayout;
        // loadingLayout and contentLayout are stored a second time below, as progressBar and
        // errorLayout.
        this.contentLayout = contentLayout;
        this.firstGridList = firstGridList;
        this.secondGridList = secondGridList;
        this.horizontalList = horizontalList;
        this.verticalList = verticalList;
        this.thirdGridList = thirdGridList;
        this.fourthGridList = fourthGridList;
        this.thirdLayout = thirdLayout;
        this.imageSlider = imageSlider;
        this.versionText = versionText;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.seventhLabel = seventhLabel;
        this.eighthLabel = eighthLabel;

        // loadContent shows the loading view and hides the error view; a response hides the loading view
        this.progressBar = loadingLayout;
        this.errorLayout = contentLayout;
        // the lists, by the item listener that MainActivity gives each
        this.articlesRecycler = firstGridList;
        this.booksRecycler = secondGridList;
        this.musicCategoriesRecycler = horizontalList;
        this.musicsRecycler = verticalList;
        this.picturesRecycler = thirdGridList;
        this.videosRecycler = fourthGridList;
        // The new book card's views come from scattered places: the card, the seventh button, the
        // second layout and the only ImageView.
        this.newBookCard = cardView;
        this.newBookButton = seventhButton;
        this.newBookCoverLayout = secondLayout;
        this.newBookCover = imageView;
        // Labels are assigned in positional order, so moving a label in that order changes which
        // title name it answers to.
        this.articlesTitle = firstLabel;
        this.booksTitle = secondLabel;
        this.mediaTitle = thirdLabel;
        this.musicsTitle = fourthLabel;
        this.newBookAuthor = fifthLabel;
        this.newBookDescription = sixthLabel;
        this.newBookTitle = seventhLabel;
        this.videosTitle = eighthLabel;
    }
}
