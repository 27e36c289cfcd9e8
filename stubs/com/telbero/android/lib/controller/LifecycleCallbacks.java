// Stand-in for the maker's library, which can't be had: follows its host activity and unregisters
// itself when the host is destroyed.
package com.telbero.android.lib.controller;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.telbero.android.lib.controller.Interface.LayoutHost;

public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

	private final LayoutHost host;

	public LifecycleCallbacks(LayoutHost host) {
		this.host = host;
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		if (activity == host) {
			activity.getApplication().unregisterActivityLifecycleCallbacks(this);
		}
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}
}
