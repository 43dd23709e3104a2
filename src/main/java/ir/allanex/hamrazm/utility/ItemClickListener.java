package ir.allanex.hamrazm.utility;

/** Told the adapter position of a tapped list row (through {@link RecyclerItemClickListener}). */
public interface ItemClickListener {
    void onItemClick(int position);
}
