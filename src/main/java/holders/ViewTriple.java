package holders;

import android.view.View;

import ir.allanex.hamrazm.R;

/**
 * Three bound views. bind() binds an included toolbar: its root, the toolbar itself and its title.
 */
public final class ViewTriple {
    public final Object first;
    public final Object second;
    public final Object third;
    // CategoriesActivity's name for the second view, its list container
    public final Object container;

    public ViewTriple(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.container = second;
    }

    public static ViewTriple bind(View toolbarView) {
        View title = toolbarView.findViewById(R.id.toolbar_title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(toolbarView.getResources().getResourceName(R.id.toolbar_title)));
        }
        return new ViewTriple(toolbarView, toolbarView, title);
    }
}
