/*
 * Tablet main activity, mirroring the phone one with the tablet layout and view ids. After
 * SGActivityMain's shared setup it binds the inherited containers, checks the launch intent for a
 * push id and registers lifecycle callbacks. In debug builds it may show the server-config dialog
 * and return before loadAppVersion.
 */
package com.telbero.android.view;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telbero.android.app11962.R;
import com.telbero.android.lib.controller.LifecycleCallbacks;
import com.telbero.android.lib.controller.Interface.LayoutHost;
import com.telbero.android.lib.view.custom.dialog.ServerConfigDialog;
import com.telbero.android.lib.view.custom.container.SGPushOverlayContainer;
import com.telbero.android.lib.view.custom.container.SGSplashScreenContainer;

public class SGActivityTablet extends SGActivityMain implements LayoutHost {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_tablet_main_layout);
		
		// Lookups must follow setContentView, or they return null because the tablet layout is not
		// yet inflated.
		mainContentLayout = (FrameLayout)findViewById(R.id.flMainContentTablet);
		navigationBarLayout = (FrameLayout)findViewById(R.id.flNavigationBarTablet);
		menuBarLayout = (FrameLayout)findViewById(R.id.flMenuBarTablet);
		navigationAndContentContainer = (ViewGroup)findViewById(R.id.navigationBarAndContentContainerTablet);
		splashScreenContainer = (SGSplashScreenContainer)findViewById(R.id.sgSplashScreenContainerTablet);
		pushOverlayContainer = (SGPushOverlayContainer)findViewById(R.id.sgPushOverlayContainerTablet);
		
		// check for received push notification
		checkPushMessage();

		//register activity lifecycle callback
		getApplication().registerActivityLifecycleCallbacks(new LifecycleCallbacks(this));

		if (isDebug()) {
			// Shown only on first creation, when savedInstanceState is null, and when the flag is
			// 1 (its default). The early return leaves loadAppVersion for later. Otherwise the
			// stored API URL and identifier are reapplied.
			if (getConfigInt("show_server_config_dialog", 1) == 1 && savedInstanceState == null) {
				new ServerConfigDialog().show(getSupportFragmentManager(), "SGServerConfigDialog");
				return;
			} else {
				ServerConfigDialog.setApiServerUrl(this, getConfigString("sg_api_server_url"));
				ServerConfigDialog.setAppIdentifier(getConfigString("sg_app_identifier"));
			}
		}

		loadAppVersion();
	}
}
