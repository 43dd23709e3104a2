/*
 * Holds the picture list screen's root layout, its RecyclerView and the included toolbar's
 * binding, all fixed at construction.
 */
package databinding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import includes.ToolbarBinding;

/**
 * The views of activity_picture_list.
 */
public final class ActivityPictureListBinding {
    public final LinearLayout root;
    public final RecyclerView list;
    /**
     * A nested binding rather than a view.
     */
    public final ToolbarBinding toolbarBinding;

    public ActivityPictureListBinding(LinearLayout root, RecyclerView list, ToolbarBinding toolbarBinding) {
        this.root = root;
        this.list = list;
        this.toolbarBinding = toolbarBinding;
    }
}
