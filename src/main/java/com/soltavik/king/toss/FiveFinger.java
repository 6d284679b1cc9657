/*
 * Draws a random turn order for a group of players. After a reminder dialog, the user types a
 * player count and taps start; the numbers 1 to that count are then shuffled and shown in a list.
 * The sound toggle and the start handler share the checked flag, which decides whether the tone
 * plays. The start button hides after the first draw whose count parses, so each visit to this
 * screen gives one order.
 */
package com.soltavik.king.toss;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;

public class FiveFinger extends AppCompatActivity {
    int number;
    TextView iv_fivefinger;
    EditText eText;
    Animation anim;
    ListView lvdivide;
    /**
     * Counts taps on the sound button. An odd value means the next tap mutes and an even value
     * means the next tap unmutes.
     */
    int state=1;
    ImageView ivSound;
    Button b_startfive;
    /**
     * True while sound is on. The start handler reads it before each mp.start().
     */
    boolean checked=true;
    ArrayList<Integer> list;
    MediaPlayer mp;
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_five_finger);



        anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        ivSound=findViewById(R.id.soundButton);
        // Created once here and released in onDestroy; each start() call replays the same clip.
        mp = MediaPlayer.create(this, R.raw.ting);
        b_startfive=findViewById(R.id.b_startfive) ;
        eText = findViewById(R.id.eText);
        lvdivide = findViewById(R.id.lv_div);

        // Shown each time the activity is created, before any input is read.
        new Cutom_alert().showDialog(this,"First assign a number to each player");

        ivSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivSound.startAnimation(anim);
                // Trace: state starts at 1, so the first tap takes the else branch (mute icon,
                // checked false, state 2). The second tap sees 2, which is even, so it shows the
                // sound icon, sets checked true and moves state to 3.
                if(state%2==0){
                    ivSound.setBackground(ContextCompat.getDrawable(FiveFinger.this,R.drawable.sound));
                    Toast.makeText(FiveFinger.this,"Sound on",Toast.LENGTH_SHORT).show();
                    checked=true;
                }
                else{

                    ivSound.setBackground(ContextCompat.getDrawable(FiveFinger.this,R.drawable.mute));
                    Toast.makeText(FiveFinger.this,"Sound off",Toast.LENGTH_SHORT).show();
                    checked=false;
                }
                state++;
            }
        });
        b_startfive.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                b_startfive.startAnimation(anim);
                // Closes the keyboard that eText opened before the typed text is read.
                hideSoftKeyboard(FiveFinger.this);
                String s=eText.getText().toString();


                // Only a truly empty field is caught here. Text made only of spaces reaches
                // parseInt below and gets the same hint from there.
                if(s.isEmpty()==true){
                    Context context = getApplicationContext();
                    CharSequence text = "Enter Number of Players";
                    int duration = Toast.LENGTH_SHORT;

                    Toast toast = Toast.makeText(context, text, duration);
                    toast.show();
                }
                else {
                    if(checked) {
                        mp.start();
                    }
                    // Text that is not an integer, or is outside int range, gets the same hint as an
                    // empty field. Zero or a negative value gives an empty list.
                    try {
                        number = Integer.parseInt(s);
                    } catch (NumberFormatException e) {
                        Toast.makeText(getApplicationContext(), "Enter Number of Players", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A new list is built on each draw. For number 4 it holds 1,2,3,4, and the
                    // shuffle might turn that into 3,1,4,2.
                    list = new ArrayList<Integer>();

                    for (int i = 1; i <=number; i++) {

                        list.add(new Integer(i));
                    }

                    Collections.shuffle(list);

                    // The adapter receives the list in its shuffled order.
                    ListViewAdapter adapter = new ListViewAdapter(FiveFinger.this, list);
                    lvdivide.setAdapter(adapter);
                    // Hiding the button leaves no way to start another draw until the activity is
                    // created again.
                    b_startfive.setVisibility(View.GONE);
                    if(checked) {
                        mp.start();
                    }
                }
            }
        });
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        // The null check covers the case where MediaPlayer.create returned null in onCreate.
        if (mp != null) {
            mp.release();
        }
    }
    /**
     * Static, so any Activity can use it. It does nothing when the activity is null, no view has
     * focus, or the input service is unavailable. Both hide calls pass the focused view's window
     * token with flags 0.
     */
    public static void hideSoftKeyboard(Activity activity) {
        if(activity != null) {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if(activity.getCurrentFocus() != null && inputManager != null){
                inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                inputManager.hideSoftInputFromInputMethod(activity.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }
}
