/*
 * Shows a splash screen that animates a logo from invisible to full size over 900 ms with an
 * overshoot. It schedules two DelayHandler callbacks on the main thread, at 700 ms and 2000 ms,
 * and starts loading the app settings. A missing logo or either text view aborts with an exception
 * naming that view.
 */
package ir.allanex.hamrazm.activity;

import layouts.ControlsBinding;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import handlers.DelayHandler;

import helpers.AppHelper;

import ir.allanex.hamrazm.utility.ViewBinder;

public class SplashActivity extends AppCompatActivity {

    public final static int DEFAULT_VALUE = 0;

    public final SplashActivity self = this;
    public ControlsBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(2131558441, null, false);

        // id of the first required view that could not be found
        int missingId = 2131363337;
        ImageView logoView = (ImageView) ViewBinder.findChild(view, 2131363337);
        if (logoView != null) {
            LinearLayout layout = (LinearLayout) view;
            missingId = 2131364596;
            TextView firstText = (TextView) ViewBinder.findChild(view, 2131364596);
            if (firstText != null) {
                missingId = 2131364597;
                TextView secondText = (TextView) ViewBinder.findChild(view, 2131364597);
                if (secondText != null) {
                    // The root LinearLayout is passed twice, once as the root and once in a later
                    // slot.
                    binding = new ControlsBinding(layout, logoView, layout, firstText, secondText, 8);
                    setContentView(layout);

                    ((ImageView) binding.image).setScaleX(0f);
                    ((ImageView) binding.image).setScaleY(0f);
                    ((ImageView) binding.image).setAlpha(0f);
                    ((ImageView) binding.image)
                            .animate()
                            .alpha(1f)
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(900)
                            .setInterpolator(new OvershootInterpolator())
                            .start();

                    // Both delays are measured from this point, so callback 1 runs about 1300 ms
                    // after callback 0.
                    new Handler().postDelayed(new DelayHandler(this, 0), 700);

                    new Handler().postDelayed(new DelayHandler(this, 1), 2000);

                    // load() is called before onCreate returns. Because the delayed callbacks run
                    // on this same thread, this call always finishes before either of them starts.
                    AppHelper.getSettings(self).load();
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
