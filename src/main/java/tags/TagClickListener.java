package tags;

/** Told when a tag of a tag view is tapped. */
public interface TagClickListener {
    void onTagClick(Tag tag);
}
