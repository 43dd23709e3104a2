package net.steamcrafted.materialiconlib;

/**
 * Stand-in for the icon values of the material icon library (net.steamcrafted materialiconlib),
 * which no registry serves: the icons the app names, each drawn as one plain solid shape.
 */
public enum IconType {
    PLAY(IconDrawable.TRIANGLE_RIGHT),
    DOWNLOAD(IconDrawable.TRIANGLE_DOWN),
    PLUS(IconDrawable.CROSS),
    INFORMATION(IconDrawable.CIRCLE),
    INFORMATION_OUTLINE(IconDrawable.CIRCLE),
    CHEVRON_LEFT(IconDrawable.TRIANGLE_LEFT),
    CHEVRON_RIGHT(IconDrawable.TRIANGLE_RIGHT),
    ARROW_LEFT(IconDrawable.TRIANGLE_LEFT),
    MENU(IconDrawable.SQUARE),
    ACCOUNT_MULTIPLE(IconDrawable.DIAMOND),
    SEND(IconDrawable.TRIANGLE_UP),
    BOOK_OPEN_VARIANT(IconDrawable.SQUARE),
    MAGNIFY(IconDrawable.CIRCLE),
    CLOSE(IconDrawable.CROSS);

    public final int shape;

    IconType(int shape) {
        this.shape = shape;
    }
}
