/*
 * Handles the image viewer's buttons, chosen by kind: 0 shows the activity's info sheet, 1 steps
 * back one picture and any other kind steps forward. Both steps read the static
 * ImageViewerActivity.pictures list, store the new index in the activity's currentIndex and show
 * the picture at that index. Each step wraps around at either end of the list. A null or empty
 * list leaves the index and the shown picture as they are.
 */
package app.ui.handlers;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import ir.allanex.hamrazm.activity.ImageViewerActivity;
import ir.allanex.hamrazm.model.PictureItem;

import java.util.List;

public final class ImageViewerClickListener implements View.OnClickListener {

    public final int              kind;
    public final ImageViewerActivity activity;

    public ImageViewerClickListener(ImageViewerActivity activity, int kind) {
        this.kind     = kind;
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        int      index;
        switch (kind) {
            case 0:
                ImageViewerActivity    activity = this.activity;

                // shows the info sheet as a modal bottom sheet
                FragmentManager manager = activity.getSupportFragmentManager();
                activity.infoSheet.show(manager, "ModalBottomSheet");
                return;
            case 1:
                ImageViewerActivity ownerActivity = this.activity;

                List picList = ImageViewerActivity.pictures;
                // Stepping back from index 0 in a list of 5 wraps to 4; from index 3 it moves to
                // 2.
                if (picList != null && !picList.isEmpty()) {
                    index   = ownerActivity.currentIndex;
                    int size = picList.size();
                    int otherIndex;
                    int previous = index - 1;
                    if (previous < 0) {
                        otherIndex = size - 1;
                    }
                    else {
                        otherIndex = previous;
                    }
                    ownerActivity.currentIndex = otherIndex;
                    ownerActivity.showPicture((PictureItem) picList.get(otherIndex));
                }
                return;
            default:
                ImageViewerActivity activity2 = this.activity;
                List              pictureList = ImageViewerActivity.pictures;
                if (pictureList != null && !pictureList.isEmpty()) {
                    index   = activity2.currentIndex;
                    int count;
                    int next = index + 1;
                    // Stepping forward wraps to 0 at the end: with 5 pictures, index 4 gives 0 and
                    // index 2 gives 3. Any index at or past the last one also gives 0.
                    if (next >= pictureList.size()) {
                        count = 0;
                    } else {
                        count = next;
                    }
                    activity2.currentIndex = count;
                    activity2.showPicture((PictureItem) pictureList.get(count));
                }
                return;
        }
    }
}
