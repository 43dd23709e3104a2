/*
 * Inflates the picture info layout and copies the title and description fields into its two text
 * views. The caller sets both fields before the sheet's view is created.
 */
package ir.allanex.hamrazm.utility;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.allanex.hamrazm.R;

/**
 * The bottom sheet that shows a picture's title and description.
 */
public class InfoSheet extends BottomSheetDialogFragment {
    public String title;
    public String description;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.sheet_picture_info, container, false);
        ((TextView) view.findViewById(R.id.info_title)).setText(title);
        ((TextView) view.findViewById(R.id.info_description)).setText(description);
        return view;
    }
}
