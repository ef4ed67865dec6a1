/*
 * Callback that asks the implementer to swap in a fragment, optionally keeping the previous one.
 */
package com.pelrifen.castleguiders.listener;

import android.support.v4.app.Fragment;

public interface ChangeFragmentListener {
	public void changeFramgent(Fragment fragment, boolean isAddPreviousFragment);
}
