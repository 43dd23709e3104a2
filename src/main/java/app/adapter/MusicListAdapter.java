/*
 * Feeds the music list screen's RecyclerView with either music items or book items, fixed by the
 * constructor used. Music rows show a cover, a formatted title and an action button whose icon
 * reflects whether CommonUtils finds a local file for the track. Book rows show a cover, a title,
 * an author and a description. Create and bind must agree on mode, because bind casts the holder
 * and item to the types its create branch makes. Each required child is looked up in turn, and the
 * first one missing aborts creation with a NullPointerException naming its resource.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import ir.allanex.hamrazm.activity.MusicListActivity;
import ir.allanex.hamrazm.model.BookItem;
import ir.allanex.hamrazm.model.MusicItem;
import ir.allanex.hamrazm.utility.AppUtils;
import ir.allanex.hamrazm.utility.ViewBinder;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.Collections;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import app.common.BookItemBinding;
import app.databinding.MusicItemBinding;
import net.steamcrafted.materialiconlib.IconType;
import com.nostra13.universalimageloader.core.ImageLoader;
import app.util.CommonUtils;

public final class MusicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 0 shows music items, 1 shows book items
    public final int mode;
    /**
     * Typed as AppCompatActivity so book mode can run under any such activity, but music mode
     * casts it to MusicListActivity, so that mode needs one.
     */
    public AppCompatActivity activity;
    public List items;

    /**
     * Selects music mode and leaves items and activity unset; both must be assigned before use,
     * because getItemCount and onBindViewHolder read them.
     */
    public MusicListAdapter() {
        super();
        this.mode = 0;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any non-zero mode takes the book branch, in step with onCreateViewHolder.
        switch(this.mode) {
            case 0:
                MusicListViewHolder musicListViewHolder = (MusicListViewHolder) holder;
                MusicItem musicItem = (MusicItem) this.items.get(position);
                String str = musicItem.coverImageUrl;
                ImageLoader.getInstance().displayImage(str, musicListViewHolder.binding.cover);
                // A null result or a file that does not exist means the track is not stored
                // locally.
                File file = CommonUtils.getMusicFile(musicItem.id, (MusicListActivity) this.activity, musicItem.downloadUrl);
                MusicItemBinding binding = musicListViewHolder.binding;
                // Downloaded shows a play icon and hides the progress indicator; otherwise a
                // download icon is shown with the indicator visible. Setting both views in each
                // branch clears state left by a recycled holder.
                if (file != null && file.exists()) {
                    binding.actionButton.setImageDrawable(AppUtils.createIcon((MusicListActivity) this.activity, IconType.PLAY, "#333333", 24));
                    binding.progressIndicator.setVisibility(View.GONE);
                } else {
                    binding.actionButton.setImageDrawable(AppUtils.createIcon((MusicListActivity) this.activity, IconType.DOWNLOAD, "#333333", 24));
                    binding.progressIndicator.setVisibility(View.VISIBLE);
                }
                // Keeps the parent list from intercepting touches that start on the button.
                binding.actionButton.setOnTouchListener(new ParentTouchListener(0));
                // A new listener per bind holds this row's item and holder; this adapter passes
                // mode 0, while HomeAdapter passes 1.
                binding.actionButton.setOnClickListener(new MusicActionClickListener(this, musicItem, musicListViewHolder, 0));
                binding.title.setText(AppUtils.formatText(musicItem.title));
                return;
            default:
                BookListViewHolder bookViewHolder = (BookListViewHolder) holder;
                BookItem bookItem = (BookItem) this.items.get(position);
                // The recycled row goes through CommonUtils.prepareItemView before its content is
                // set.
                CommonUtils.prepareItemView(this.activity, bookViewHolder.itemView);
                BookItemBinding bookBinding = bookViewHolder.binding;
                // The binding's fields are cast at use, the cover to ImageView and the text fields
                // to TextView. Title and description pass through AppUtils.formatText, while the
                // author is set unchanged.
                ImageLoader.getInstance().displayImage(bookItem.coverImageUrl, (ImageView) bookBinding.cover);
                ((TextView) bookBinding.title).setText(AppUtils.formatText(bookItem.title));
                ((TextView) bookBinding.author).setText(bookItem.author);
                ((TextView) bookBinding.description).setText(AppUtils.formatText(bookItem.description));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch(this.mode) {
            case 0:
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558580, viewGroup, false);
                // missingId tracks the current lookup. If the button and cover are found but the
                // progress indicator is not, the exception names the indicator's ID.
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
                                // The music row's root must be a CardView, or this cast fails.
                                CardView cardView = (CardView) inflate;
                                MusicItemBinding binding = new MusicItemBinding(cardView, appCompatImageButton, shapeableImageView, circularProgressIndicator, textView);
                                MusicListViewHolder musicListViewHolder = new MusicListViewHolder(cardView);
                                musicListViewHolder.binding = binding;
                                return musicListViewHolder;
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
            default:
                View bookView = LayoutInflater.from(viewGroup.getContext()).inflate(2131558587, viewGroup, false);
                // The book chain checks five IDs in order and reports the first one missing, the
                // same way as the music chain.
                int bookMissingId = 2131363332;
                // Only checked for presence; it is not kept in the binding
                if ((ImageView) ViewBinder.findChildViewById(bookView, 2131363332) != null) {
                    bookMissingId = 2131363333;
                    ImageView coverView = (ImageView) ViewBinder.findChildViewById(bookView, 2131363333);
                    if (coverView != null) {
                        bookMissingId = 2131364600;
                        TextView firstTextView = (TextView) ViewBinder.findChildViewById(bookView, 2131364600);
                        if (firstTextView != null) {
                            bookMissingId = 2131364602;
                            TextView secondTextView = (TextView) ViewBinder.findChildViewById(bookView, 2131364602);
                            if (secondTextView != null) {
                                bookMissingId = 2131364603;
                                TextView thirdTextView = (TextView) ViewBinder.findChildViewById(bookView, 2131364603);
                                if (thirdTextView != null) {
                                    // The book row's root must also be a CardView.
                                    CardView bookCard = (CardView) bookView;
                                    // The cover and the three text views are passed in the order
                                    // they were looked up.
                                    BookItemBinding bookBinding = new BookItemBinding(bookCard, coverView, firstTextView, secondTextView, thirdTextView, 11);
                                    BookListViewHolder bookViewHolder = new BookListViewHolder(bookCard);
                                    bookViewHolder.binding = bookBinding;
                                    return bookViewHolder;
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(bookView.getResources().getResourceName(bookMissingId)));
        }
    }

    /**
     * Selects book mode and stores the activity and the list as given.
     */
    public MusicListAdapter(AppCompatActivity activity, List list) {
        super();
        this.mode = 1;
        this.items = Collections.EMPTY_LIST;
        this.activity = activity;
        LayoutInflater.from(activity);
        this.items = list;
    }
}
