// Compile stand-in for media3 session's PlayerInfo (used by the library copies only; no job).
package session;

import player.AudioSettings;
import player.FrameSize;
import player.MediaTimeline;
import player.MetadataBundle;
import player.OutputDevice;
import player.PlaybackPosition;
import player.PlayerFault;
import player.SpeedSettings;
import player.TrackGroups;
import player.TrackSettings;
import text.CaptionGroup;

/**
 * Keeps none of its constructor arguments, unlike media3's PlayerInfo, which stores each, and
 * DEFAULT_INFO is a bare Object.
 */
public class PlayerInfoSnapshot {
    public static final Object DEFAULT_INFO = new Object();

    public PlayerInfoSnapshot(PlayerFault fault, int mediaItemTransitionReason, PositionSnapshot position,
            PlaybackPosition oldPosition, PlaybackPosition newPosition, int discontinuityReason,
            SpeedSettings speed, int repeatMode, boolean shuffle, TrackSettings trackSettings,
            MediaTimeline timeline, int timelineChangeReason, MetadataBundle playlistMetadata, float volume,
            AudioSettings audioSettings, CaptionGroup captions, OutputDevice device, int deviceVolume,
            boolean deviceMuted, boolean playWhenReady, int playWhenReadyReason, int suppression,
            int playbackState, boolean playing, boolean loading, MetadataBundle mediaMetadata, long seekBack,
            long seekForward, long seekLimit, FrameSize frameSize, TrackGroups tracks) {}
}
