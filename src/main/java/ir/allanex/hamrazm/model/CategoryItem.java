/*
 * Models a category node read from JSON that links up to its parent and down to its children, and
 * can render its ancestry as a breadcrumb string.
 */
package ir.allanex.hamrazm.model;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedList;
import java.util.List;

public class CategoryItem {
    @SerializedName("id")
    public int id = 0;
    @SerializedName("parent")
    public CategoryItem parent = null;
    @SerializedName("title")
    public String title = "";
    @SerializedName("description")
    public String description = "";
    @SerializedName("image_url")
    public String imageUrl = "";
    @SerializedName("sort")
    public int sort = 0;
    @SerializedName("childs")
    public List<CategoryItem> childs = new LinkedList<>();

    /**
     * Recurses up the parent chain, so a child Poetry under Art gives Art > Poetry, and a root
     * returns just its title.
     */
    public String getFullPath() {
        if (hasParent())
            return parent.getFullPath() + " > " + title;
        else
            return title;
    }

    public boolean hasParent() {
        return parent != null;
    }
}
