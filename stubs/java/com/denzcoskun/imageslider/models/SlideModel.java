// Stand-in for the image slider library's slide model (com.denzcoskun.imageslider, not served by
// any registry): one slide's image address and title, as the app's home screen fills them.
package com.denzcoskun.imageslider.models;

public final class SlideModel {
    public String imageUrl;
    public String title;
}
