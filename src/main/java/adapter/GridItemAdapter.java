/*
 * Shows a list of PictureItem entries as image cells. onCreateViewHolder inflates an item_picture
 * cell and, when columnWidth is set, makes it a columnWidth square. onBindViewHolder loads the
 * item's image URL into that cell through the shared ImageLoader. columnWidth is read only when a
 * cell is created, so a change reaches only cells made after it.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import ir.allanex.hamrazm.R;
import ir.allanex.hamrazm.model.PictureItem;

import java.util.List;

/**
 * A grid of picture and video thumbnails, each a square columnWidth wide.
 */
public class GridItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public List items;
    public int columnWidth;

    public GridItemAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picture, parent, false);
        // Zero, the field's default, keeps the width and height given in the layout file.
        if (columnWidth > 0) {
            view.getLayoutParams().width = columnWidth;
            view.getLayoutParams().height = columnWidth;
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every item must be a PictureItem. The cell's root view must be an ImageView, as the cast
        // on the next line requires.
        PictureItem item = (PictureItem) items.get(position);
        ImageLoader.getInstance().displayImage(item.imageUrl, (ImageView) holder.itemView);
    }
}
