/*
 * Robolectric tests of the rock-paper-scissors screen: each hand must show both choices, the toast
 * with the result and the running score; play_turn must return the right result and score it;
 * leaving the screen must release its sound. RESULTS is the whole rule table, keyed by the human's
 * and the computer's drawables, and expected looks up the result for the computer's current
 * picture.
 */
package com.soltavik.king.toss;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RockScissorPaperTest {
    /**
     * A field, so each test opens its own screen from the home screen.
     */
    private final RockScissorPaper screen = Screens.open(RockScissorPaper.class, R.id.btn_rock);
    private final ImageView computer = screen.findViewById(R.id.iv_ComputerChoice);
    /**
     * Keys are "human computer" drawable ids joined by a space, nine pairs in all, one per
     * combination.
     */
    private static final Map<String, String> RESULTS = new HashMap<>();

    static {
        // The human's hand and the computer's, as drawables, give the result.
        RESULTS.put(R.drawable.rocks + " " + R.drawable.rocks, "Draw. Nobody won.");
        RESULTS.put(R.drawable.rocks + " " + R.drawable.scissor, "Rock crushes scissors. You win!");
        RESULTS.put(R.drawable.rocks + " " + R.drawable.papers, "Paper covers rock. Computer wins!");
        RESULTS.put(R.drawable.scissor + " " + R.drawable.scissor, "Draw. Nobody won.");
        RESULTS.put(R.drawable.scissor + " " + R.drawable.rocks, "Rock crushes scissors. Computer wins!");
        RESULTS.put(R.drawable.scissor + " " + R.drawable.papers, "Scissors cuts paper. You win!");
        RESULTS.put(R.drawable.papers + " " + R.drawable.papers, "Draw. Nobody won.");
        RESULTS.put(R.drawable.papers + " " + R.drawable.rocks, "Paper covers rock. You win!");
        RESULTS.put(R.drawable.papers + " " + R.drawable.scissor, "Scissors cuts paper. Computer wins!");
    }

    private String expected(int hand) {
        // The computer's choice is read from its picture, so the check holds whatever it picked.
        return RESULTS.get(hand + " " + Screens.resId(computer.getDrawable()));
    }

    @Test
    public void eachHandShowsBothHandsTheResultAndTheScore() {
        ImageView human = screen.findViewById(R.id.iv_HumanChoice);
        TextView score = screen.findViewById(R.id.tv_score);
        // Rock comes twice, so the score must carry over from the earlier taps rather than
        // restart.
        int[] buttons = {R.id.b_rock, R.id.b_paper, R.id.b_scissors, R.id.b_rock};
        int[] hands = {R.drawable.rocks, R.drawable.papers, R.drawable.scissor, R.drawable.rocks};
        int wins = 0, losses = 0;
        for (int i = 0; i < buttons.length; i++) {
            screen.findViewById(buttons[i]).performClick();
            assertEquals(hands[i], Screens.resId(human.getDrawable()));
            String result = expected(hands[i]);
            assertEquals(result, ShadowToast.getTextOfLatestToast());
            wins += result.endsWith("You win!") ? 1 : 0;
            losses += result.endsWith("Computer wins!") ? 1 : 0;
            // The text counts every win and loss since the screen opened, draws in neither.
            assertEquals("Score Human: " + wins + " Computer: " + losses, score.getText().toString());
        }
    }

    @Test
    public void aWinScoresForTheHumanALossForTheComputerADrawForNeither() {
        int[] hands = {R.drawable.rocks, R.drawable.papers, R.drawable.scissor};
        String[] choices = {"rock", "paper", "scissors"};
        // 30 rounds of the three choices call play_turn 90 times, enough for the computer to pick
        // each hand many times.
        for (int round = 0; round < 30; round++) {
            for (int i = 0; i < 3; i++) {
                // Scores before the turn, so each turn's change can be checked on its own.
                int human = screen.HumanScore, machine = screen.ComputerScore;
                String result = screen.play_turn(choices[i]);
                assertEquals(expected(hands[i]), result);
                assertEquals(human + (result.endsWith("You win!") ? 1 : 0), screen.HumanScore);
                assertEquals(machine + (result.endsWith("Computer wins!") ? 1 : 0), screen.ComputerScore);
            }
        }
    }

    @Test
    public void leavingTheScreenReleasesItsSound() {
        // Built directly rather than from the home screen, then destroyed at once.
        RockScissorPaper left = Robolectric.buildActivity(RockScissorPaper.class).setup().destroy().get();
        // END is the state a MediaPlayer enters once released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(left.mp).getState());
    }

    @Test
    public void soundToggles() {
        Screens.assertSoundToggles(screen, "Sound off", "Sound on");
    }
}
