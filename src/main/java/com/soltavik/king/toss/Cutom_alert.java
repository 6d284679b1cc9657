package com.soltavik.king.toss;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

/**
 * Shows a message in a dialog that closes when the player taps OK or presses Back.
 */
public class Cutom_alert {
    public void showDialog(Activity activity, String msg) {
        // The null listener still closes the dialog on OK; Back cancels it.
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setPositiveButton("OK", null)
                .show();
    }
}
