/*
 * Retrofit reports the outcome of a picture list request to onResponse or onFailure, and item taps
 * arrive at onItemClick, all acting on the PictureListActivity passed in. Whatever the mode, a
 * successful response hands its body to PictureListActivity.populateGrid, and any other outcome
 * shows the same toast.
 */
package app.ui.handlers;

import android.content.Intent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ir.allanex.hamrazm.activity.ImageViewerActivity;
import ir.allanex.hamrazm.activity.PictureListActivity;
import ir.allanex.hamrazm.activity.VideoPlayerActivity;
import ir.allanex.hamrazm.model.PictureItem;
import ir.allanex.hamrazm.utility.ItemClickListener;

import java.util.List;

import ui.ToastHelper;

// Fills the picture list from the response, shows an error toast on failure,
// and opens the clicked item in the video player or the image viewer.
public final class PictureListCallback implements ItemClickListener, Callback {
    public final int mode;
    public final PictureListActivity activity;

    public PictureListCallback(PictureListActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (mode) {
        case 1:
            // isSuccessful is true only for HTTP 2xx codes. Error codes take the toast branch and
            // do not reach onFailure.
            if (response.isSuccessful()) {
                PictureListActivity.populateGrid(activity, (List) response.body());
            } else {
                ToastHelper.show(activity.self, "ناتوان");
            }
            break;
        default:
            if (response.isSuccessful()) {
                PictureListActivity.populateGrid(activity, (List) response.body());
            } else {
                ToastHelper.show(activity.self, "ناتوان");
            }
            break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        switch (mode) {
        case 1:
            // onFailure covers requests that produced no HTTP response at all, such as network
            // errors.
            ToastHelper.show(activity.self, "ناتوان");
            break;
        default:
            ToastHelper.show(activity.self, "ناتوان");
            break;
        }
    }

    @Override
    public void onItemClick(int position) {
		PictureListActivity activity = this.activity;
		// position indexes the adapter's current items, so it must come from that same adapter.
		PictureItem item = (PictureItem) activity.pictureAdapter.items.get(position);
		// A video passes only its videoUrl under "video_source", while any other item passes the
		// whole item as JSON under "item".
		if (item.isVideo()) {
			Intent intent = new Intent(activity.self, VideoPlayerActivity.class);
			intent.putExtra("video_source", item.videoUrl);
			activity.startActivity(intent);
		} else {
			Intent intent = new Intent(activity.self, ImageViewerActivity.class);
			intent.putExtra("item", item.toJson());
			activity.startActivity(intent);
		}
    }
}
