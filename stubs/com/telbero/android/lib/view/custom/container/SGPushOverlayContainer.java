// Stand-in for the maker's library, which can't be had: shows an opened push notification's id.
package com.telbero.android.lib.view.custom.container;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SGPushOverlayContainer extends FrameLayout {

	public SGPushOverlayContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void showNotification(String notificationId) {
		TextView text = new TextView(getContext());
		text.setText(notificationId);
		removeAllViews();
		addView(text);
		setVisibility(VISIBLE);
	}
}
