// Stand-in for the maker's library, which can't be had: edits the API server URL and app
// identifier in debug builds, stores them in the library's config and applies them.
package com.telbero.android.lib.view.custom.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.telbero.android.lib.view.SGActivityAbstract;

public class ServerConfigDialog extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Context context = getActivity();
		final EditText apiServerUrl = new EditText(context);
		final EditText appIdentifier = new EditText(context);
		apiServerUrl.setText(SGActivityAbstract.apiServerUrl);
		appIdentifier.setText(SGActivityAbstract.appIdentifier);
		LinearLayout fields = new LinearLayout(context);
		fields.setOrientation(LinearLayout.VERTICAL);
		fields.addView(apiServerUrl);
		fields.addView(appIdentifier);
		return new AlertDialog.Builder(context).setView(fields).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String url = apiServerUrl.getText().toString();
				String identifier = appIdentifier.getText().toString();
				SGActivityAbstract.getConfig(context).edit().putString("sg_api_server_url", url).putString("sg_app_identifier", identifier).commit();
				setApiServerUrl(context, url);
				setAppIdentifier(identifier);
			}
		}).create();
	}

	/** Back cancels the dialog and is passed on to the activity. */
	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		if (getActivity() instanceof BackPressListener) {
			((BackPressListener) getActivity()).handleBackPress();
		}
	}

	public static void setApiServerUrl(Context context, String url) {
		SGActivityAbstract.apiServerUrl = url;
	}

	public static void setAppIdentifier(String identifier) {
		SGActivityAbstract.appIdentifier = identifier;
	}
}
