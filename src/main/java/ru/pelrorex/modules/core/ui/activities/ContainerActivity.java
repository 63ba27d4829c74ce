/*
 * Lets any BaseFragment run as a full screen with a toolbar title and an Up button. The static
 * builders store the fragment's class name, its arguments Bundle and an optional title in an
 * intent. onCreate rebuilds a new fragment from them by reflection, so only the arguments survive,
 * not other fields of the passed instance.
 */
package ru.pelrorex.modules.core.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.utils.text.StringUtils;

import timber.log.Timber;

/**
 * Контейнер, в который можно поместить фрагмент.
 */
public class ContainerActivity extends ToolbarActivity {

	public static void start(Context context, int titleId, BaseFragment fragment) {
		final Intent intent = createIntent(context, titleId, fragment);
		context.startActivity(intent);
	}

	public static Intent createIntent(Context context, final BaseFragment fragment) {
		return createIntent(context, null, fragment);
	}

	public static Intent createIntent(Context context, int titleId, BaseFragment fragment) {
		return createIntent(context, context.getString(titleId), fragment);
	}

	/**
	 * The fragment passed in is read only for its class and arguments. Its class needs a public
	 * no-argument constructor for Fragment.instantiate to rebuild it.
	 */
	public static Intent createIntent(Context context, String title, BaseFragment fragment) {
		Intent intent = new Intent(context, ContainerActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("fragment_name", fragment.getClass().getName());
		intent.putExtra("fragment_args", fragment.getArguments());
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_toolbar_coordinator);

		// A restored activity keeps the fragment the manager saved. A missing class name or a
		// non-BaseFragment class closes the screen.
		if (savedInstanceState == null) {
			final BaseFragment fragment = initFragment();
			if (fragment != null) {
				getSupportFragmentManager()
						.beginTransaction()
						.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
						.replace(R.id.fragment_container, fragment, "container_fragment")
						.disallowAddToBackStack()
						.commitAllowingStateLoss();
			} else {
				finish();
			}
		}

		final String title = getIntent().getStringExtra("title");
		if (title != null) {
			// A null title, as from the title-less createIntent, leaves the default activity
			// title.
			setTitle(StringUtils.capitalize(title));
		}

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
	}

	private BaseFragment initFragment() {
		final Intent intent = getIntent();
		if (intent != null) {
			final String fragmentName = intent.getStringExtra("fragment_name");
			final Bundle fragmentArgs = intent.getParcelableExtra("fragment_args");
			// A null or empty name falls through to return null, and onCreate then finishes.
			if (!StringUtils.emptyOrNull(fragmentName)) {
				final Fragment fragment = Fragment.instantiate(this, fragmentName, fragmentArgs);
				if (fragment instanceof BaseFragment) {
					return (BaseFragment) fragment;
				} else {
					Timber.e("try to initialize fragment %s", fragment);
					finish();
				}
			}
		}
		return null;
	}
}
