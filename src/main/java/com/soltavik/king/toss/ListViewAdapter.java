package com.soltavik.king.toss;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Shows each number of the list on a row of its own, in the list's order.
 */
public class ListViewAdapter extends ArrayAdapter<Integer> {
    public ListViewAdapter(Context context, ArrayList<Integer> list) {
        // Each row is one TextView showing the Integer's toString.
        super(context, android.R.layout.simple_list_item_1, list);
    }
}
