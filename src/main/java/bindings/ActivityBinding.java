package bindings;

/**
 * The views a screen binds, kept by kind: 5 the send by user screen (pick and send buttons, name, title and
 * description inputs, toolbar binding), 6 the PDF reader.
 */
public final class ActivityBinding {
    public final int kind;
    public final Object root;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    public ActivityBinding(Object root, Object first, Object second, Object third, Object fourth, Object fifth,
                           Object sixth, int kind) {
        this.kind = kind;
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }
}
