package handlers;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import helpers.AppHelper;

import ir.allanex.hamrazm.R;
import ir.allanex.hamrazm.activity.MusicListActivity;
import ir.allanex.hamrazm.activity.Show2Activity;
import ir.allanex.hamrazm.player.MusicService;

import layouts.ControlsBinding;

/**
 * The PDF reader's taps, by kind: 0 back, 1 pick a music, 2 the music panel itself (kept from the page
 * below it), 3 the music button and 4 the page text (show or hide the music panel), 5 play or pause.
 */
public final class NavClickHandler implements View.OnClickListener {
    public final Show2Activity activity;
    public final int kind;

    public NavClickHandler(Show2Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                Intent picker = new Intent(activity, MusicListActivity.class);
                picker.putExtra("selectable", true);
                activity.pickerLauncher.launch(picker);
                return;
            case 2:
                return;
            case 3:
            case 4:
                Show2Activity.toggleControls(activity);
                return;
            default:
                if (activity.music == null) {
                    AppHelper.toast(activity, "آهنگی را انتخاب کنید");
                    return;
                }
                activity.startService(new Intent(activity, MusicService.class)
                        .setAction(activity.music.isPlaying ? "ACTION_PAUSE" : "ACTION_RESUME")
                        .putExtra("music_item", activity.music.toJson()));
                activity.music.isPlaying = !activity.music.isPlaying;
                showPlaying(activity);
        }
    }

    /** The play button shows pause while the picked music plays, and the label its title. */
    public static void showPlaying(Show2Activity activity) {
        ControlsBinding controls = (ControlsBinding) activity.binding.fourth;
        ((ImageButton) controls.image).setImageResource(
                activity.music.isPlaying ? R.drawable.ic_pause : R.drawable.ic_play);
        ((TextView) controls.label).setText(activity.music.title);
    }
}
