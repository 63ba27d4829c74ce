package ru.pelrorex.modules.core.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.analytics.Screen;
import ru.pelrorex.modules.utils.text.TextUtils;
import ru.pelrorex.modules.utils.ui.Views;

public class AboutAppActivity extends ToolbarActivity {

	private ImageView logo;
	private TextView text;

	/**
	 * Taps on the app logo since the last debug launch. It starts at 0 for each new activity
	 * instance and is reset on the tenth tap, so the eleventh tap counts as 1 and ten more taps
	 * are needed again.
	 */
	private int tapCounter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_app);
		TextView versionText = Views.find(this, R.id.version);
		versionText.setText(getString(R.string.app_version, appConfig.versionName));
		final String copyright = getString(R.string.app_copyright, appConfig.getBuildYear());
		((TextView) Views.find(this, R.id.copyright)).setText(copyright);

		logo = Views.find(this, R.id.app_logo);
		text = Views.find(this, R.id.about);

		customizeTextAndLogo();

		final ImageView logoClever = Views.find(this, R.id.clever_logo);
		logoClever.setOnClickListener(v -> {
			final Uri address = Uri.parse(appConfig.getCleverUrl());
			startActivity(new Intent(Intent.ACTION_VIEW, address));
		});
		final View appLogo = Views.find(this, R.id.app_logo);
		//disable click sound
		appLogo.setSoundEffectsEnabled(false);
		appLogo.setOnClickListener(view -> {
			tapCounter++;
			if (tapCounter >= 10) {
				tapCounter = 0;
				Intent intent = new Intent(AboutAppActivity.this, DebugActivity.class);
				AboutAppActivity.this.startActivity(intent);
			}
		});
	}

	private void customizeTextAndLogo() {
		// The checks run in order, so a URL containing both words gets the sports branding. A URL
		// with neither word keeps whatever logo and text the layout declares.
		if (appConfig.apiBaseUrl.contains("sports")) {
			logo.setImageDrawable(getResources().getDrawable(R.drawable.img_logo_sports));
			text.setText(TextUtils.fromHtml(getString(R.string.app_info_sports)));
		} else if (appConfig.apiBaseUrl.contains("tribuna")) {
			logo.setImageDrawable(getResources().getDrawable(R.drawable.img_logo_tribuna));
			text.setText(TextUtils.fromHtml(getString(R.string.app_info_tribuna)));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both names use the settings section with the about suffix. Reporting from onResume
		// rather than onCreate counts every return to the screen.
		final String gaScreenName = Screen.SETTINGS.getGaScreenName("about");
		final String amScreenName = Screen.SETTINGS.getAmScreenName("about");
		analytics.trackScreen(gaScreenName, amScreenName);
	}
}
