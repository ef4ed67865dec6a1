/*
 * Gives the building list one plain text row for each string, in list order, through
 * MainListAdapter.
 */
package com.pelrifen.castleguiders.adapters;

import android.content.Context;

import java.util.ArrayList;

public class BuildingListAdapter extends MainListAdapter {

    public BuildingListAdapter(ArrayList<String> items, Context context) {
        super(items, context);
    }
}
