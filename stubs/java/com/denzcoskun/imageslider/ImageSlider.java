// Stand-in for the image slider library's view (com.denzcoskun.imageslider, not served by any registry):
// shows one slide at a time, its image through Universal Image Loader and its title, moves to the next
// slide every period once started, and reports a tap with the shown slide's position.
package com.denzcoskun.imageslider;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.denzcoskun.imageslider.models.SlideModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageSlider extends FrameLayout {
    private final ImageView image;
    private final TextView title;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!slides.isEmpty()) {
                show((position + 1) % slides.size());
            }
            handler.postDelayed(this, period);
        }
    };
    private List<SlideModel> slides = new ArrayList<>();
    private ItemClickListener listener;
    private int position;
    private long period;

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setOnClickListener(view -> {
            if (listener != null && !slides.isEmpty()) {
                listener.onItemSelected(position);
            }
        });
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setBackgroundColor(0x88000000);
        title.setPadding(16, 8, 16, 8);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setImageList(List<SlideModel> slides) {
        this.slides = new ArrayList<>(slides);
        show(0);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /** Moves to the next slide every period milliseconds. */
    public void startSliding(long period) {
        this.period = period;
        handler.removeCallbacks(next);
        handler.postDelayed(next, period);
    }

    private void show(int position) {
        this.position = position;
        if (slides.isEmpty()) {
            return;
        }
        SlideModel slide = slides.get(position);
        title.setText(slide.title);
        ImageLoader loader = ImageLoader.getInstance();
        // If Universal Image Loader has not been initialised, only the title changes and the old
        // image stays; the library loads each slide's image itself through Picasso.
        if (loader.isInited()) {
            loader.displayImage(slide.imageUrl, image);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
