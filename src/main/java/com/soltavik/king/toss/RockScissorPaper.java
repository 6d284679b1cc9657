/*
 * Plays rock-paper-scissors against a random computer choice and keeps a running score. Each of
 * the three choice buttons shows the player's image, calls play_turn with its own choice, toasts
 * the result, plays a tone when sound is on, and then rebuilds the score line. play_turn updates
 * the two counters that the score line reads. A banner ad is requested once during creation. The
 * scores exist only in fields, so they go back to zero whenever the activity is created again.
 */
package com.soltavik.king.toss;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Random;

public class RockScissorPaper extends AppCompatActivity {
    Animation anim;
    ImageView iv_ComputerChoice;
    ImageView iv_HumanChoice;
    /**
     * Counts sound-button taps. An odd value means the next tap mutes.
     */
    int state=1;

    TextView tv_score;
    ImageView ivSound;
    private InterstitialAd mInterstitialAd;
    boolean checked=true;
    Button b_paper;
    Button b_scissors;
    Button b_rock;
    /**
     * Only play_turn changes these two counters, and each call adds to at most one of them. A draw
     * changes neither.
     */
    int HumanScore=0;
    int ComputerScore=0;
    MediaPlayer mp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rock_scissor_paper);
        anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        // The SDK is initialized before the banner below loads its request.
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        AdView mAdView = findViewById(R.id.adView_rock);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        ivSound=findViewById(R.id.soundButton);
        b_paper=findViewById(R.id.b_paper);
        b_scissors=findViewById(R.id.b_scissors);
        b_rock=findViewById(R.id.b_rock);
        mp = MediaPlayer.create(this, R.raw.ting);
        iv_ComputerChoice=findViewById(R.id.iv_ComputerChoice);
        iv_HumanChoice=findViewById(R.id.iv_HumanChoice);
        tv_score=findViewById(R.id.tv_score);
        // The first tap mutes, because state starts at the odd value 1. Taps then alternate
        // between mute and unmute.
        ivSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivSound.startAnimation(anim);

                if(state%2==0){
                    ivSound.setBackground(ContextCompat.getDrawable(RockScissorPaper.this,R.drawable.sound));
                    Toast.makeText(RockScissorPaper.this,"Sound on",Toast.LENGTH_SHORT).show();
                    checked=true;
                }
                else{

                    ivSound.setBackground(ContextCompat.getDrawable(RockScissorPaper.this,R.drawable.mute));
                    Toast.makeText(RockScissorPaper.this,"Sound off",Toast.LENGTH_SHORT).show();
                    checked=false;
                }
                state++;

            }
        });

        b_paper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b_paper.startAnimation(anim);
                iv_HumanChoice.setImageResource(R.drawable.papers);
                // play_turn has to run before the score text is rebuilt below, since it updates
                // the counters that text reads.
                String message = play_turn("paper");

                Toast.makeText(RockScissorPaper.this,message,Toast.LENGTH_SHORT).show();if(checked) {
                    mp.start();
                }
                // The whole score line is rebuilt from the fields after each turn, for example
                // "Score Human: 2 Computer: 1".
                tv_score.setText("Score Human: " + Integer.toString(HumanScore) + " Computer: " + Integer.toString(ComputerScore));

            }
        });
        b_rock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b_rock.startAnimation(anim);
                iv_HumanChoice.setImageResource(R.drawable.rocks);
                String message = play_turn("rock");
                Toast.makeText(RockScissorPaper.this,message,Toast.LENGTH_SHORT).show();

                if(checked) {
                    mp.start();
                }

                tv_score.setText("Score Human: " + Integer.toString(HumanScore) + " Computer: " + Integer.toString(ComputerScore));

            }
        });
        b_scissors.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b_scissors.startAnimation(anim);
                iv_HumanChoice.setImageResource(R.drawable.scissor);
                String message = play_turn("scissors");
                Toast.makeText(RockScissorPaper.this,message,Toast.LENGTH_SHORT).show();

                if(checked) {
                    mp.start();
                }
                tv_score.setText("Score Human: " + Integer.toString(HumanScore) + " Computer: " + Integer.toString(ComputerScore));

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
     * Picks the computer's choice, shows its image, works out the result and adjusts the score. It
     * expects player_choice to be one of the literals "rock", "scissors" or "paper" exactly as the
     * click handlers pass them. It returns the message for the toast.
     */
    public String play_turn(String player_choice) {

        String computer_choice = "";

        // A new Random is created on every turn.
        Random r= new Random();
        // nextInt(3) gives 0 to 2, and adding 1 shifts that to 1 to 3. The mapping is 1 for rock,
        // 2 for scissors and 3 for paper, each with equal chance.
        int computer_choice_number= r.nextInt(3)+1;

        if(computer_choice_number==1){
            computer_choice="rock";
        }
        else if(computer_choice_number==2){
            computer_choice="scissors";
        }
        else if(computer_choice_number==3){
            computer_choice="paper";
        }
        // The computer's image is set before the outcome is decided, so it is already on screen
        // when the caller shows the toast.
        if(computer_choice=="rock")
        {
            iv_ComputerChoice.setImageResource(R.drawable.rocks);
        }
        else if(computer_choice=="scissors")
        {
            iv_ComputerChoice.setImageResource(R.drawable.scissor);

        }
        else if(computer_choice=="paper")
        {
            iv_ComputerChoice.setImageResource(R.drawable.papers);

        }
        // Stays as the result only if no branch below matches the pair of choices.
        String s="Not sure";
        // Equal choices are a draw and leave both scores unchanged.
        if (computer_choice == player_choice)
        {
            s="Draw. Nobody won.";

        }
        else if (player_choice == "rock" && computer_choice == "scissors")
        {
            HumanScore++;
            s="Rock crushes scissors. You win!";
        }
        else if (player_choice == "rock" && computer_choice == "paper")
        {
            ComputerScore++;
            s="Paper covers rock. Computer wins!";
        }
        else if (player_choice == "scissors" && computer_choice == "rock")
        {
            ComputerScore++;
            s="Rock crushes scissors. Computer wins!";
        }
        else if (player_choice == "scissors" && computer_choice == "paper")
        {
            HumanScore++;
            s="Scissors cuts paper. You win!";
        }
        else if (player_choice == "paper" && computer_choice == "rock")
        {
             HumanScore++;
            s="Paper covers rock. You win!";
        }
        else if (player_choice == "paper" && computer_choice == "scissors")
        {
            ComputerScore++;
            s="Scissors cuts paper. Computer wins!";
        }
        return(s);
    }

    private void displayInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    }
