/*
 * One no-argument callback that carries only the moment it is called.
 */
package com.telbero.android.listener;

/**
 * Told when the app is configured and ready.
 */
public interface AppLifecycleListener {

	void onAppReady();
}
