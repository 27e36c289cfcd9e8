/*
 * Shared base for the phone and tablet main activities. It sets up crash and error reporting,
 * passes the client key, version, debug and tablet flags to the base activity, and routes
 * push-notification ids to the notification controller. Subclasses call checkPushMessage from
 * onCreate once their layout is set, and onNewIntent calls it again when a notification reuses the
 * running activity. lastNotificationId is static, so both subclasses share it within the process.
 * loadAppVersion creates the notification controller only when none exists and runs from subclass
 * onCreate and from onAppReady.
 */
package com.telbero.android.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.telbero.android.app11962.R;
import com.telbero.android.listener.AppLifecycleListener;
import com.telbero.android.controller.provider.SGClientContentProvider;
import com.telbero.android.lib.controller.CrashHandler;
import com.telbero.android.lib.controller.ErrorReporter;
import com.telbero.android.lib.controller.NotificationController;
import com.telbero.android.lib.view.SGActivityAbstract;
import com.telbero.android.lib.view.custom.dialog.BackPressListener;

public class SGActivityMain extends SGActivityAbstract implements AppLifecycleListener, BackPressListener {

	/**
	 * Static and shared by both subclasses. It outlives a single activity instance, so a recreated
	 * activity does not reopen an id it has already handled.
	 */
	private static String lastNotificationId;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The crash handler is installed only outside debug builds. It replaces the process-wide
		// default handler for uncaught exceptions.
		if (!isDebug()) {
			crashHandler = 	CrashHandler.create(this);
			((CrashHandler)crashHandler).setReportUrl("https://api.vendor.example/applog/crash");
			Thread.setDefaultUncaughtExceptionHandler(crashHandler);
		}

		// The error reporter is created in every build, unlike the crash handler, and is given
		// Log.ERROR as its level.
		errorReporter = ErrorReporter.create(this);
		errorReporter.setReportUrl("https://api.vendor.example/applog/error");
		errorReporter.setLogLevel(Log.ERROR);


		// Same three-part tablet test as GcmIntentService and SGStartupPage, except the API check
		// goes through isSdkAtLeast.
		boolean mIsTablet = false;
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE && isSdkAtLeast(android.os.Build.VERSION_CODES.HONEYCOMB) && getResources().getBoolean(R.bool.isTabletApp)) {
			//Tablet
			mIsTablet = true;
		}
		boolean debug = getResources().getBoolean(R.bool.debug);
		// Reporting and configuration are set up before super.onCreate, so they are already in
		// place when the base class's onCreate runs.
		configure("testTesttest", SGClientContentProvider.getClientKey(), "1.1.5", debug, mIsTablet, getResources().getString(R.string.appIdentifier), getResources().getString(R.string.apiUrl));
		super.onCreate(savedInstanceState);

	}

	/**
	 * Returns true only when the intent's "telbero" id differs from the last one opened. The id
	 * is recorded before opening, so a failing open is not retried for the same id.
	 */
	protected final boolean checkPushMessage() {
		boolean push_opened = false;
		Bundle params = getIntent().getExtras();
		if(params != null) {
			String notificationId = params.getString("telbero");
			
			if(notificationId != null) {
				
				// Example: if the last id was "42", an intent carrying "42" returns false and
				// opens nothing, while "43" opens and becomes the new last id.
				if (lastNotificationId == null || !notificationId.equals(lastNotificationId)) {

					// In debug builds a toast shows which id is being opened.
					if (isDebug()) {
						Toast.makeText(this, "checkPushMessage => open push notification with notificationId: "+notificationId, Toast.LENGTH_LONG).show();
					}
					lastNotificationId = notificationId;
					notificationController.openNotification(notificationId);
			
					push_opened = true;
				}
			}
			else {
				Log.w(tag, "checkPushMessage => no notification found with id: "+notificationId);
			}
		}
		return push_opened;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent inside checkPushMessage read this new intent instead of the
		// one that first started the activity.
		setIntent(intent);
		checkPushMessage();
	}

	/**
	 * If the package lookup fails, the version stays null and null is passed to setAppVersion.
	 * Because the controller is created only when absent, calls from onCreate and onAppReady share
	 * one instance.
	 */
	protected final void loadAppVersion() {
		String mAppVersion = null;
		try {
			mAppVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		if (notificationController == null) {
			notificationController = NotificationController.create(this);
		}
		
		// Also covers NotificationController.create returning null.
		if (notificationController != null) {
			notificationController.setAppVersion(mAppVersion);
		}
	}

	@Override
	public final void onAppReady() {
		loadAppVersion();
	}

	@Override
	public final void handleBackPress() {
		onBackPressed();
	}
}
