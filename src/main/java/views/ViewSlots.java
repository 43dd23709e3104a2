package views;

/**
 * The views a screen binds, kept by kind: 2 the about screen, 3 the image viewer.
 */
public final class ViewSlots {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;

    // kind 2: root, blog, contact us and landing buttons, toolbar binding, version name and code
    public ViewSlots(Object root, Object blog, Object contactUs, Object landing, Object toolbar,
                     Object versionName, Object versionCode, int kind) {
        this.kind = kind;
        this.first = root;
        this.second = blog;
        this.third = contactUs;
        this.fourth = landing;
        this.fifth = toolbar;
        this.sixth = versionName;
        this.seventh = versionCode;
    }

    // kind 3: root, info, next and previous buttons, zoomable image, toolbar
    public ViewSlots(Object root, Object info, Object next, Object previous, Object image, Object toolbar, int kind) {
        this.kind = kind;
        this.first = null;
        this.second = next;
        this.third = root;
        this.fourth = previous;
        this.fifth = info;
        this.sixth = image;
        this.seventh = toolbar;
    }
}
