// Compile stand-in for material's CarouselLayoutManager (not in material 1.6.0) (used by the library copies only; no job).
package com.google.android.material.carousel;

public class CarouselLayoutManager {
    public void o0() {}
}
