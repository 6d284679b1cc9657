/*
 * Spins a bottle image to a random angle when the Go button or the bottle itself is tapped, and
 * plays a spin sound unless muted. rollRoulette picks a number of full turns and a stop angle,
 * derives the animation length from both, and runs a decelerating rotation. While the rotation
 * runs, both triggers are disabled. The sound button toggles the checked flag, which rollRoulette
 * reads before playing, and a banner ad is loaded at startup.
 */
package com.soltavik.king.toss;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Random;

public class BottleSpin extends AppCompatActivity {
    ImageView iv_bottle,ivSound;
    MediaPlayer mp;
    Button b_go;
    Animation anim;
    int angle;
    /**
     * Tap counter for the sound button; its parity picks the next state, and starting at 1 makes
     * the first tap mute.
     */
    int state=1;
    Random r;
    boolean restart=false;
    /**
     * True while sound is on; rollRoulette plays the clip only then.
     */
    boolean checked=true;
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bottle_spin);
        anim=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.bounce);
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        AdView mAdView = findViewById(R.id.adView_bottle);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        r=new Random();
        iv_bottle=findViewById(R.id.iv_bottle);
        ivSound=findViewById(R.id.soundButton);
        b_go=findViewById(R.id.b_go);
        // One player created here serves every spin and is released in onDestroy.
        mp=MediaPlayer.create(BottleSpin.this,R.raw.spin_jump);
        b_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Go button bounces before spinning; a tap on the bottle spins it without the
                // bounce.
                b_go.startAnimation(anim);
                rollRoulette(iv_bottle);
            }
        });
        iv_bottle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rollRoulette(iv_bottle);
            }
        });
        ivSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivSound.startAnimation(anim);
                // An even count means sound is currently muted, so this tap turns it back on; an
                // odd count means it is on, so this tap mutes it.
                if(state%2==0){
                    ivSound.setBackground(ContextCompat.getDrawable(BottleSpin.this, R.drawable.sound));
                    Toast.makeText(BottleSpin.this,"ON",Toast.LENGTH_SHORT).show();
                    checked=true;
                }else{
                    ivSound.setBackground(ContextCompat.getDrawable(BottleSpin.this, R.drawable.mute));
                    Toast.makeText(BottleSpin.this,"OFF",Toast.LENGTH_SHORT).show();
                    checked=false;
                }
                state++;
            }
        });
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        if (mp != null) {
            mp.release();
        }
    }
    void rollRoulette(View view){
        if(checked){
            mp.start();
        }
        // Turns range from MIN_BOUND to MIN_BOUND+MAX_BOUND-1, that is 5 to 12, because
        // nextInt(MAX_BOUND) yields 0 to 7.
        int MIN_BOUND=5, MAX_BOUND=8, POSITON_BOUND=40;
        long TIME_IN_WHEEL=850;
        // stop on one of 40 positions, 9 degrees apart, all round the circle
        int selection=new Random().nextInt(POSITON_BOUND);
        selection=selection*9;
        int rotation=MIN_BOUND+new Random().nextInt(MAX_BOUND);
        // Total degrees to rotate: for example 7 turns and selection 20*9=180 give 360*7+180=2700.
        int truePosition=(360*rotation)+(selection);
        // Duration grows with both turns and stop angle; TIME_IN_WHEEL/360 is long division and
        // equals 2, so the example above gives 850*7+2*180=6310 ms.
        long TIME = ((TIME_IN_WHEEL*rotation) + ((TIME_IN_WHEEL/360)*selection));

        Log.d("ROULETTE_ACTION","randPosition : "+selection+" randRotation : "+rotation+" totalTime : "+TIME+" truePosition : "+truePosition);
        // Starting at 0f resets the bottle upright before every spin, so it always ends selection
        // degrees from upright whatever the previous result was.
        ObjectAnimator ROLL_ANIMATION = ObjectAnimator.ofFloat(view,"rotation",0f,truePosition);
        ROLL_ANIMATION.setDuration(TIME);
        // Decelerating makes the bottle slow down toward the stop angle instead of halting
        // abruptly.
        ROLL_ANIMATION.setInterpolator(new DecelerateInterpolator());

        ROLL_ANIMATION.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Disables the bottle tap and the Go button during the spin, so no new spin starts
                // over this one.
                iv_bottle.setEnabled(false);
                b_go.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animator) {

                // Re-enabling both triggers here lets the next spin start only after this one has
                // finished.
                iv_bottle.setEnabled(true);
                b_go.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        ROLL_ANIMATION.start();
    }
    /**
     * Shows the interstitial only when one exists and has finished loading; otherwise does
     * nothing.
     */
    private void displayInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
