package com.pelrifen.castleguiders.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * One text row for each string, in list order, so row positions match the click branches.
 */
public class MainListAdapter extends ArrayAdapter<String> {

    public MainListAdapter(ArrayList<String> items, Context context) {
        super(context, android.R.layout.simple_list_item_1, items);
    }
}
