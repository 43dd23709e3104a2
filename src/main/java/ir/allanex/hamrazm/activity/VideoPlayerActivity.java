/*
 * Plays one video full screen with ExoPlayer. The source is read from the "video_source" intent
 * extra and can be an http(s) URL or a local file path. A missing extra or a nonexistent file ends
 * the activity before any player is built, and the null player field then makes the lifecycle
 * methods do nothing. Otherwise the player plays in onStart, pauses in onStop, and is detached and
 * released in onDestroy. The system bars are hidden with an insets controller chosen by SDK level.
 */
package ir.allanex.hamrazm.activity;

import support.SourceWrapper;

import com.google.common.collect.ImmutableList;

import insets.Api26Controller;
import insets.Api30Controller;
import insets.Api35Controller;

import helpers.InsetsController;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.media3.ui.PlayerView;

import app.ui.handlers.AppCallbacks;

import androidx.media3.common.MediaItem;

import androidx.appcompat.app.AppCompatActivity;

import ir.allanex.hamrazm.utility.ViewBinder;

import java.io.File;

import androidx.media3.exoplayer.ExoPlayer;

import androidx.core.view.WindowCompat;

public class VideoPlayerActivity extends AppCompatActivity {

    /**
     * The binding keeps the root layout and the PlayerView. The PlayerView is read back as target.
     */
    public AppCallbacks binding;
    public ExoPlayer player;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(2131558442, null, false);
        PlayerView foundPlayerView = (PlayerView) ViewBinder.findChild(view, 2131363940);
        if (foundPlayerView == null) {
            String resourceName = view.getResources().getResourceName(2131363940);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        FrameLayout layout = (FrameLayout) view;
        binding = new AppCallbacks(layout, 18, foundPlayerView);
        setContentView(layout);

        ((PlayerView) binding.target).setKeepScreenOn(true);

        String videoSource = getIntent().getStringExtra("video_source");
        if (videoSource == null) {
            finish();
            return;
        }

        Uri videoUri;
        if (videoSource.startsWith("http://") || videoSource.startsWith("https://")) {
            videoUri = Uri.parse(videoSource);

        } else {
            File file = new File(videoSource);

            if (!file.exists()) {
                finish();
                return;
            }

            videoUri = Uri.fromFile(file);
        }

        // The player is created only after the source has been validated, so an early finish()
        // never leaves a player to release.
        player = new ExoPlayer.Builder(this).build();
        ((PlayerView) binding.target).setPlayer(player);

        player.setMediaItems(ImmutableList.of(MediaItem.fromUri(videoUri)));
        player.prepare();
        // With playWhenReady set, playback starts as soon as prepare() has buffered enough.
        player.setPlayWhenReady(true);

        // Drawing behind the system bars lets the video fill the whole window once the bars are
        // hidden.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        Window window = getWindow();
        PlayerView insetsView = (PlayerView) binding.target;
        SourceWrapper viewWrapper = new SourceWrapper(insetsView);
        // The controller is chosen as follows: Api35Controller from API 35, Api30Controller from
        // API 30, Api26Controller from API 26, and Api30Controller with flag 0 below API 26.
        int sdkInt = Build.VERSION.SDK_INT;
        InsetsController controller;
        if (sdkInt >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            controller = new Api35Controller(window, viewWrapper, 1);
        } else if (sdkInt >= Build.VERSION_CODES.R) {
            controller = new Api30Controller(window, viewWrapper, 1);
        } else if (sdkInt >= Build.VERSION_CODES.O) {
            controller = new Api26Controller(window, viewWrapper, 0);
        } else {
            controller = new Api30Controller(window, viewWrapper, 0);
        }
        controller.hideSystemBars();
        controller.setImmersiveBehavior();
    }

    @Override
    public final void onStart() {
        super.onStart();

        // After an early finish() in onCreate the player is null, so this guard skips playback.
        if (player != null) player.play();
    }

    @Override
    public final void onStop() {
        super.onStop();

        if (player != null) player.pause();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The player is removed from the view before release(), so the view does not keep a
        // released player.
        if (player != null) {
            ((PlayerView) binding.target).setPlayer(null);
            player.release();
            // Setting the field to null makes any later lifecycle call skip the player.
            player = null;
        }
    }
}
