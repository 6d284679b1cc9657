package com.soltavik.king.toss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Opens the screens as the app does, from the home screen's buttons. */
final class Screens {
    private Screens() {
    }

    /** The device's decoder: every sound lasts a minute, so a check finds it still playing. */
    static void knowSounds() {
        // MediaInfo takes a duration of 60,000 ms and a preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks the home screen's button and launches the screen that it starts. */
    static <T extends Activity> T open(Class<T> screen, int buttonId) {
        // Must be set before a screen creates its MediaPlayer.
        knowSounds();
        MainActivity home = home();
        home.findViewById(buttonId).performClick();
        // Takes the intent the button started off the queue.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // Built from that intent, so the screen gets whatever extras the button sent.
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    static void idle(long millis) {
        // Moves the main looper's clock ahead and runs everything due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static int resId(Drawable drawable) {
        // Gives an id only for drawables inflated from a resource.
        return shadowOf(drawable).getCreatedFromResId();
    }

    /** The sound icon mutes, then unmutes, each time with its toast and its icon. */
    static void assertSoundToggles(Activity screen, String off, String on) {
        ImageView icon = screen.findViewById(R.id.soundButton);
        icon.performClick();
        assertEquals(off, ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.mute, resId(icon.getBackground()));
        icon.performClick();
        assertEquals(on, ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.sound, resId(icon.getBackground()));
    }

    /** As assertSoundToggles, then muted, the button's play is silent. */
    static void assertMutes(Activity screen, String off, String on, int playButton, MediaPlayer sound) {
        assertSoundToggles(screen, off, on);
        // A third click mutes again, so the play that follows must be silent.
        screen.findViewById(R.id.soundButton).performClick();
        screen.findViewById(playButton).performClick();
        idle(1000);
        assertFalse(sound.isPlaying());
    }
}
