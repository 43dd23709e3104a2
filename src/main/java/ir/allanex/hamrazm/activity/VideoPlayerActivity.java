package ir.allanex.hamrazm.activity;

import support.SourceWrapper;

import media.MediaSourceFactory;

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

import com.google.android.material.datepicker.h_2;

import playback.MediaEntry;

import compat.BaseActivity;

import ir.allanex.hamrazm.utility.ViewBinder;

import java.io.File;

import engine.ExoPlayerBuilder;
import engine.PlayerEngine;

import checks.Checks;

import display.WindowHelper;

public class VideoPlayerActivity extends BaseActivity {

    public h_2 binding;
    public PlayerEngine player;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(2131558442, null, false);
        PlayerView foundPlayerView = (PlayerView) ViewBinder.findChild(view, 2131363940);
        if (foundPlayerView == null) {
            String resourceName = view.getResources().getResourceName(2131363940);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        FrameLayout layout;
        binding = new h_2(layout = (FrameLayout) view, 18, foundPlayerView);
        setContentView(layout);

        ((PlayerView) binding.k).setKeepScreenOn(true);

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

        ExoPlayerBuilder builder = new ExoPlayerBuilder(this);
        // a builder may only build one player
        Checks.checkState(!builder.buildCalled);
        builder.buildCalled = true;
        player = new PlayerEngine(builder);
        ((PlayerView) binding.k).setPlayer(player);

        MediaEntry mediaItem = MediaEntry.fromUri(videoUri);
        player.setMediaItems(MediaSourceFactory.of(mediaItem));
        player.prepare();
        player.setPlayWhenReady(true);

        WindowHelper.setDecorFitsSystemWindows(getWindow(), false);
        Window window = getWindow();
        PlayerView insetsView = (PlayerView) binding.k;
        SourceWrapper viewWrapper = new SourceWrapper(insetsView);
        int sdkInt = Build.VERSION.SDK_INT;
        InsetsController controller;
        if (sdkInt >= 35) {
            controller = new Api35Controller(window, viewWrapper, 1);
        } else if (sdkInt >= 30) {
            controller = new Api30Controller(window, viewWrapper, 1);
        } else if (sdkInt >= 26) {
            controller = new Api26Controller(window, viewWrapper, 0);
        } else {
            controller = new Api30Controller(window, viewWrapper, 0);
        }
        controller.hideSystemBars();
        controller.setImmersiveBehavior();
    }

    @Override
    public final void onStop() {
        super.onStop();

        if (player != null) {
            ((PlayerView) binding.k).setPlayer(null);
            player.release();
            player = null;
        }
    }
}
