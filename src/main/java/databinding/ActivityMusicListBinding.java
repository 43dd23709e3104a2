package databinding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import includes.ToolbarBinding;

/**
 * The views of activity_music_list: the empty state, the list of musics and the toolbar.
 */
public final class ActivityMusicListBinding {
    public final LinearLayout root;
    public final LinearLayout emptyLayout;
    public final RecyclerView list;
    public final ToolbarBinding toolbarBinding;

    public ActivityMusicListBinding(LinearLayout root, LinearLayout emptyLayout, RecyclerView list,
                                    ToolbarBinding toolbarBinding) {
        this.root = root;
        this.emptyLayout = emptyLayout;
        this.list = list;
        this.toolbarBinding = toolbarBinding;
    }
}
