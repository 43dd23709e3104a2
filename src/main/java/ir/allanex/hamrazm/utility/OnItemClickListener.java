package ir.allanex.hamrazm.utility;

/** Another name of {@link ItemClickListener}. */
public interface OnItemClickListener extends ItemClickListener {
}
