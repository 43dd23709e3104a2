package includes;

import android.view.View;

import holders.ViewTriple;

/**
 * The toolbar included in a screen and its title: holders.ViewTriple's binding under the names the picture list
 * reads.
 */
public final class ToolbarBinding {
    public final Object toolbar;
    public final Object title;

    private ToolbarBinding(ViewTriple triple) {
        this.toolbar = triple.second;
        this.title = triple.third;
    }

    public static ToolbarBinding bind(View view) {
        return new ToolbarBinding(ViewTriple.bind(view));
    }
}
