package app.listener;

import com.denzcoskun.imageslider.interfaces.ItemClickListener;

import ir.allanex.hamrazm.activity.MainActivity;
import ir.allanex.hamrazm.model.SlideItem;

import java.util.List;

/**
 * A tap on a home slide runs that slide's action. The caller also hands on a kind and a flag, kept as given.
 */
public final class SlideClickListener implements ItemClickListener {
    public final MainActivity activity;
    public final List<SlideItem> slides;
    public final int kind;
    public final boolean flag;

    public SlideClickListener(MainActivity activity, List<SlideItem> slides, int kind, boolean flag) {
        this.activity = activity;
        this.slides = slides;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final void onItemSelected(int position) {
        // The slider shows only the slides with an image, so its position counts those alone.
        for (SlideItem slide : slides) {
            if (slide.getImageUrl() != null && !slide.getImageUrl().trim().isEmpty() && position-- == 0) {
                slide.doAction(activity);
                return;
            }
        }
    }
}
