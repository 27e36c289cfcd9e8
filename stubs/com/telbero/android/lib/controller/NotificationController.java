// Stand-in for the maker's library, which can't be had: opens a push notification in the
// activity's push overlay container.
package com.telbero.android.lib.controller;

import android.content.Context;

import com.telbero.android.lib.view.SGActivityAbstract;

public class NotificationController {

	private final SGActivityAbstract activity;
	public String appVersion;

	private NotificationController(SGActivityAbstract activity) {
		this.activity = activity;
	}

	public static NotificationController create(Context context) {
		return new NotificationController((SGActivityAbstract) context);
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public void openNotification(String notificationId) {
		activity.pushOverlayContainer.showNotification(notificationId);
	}
}
