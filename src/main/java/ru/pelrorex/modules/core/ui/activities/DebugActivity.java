/*
 * Provides developer tools: it shows the stored push token and copies it on long press, switches
 * between the main and staging servers, and clears image and file caches. A server switch both
 * stores a flag in AppPreferences and adds or removes a test cookie for three fixed hosts in the
 * shared CookieManager. The radio button checked on open mirrors the stored flag.
 */
package ru.pelrorex.modules.core.ui.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;

import javax.inject.Inject;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.di.components.CoreComponent;
import ru.pelrorex.modules.core.push.PushPreferences;
import ru.pelrorex.modules.core.user.AppPreferences;
import ru.pelrorex.modules.utils.IOUtils;
import ru.pelrorex.modules.utils.ui.Views;

public class DebugActivity extends ToolbarActivity {
	@Inject
	CookieManager cookieManager;
	@Inject
	PushPreferences pushPrefs;
	@Inject
	AppPreferences prefs;
	@Inject
	Glide glide;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_debug);

		final TextView textToken = Views.find(this, R.id.token);
		textToken.setText(pushPrefs.getPushTokenId());
		textToken.setOnLongClickListener(
				new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						ClipData clip = ClipData.newPlainText("Token", textToken.getText().toString());
						ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
						cm.setPrimaryClip(clip);
						Toast.makeText(DebugActivity.this, "Token copied to clipboard.", Toast.LENGTH_SHORT).show();
						return true;
					}
				});

		boolean isStagingChecked = prefs.isTestServerEnabled();
		((RadioButton) Views.find(this, isStagingChecked ? R.id.debug_button_staging : R.id.debug_button_main)).setChecked(true);
	}

	/**
	 * Dispatches on the clicked view's id. Any other id does nothing.
	 */
	public void onButtonClick(View view) {
		int id = view.getId();
		if (id == R.id.debug_button_staging) {
			setTestCookie("staging");
			prefs.enableTestServer(true);

		} else if (id == R.id.debug_button_main) {
			setTestCookie(null);
			prefs.enableTestServer(false);

		} else if (id == R.id.debug_clear_cache) {
			clearCache();
		}
	}

	private void setTestCookie(String value) {
		CookieStore cookieStore = cookieManager.getCookieStore();
		// domains and the uris built from them are parallel arrays, indexed together in the loop
		// below.
		final String[] domains = new String[] {"www.portal-one.example", "www.portal-two.example", "www.portal-three.example"};
		final URI[] uris = buildUris(domains);
		for (int i = 0; i < domains.length; i++) {
			final URI uri = uris[i];
			final String domain = domains[i];
			if (value == null) {
				// HttpCookie equality compares name, domain and path, not value, so a cookie with
				// value 0 matches and removes one added with the staging value.
				cookieStore.remove(uri, buildTestCookie(uri, domain, "0"));
			} else {
				cookieStore.add(uri, buildTestCookie(uri, domain, value));
			}
		}
	}

	private void clearCache() {
		// Glide requires clearMemory on the main thread and clearDiskCache off it, hence the
		// split. The cache directory is read here and handed to the thread.
		glide.clearMemory();
		final File cacheDir = getCacheDir();
		new Thread() {
			@Override
			public void run() {
				glide.clearDiskCache();
				IOUtils.Companion.clean(cacheDir);
			}
		}.start();
	}

	private static URI[] buildUris(String[] domains) {
		final URI[] uris = new URI[domains.length];
		for (int i = 0; i < domains.length; i++) {
			uris[i] = buildUri(domains[i]);
		}
		return uris;
	}

	private static URI buildUri(String domain) {
		URI result = null;
		try {
			result = new URI("http", domain, "/", null);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		return result;
	}

	private static HttpCookie buildTestCookie(final URI uri, String domain, String value) {
		HttpCookie testCookie = new HttpCookie("iwannatestingon", value);
		testCookie.setDomain(domain);
		testCookie.setPath(uri.getPath() != null ? uri.getPath(): "/");
		return testCookie;
	}

	@Override
	protected void inject(Injector injector) {

		CoreComponent coreComponent = injector.component();
		coreComponent.inject(this);
		// Injects this class's four fields first, then lets BaseActivity.inject fill the shared
		// ones.
		super.inject(injector);
	}
}
