/*
 * Launcher entry point. It chooses the tablet or phone main activity with the same three-part test
 * the rest of the app uses, starts it, and finishes itself so it does not stay in the back stack.
 */
package com.telbero.android.view;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import com.telbero.android.app11962.R;

public class SGStartupPage extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && this.getResources().getBoolean(R.bool.isTabletApp)) {
			// start tablet main activity
			launchMain(new Intent(getBaseContext(), SGActivityTablet.class), null);
		}
		else{
			//start smartphone main activity
			launchMain(new Intent(getBaseContext(), SGActivitySmartphone.class), null);
		}
	}
	
	private void launchMain(Intent i, Bundle savedInstanceState){
		// Nothing is started or finished for a null intent.
		if(i != null){
			startActivityForResult(i, 0);
			finish();
		}		
	}
}
