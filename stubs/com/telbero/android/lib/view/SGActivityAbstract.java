// Stand-in for the maker's library, which can't be had: the main activities' base.
package com.telbero.android.lib.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telbero.android.lib.controller.ErrorReporter;
import com.telbero.android.lib.controller.NotificationController;
import com.telbero.android.lib.view.custom.container.SGPushOverlayContainer;
import com.telbero.android.lib.view.custom.container.SGSplashScreenContainer;
import com.telbero.android.listener.AppLifecycleListener;

public abstract class SGActivityAbstract extends FragmentActivity {

	/** The library's current configuration, set by configure and by ServerConfigDialog. */
	public static String clientKey;
	public static String appIdentifier;
	public static String apiServerUrl;

	protected String tag = getClass().getSimpleName();
	public Thread.UncaughtExceptionHandler crashHandler;
	public ErrorReporter errorReporter;
	public NotificationController notificationController;
	public FrameLayout mainContentLayout;
	public FrameLayout navigationBarLayout;
	public FrameLayout menuBarLayout;
	public ViewGroup navigationAndContentContainer;
	public SGSplashScreenContainer splashScreenContainer;
	public SGPushOverlayContainer pushOverlayContainer;

	public static SharedPreferences getConfig(Context context) {
		return context.getSharedPreferences("sg_config", Context.MODE_PRIVATE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (this instanceof AppLifecycleListener) {
			((AppLifecycleListener) this).onAppReady();
		}
	}

	protected boolean isDebug() {
		return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	protected boolean isSdkAtLeast(int sdk) {
		return Build.VERSION.SDK_INT >= sdk;
	}

	protected void configure(String appKey, String clientKey, String appVersion, boolean debug, boolean isTablet, String appIdentifier, String apiUrl) {
		SGActivityAbstract.clientKey = clientKey;
		SGActivityAbstract.appIdentifier = appIdentifier;
		SGActivityAbstract.apiServerUrl = apiUrl;
	}

	protected int getConfigInt(String key, int defaultValue) {
		return getConfig(this).getInt(key, defaultValue);
	}

	protected String getConfigString(String key) {
		return getConfig(this).getString(key, null);
	}
}
