package app.ui.handlers;

import ir.allanex.hamrazm.model.MusicItem;

// Wraps a single {@link MusicItem}.
public final class MusicItemHolder {
    public final MusicItem item;

    public MusicItemHolder(MusicItem item) {
        this.item = item;
    }
}
