// Compile stand-in for media3 session's PlayerWrapper (used by the library copies only; no job).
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
import engine.PlaybackEngine;

/**
 * Every method that returns a value gives a fixed null, zero or false, unlike media3's
 * PlayerWrapper, which reads these values from the player it wraps.
 */
public class WrappedPlayer {
    public PlaybackEngine engine;

    public void attach(PlayerListenerImpl listener) {}

    public PlayerFault getFault() {
        return null;
    }

    public PositionSnapshot getPositionSnapshot() {
        return null;
    }

    public PlaybackPosition getPosition() {
        return null;
    }

    public SpeedSettings getSpeedSettings() {
        return null;
    }

    public int getRepeatMode() {
        return 0;
    }

    public boolean getShuffle() {
        return false;
    }

    public TrackSettings getTrackSettings() {
        return null;
    }

    public MediaTimeline getTimeline() {
        return null;
    }

    public boolean hasCommand(int command) {
        return false;
    }

    public MetadataBundle getPlaylistMetadata() {
        return null;
    }

    public void checkThread() {}

    public AudioSettings getAudioSettings() {
        return null;
    }

    public CaptionGroup getCaptions() {
        return null;
    }

    public OutputDevice getOutputDevice() {
        return null;
    }

    public int getDeviceVolume() {
        return 0;
    }

    public boolean readMuted() {
        return false;
    }

    public boolean getPlayWhenReady() {
        return false;
    }

    public int getPlaybackSuppression() {
        return 0;
    }

    public int getPlaybackState() {
        return 0;
    }

    public boolean isPlaying() {
        return false;
    }

    public boolean isLoading() {
        return false;
    }

    public MetadataBundle getMediaMetadata() {
        return null;
    }

    public long getSeekBack() {
        return 0L;
    }

    public long getSeekForward() {
        return 0L;
    }

    public FrameSize getFrameSize() {
        return null;
    }

    public TrackGroups getTracks() {
        return null;
    }

    public Object getAvailableCommands() {
        return null;
    }
}
