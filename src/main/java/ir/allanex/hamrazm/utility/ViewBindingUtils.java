package ir.allanex.hamrazm.utility;

/** Another name of {@link ViewBinder}'s lookup. */
public final class ViewBindingUtils extends ViewBinder {
}
