package playback;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

import app.ui.handlers.MusicItemHolder;

import ir.allanex.hamrazm.model.MusicItem;
import ir.allanex.hamrazm.player.MusicService;

import org.greenrobot.eventbus.EventBus;

/**
 * The service player's listener: on each track change it makes the playlist's item with the new
 * media id the current one and posts it, so the music player screen shows it.
 */
public final class PlayerListener implements Player.Listener {
    public final MusicService service;

    public PlayerListener(MusicService service) {
        this.service = service;
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        if (mediaItem == null || MusicService.playlist == null) return;
        for (Object item : MusicService.playlist) {
            MusicItem music = (MusicItem) item;
            if (String.valueOf(music.id).equals(mediaItem.mediaId)) {
                MusicService.currentItem = music;
                MusicService.currentMediaItem = mediaItem;
                EventBus.getDefault().post(new MusicItemHolder(music));
                return;
            }
        }
    }
}
