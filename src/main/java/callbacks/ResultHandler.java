/*
 * Handles the PDF reader's music pick. For kind 10 with an OK result carrying data, the returned
 * JSON becomes a MusicItem, which is stored on the Show2Activity and handed to MusicService to
 * play, and then the controls are redrawn.
 */
package callbacks;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import handlers.NavClickHandler;

import ir.allanex.hamrazm.activity.Show2Activity;
import ir.allanex.hamrazm.model.MusicItem;
import ir.allanex.hamrazm.player.MusicService;

/**
 * Activity results, by kind: 10 the music picked from the music list for the PDF reader, which starts
 * playing it.
 */
public final class ResultHandler implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final Object target;

    public ResultHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Any other kind, a cancelled pick or a missing intent returns here and leaves the current
        // music as it was.
        if (kind != 10 || result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            return;
        }
        Show2Activity activity = (Show2Activity) target;
        MusicItem music = new MusicItem();
        music.fromJson(result.getData().getStringExtra("music_json"));
        activity.music = music;
        MusicService.playItem(activity, music);
        // Set before showPlaying so the button draws the pause icon and the label the new title.
        music.isPlaying = true;
        NavClickHandler.showPlaying(activity);
    }
}
