/*
 * Robolectric tests of the bottle and roulette screens, each spun both by its button and by a tap
 * on its image. assertSpins starts a spin, checks that both controls are off while it turns and
 * back on once the looper has run 15 seconds, and checks where the image stopped. assertMutes
 * checks each screen's sound icon.
 */
package com.soltavik.king.toss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpinTest {
    /** Spins by trigger: neither the image nor the button can be tapped while it turns, then rests 9-degree stops past whole turns. */
    private static void assertSpins(View trigger, View image, View button, int maxTurns) {
        // Resetting to 0 makes the final rotation measure only this spin.
        image.setRotation(0);
        trigger.performClick();
        assertFalse(image.isEnabled());
        assertFalse(button.isEnabled());
        Screens.idle(15_000);
        assertTrue(image.isEnabled());
        assertTrue(button.isEnabled());
        float rotation = image.getRotation();
        // The rest angle must be a whole multiple of 9 degrees.
        assertEquals(0, rotation % 9, 0);
        // With maxTurns 12 the angle must lie in [1800, 4680); with 8, in [1800, 3240).
        assertTrue(rotation >= 5 * 360 && rotation < (maxTurns + 1) * 360);
    }

    @Test
    public void bottleSpinsByGoAndByTap() {
        BottleSpin screen = Screens.open(BottleSpin.class, R.id.btn_best);
        View bottle = screen.findViewById(R.id.iv_bottle);
        View go = screen.findViewById(R.id.b_go);
        // The button both starts the spin and must be disabled, so it is passed twice.
        assertSpins(go, bottle, go, 12);
        assertSpins(bottle, bottle, go, 12);
        assertTrue(screen.mp.isPlaying());
    }

    @Test
    public void bottleSoundToggles() {
        BottleSpin screen = Screens.open(BottleSpin.class, R.id.btn_best);
        Screens.assertMutes(screen, "OFF", "ON", R.id.b_go, screen.mp);
    }

    @Test
    public void rouletteSpinsByButtonAndByTapOnTheWheel() {
        RouletteGame screen = Screens.open(RouletteGame.class, R.id.btn_five);
        View wheel = screen.findViewById(R.id.image_roulette);
        View spin = screen.findViewById(R.id.spinn);
        assertSpins(spin, wheel, spin, 8);
        assertSpins(wheel, wheel, spin, 8);
        assertTrue(screen.mp.isPlaying());
    }

    @Test
    public void rouletteSoundToggles() {
        RouletteGame screen = Screens.open(RouletteGame.class, R.id.btn_five);
        Screens.assertMutes(screen, "Sound off", "Sound on", R.id.spinn, screen.mp);
    }
}
