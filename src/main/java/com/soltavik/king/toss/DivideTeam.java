/*
 * Splits a group of numbered players into two teams. The button reads the player count and
 * shuffles the numbers 1 to N. divideTeam then deals them alternately into Team A and Team B; with
 * an odd count, the one left over is shown as the common player. displayTeam turns both lists into
 * comma-separated labels. A dialog asking to number the players opens each time the activity is
 * created, and a sound toggle controls whether a chime plays when a count is entered.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class DivideTeam extends AppCompatActivity {
    Animation anim;
    EditText eText;
    Button btn_team;
    ImageView ivSound;
    /**
     * Sound-button tap counter; its parity picks the next state and the first tap mutes.
     */
    int state=1;
    TextView tvTeamA,tvTeamB,tvCommon;
    /**
     * True while sound is on; the chime plays on a team request only then.
     */
    boolean checked=true;
    MediaPlayer mp;
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_divide_team);
        anim=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.bounce);
        ivSound=findViewById(R.id.soundButton);
        eText=findViewById(R.id.eText);
        btn_team=findViewById(R.id.btn_team);

        tvTeamA=findViewById(R.id.tvTeamA);
        tvTeamB=findViewById(R.id.tvTeamB);
        tvCommon=findViewById(R.id.tvCommon);
        mp=MediaPlayer.create(this,R.raw.ting);
        ivSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivSound.startAnimation(anim);

                if(state%2==0){
                    ivSound.setBackground(ContextCompat.getDrawable(DivideTeam.this, R.drawable.sound));
                    Toast.makeText(DivideTeam.this,"Sound on",Toast.LENGTH_SHORT).show();
                    checked=true;
                }else{
                    ivSound.setBackground(ContextCompat.getDrawable(DivideTeam.this, R.drawable.mute));
                    Toast.makeText(DivideTeam.this,"Sound off",Toast.LENGTH_SHORT).show();
                    checked=false;
                }
                state++;
            }
        });
        btn_team.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_team.startAnimation(anim);
                String s=eText.getText().toString();
                // The empty case is handled here; text that Integer.parseInt refuses gets the same
                // hint below.
                if (s.isEmpty()) {
                    Toast toast = Toast.makeText(getApplicationContext(), "Enter Number of Players", Toast.LENGTH_SHORT);
                    toast.show();
                } else {
                    // The confirmation and chime come before parsing, so text that is not a number
                    // still shows this toast and plays the sound before the hint appears.
                    Toast toast = Toast.makeText(getApplicationContext(), "Number entered is " + s, Toast.LENGTH_SHORT);
                    toast.show();
                    if(checked){
                        mp.start();
                    }
                    int No_of_players;
                    try {
                        No_of_players=Integer.parseInt(s);
                    } catch (NumberFormatException e) {
                        Toast.makeText(getApplicationContext(), "Enter Number of Players", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ArrayList<Integer> allplayers=new ArrayList<>();
                    // A count of zero or less adds no players, so both teams come out empty and no
                    // common player is shown.
                    for(int i=1;i<=No_of_players;i++){
                        allplayers.add(i);
                    }
                    // Shuffling makes team membership random rather than following the numbering.
                    Collections.shuffle(allplayers);
                    divideTeam(allplayers,No_of_players);
                }
            }
        });
        // Shown after the listeners are set, on every creation of the activity.
        new Cutom_alert().showDialog(this,"First assign a number to each player");
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        if (mp != null) {
            mp.release();
        }
    }

    /**
     * Deals the shuffled list in order: positions 0, 2, 4 and so on go to Team A, and positions 1,
     * 3, 5 and so on go to Team B, over the largest even count not above the total. For example,
     * five players shuffled to 3,1,5,2,4 give Team A 3,5, Team B 1,2 and common player 4.
     */
    private void divideTeam(ArrayList<Integer> allplayers, int no_of_players){
        int common=0;
        // Rounds an odd count down by one; for a negative odd count the remainder is -1, so the
        // count stays unchanged and no one is dealt.
        int No_of_players = (no_of_players%2==1)?no_of_players-1:no_of_players;
        boolean isAlternate=true;
        Iterator<Integer> itr;
        ArrayList<Integer> teamA=new ArrayList<>();
        ArrayList<Integer> teamB=new ArrayList<>();

        itr=allplayers.iterator();

        for(int i=1;i<=No_of_players;i++)
        {
            if(isAlternate)
            {
                teamA.add(itr.next());
                isAlternate=false;
            }
            else
            {
                teamB.add(itr.next());
                isAlternate=true;
            }

        }
        // Only for an odd count, the element after the dealt ones is the leftover; with one player
        // both teams are empty and player 1 is common.
        if(no_of_players%2==1)
            common = itr.next();
        displayTeam(teamA,teamB,common);
    }

    private void displayTeam(ArrayList<Integer> TeamA,ArrayList<Integer> TeamB,int C){
        Iterator<Integer> itr;
        StringBuilder t1= new StringBuilder("TEAM A: ");
        StringBuilder t2= new StringBuilder("TEAM B: ");
        itr=TeamA.iterator();
        while(itr.hasNext()) {
            t1.append(String.valueOf(itr.next())).append(",");
        }
        // Drops the trailing comma; for an empty team it drops the space after the colon instead.
        t1.setLength(t1.length() - 1);
        itr=TeamB.iterator();
        while(itr.hasNext()) {
            t2.append(String.valueOf(itr.next())).append(",");
        }
        t2.setLength(t2.length() - 1);
        tvTeamA.setText(t1.toString());
        tvTeamB.setText(t2.toString());
        // Player numbers start at 1, so 0 means there is no common player and the line is cleared.
        if(C!=0)
            tvCommon.setText(String.valueOf(C)+"  is common player ");
        else
            tvCommon.setText("");
    }
}
