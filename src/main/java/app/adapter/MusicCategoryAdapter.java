/*
 * Displays music categories as cards, each with an image loaded from the category's URL and a
 * formatted title. onCreateViewHolder checks that the row has its image and title views and wraps
 * them in an ImageTitleBinding stored on a MusicCategoryViewHolder. onBindViewHolder then fills
 * that binding from the category at the position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import ir.allanex.hamrazm.model.MusicCategory;
import ir.allanex.hamrazm.utility.AppUtils;
import ir.allanex.hamrazm.utility.ViewBinder;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ImageTitleBinding;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class MusicCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List categories;

    /**
     * Keeps the list as given; getItemCount and binding read it directly, so it must be non-null.
     */
    public MusicCategoryAdapter(Context context, List categories) {
        this.categories = categories;
    }

    @Override
    public final int getItemCount() {
        return this.categories.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MusicCategoryViewHolder categoryViewHolder = (MusicCategoryViewHolder) holder;
        // Elements of the raw list are cast to MusicCategory, so any other type fails here.
        MusicCategory category = (MusicCategory) this.categories.get(position);
        ImageLoader imageLoader = ImageLoader.getInstance();
        String imageUrl = category.imageUrl;
        // The shared ImageLoader instance loads the category image URL into the card's image view.
        imageLoader.displayImage(imageUrl, categoryViewHolder.binding.image);
        categoryViewHolder.binding.title.setText(AppUtils.formatText(category.title));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558579, viewGroup, false);
        // missingId follows the lookup being checked, so the exception names the missing view. For
        // example, if the image is found but the title is not, it still holds the title's ID.
        int missingId = 2131363336;
        ImageView imageView = (ImageView) ViewBinder.findChildViewById(inflate, 2131363336);
        if (imageView != null) {
            missingId = 2131364616;
            TextView textView = (TextView) ViewBinder.findChildViewById(inflate, 2131364616);
            if (textView != null) {
                // The inflated root must be a MaterialCardView; it becomes both the binding root
                // and the holder's item view.
                MaterialCardView materialCardView = (MaterialCardView) inflate;
                ImageTitleBinding binding = new ImageTitleBinding(materialCardView, imageView, textView);
                MusicCategoryViewHolder categoryViewHolder = new MusicCategoryViewHolder(materialCardView);
                categoryViewHolder.binding = binding;
                return categoryViewHolder;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
