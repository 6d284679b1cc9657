/*
 * Tosses a coin when the button or the coin is tapped, or when the device is shaken while shake
 * mode is on. flipCoin fades the coin out briefly. Only when that fade ends does it pick Head or
 * Tail, start the toss animation, show the matching face and a fading-in label, and play a sound
 * unless muted. Two tap-counted toggles, one for sound and one for shake, set the flags that
 * flipCoin and onShake read. The activity registers itself with AccelerometerManager in onResume
 * and stops listening in onStop and onDestroy.
 */
package com.soltavik.king.toss;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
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

public class Coin extends AppCompatActivity implements AccelerometerListener{
    private ImageView coin,ivSound,ivshake;
    private Button btn;
    private InterstitialAd mInterstitialAd;
    TextView tvtoss;
    /**
     * Sound-button tap counter; its parity picks the next state and the first tap mutes.
     */
    int state=1;
    /**
     * One shared generator for all tosses, created once with the class.
     */
    public static final Random RANDOM = new Random();
    Animation anim;
    MediaPlayer mp;
    /**
     * Shake mode flag; onShake flips the coin only while this is true.
     */
    boolean check=true;
    /**
     * Shake-button tap counter, kept apart from the sound counter so each toggle has its own
     * parity.
     */
    int stat=1;
    /**
     * True while sound is on; flipCoin plays the clip only then, after showing the result.
     */
    boolean checked=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin);
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        AdView mAdView = findViewById(R.id.adView_coin);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        anim= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.bounce);
        tvtoss=findViewById(R.id.tosstxt);
        coin=findViewById(R.id.coin);
        ivSound=findViewById(R.id.soundButton);
        btn=findViewById(R.id.btn);
        ivshake=findViewById(R.id.shake);

        // The clip is released in onDestroy.
        mp = MediaPlayer.create(Coin.this, R.raw.coin_sms);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn.startAnimation(anim);
                flipCoin();
            }
        });
        coin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flipCoin();
            }
        });

        ivSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivSound.startAnimation(anim);
                if(state%2==0){
                    ivSound.setBackground(ContextCompat.getDrawable(Coin.this, R.drawable.sound));
                    Toast.makeText(Coin.this,"Sound on",Toast.LENGTH_SHORT).show();
                    checked=true;
                }else{
                    ivSound.setBackground(ContextCompat.getDrawable(Coin.this, R.drawable.mute));
                    Toast.makeText(Coin.this,"Sound off",Toast.LENGTH_SHORT).show();
                    checked=false;
                }
                state++;
            }
        });
        ivshake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivshake.startAnimation(anim);

                // Same parity scheme as the sound button: an even count turns shake back on and an
                // odd count turns it off, so the first tap disables shaking.
                if(stat%2==0){
                    ivshake.setBackground(ContextCompat.getDrawable(Coin.this, R.drawable.shake));
                    Toast.makeText(Coin.this,"Shake on",Toast.LENGTH_SHORT).show();
                    check=true;
                }else{
                    ivshake.setBackground(ContextCompat.getDrawable(Coin.this, R.drawable.noshake));
                    Toast.makeText(Coin.this,"Shake off",Toast.LENGTH_SHORT).show();
                    check=false;
                }
                stat++;
            }
        });
    }
    private void flipCoin(){
        // Clears the previous result so no stale Head or Tail stays visible while the coin fades
        // out.
        tvtoss.setText(" ");
        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setDuration(100);
        // Fill-after keeps the coin transparent after the 100 ms fade until the toss animation
        // takes over.
        fadeOut.setFillAfter(true);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A fresh fade-in is built on every toss and brings the label up over 3000 ms.
                Animation fadeIn = new AlphaAnimation(0, 1);
                fadeIn.setInterpolator(new DecelerateInterpolator());
                fadeIn.setDuration(3000);
                fadeIn.setFillAfter(true);
                tvtoss.startAnimation(fadeIn);
                // Picks a value in [0, 1); above 0.5 is Tail, so Tail and Head each come up about
                // half of the time.
                float random=RANDOM.nextFloat();
                Animation anim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.tosscoin);
                anim.setInterpolator(new AccelerateDecelerateInterpolator());
                anim.setFillAfter(true);
                // Attaches the toss animation to the coin in place of the finished fade-out.
                coin.setAnimation(anim);
                // Exactly 0.5 counts as Head, since only values strictly above it give Tail; for
                // example 0.73 shows the tail image and 0.5 the head.
                coin.setImageResource(random>0.5f?R.drawable.rupeetail:R.drawable.rupeehead);
                if(random>0.5f)
                    tvtoss.setText("Tail");
                else
                    tvtoss.setText("Head");
                // The sound plays after the result is shown, not when the toss starts.
                if(checked){
                    mp.start();
                }
            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        coin.startAnimation(fadeOut);
    }
    @Override
    public void onAccelerationChanged(float x, float y, float z) {

    }

    @Override
    public void onShake(float force) {
        // A shake tosses the coin only in shake mode, through the same flipCoin path as a tap.
        if(check){
            flipCoin();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Registers this activity for shake callbacks only when the manager reports that the
        // device supports it.
        if (AccelerometerManager.isSupported(this)) {

            AccelerometerManager.startListening(this);
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        // Stops listening once the activity is no longer visible; the check avoids stopping a
        // manager that is not listening.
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
    /**
     * Shows the interstitial only when one exists and has finished loading.
     */
    private void displayInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
