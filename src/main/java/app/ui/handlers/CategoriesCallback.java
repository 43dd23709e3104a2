/*
 * Builds the category screen from a Retrofit response and turns tag taps into searches. For each
 * returned category it inflates an item_category row, sets the title and fills the row's tag
 * layout with one Tag per child category, storing that child as the tag's data. It then appends
 * the row to the activity's container. Each tag layout gets its own CategoriesCallback as tag
 * listener, whose onTagClick reads the child back from the tag and opens SearchActivity with its
 * title and id. An unsuccessful response or a failed call shows a message.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.lujun.androidtagview.TagContainerLayout;

import helpers.Utils;
import retrofit2.Response;
import tags.Tag;
import tags.TagClickListener;

import ir.allanex.hamrazm.R;
import ir.allanex.hamrazm.activity.CategoriesActivity;
import ir.allanex.hamrazm.activity.SearchActivity;
import ir.allanex.hamrazm.model.CategoryItem;

import java.util.LinkedList;
import java.util.List;

public final class CategoriesCallback implements retrofit2.Callback, TagClickListener {

    public final CategoriesActivity activity;

    public CategoriesCallback(CategoriesActivity activity) {
        this.activity = activity;
    }



    @Override
    public void onResponse(retrofit2.Call call, Response response) {
        boolean success = response.isSuccessful();
        CategoriesActivity ownerActivity = this.activity;
        if (success) {
            List categories = (List) response.body();
            if (categories == null) categories = new LinkedList<>();
            // A null or empty body returns here with no rows added and no message shown, so the
            // container keeps whatever it held.
            if (categories.size() == 0) return;
            for (int i = 0; i < categories.size(); i++) {
                // Inflating against the container with attachToRoot false gives the row layout
                // params from the container, but the row stays detached until addView at the end
                // of the loop.
                View

                     inflated = ownerActivity
                        .getLayoutInflater()
                        .inflate(R.layout.item_category, (LinearLayout) (ownerActivity.binding).container, false);
                  ((TextView) (inflated.findViewById(R.id.category_title)))
                    .setText(((CategoryItem) categories.get(i)).title);
                TagContainerLayout layout = (TagContainerLayout) inflated.findViewById(R.id.category_tags);


                layout.setTagTypeface(Utils.getTypeface(ownerActivity.self));


                // A category whose childs list is null still gets a row with its title and an
                // empty tag layout.
                if (((CategoryItem) categories.get(i)).childs != null)
                    for (int j = 0; j < ((CategoryItem) categories.get(i)).childs.size(); j++) {
                        String   title       = (((CategoryItem) categories.get(i)).childs.get(j)).title;
                        Object   obj         = ((CategoryItem) categories.get(i)).childs.get(j);
                        Tag      newTag      = new Tag();
                        newTag.text          = title;
                        newTag.data          = obj;


                        // Passing the current tag count as the position appends each tag, so the
                        // tags keep the order of childs.
                        layout.addTag(newTag, layout.getTags().size());


                        layout.postInvalidate();
                    }





                (layout).setOnTagClickListener(new CategoriesCallback(ownerActivity));
                ((LinearLayout) (ownerActivity.binding).container)
                    .addView(inflated);
            }
        }
        else {
             Utils.showMessage(ownerActivity.self, "نتوان");
        }
    }


    // A tag opens the search in its category.
    @Override
    public void onTagClick(Tag tag) {
        // The cast holds for tags built in onResponse, where data is set to the child
        // CategoryItem.
        CategoryItem category = (CategoryItem) tag.data;
        Intent intent = new Intent(activity.self, SearchActivity.class);
        intent.putExtra("title", category.title);
        intent.putExtra("category_id", category.id);
        activity.startActivity(intent);
    }


    @Override
    public void onFailure(retrofit2.Call call, Throwable error) {
        CategoriesActivity activity2 = activity;
        Utils.showMessage(activity2.self, "نتوان");
    }
}
