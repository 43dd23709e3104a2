package service;

import ir.allanex.hamrazm.player.MusicService;

/** The music service whose notification the manager hands on and whose playback it stops. */
public final class MusicServiceHolder {
    public final MusicService service;

    public MusicServiceHolder(MusicService service) {
        this.service = service;
    }
}
