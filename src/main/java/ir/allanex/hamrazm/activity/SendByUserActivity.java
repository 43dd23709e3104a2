/*
 * Shows a form screen with two buttons, three text inputs, a toolbar and a title view, all
 * inflated from one layout resource. onCreate looks up each required view in a fixed order and
 * stops at the first one that is absent, throwing an exception that names it. When every view is
 * present it builds the binding, sets up the toolbar as the action bar and attaches a ClickHandler
 * to each button. A content-picker result goes to a PickerResultHandler that is given this
 * activity. fileUri starts as null and is not assigned anywhere in this class.
 */
package ir.allanex.hamrazm.activity;

import bindings.ActivityBinding;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.button.MaterialButton;

import androidx.activity.result.ActivityResultLauncher;

import androidx.appcompat.app.AppCompatActivity;

import handlers.ClickHandler;
import handlers.PickerResultHandler;

import ir.allanex.hamrazm.utility.ViewBinder;

import widgets.ToolbarBinding;

public class SendByUserActivity extends AppCompatActivity {

    public final SendByUserActivity self = this;
    public ActivityBinding binding;
    public Uri fileUri = null;

    /**
     * The launcher is registered while fields are initialised, before onCreate runs, because
     * AndroidX requires registration before the activity reaches STARTED. Launching it with a MIME
     * type string opens GetContent.
     */
    public final ActivityResultLauncher<String> pickerLauncher = registerForActivityResult(
            new ActivityResultContracts.GetContent(),
            new PickerResultHandler(this)
    );

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Passing a null parent with attachToRoot false returns the layout's root detached, so it
        // can be handed to setContentView later.
        View view = getLayoutInflater().inflate(2131558439, null, false);

        // id of the first required view that could not be found
        int missingId = 2131362242;
        // missingId is updated before each lookup, so a failure leaves it holding the id being
        // searched. For example, if the first button is found but the second is not, the exception
        // reports the second button's id.
        MaterialButton firstButton = (MaterialButton) ViewBinder.findChild(view, 2131362242);
        if (firstButton != null) {
            missingId = 2131362262;
            MaterialButton secondButton = (MaterialButton) ViewBinder.findChild(view, 2131362262);
            if (secondButton != null) {
                missingId = 2131362816;
                EditText firstInput = (EditText) ViewBinder.findChild(view, 2131362816);
                if (firstInput != null) {
                    missingId = 2131362818;
                    EditText secondInput = (EditText) ViewBinder.findChild(view, 2131362818);
                    if (secondInput != null) {
                        missingId = 2131362819;
                        EditText thirdInput = (EditText) ViewBinder.findChild(view, 2131362819);
                        if (thirdInput != null) {
                            // The root is cast to LinearLayout, so a layout with a different root
                            // type throws ClassCastException here.
                            LinearLayout layout = (LinearLayout) view;
                            missingId = 2131364529;
                            View toolbarView = ViewBinder.findChild(view, 2131364529);
                            if (toolbarView != null) {
                                ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
                                missingId = 2131364613;
                                // The title TextView only has to exist. It is not passed to the
                                // binding.
                                if ((TextView) ViewBinder.findChild(view, 2131364613) != null) {
                                    binding = new ActivityBinding(layout, firstButton, secondButton, firstInput,
                                            secondInput, thirdInput, toolbarBinding, 5);
                                    setContentView(layout);

                                    // Any exception during toolbar setup is swallowed, for example
                                    // a null action bar. The two button listeners below are then
                                    // still attached.
                                    try {
                                        setSupportActionBar((Toolbar) ((ToolbarBinding) binding.sixth).toolbar);

                                        ((TextView) ((ToolbarBinding) binding.sixth).titleView).setText(getTitle());
                                        // The activity title is copied into the custom title view
                                        // and then cleared, so the toolbar does not show it a
                                        // second time.
                                        setTitle("");

                                        // The Up arrow reports android.R.id.home, which
                                        // onOptionsItemSelected turns into finish().
                                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                        getSupportActionBar().setDisplayShowHomeEnabled(true);
                                    } catch (Exception e) {
                                    }

                                    ((MaterialButton) binding.second).setOnClickListener(new ClickHandler(this, 0));

                                    ((MaterialButton) binding.first).setOnClickListener(new ClickHandler(this, 1));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException if the id is unknown, which would
        // replace the intended message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the menu key, so the default menu handling never sees it.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
