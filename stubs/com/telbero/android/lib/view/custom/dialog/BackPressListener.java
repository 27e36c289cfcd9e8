// Stand-in for the maker's library, which can't be had.
package com.telbero.android.lib.view.custom.dialog;

/** Told when Back is pressed in one of the library's dialogs. */
public interface BackPressListener {

	void handleBackPress();
}
