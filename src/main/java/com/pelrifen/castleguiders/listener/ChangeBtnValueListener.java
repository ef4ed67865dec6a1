/*
 * Callback that hands new text to a listener for a button.
 */
package com.pelrifen.castleguiders.listener;

public interface ChangeBtnValueListener {
	public void changeBtnValue(String text);
}
