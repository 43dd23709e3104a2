/*
 * Feeds a RecyclerView on the main screen with either music items or book items, fixed by the
 * constructor used. In music mode each row shows a cover, a formatted title and an action button
 * whose icon depends on whether CommonUtils finds a local file for the track. In book mode a row
 * shows a cover and a title. Create and bind must agree on mode, because each bind casts the
 * holder and item to the types that mode's create branch produces. Required child views are looked
 * up one by one, and a missing one aborts row creation with a NullPointerException naming that
 * resource.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import ir.allanex.hamrazm.activity.MainActivity;
import ir.allanex.hamrazm.model.BookItem;
import ir.allanex.hamrazm.model.MusicItem;
import ir.allanex.hamrazm.utility.AppUtils;
import ir.allanex.hamrazm.utility.ViewBinder;

import java.io.File;
import java.util.Collections;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ImageTitleBinding;
import app.databinding.MusicItemBinding;
import net.steamcrafted.materialiconlib.IconType;
import com.nostra13.universalimageloader.core.ImageLoader;
import app.util.CommonUtils;

public final class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 0 shows music items, 1 shows book items
    public final int mode;
    /**
     * Context for icons, file lookups and row preparation; only the two-argument constructor sets
     * it.
     */
    public MainActivity activity;
    public List items;

    /**
     * Selects music mode but leaves items and activity unset, so both must be assigned before the
     * adapter is attached, as getItemCount and onBindViewHolder read them.
     */
    public HomeAdapter() {
        super();
        this.mode = 0;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any mode other than 0 takes the book branch, matching the default branch of
        // onCreateViewHolder.
        switch(this.mode) {
            case 0:
                HomeMusicViewHolder homeMusicViewHolder = (HomeMusicViewHolder) holder;
                MusicItem musicItem = (MusicItem) this.items.get(position);
                // The local file is looked up by item id and download URL; a null result and a
                // path that does not exist both count as not downloaded.
                File file = CommonUtils.getMusicFile(musicItem.id, this.activity, musicItem.downloadUrl);
                // Downloaded shows a play icon and hides the progress indicator; otherwise a
                // download icon is shown with the indicator visible. Both branches set both views,
                // so a recycled holder keeps no stale state.
                if (file != null && file.exists()) {
                    homeMusicViewHolder.binding.actionButton.setImageDrawable(AppUtils.createIcon(this.activity, IconType.PLAY, "#333333", 24));
                    homeMusicViewHolder.binding.progressIndicator.setVisibility(View.GONE);
                } else {
                    homeMusicViewHolder.binding.actionButton.setImageDrawable(AppUtils.createIcon(this.activity, IconType.DOWNLOAD, "#333333", 24));
                    homeMusicViewHolder.binding.progressIndicator.setVisibility(View.VISIBLE);
                }
                ImageLoader.getInstance().displayImage(musicItem.coverImageUrl, homeMusicViewHolder.binding.cover);
                MusicItemBinding binding = homeMusicViewHolder.binding;
                // Stops the scrolling parent from intercepting touches that start on the button.
                binding.actionButton.setOnTouchListener(new ParentTouchListener(1));
                // A new listener is built on each bind, so it holds this row's item and holder;
                // this adapter passes mode 1, while MusicListAdapter passes 0.
                binding.actionButton.setOnClickListener(new MusicActionClickListener(this, musicItem, homeMusicViewHolder, 1));
                binding.title.setText(AppUtils.formatText(musicItem.title));
                return;
            default:
                HomeBookViewHolder bookViewHolder = (HomeBookViewHolder) holder;
                BookItem bookItem = (BookItem) this.items.get(position);
                // The recycled row view goes through CommonUtils.prepareItemView with the activity
                // before its cover and title are filled.
                CommonUtils.prepareItemView(this.activity, bookViewHolder.itemView);
                ImageTitleBinding bookBinding = bookViewHolder.binding;
                ImageLoader.getInstance().displayImage(bookItem.coverImageUrl, bookBinding.image);
                bookBinding.title.setText(AppUtils.formatText(bookItem.title));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch(this.mode) {
            case 0:
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558581, viewGroup, false);
                // missingId always holds the ID currently being checked, so the exception names
                // the first child not found. For example, if the button is found but the cover is
                // not, the chain stops with the cover's ID still stored.
                int missingId = 2131362243;
                AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewBinder.findChildViewById(inflate, 2131362243);
                if (appCompatImageButton != null) {
                    missingId = 2131363333;
                    ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBinder.findChildViewById(inflate, 2131363333);
                    if (shapeableImageView != null) {
                        missingId = 2131363867;
                        CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) ViewBinder.findChildViewById(inflate, 2131363867);
                        if (circularProgressIndicator != null) {
                            missingId = 2131364615;
                            TextView textView = (TextView) ViewBinder.findChildViewById(inflate, 2131364615);
                            if (textView != null) {
                                // The layout root must be a CardView, or this cast throws
                                // ClassCastException.
                                CardView cardView = (CardView) inflate;
                                MusicItemBinding binding = new MusicItemBinding(cardView, appCompatImageButton, shapeableImageView, circularProgressIndicator, textView);
                                HomeMusicViewHolder homeMusicViewHolder = new HomeMusicViewHolder(cardView);
                                homeMusicViewHolder.binding = binding;
                                return homeMusicViewHolder;
                            }
                        }
                    }
                }
                // Reached only when one of the four lookups returns null.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
            default:
                View bookView = LayoutInflater.from(viewGroup.getContext()).inflate(2131558586, viewGroup, false);
                int bookMissingId = 2131363332;
                // Only checked for presence; it is not kept in the binding
                if ((ImageView) ViewBinder.findChildViewById(bookView, 2131363332) != null) {
                    bookMissingId = 2131363333;
                    ImageView coverView = (ImageView) ViewBinder.findChildViewById(bookView, 2131363333);
                    if (coverView != null) {
                        bookMissingId = 2131364603;
                        TextView titleView = (TextView) ViewBinder.findChildViewById(bookView, 2131364603);
                        if (titleView != null) {
                            // Book rows use a LinearLayout root, and their binding holds only the
                            // cover and the title.
                            LinearLayout layout = (LinearLayout) bookView;
                            ImageTitleBinding bookBinding = new ImageTitleBinding(layout, coverView, titleView);
                            HomeBookViewHolder bookViewHolder = new HomeBookViewHolder(layout);
                            bookViewHolder.binding = bookBinding;
                            return bookViewHolder;
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(bookView.getResources().getResourceName(bookMissingId)));
        }
    }

    /**
     * Selects book mode and stores the activity and the list as given, without copying.
     */
    public HomeAdapter(MainActivity mainActivity, List list) {
        super();
        this.mode = 1;
        this.items = Collections.EMPTY_LIST;
        this.activity = mainActivity;
        LayoutInflater.from(mainActivity);
        this.items = list;
    }
}
