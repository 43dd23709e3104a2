package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.List;

import tags.Tag;
import tags.TagClickListener;

/**
 * Stand-in for co.lujun.androidtagview's TagContainerLayout (the tag view library, which no registry
 * serves): the app's tags as chips of material's ChipGroup, which wraps them in rows; a tap on one
 * tells the tag click listener.
 */
public class TagContainerLayout extends ChipGroup {
    private final List<Tag> tags = new ArrayList<>();
    private Typeface tagTypeface;
    private TagClickListener onTagClickListener;

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTagTypeface(Typeface typeface) {
        this.tagTypeface = typeface;
    }

    public void setOnTagClickListener(TagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void addTag(Tag tag, int position) {
        Chip chip = new Chip(getContext());
        chip.setText(tag.text);
        if (tagTypeface != null) {
            chip.setTypeface(tagTypeface);
        }
        chip.setOnClickListener(view -> {
            if (onTagClickListener != null) {
                onTagClickListener.onTagClick(tag);
            }
        });
        tags.add(position, tag);
        addView(chip, position);
    }
}
