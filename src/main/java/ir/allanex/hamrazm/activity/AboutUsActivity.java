/*
 * Shows an about screen with the app's version name and version code and three image buttons, each
 * wired to an AboutUsClickListener variant. onCreate inflates the layout and checks that every
 * required view exists, failing with the missing resource name if one does not. It then moves the
 * activity title into the toolbar's own text view, fills the version labels from the package
 * manager and attaches the click handlers. The up arrow closes the screen, and the hardware menu
 * key is swallowed.
 */
package ir.allanex.hamrazm.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import handlers.AboutUsClickListener;

import helpers.UiHelper;

import holders.ViewTriple;

import ir.allanex.hamrazm.utility.AppUtils;
import ir.allanex.hamrazm.utility.ViewBinder;

import views.ViewSlots;

public class AboutUsActivity extends AppCompatActivity {
    /**
     * Fixed reference to this activity, passed wherever a Context or activity is needed.
     */
    public final AboutUsActivity self = this;
    /**
     * Filled once in onCreate; the slots read later (second to seventh) only exist if every lookup
     * below succeeded.
     */
    public ViewSlots binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with a null parent and attachToRoot false, so the tree stays detached until
        // setContentView below.
        RelativeLayout bindedView =
            (RelativeLayout) this.getLayoutInflater().inflate(2131558428, null, false);
        int bindingId;

        // Before each lookup, bindingId is set to the ID about to be checked, so a null result
        // skips the break and leaves that ID for the error message; for example, if the contact
        // lookup fails, the message names its resource.
        checkViews:
        {
            bindingId = 2131362251;
            final View blogBtnView = ViewBinder.findView(bindedView, 2131362251);
            if(blogBtnView != null) {
                bindingId = 2131362252;
                final View contactUsBtnView = ViewBinder.findView(bindedView, 2131362252);
                if(contactUsBtnView != null) {
                    bindingId = 2131362253;
                    final View landingView = ViewBinder.findView(bindedView, 2131362253);
                    if(landingView != null) {
                        bindingId = 2131363312;
                        // These two lookups only test that the views exist; the views themselves
                        // are not stored in the binding.
                        if(ViewBinder.findView(bindedView, 2131363312) != null) {
                            bindingId = 2131364471;
                            if(ViewBinder.findView(bindedView, 2131364471) != null) {
                                bindingId = 2131364529;
                                final View toolbarView = ViewBinder.findView(bindedView, 2131364529);
                                if(toolbarView != null) {
                                    // The toolbar view is wrapped so its Toolbar and title
                                    // TextView can be reached as the triple's second and third
                                    // slots.
                                    final ViewTriple toolbarBinding = ViewTriple.bind(toolbarView);
                                    bindingId = 2131364629;
                                    final View versionNameView = ViewBinder.findView(bindedView, 2131364629);
                                    if(versionNameView != null) {
                                        bindingId = 2131364630;
                                        final View versionCodeView = ViewBinder.findView(bindedView, 2131364630);
                                        if(versionCodeView != null) {
                                            this.binding = new ViewSlots(
                                                (RelativeLayout) bindedView,
                                                (ImageButton) blogBtnView,
                                                (ImageButton) contactUsBtnView,
                                                (ImageButton) landingView,
                                                toolbarBinding,
                                                (TextView) versionNameView,
                                                (TextView) versionCodeView,
                                                2
                                            );
                                            break checkViews;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Only reached when some lookup returned null; the NullPointerException stops onCreate
            // before any view is used.
            final String resourceName = bindedView.getResources().getResourceName(bindingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Runs only after the binding is complete, because every later step reads from it.
        this.setContentView(bindedView);

        // The title text is copied into the toolbar's TextView and the framework title is blanked,
        // so it does not show twice; any failure here is ignored and the screen still opens.
        try {
            this.setSupportActionBar((Toolbar) ((ViewTriple) this.binding.fifth).second);
            ((TextView) ((ViewTriple) this.binding.fifth).third).setText(this.getTitle());
            this.setTitle("");
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        } catch(final Exception exception) {
        }

        try {
            final PackageManager packageManager = this.getPackageManager();
            final String packageName = this.getPackageName();
            // Zero asks for no optional data; versionName and versionCode are filled anyway.
            final int flags = 0;

            // If the package lookup throws, both version labels keep whatever text the layout gave
            // them.
            final PackageInfo packageInfo = packageManager.getPackageInfo(packageName, flags);
            ((TextView) this.binding.sixth).setText("نگارش: " + AppUtils.localize(packageInfo.versionName));
            ((TextView) this.binding.seventh).setText("کد نگارش: " + AppUtils.localize(String.valueOf(packageInfo.versionCode)));
        } catch(final Exception exception) {
        }

        ((ImageButton) this.binding.fourth).setOnClickListener(new AboutUsClickListener(this, 0));
        ((ImageButton) this.binding.second).setOnClickListener(new AboutUsClickListener(this, 1));
        ((ImageButton) this.binding.third).setOnClickListener(new AboutUsClickListener(this, 2));

        // Styling is applied to the window's decor view, so it covers the toolbar and the content
        // set above.
        UiHelper.applyStyle(this.self, this.getWindow().getDecorView());
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();

        switch(id) {
            // The toolbar's up arrow arrives as android.R.id.home; finishing returns to the
            // previous screen and true marks the event as handled.
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Returning true consumes the hardware menu key, so it never reaches the default handling.
        if(keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
