// Stand-in for the image slider library's tap listener (com.denzcoskun.imageslider, not served by any registry).
package com.denzcoskun.imageslider.interfaces;

public interface ItemClickListener {
    /** A tap on the slide at this position of the list given to the slider. */
    void onItemSelected(int position);
}
