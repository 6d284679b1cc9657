/*
 * Home screen: a toolbar with a navigation drawer and a set of buttons, each of which starts one
 * of the game activities. A button click plays the shared bounce animation and starts its target
 * activity right away. Drawer items start the same activities, share the app as plain text, or
 * open a store page, and the drawer closes after any item. The back key closes an open drawer
 * first and only leaves the screen when the drawer is already shut.
 */
package com.soltavik.king.toss;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

/**
 * Implementing the listener sends drawer menu taps to onNavigationItemSelected once it is
 * registered in onCreate.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    Button btn_view;
    Button btn_best;
    Button btn_fivf;
    Button btn_dice;
    Button btn_divide;
    Button btn_roulette;
    /**
     * A single Animation instance, loaded once, is shared by all seven buttons.
     */
    Animation anim;
    Button btn_rockpaper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);

        btn_view=findViewById(R.id.btn_view);
        btn_best=findViewById(R.id.btn_best);
        btn_fivf=findViewById(R.id.btn_fivef);
        btn_divide=findViewById(R.id.btn_divide);
        btn_dice=findViewById(R.id.btn_dice);
        // The ids do not follow the field names: btn_roulette is bound to btn_five and opens
        // RouletteGame, and btn_fivf is bound to btn_fivef and opens FiveFinger.
        btn_roulette=findViewById(R.id.btn_five);
        btn_rockpaper=findViewById(R.id.btn_rock);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's drawer icon to the drawer. The two string resources
        // describe the open and close actions for accessibility.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // Makes the toolbar indicator match the drawer's current state. It is called after the
        // toggle is registered as the drawer's listener.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        btn_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation and the launch start together, so the launch does not wait for the
                // bounce to end. MainActivity stays on the back stack underneath the game.
                btn_view.startAnimation(anim);
                Intent i = new Intent(MainActivity.this,Coin.class);
                startActivity(i);
            }
        });
        btn_dice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_dice.startAnimation(anim);
                Intent i = new Intent(MainActivity.this,Dice.class);
                startActivity(i);
            }
        });
        btn_best.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_best.startAnimation(anim);
                Intent i = new Intent(MainActivity.this,BottleSpin.class);
                startActivity(i);
            }
        });
        btn_rockpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_rockpaper.startAnimation(anim);
                Intent i = new Intent(MainActivity.this,RockScissorPaper.class);
                startActivity(i);
            }
        });
        btn_divide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_divide.startAnimation(anim);
                Intent i = new Intent(MainActivity.this,DivideTeam.class);
                startActivity(i);
            }
        });
        btn_roulette.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_roulette.startAnimation(anim);
                Intent i = new Intent(MainActivity.this,RouletteGame.class);
                startActivity(i);
            }
        });
        btn_fivf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_fivf.startAnimation(anim);
                Intent i = new Intent(MainActivity.this,FiveFinger.class);
                startActivity(i);
            }
        });

    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The drawer is attached to the start edge, and every open check and close call here uses
        // GravityCompat.START to match.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The ids are matched in order, each to one action. nav_five opens RouletteGame and
        // nav_turn opens FiveFinger. An id with no matching branch only closes the drawer.
        int id = item.getItemId();

        if (id == R.id.nav_coin) {
            Intent i = new Intent(this,Coin.class);
            startActivity(i);
        } else if (id == R.id.nav_rsp) {
            Intent i = new Intent(this,RockScissorPaper.class);
            startActivity(i);

        } else if (id == R.id.nav_five) {
            Intent i = new Intent(this,RouletteGame.class);
            startActivity(i);
        } else if (id == R.id.nav_turn) {
            Intent i = new Intent(this,FiveFinger.class);
            startActivity(i);
        }  else if (id == R.id.nav_div) {
            Intent i = new Intent(this,DivideTeam.class);
            startActivity(i);
        }
        else if (id == R.id.nav_dice) {
            Intent i = new Intent(this,Dice.class);
            startActivity(i);
        }  else if (id == R.id.nav_bs) {
            Intent i = new Intent(this,BottleSpin.class);
            startActivity(i);
        }
        else if (id == R.id.nav_share) {

            shareIt();
        } else if (id == R.id.nav_other) {
            // Sends an ACTION_VIEW intent for the app's store listing, and the system picks which
            // app handles it.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.soltavik.king.toss"));
            startActivity(intent);

        }

        // Runs after every branch, including ids with no match. Returning true marks the item as
        // handled so the drawer shows it as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    /**
     * Builds an ACTION_SEND intent of type text/plain with a subject and a body that starts with
     * "New Toss Game: " followed by shareBody and a download line. The chooser shows the picker
     * titled "Share via" on every share.
     */
    private void shareIt() {

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "Toss King";
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Toss king");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "New Toss Game: " +shareBody+" Download here https://play.google.com/store/apps/details?id=com.soltavik.king.toss");
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }
}
