/*
 * Robolectric tests of AccelerometerManager's shake detection and of the coin and dice screens,
 * each opened from the home screen and played by its button, by a tap on its image and by a
 * simulated shake. A fake accelerometer joins the sensor service before every test, and send feeds
 * it readings in which only x changes. The shared helpers start a play, check that the old result
 * was blanked, advance the main looper, then check that the result text and the picture agree.
 */
package com.soltavik.king.toss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoinDiceTest {
    private static final List<String> DIE = Arrays.asList("ONE", "TWO", "THREE", "FOUR", "FIVE", "SIX");
    /**
     * FACES[i] is the picture expected when the text is DIE[i], so the two lists must keep the
     * same order.
     */
    private static final int[] FACES = {R.drawable.a, R.drawable.b, R.drawable.c, R.drawable.d, R.drawable.e, R.drawable.f};

    private SensorManager sensors;
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    /**
     * Sensor time in nanoseconds; each shake moves it forward, so timestamps keep rising across
     * the shakes of one test.
     */
    private long now;

    @Before
    public void addAccelerometer() {
        sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Without this, getDefaultSensor finds no accelerometer, isSupported returns false and
        // startListening has no sensor to register.
        shadowOf(sensors).addSensor(accelerometer);
    }

    private void send(float x, long timestamp) {
        // y stays 0 and z stays 9.81, so the force between two readings is just the change in x: 0
        // then 25 gives 25, past THRESHOLD's 15.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{x, 0f, 9.81f}).setTimestamp(timestamp).build());
    }

    /** The phone at rest, then jerked sideways a second later. */
    private void shake() {
        // The 2 s step puts each call past INTERVAL_NS from the last shake, and the 1 ms gap keeps
        // its two readings inside one interval, so a call gives one shake: whichever jump comes
        // first, from the previous call's 25 back to 0 or from 0 to 25.
        now += 2_000_000_000L;
        send(0f, now);
        send(25f, now + 1_000_000L);
    }

    /** Starts a toss or roll, checks that the old result is cleared, and lets it play out. */
    private void play(Runnable start, TextView result) {
        start.run();
        // A single space, read before the looper runs, shows the last result was cleared as soon
        // as the play began.
        assertEquals(" ", result.getText().toString());
        // One second on the main looper's clock lets the play's delayed steps finish before check
        // reads the result.
        Screens.idle(1000);
    }

    private static void assertCoin(TextView result, ImageView coin) {
        // Whichever face the text names, the coin's picture must come from that face's drawable;
        // any other text fails the next line.
        boolean head = result.getText().toString().equals("Head");
        assertTrue(head || result.getText().toString().equals("Tail"));
        assertEquals(head ? R.drawable.rupeehead : R.drawable.rupeetail, Screens.resId(coin.getDrawable()));
    }

    private static void assertDie(TextView result, ImageView die) {
        // indexOf gives -1 for text that names no face, which the next line catches before
        // FACES[-1] could throw.
        int rolled = DIE.indexOf(result.getText().toString());
        assertTrue(rolled >= 0);
        assertEquals(FACES[rolled], Screens.resId(die.getDrawable()));
    }

    /** The button, a tap on the image and a shake each play, and check finds the result shown. */
    private void assertPlaysByButtonTapAndShake(View button, View image, TextView result, Runnable check) {
        // All three ways play on one screen in turn, so every later play also has an earlier
        // result to clear.
        for (Runnable start : new Runnable[]{button::performClick, image::performClick, this::shake}) {
            play(start, result);
            check.run();
        }
    }

    /** The shake icon turns shaking off, so that a shake leaves the result, and on again. */
    private void assertShakeToggles(View icon, TextView result, Runnable check) {
        icon.performClick();
        assertEquals("Shake off", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.noshake, Screens.resId(icon.getBackground()));
        // With shaking off, a full shake must leave the text exactly as it was.
        String before = result.getText().toString();
        shake();
        assertEquals(before, result.getText().toString());
        icon.performClick();
        assertEquals("Shake on", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.shake, Screens.resId(icon.getBackground()));
        // Turned back on, a shake must start a play again.
        play(this::shake, result);
        check.run();
    }

    /** Counts the readings and keeps the forces of the shakes that reach a listener. */
    private static class Recorder implements AccelerometerListener {
        int readings;
        final List<Float> shakes = new ArrayList<>();

        @Override
        public void onAccelerationChanged(float x, float y, float z) {
            readings++;
        }

        @Override
        public void onShake(float force) {
            shakes.add(force);
        }
    }

    @Test
    public void aShakeIsAChangePastTheThresholdOncePerInterval() {
        Recorder recorder = new Recorder();
        // isSupported must come first, since it keeps the SensorManager that startListening
        // registers with; it is true only because of addAccelerometer.
        assertTrue(AccelerometerManager.isSupported(RuntimeEnvironment.getApplication()));
        AccelerometerManager.startListening(recorder);
        // Traced with THRESHOLD 15 and INTERVAL_NS 0.5 s: 0 is the first reading, so no force; 14
        // gives 14, under the threshold; -2 gives 16, a shake at 2 ms; 20 gives 22 but only 1 ms
        // later; 0 gives 20 at 600 ms, 598 ms after the first, a second shake.
        send(0f, 0);
        send(14f, 1_000_000L);
        send(-2f, 2_000_000L);
        send(20f, 3_000_000L);
        send(0f, 600_000_000L);
        // Every reading reaches onAccelerationChanged, shake or not.
        assertEquals(5, recorder.readings);
        assertEquals(Arrays.asList(16f, 20f), recorder.shakes);
    }

    @Test
    public void aStoppedListenerHearsNothing() {
        Recorder recorder = new Recorder();
        AccelerometerManager.isSupported(RuntimeEnvironment.getApplication());
        AccelerometerManager.startListening(recorder);
        assertTrue(AccelerometerManager.isListening());
        AccelerometerManager.stopListening();
        assertFalse(AccelerometerManager.isListening());
        // These readings would make a shake, so silence here shows the listener really was
        // unregistered.
        send(0f, 0);
        send(25f, 1_000_000L);
        assertEquals(0, recorder.readings);
        assertTrue(recorder.shakes.isEmpty());
    }

    @Test
    public void coinTossesByButtonTapAndShake() {
        Coin screen = Screens.open(Coin.class, R.id.btn_view);
        TextView result = screen.findViewById(R.id.tosstxt);
        ImageView coin = screen.findViewById(R.id.coin);
        assertPlaysByButtonTapAndShake(screen.findViewById(R.id.btn), coin, result, () -> assertCoin(result, coin));
        // Screens.knowSounds makes each sound last a minute, so the last play's sound must still
        // run after the looper's one second.
        assertTrue(screen.mp.isPlaying());
    }

    @Test
    public void theCoinFallsHeadAsOftenAsTail() {
        Coin screen = Screens.open(Coin.class, R.id.btn_view);
        TextView result = screen.findViewById(R.id.tosstxt);
        int heads = 0;
        for (int toss = 0; toss < 1000; toss++) {
            screen.findViewById(R.id.coin).performClick();
            // The looper's clock moves 200 ms between taps before the text is read.
            Screens.idle(200);
            heads += result.getText().toString().equals("Head") ? 1 : 0;
        }
        // A fair coin gives 500 heads, give or take 16; 50 off is more than three times that.
        assertTrue(String.valueOf(heads), Math.abs(heads - 500) < 50);
    }

    @Test
    public void coinShakeAndSoundToggles() {
        Coin screen = Screens.open(Coin.class, R.id.btn_view);
        TextView result = screen.findViewById(R.id.tosstxt);
        ImageView coin = screen.findViewById(R.id.coin);
        // assertMutes leaves the sound muted, so the shake checks below run silent.
        Screens.assertMutes(screen, "Sound off", "Sound on", R.id.btn, screen.mp);
        assertShakeToggles(screen.findViewById(R.id.shake), result, () -> assertCoin(result, coin));
    }

    @Test
    public void diceRollsByButtonTapAndShake() {
        Dice screen = Screens.open(Dice.class, R.id.btn_dice);
        TextView result = screen.findViewById(R.id.dicetxt);
        ImageView die = screen.findViewById(R.id.iv_dice);
        assertPlaysByButtonTapAndShake(screen.findViewById(R.id.b_roll), die, result, () -> assertDie(result, die));
        assertTrue(screen.mp.isPlaying());
    }

    @Test
    public void diceShakeAndSoundToggles() {
        Dice screen = Screens.open(Dice.class, R.id.btn_dice);
        TextView result = screen.findViewById(R.id.dicetxt);
        ImageView die = screen.findViewById(R.id.iv_dice);
        Screens.assertMutes(screen, "Sound off", "Sound on", R.id.b_roll, screen.mp);
        assertShakeToggles(screen.findViewById(R.id.shake), result, () -> assertDie(result, die));
    }
}
