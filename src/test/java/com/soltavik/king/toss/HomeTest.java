/*
 * Robolectric tests of the home screen: its buttons and drawer items each start their own screen,
 * the toolbar toggle opens the drawer, Back closes it before finishing, and the share and last
 * items send intents out. JUnit builds a new instance for each test, so every test gets a fresh
 * MainActivity and drawer. select taps a menu item and returns what it started; settle follows
 * each animated drawer change, since the slide moves only as the window is drawn.
 */
package com.soltavik.king.toss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final MainActivity home = Screens.home();
    private final DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
    private final Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();

    /** Lets the drawer's slide run out: it moves only as the window is drawn. */
    private void settle() {
        View decor = home.getWindow().getDecorView();
        // Bitmap.createBitmap throws on a zero width or height, so this needs the window laid out
        // first.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // Twenty frames of 50 ms run the clock one second, drawing after each step.
        for (int i = 0; i < 20; i++) {
            Screens.idle(50);
            decor.draw(canvas);
        }
    }

    private Intent select(int itemId) {
        // An empty title would mean the item shows no label.
        assertFalse(menu.findItem(itemId).getTitle().toString().isEmpty());
        // Runs the item as a tap on it would.
        menu.performIdentifierAction(itemId, 0);
        // The Intent the item started, or null if it started none.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void eachButtonOpensItsScreen() {
        // Each open fails unless the intent started by that button names the given class.
        Screens.open(Coin.class, R.id.btn_view);
        Screens.open(Dice.class, R.id.btn_dice);
        Screens.open(BottleSpin.class, R.id.btn_best);
        Screens.open(RockScissorPaper.class, R.id.btn_rock);
        Screens.open(DivideTeam.class, R.id.btn_divide);
        Screens.open(RouletteGame.class, R.id.btn_five);
        Screens.open(FiveFinger.class, R.id.btn_fivef);
    }

    @Test
    public void toolbarToggleOpensTheDrawer() {
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // Clicks every ImageButton among the toolbar's children rather than looking up the
            // toggle by id.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        settle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void drawerItemsOpenTheirScreensAndCloseTheDrawer() {
        // items[i] must start screens[i]; the two arrays pair up by index.
        int[] items = {R.id.nav_coin, R.id.nav_rsp, R.id.nav_five, R.id.nav_turn, R.id.nav_div, R.id.nav_dice, R.id.nav_bs};
        Class<?>[] screens = {Coin.class, RockScissorPaper.class, RouletteGame.class, FiveFinger.class,
                DivideTeam.class, Dice.class, BottleSpin.class};
        for (int i = 0; i < items.length; i++) {
            // false opens it without sliding, so it is open at once.
            drawer.openDrawer(GravityCompat.START, false);
            assertEquals(screens[i].getName(), select(items[i]).getComponent().getClassName());
            settle();
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        }
    }

    @Test
    public void shareSendsTheTextThroughAChooserAndTheLastItemOpensTheStore() {
        Intent chooser = select(R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must end with the app's store id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.soltavik.king.toss"));

        Intent store = select(R.id.nav_other);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.soltavik.king.toss"), store.getData());
    }

    @Test
    public void backClosesAnOpenDrawerFirst() {
        drawer.openDrawer(GravityCompat.START, false);
        home.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The first Back only closed the drawer; the second one finishes the screen.
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
