package app.adapter;

import android.content.Context;

import adapter.GridItemAdapter;

import java.util.List;

/** The home screen's picture and video grids. */
public final class PictureAdapter extends GridItemAdapter {
    public PictureAdapter(Context context, List items) {
        super(context, items);
    }
}
