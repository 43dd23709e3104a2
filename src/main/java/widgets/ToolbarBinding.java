package widgets;

import android.view.View;

import holders.ViewTriple;

/**
 * The toolbar included in a screen and its title: holders.ViewTriple's binding under the names the send by user
 * screen reads.
 */
public final class ToolbarBinding {
    public final Object toolbar;
    public final Object titleView;

    private ToolbarBinding(ViewTriple triple) {
        this.toolbar = triple.second;
        this.titleView = triple.third;
    }

    public static ToolbarBinding bind(View view) {
        return new ToolbarBinding(ViewTriple.bind(view));
    }
}
