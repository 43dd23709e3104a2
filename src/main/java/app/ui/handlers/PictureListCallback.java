package app.ui.handlers;

import android.content.Intent;

import api.ApiCall;
import api.ApiCallback;
import api.ApiResponse;

import ir.allanex.hamrazm.activity.ImageViewerActivity;
import ir.allanex.hamrazm.activity.PictureListActivity;
import ir.allanex.hamrazm.activity.VideoPlayerActivity;
import ir.allanex.hamrazm.model.PictureItem;
import ir.allanex.hamrazm.utility.OnItemClickListener;

import java.util.List;

import ui.ToastHelper;

// Fills the picture list from the response, shows an error toast on failure,
// and opens the clicked item in the video player or the image viewer.
public final class PictureListCallback implements OnItemClickListener, ApiCallback {
    public final int mode;
    public final PictureListActivity activity;

    public PictureListCallback(PictureListActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiCall call, ApiResponse response) {
        switch (mode) {
        case 1:
            if (response.raw.isSuccessful()) {
                PictureListActivity.populateGrid(activity, (List) response.body);
            } else {
                ToastHelper.show(activity.self, "ناتوان");
            }
            break;
        default:
            if (response.raw.isSuccessful()) {
                PictureListActivity.populateGrid(activity, (List) response.body);
            } else {
                ToastHelper.show(activity.self, "ناتوان");
            }
            break;
        }
    }

    @Override
    public void onFailure(ApiCall call, Throwable t) {
        switch (mode) {
        case 1:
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
		PictureItem item = (PictureItem) activity.pictureAdapter.items.get(position);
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
