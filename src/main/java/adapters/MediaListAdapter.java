package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.GridItemAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;

import ir.allanex.hamrazm.R;
import ir.allanex.hamrazm.model.MusicItem;
import ir.allanex.hamrazm.utility.AppUtils;

import java.util.Collections;
import java.util.List;

/**
 * Two lists in one adapter: the music player's playlist (option: the playing row, -1 for none) and
 * the picture list's grid of
 * pictures or videos (option: the width of an item), whose rows adapter.GridItemAdapter makes.
 */
public class MediaListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List items;
    public int option;
    public GridItemAdapter grid;

    // the playlist
    public MediaListAdapter() {
        this.items = Collections.EMPTY_LIST;
        this.option = -1;
    }

    // the grid
    public MediaListAdapter(Context context, List items) {
        this.items = items;
        this.grid = new GridItemAdapter(context, items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (grid != null) {
            grid.columnWidth = option;
            return grid.onCreateViewHolder(parent, viewType);
        }
        return new PlaylistHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_playlist, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (grid != null) {
            grid.items = items;
            grid.onBindViewHolder(holder, position);
            return;
        }
        PlaylistHolder row = (PlaylistHolder) holder;
        MusicItem music = (MusicItem) items.get(position);
        row.title.setText(AppUtils.formatText(music.title));
        ImageLoader.getInstance().displayImage(music.coverImageUrl, row.cover);
        row.itemView.setBackgroundResource(position == option ? R.color.music_selected : android.R.color.transparent);
    }

    /** Marks the playlist's row of this music as the playing one; returns its position, -1 if it has none. */
    public int selectItem(MusicItem music) {
        int selected = -1;
        for (int i = 0; music != null && i < items.size(); i++) {
            if (((MusicItem) items.get(i)).id == music.id) {
                selected = i;
                break;
            }
        }
        if (selected != option) {
            option = selected;
            notifyDataSetChanged();
        }
        return selected;
    }

    /** A playlist row: the music's cover and title. */
    public static final class PlaylistHolder extends RecyclerView.ViewHolder {
        public final ImageView cover;
        public final TextView title;

        public PlaylistHolder(View view) {
            super(view);
            cover = view.findViewById(R.id.playlist_cover);
            title = view.findViewById(R.id.playlist_title);
        }
    }
}
