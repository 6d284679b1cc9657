/*
 * Robolectric tests of the two screens that take a number of players: DivideTeam splits them into
 * two teams and FiveFinger lists them in a shuffled order. Each opens with a dialog asking for the
 * number; enter types a count and taps a button, then the tests read the shown players back, sort
 * them and compare them with 1..n. An empty field and a number too large for an int must both
 * bring the same toast and show nothing.
 */
package com.soltavik.king.toss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayersTest {
    private static void assertOpeningDialogDismisses() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shown on opening is the latest one; OK must close it.
        assertTrue(dialog.isShowing());
        assertEquals("First assign a number to each player",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idleFor with zero time still runs the tasks already due, so the dismissal is carried out
        // before the check.
        Screens.idle(0);
        assertFalse(dialog.isShowing());
    }

    private static void enter(Activity screen, String players, int button) {
        ((EditText) screen.findViewById(R.id.eText)).setText(players);
        screen.findViewById(button).performClick();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Adds the players that a team's text lists, after its label. */
    private static void addPlayers(List<Integer> players, String text, String label) {
        // Example: "TEAM A: 3,1,5" with label "TEAM A: " adds 3, 1 and 5; a piece with spaces or
        // letters makes Integer.valueOf throw and the test fail.
        assertTrue(text.startsWith(label));
        for (String player : text.substring(label.length()).split(",")) {
            players.add(Integer.valueOf(player));
        }
    }

    /**
     * oneTo(4) gives [1, 2, 3, 4], the sorted list every split or order must match.
     */
    private static List<Integer> oneTo(int n) {
        List<Integer> players = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            players.add(i);
        }
        return players;
    }

    @Test
    public void divideTeamOpensWithTheDialog() {
        Screens.open(DivideTeam.class, R.id.btn_divide);
        assertOpeningDialogDismisses();
    }

    @Test
    public void divideTeamSplitsEveryPlayerOnceWithACommonOneForAnOddCount() {
        DivideTeam screen = Screens.open(DivideTeam.class, R.id.btn_divide);
        // 7 comes first, so the even count also checks that the common line of the odd count is
        // cleared.
        for (int n : new int[]{7, 6}) {
            enter(screen, String.valueOf(n), R.id.btn_team);
            List<Integer> players = new ArrayList<>();
            addPlayers(players, text(screen, R.id.tvTeamA), "TEAM A: ");
            addPlayers(players, text(screen, R.id.tvTeamB), "TEAM B: ");
            // n / 2 * 2 is the even part: 7 gives 6 players across the teams, 6 gives 6.
            assertEquals(n / 2 * 2, players.size());
            String common = text(screen, R.id.tvCommon);
            if (n % 2 == 1) {
                // The line is the player's number then a space, e.g. "4  is common player ", so
                // the number is read up to the first space.
                assertTrue(common.endsWith("  is common player "));
                players.add(Integer.valueOf(common.substring(0, common.indexOf(' '))));
            } else {
                assertEquals("", common);
            }
            Collections.sort(players);
            // Sorted, the players equal 1..n, so each one appears exactly once across the teams
            // and the common line.
            assertEquals(oneTo(n), players);
        }
    }

    @Test
    public void divideTeamWithAnEmptyFieldOrTooBigANumberAsksForTheNumber() {
        DivideTeam screen = Screens.open(DivideTeam.class, R.id.btn_divide);
        // 99999999999 is larger than Integer.MAX_VALUE, 2147483647.
        for (String players : new String[]{"", "99999999999"}) {
            enter(screen, players, R.id.btn_team);
            assertEquals("Enter Number of Players", ShadowToast.getTextOfLatestToast());
            // No team text shows that nothing was split.
            assertEquals("", text(screen, R.id.tvTeamA));
        }
    }

    @Test
    public void divideTeamSoundToggles() {
        Screens.assertSoundToggles(Screens.open(DivideTeam.class, R.id.btn_divide), "Sound off", "Sound on");
    }

    @Test
    public void fiveFingerOpensWithTheDialog() {
        Screens.open(FiveFinger.class, R.id.btn_fivef);
        assertOpeningDialogDismisses();
    }

    @Test
    public void fiveFingerDrawsAShuffledOrderOneRowAPlayer() {
        FiveFinger screen = Screens.open(FiveFinger.class, R.id.btn_fivef);
        ListView list = screen.findViewById(R.id.lv_div);
        enter(screen, "9", R.id.b_startfive);
        ListAdapter rows = list.getAdapter();
        List<Integer> order = new ArrayList<>();
        // Each row's text must be its number, and the rows' order is kept for the checks below.
        for (int i = 0; i < rows.getCount(); i++) {
            order.add((Integer) rows.getItem(i));
            assertEquals(rows.getItem(i).toString(), ((TextView) rows.getView(i, null, list)).getText().toString());
        }
        // The rows must show the screen's own list in the same order.
        assertEquals(screen.list, order);
        Collections.sort(order);
        // Sorted, the order holds each of 1..9 once.
        assertEquals(oneTo(9), order);
        // Once drawn, the start button is gone.
        assertEquals(View.GONE, screen.findViewById(R.id.b_startfive).getVisibility());
    }

    @Test
    public void fiveFingerWithAnEmptyFieldOrTooBigANumberAsksForTheNumber() {
        FiveFinger screen = Screens.open(FiveFinger.class, R.id.btn_fivef);
        for (String players : new String[]{"", "99999999999"}) {
            enter(screen, players, R.id.b_startfive);
            assertEquals("Enter Number of Players", ShadowToast.getTextOfLatestToast());
            // No adapter means no list was drawn.
            assertNull(((ListView) screen.findViewById(R.id.lv_div)).getAdapter());
        }
    }

    @Test
    public void fiveFingerSoundToggles() {
        Screens.assertSoundToggles(Screens.open(FiveFinger.class, R.id.btn_fivef), "Sound off", "Sound on");
    }
}
