package views;

/**
 * The views a screen binds, set one by one after it is made: kind 0 the contact us screen
 * (add button, loading layout, tickets list, toolbar binding, empty text).
 */
public final class ViewRefs {
    public final int kind;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;

    public ViewRefs(int kind) {
        this.kind = kind;
    }
}
