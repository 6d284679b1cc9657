/*
 * Rolls a six-sided die when the roll button or the die is tapped, or when the device is shaken in
 * shake mode. rolldice clears the label, starts a shake animation on the die, and plays the roll
 * sound at once unless muted. The face is chosen only in that animation's onAnimationEnd, which
 * sets the matching image and number word and fades the word in. Sound and shake each have a
 * tap-counted toggle whose flags rolldice and onShake read. The activity starts listening to
 * AccelerometerManager in onResume and stops in onStop and onDestroy.
 */
package com.soltavik.king.toss;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Random;

public class Dice extends AppCompatActivity implements AccelerometerListener{
        ImageView iv_dice,ivSound,ivshake;
        TextView tvdice;
        MediaPlayer mp;
        /**
         * rolledNumber keeps the last face, 1 to 6; state is the sound-button tap counter whose
         * parity picks the next sound state.
         */
        int rolledNumber,state=1;
        Button b_roll;
    private InterstitialAd mInterstitialAd;
        /**
         * True while sound is on; rolldice plays the clip only then.
         */
        boolean checked=true;
        Random r;
    Animation anim;
    /**
     * Shake mode flag; onShake rolls only while this is true.
     */
    boolean check=true;
    /**
     * Shake-button tap counter, separate from the sound counter.
     */
    int stat=1;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_dice);
            anim=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.bounce);
            MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
            AdView mAdView = findViewById(R.id.adView_dice);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            b_roll=findViewById(R.id.b_roll);
            tvdice=findViewById(R.id.dicetxt);
            ivSound=findViewById(R.id.soundButton);
            iv_dice=findViewById(R.id.iv_dice);
            ivshake=findViewById(R.id.shake);
            r=new Random();
            // One player serves every roll and is released in onDestroy.
            mp=MediaPlayer.create(Dice.this,R.raw.roll_dice);

            b_roll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The roll button bounces before rolling; a tap on the die rolls without the
                    // bounce.
                    b_roll.startAnimation(anim);
                    rolldice();
                }
            });
            iv_dice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rolldice();
                }
            });
            ivSound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivSound.startAnimation(anim);
                    // An even count means sound is muted, so this tap turns it on; an odd count
                    // means it is on, so the first tap mutes.
                    if(state%2==0){
                        ivSound.setBackground(ContextCompat.getDrawable(Dice.this, R.drawable.sound));
                        Toast.makeText(Dice.this,"Sound on",Toast.LENGTH_SHORT).show();
                        checked=true;
                    }else{
                        ivSound.setBackground(ContextCompat.getDrawable(Dice.this, R.drawable.mute));
                        Toast.makeText(Dice.this,"Sound off",Toast.LENGTH_SHORT).show();
                        checked=false;
                    }
                    state++;
                }
            });
            ivshake.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ivshake.startAnimation(anim);
                    // Same parity scheme for shake mode: the first tap turns shaking off and the
                    // next turns it back on.
                    if(stat%2==0){
                        ivshake.setBackground(ContextCompat.getDrawable(Dice.this, R.drawable.shake));
                        Toast.makeText(Dice.this,"Shake on",Toast.LENGTH_SHORT).show();
                        check=true;
                    }else{
                        ivshake.setBackground(ContextCompat.getDrawable(Dice.this, R.drawable.noshake));
                        Toast.makeText(Dice.this,"Shake off",Toast.LENGTH_SHORT).show();
                        check=false;
                    }
                    stat++;
                }
            });
        }
        void rolldice(){
            // Blanks the old result so it does not show during the shake.
            tvdice.setText(" ");
            // This local anim is the shake animation; it hides the field that holds the bounce
            // used by the buttons.
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.shake);
            Animation.AnimationListener animationListener = new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                }
                public void onAnimationRepeat(Animation animation) {
                }
                // The face is picked here, after the shake ends, so the image and the word change
                // together when the die stops.
                public void onAnimationEnd(Animation animation) {
                    Animation fadeIn = new AlphaAnimation(0, 1);
                    fadeIn.setInterpolator(new DecelerateInterpolator());
                    fadeIn.setDuration(3000);
                    fadeIn.setFillAfter(true);
                    // nextInt(6) gives 0 to 5, so adding 1 yields 1 to 6; for example 0 becomes 1
                    // and shows drawable a with the word ONE.
                    rolledNumber=r.nextInt(6)+1;
                    // Each value from 1 to 6 has its own branch, so every roll sets both an image
                    // and a word and starts the 3000 ms fade-in.
                    if (rolledNumber == 1) {
                        iv_dice.setImageResource(R.drawable.a);
                        tvdice.setText("ONE");
                        tvdice.startAnimation(fadeIn);
                    } else if (rolledNumber == 2) {
                        iv_dice.setImageResource(R.drawable.b);
                        tvdice.setText("TWO");
                        tvdice.startAnimation(fadeIn);
                    } else if (rolledNumber == 3) {
                        iv_dice.setImageResource(R.drawable.c);
                        tvdice.setText("THREE");
                        tvdice.startAnimation(fadeIn);
                    } else if (rolledNumber == 4) {
                        iv_dice.setImageResource(R.drawable.d);
                        tvdice.setText("FOUR");
                        tvdice.startAnimation(fadeIn);
                    } else if (rolledNumber == 5) {
                        iv_dice.setImageResource(R.drawable.e);
                        tvdice.setText("FIVE");
                        tvdice.startAnimation(fadeIn);
                    } else if (rolledNumber == 6) {
                        iv_dice.setImageResource(R.drawable.f);
                        tvdice.setText("SIX");
                        tvdice.startAnimation(fadeIn);
                    }
                }
            };

            // The listener is attached before the animation starts so that its end callback
            // reveals the result.
            anim.setAnimationListener(animationListener);
            iv_dice.startAnimation(anim);
            // Unlike the coin toss, the sound starts with the shake, before the result is known.
            if(checked){
                mp.start();
            }
        }
    /**
     * Shows the interstitial only when one exists and has finished loading.
     */
    private void displayInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
    @Override
    public void onAccelerationChanged(float x, float y, float z) {
    }

    @Override
    public void onShake(float force) {
        // A shake rolls only in shake mode, through the same rolldice path as a tap.
        if(check){
            rolldice();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Registers for shake callbacks only when the manager reports that the device supports it.
        if (AccelerometerManager.isSupported(this)) {

            AccelerometerManager.startListening(this);
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        // Stops listening once the activity is no longer visible, checking first that the manager
        // is listening.
        if (AccelerometerManager.isListening()) {

            AccelerometerManager.stopListening();
        }
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        Log.i("Sensor", "Service  distroy");
        if (mp != null) {
            mp.release();
        }
        // Stops listening here too if the manager still reports that it is listening.
        if (AccelerometerManager.isListening()) {

            AccelerometerManager.stopListening();
        }
    }
}
