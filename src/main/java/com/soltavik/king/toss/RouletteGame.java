/*
 * Spins a wheel image by a random number of whole turns plus a random offset, using a decelerating
 * rotation animation and an optional sound. The spin button and actionRoulette both lead to
 * rollRoulette. That method picks the angle, derives a duration from it, and locks the controls
 * until the animation ends. The sound toggle and rollRoulette share the checked flag.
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

import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class RouletteGame extends AppCompatActivity {
    private ImageView imageRoulette;
    private ImageView ivSound;
    Animation anim;
    /**
     * Counts sound-button taps. The first tap sees the odd value 1 and mutes.
     */
    int state = 1;
    MediaPlayer mp;
    private InterstitialAd mInterstitialAd;
    boolean checked=true;
    Button spin;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roulette_game);
        anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        imageRoulette = findViewById(R.id.image_roulette);
        // This clip plays at the start of each spin while checked is true.
        mp= MediaPlayer.create(this,R.raw.spin_jump);
         ivSound=findViewById(R.id.soundButton);
        spin =findViewById(R.id.spinn);
        ivSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivSound.startAnimation(anim);
                if(state%2==0){
                    ivSound.setBackground(ContextCompat.getDrawable(RouletteGame.this,R.drawable.sound));
                    Toast.makeText(RouletteGame.this,"Sound on",Toast.LENGTH_SHORT).show();
                    checked=true;
                }
                else{

                    ivSound.setBackground(ContextCompat.getDrawable(RouletteGame.this,R.drawable.mute));
                    Toast.makeText(RouletteGame.this,"Sound off",Toast.LENGTH_SHORT).show();
                    checked=false;

                }
                state++;
            }
        });

        spin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spin.startAnimation(anim);
                rollRoulette(imageRoulette);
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
    /**
     * Has the shape of a click handler taking a View, but it ignores its argument and always spins
     * imageRoulette.
     */
    public void actionRoulette(View view) {
        rollRoulette(imageRoulette);
    }
    void rollRoulette(View view){
        if(checked) {
            mp.start();
        }
        // Stops fall on multiples of 9 degrees. nextInt(40) gives 0..39, so the offset is between
        // 0 and 351 degrees, all round the wheel.
        int corner =9;
        int randPosition = corner * new Random().nextInt(40);
        int MIN =5;
        int MAX = 9;
        // One full turn of the wheel is given 1000 ms.
        int TIME_IN_WHEEL = (1 * 1000);
        // 5 to 8 full turns, then an extra offset of randPosition degrees
        int randRotation = MIN + new Random().nextInt(MAX - MIN);
        int truePosition = (360 * randRotation) + randPosition;
        // TIME_IN_WHEEL / 360 is integer division, 1000 / 360 = 2, so each degree of offset adds 2
        // ms. Example: randRotation 6 and randPosition 180 give truePosition 2160 + 180 = 2340
        // degrees and totalTime 6000 + 360 = 6360 ms.
        long totalTime = TIME_IN_WHEEL * randRotation + TIME_IN_WHEEL / 360 * randPosition;
        Log.d("ROULETTE_ACTION", "randPosition : " + randPosition + " randRotation : " + randRotation+ " totalTime : " + totalTime + " truePosition : " + truePosition );
        // The animation always starts from 0, so every spin begins from the upright position. The
        // wheel stops at truePosition minus its whole turns, which equals randPosition; 2340
        // degrees, for example, comes to rest at 180.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", 0, truePosition);
        rotation.setDuration(totalTime);
        // The wheel starts fast and slows to a stop at the end.
        rotation.setInterpolator(new DecelerateInterpolator());
        rotation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The wheel image and the spin button are disabled while it spins and re-enabled
                // at the end, so no second spin starts over this one.
                imageRoulette.setEnabled(false);
                spin.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Spinning is allowed again only once the rotation has finished.
                imageRoulette.setEnabled(true);
                spin.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animator) { }

            @Override
            public void onAnimationRepeat(Animator animator) { }
        });
        rotation.start();
    }
}
