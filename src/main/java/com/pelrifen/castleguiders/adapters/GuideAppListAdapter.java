/*
 * Adds nothing to MainListAdapter: one plain text row for each string, in the order given.
 */
package com.pelrifen.castleguiders.adapters;

import android.content.Context;

import java.util.ArrayList;

public class GuideAppListAdapter extends MainListAdapter {

    public GuideAppListAdapter(ArrayList<String> items, Context context) {
        super(items, context);
    }
}
