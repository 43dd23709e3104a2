/*
 * Runs a one-shot entrance animation on a RecyclerView's current children, triggered by scroll
 * changes in its view tree. On the first callback where the recycler has a visible on-screen area,
 * the listener unregisters itself. It then fades each attached child in from a 40 px offset:
 * horizontally in mode 0 and vertically otherwise.
 */
package app.ui.handlers;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * لیسنر انیمیشن اسکرول برای RecyclerView.
 * {@code mode}: 0 = اسکرول افقی (Horizontal)، سایر = اسکرول عمودی (Vertical)
 */
public final class ScrollAnimationListener implements ViewTreeObserver.OnScrollChangedListener {

    private static final int MODE_HORIZONTAL = 0;

    public final int mode;
    public final RecyclerView recyclerView;

    public ScrollAnimationListener(@NonNull RecyclerView recyclerView, int mode) {
        this.recyclerView = recyclerView;
        this.mode = mode;
    }

    @Override
    public final void onScrollChanged() {
        // Any mode other than 0 gives the vertical variant.
        if (mode == MODE_HORIZONTAL) {
            onHorizontalScroll();
        } else {
            onVerticalScroll();
        }
    }

    /**
     * اسکرول افقی — ظاهر شدن آیتم‌های رایت-تو-لفت.
     */
    private void onHorizontalScroll() {
        Rect scrollBounds = new Rect();
        // getGlobalVisibleRect returns false or a zero height while the recycler is off screen, so
        // the animation waits for a later scroll that brings it into view.
        if (recyclerView.getGlobalVisibleRect(scrollBounds) && scrollBounds.height() > 0) {
            ViewTreeObserver observer = recyclerView.getViewTreeObserver();
            // Removing from a dead observer throws, hence the isAlive check. Unregistering before
            // animating makes the animation run only once.
            if (observer.isAlive()) {
                observer.removeOnScrollChangedListener(this);
            }

            // Only children attached at this moment are animated; views bound later appear without
            // animation. Child i starts after i * 100 ms, so with four children the last starts at
            // 300 ms and all finish by 1300 ms.
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View child = recyclerView.getChildAt(i);
                child.setAlpha(0f);
                child.setTranslationX(40f);
                child.animate()
                        .alpha(1f)
                        .translationX(0f)
                        .setDuration(1000)
                        .setStartDelay(i * 100)
                        .start();
            }
        }
    }

    /**
     * اسکرول عمودی — ظاهر شدن آیتم‌ها از پایین به بالا.
     */
    private void onVerticalScroll() {
        Rect recyclerLoc = new Rect();
        if (recyclerView.getGlobalVisibleRect(recyclerLoc) && recyclerLoc.height() > 0) {
            ViewTreeObserver observer = recyclerView.getViewTreeObserver();
            if (observer.isAlive()) {
                observer.removeOnScrollChangedListener(this);
            }

            // Same staggering as the horizontal variant, but each child slides up from 40 px below
            // its place.
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View child = recyclerView.getChildAt(i);
                child.setAlpha(0f);
                child.setTranslationY(40f);
                child.animate()
                        .alpha(1f)
                        .translationY(0f)
                        .setDuration(1000)
                        .setStartDelay(i * 100)
                        .start();
            }
        }
    }
}
