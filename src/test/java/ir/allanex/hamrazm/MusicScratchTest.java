package ir.allanex.hamrazm;

import android.content.Intent;
import android.os.Looper;


import ir.allanex.hamrazm.model.MusicItem;
import ir.allanex.hamrazm.player.MusicService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.DataOutputStream;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MusicScratchTest {
    @BeforeClass
    public static void s() throws Exception { TestServer.start(); }

    static void wav(File f, int seconds) throws Exception {
        f.getParentFile().mkdirs();
        int rate = 4000, n = rate * seconds;
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(f))) {
            out.writeBytes("RIFF"); out.writeInt(Integer.reverseBytes(36 + n)); out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16)); out.writeShort(Short.reverseBytes((short) 1)); out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(rate)); out.writeInt(Integer.reverseBytes(rate)); out.writeShort(Short.reverseBytes((short) 1)); out.writeShort(Short.reverseBytes((short) 8));
            out.writeBytes("data"); out.writeInt(Integer.reverseBytes(n));
            byte[] b = new byte[n]; java.util.Arrays.fill(b, (byte) 128); out.write(b);
        }
    }

    @Test
    public void controller() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        android.os.IBinder binder = service.onBind(new Intent(androidx.media3.session.MediaSessionService.SERVICE_INTERFACE));
        System.out.println("binder=" + binder);
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, MusicService.class), binder);
        MusicItem m = new MusicItem(); m.id = 1; m.title = "t"; m.downloadUrl = "http://x/files/music1.wav";
        m.category.id = 1;
        wav(m.getMusicFile(service), 300);
        ir.allanex.hamrazm.activity.MusicPlayerActivity a = Robolectric.buildActivity(ir.allanex.hamrazm.activity.MusicPlayerActivity.class,
            new Intent().putExtra("music", m.toJson())).setup().get();
        for (int i = 0; i < 60; i++) {
            Intent next;
            while ((next = shadowOf(app).getNextStartedService()) != null) { System.out.println("svc " + next.getAction()); service.onStartCommand(next, 0, i); }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            if (i % 5 == 0) System.out.println("ctl=" + a.mediaController + " state=" + service.player.getPlaybackState() + " items=" + service.player.getMediaItemCount() + " playlist=" + (a.playlistAdapter == null ? null : a.playlistAdapter.items.size()));
        }
    }

    @Test
    public void play() throws Exception {
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        MusicItem m = new MusicItem(); m.id = 1; m.title = "t"; m.downloadUrl = "http://x/files/music1.wav";
        wav(m.getMusicFile(service), 300);
        service.onStartCommand(new Intent(service, MusicService.class).setAction("ACTION_START_PLAY").putExtra("music_item", m.toJson()), 0, 1);
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            if (i % 5 == 0) System.out.println("state=" + service.player.getPlaybackState() + " playing=" + service.player.isPlaying() + " pos=" + service.player.getCurrentPosition() + " dur=" + service.player.getDuration() + " err=" + service.player.getPlayerError());
        }
    }
}
