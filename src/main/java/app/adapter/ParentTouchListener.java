/*
 * Stops the touched view's parent from intercepting the rest of the gesture, so a scrolling list
 * does not take presses meant for a row button. Returning false leaves the event unconsumed, so
 * the view's own click handling still runs.
 */
package app.adapter;

import android.view.MotionEvent;
import android.view.View;

// Keeps the parent from intercepting touches that start on the view
public final class ParentTouchListener implements View.OnTouchListener {
    public final int mode;

    public ParentTouchListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch(this.mode) {
            case 0:
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            default:
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
        }
    }
}
