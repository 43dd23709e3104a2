package app.ui.handlers;

import android.content.Intent;

import androidx.activity.OnBackPressedCallback;

import ir.allanex.hamrazm.activity.Show2Activity;
import ir.allanex.hamrazm.player.MusicService;

/**
 * A screen's back press, by kind: 1 the music list, which closes; 2 the picture list, which closes; 3 the PDF
 * reader, which stops the music it plays and closes.
 */
public final class BackPressHandler extends OnBackPressedCallback {
    public final Object activity;
    public final int kind;

    public BackPressHandler(Object activity, int kind) {
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        switch (kind) {
            case 1:
                ((ir.allanex.hamrazm.activity.MusicListActivity) activity).finish();
                return;
            case 3:
                Show2Activity reader = (Show2Activity) activity;
                if (reader.music != null) {
                    reader.startService(new Intent(reader, MusicService.class).setAction("ACTION_STOP")
                            .putExtra("music_item", reader.music.toJson()));
                }
                reader.finish();
                return;
            default:
                // 2, the picture list: back closes the screen
                ((android.app.Activity) activity).finish();
                return;
        }
    }
}
