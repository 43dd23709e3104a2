/*
 * Runs one of the splash screen's timed steps, chosen by kind. Step 0 slides in the title and, 200
 * ms later, the label. Any other kind opens the home screen and finishes the splash so that back
 * does not return to it.
 */
package handlers;

import android.content.Intent;
import android.view.View;

import ir.allanex.hamrazm.activity.MainActivity;
import ir.allanex.hamrazm.activity.SplashActivity;

/**
 * The splash screen's delayed steps: 0 shows its texts, 1 opens the home screen.
 */
public final class DelayHandler implements Runnable {
    public final SplashActivity activity;
    public final int kind;

    public DelayHandler(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                showText(activity.binding.title, 0);
                showText(activity.binding.label, 200);
                return;
            default:
                activity.startActivity(new Intent(activity.self, MainActivity.class));
                activity.finish();
        }
    }

    private static void showText(View view, long delay) {
        // The view starts 30 px down, then fades to full alpha and slides up over 600 ms after the
        // given delay.
        view.setTranslationY(30f);
        view.animate().alpha(1f).translationY(0f).setStartDelay(delay).setDuration(600).start();
    }
}
