/*
 * Acts as both the expand button's click listener and the playlist sheet's state callback. A click
 * flips the activity's sheetBehavior between expanded and collapsed, and the state change that
 * follows turns the button's arrow.
 */
package app.ui.handlers;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import ir.allanex.hamrazm.activity.MusicPlayerActivity;

/**
 * The music player's playlist sheet: its expand button opens or closes the sheet, and the button's
 * arrow turns with the sheet's state.
 */
public final class PlaylistSheetListener extends BottomSheetBehavior.BottomSheetCallback
        implements View.OnClickListener {
    public final MusicPlayerActivity activity;

    public PlaylistSheetListener(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BottomSheetBehavior behavior = activity.sheetBehavior;
        // Any state but expanded, including dragging or settling, is sent to expanded; only an
        // expanded sheet collapses.
        behavior.setState(behavior.getState() == BottomSheetBehavior.STATE_EXPANDED
                ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onStateChanged(View sheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            activity.binding.expand.setRotation(90f);
        } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            // Other states, such as dragging and settling, leave the arrow as it is.
            activity.binding.expand.setRotation(-90f);
        }
    }

    @Override
    public void onSlide(View sheet, float slideOffset) {
    }
}
