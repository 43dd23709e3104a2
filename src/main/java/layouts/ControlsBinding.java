package layouts;

import android.view.View;

/**
 * The views of a small control panel, by kind: 8 the splash screen (root, logo, layout, app name,
 * slogan), 9 the PDF reader's music controls (play button, pick button, seek bar, label).
 */
public final class ControlsBinding {
    public final int kind;
    public final View root;
    public final View image;
    public final View layout;
    public final View title;
    public final View label;
    public final View button;
    public final View seekBar;

    // kind 8: the splash screen
    public ControlsBinding(View root, View image, View layout, View title, View label, int kind) {
        this.kind = kind;
        this.root = root;
        this.image = image;
        this.layout = layout;
        this.title = title;
        this.label = label;
        this.button = null;
        this.seekBar = null;
    }

    // kind 9: the music controls of the PDF reader
    public ControlsBinding(View image, View button, View seekBar, View label, int kind) {
        this.kind = kind;
        this.root = null;
        this.image = image;
        this.layout = null;
        this.title = null;
        this.label = label;
        this.button = button;
        this.seekBar = seekBar;
    }
}
