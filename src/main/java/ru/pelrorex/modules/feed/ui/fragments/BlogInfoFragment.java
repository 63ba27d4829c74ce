/*
 * Shows the details of one blog, namely creation date, post count, founder, authors and an HTML
 * description, loaded once the view exists. onCreate reads the blog id and name from the arguments
 * written by newInstance. onViewCreated finds the views and starts loadData, which asks a
 * BlogSource for the info and routes a result to bindData or an error to showError. The progress,
 * data and zero-data views are swapped with ViewUtils.showHide, each call naming one of the three
 * first and the other two after. The load subscription is kept in a CompositeSubscription that
 * onDestroyView unsubscribes, so a late result never reaches views that are gone.
 */
package ru.pelrorex.modules.feed.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.core.ui.view.ProgressView;
import ru.pelrorex.modules.core.ui.view.TitleTextView;
import ru.pelrorex.modules.core.ui.view.ZeroDataView;
import ru.pelrorex.modules.core.util.DateTimeUtils;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.feed.R;
import ru.pelrorex.modules.feed.analytics.Screen;
import ru.pelrorex.modules.feed.api.model.BlogInfo;
import ru.pelrorex.modules.feed.di.components.FeedComponent;
import ru.pelrorex.modules.feed.sources.BlogSource;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.text.StringUtils;
import ru.pelrorex.modules.utils.text.TextUtils;
import ru.pelrorex.modules.utils.ui.ViewUtils;
import ru.pelrorex.modules.utils.ui.Views;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BlogInfoFragment extends BaseFragment {

	/**
	 * Blog to load: -1 when the arguments lack the key, and left at 0 when the fragment has no
	 * arguments at all.
	 */
	private long blogId;
	private String blogName;

	private View dataView;
	private ProgressView progressView;
	private ZeroDataView zeroDataView;
	private TitleTextView creationDate;
	private TitleTextView postCount;
	private TitleTextView founder;
	private TitleTextView moderators;
	private TitleTextView authors;
	private TextView description;

	private CompositeSubscription compositeSubscription;

	public static BlogInfoFragment newInstance(long blogId, String blogName) {
		Bundle args = new Bundle();
		args.putLong("blog_id", blogId);
		args.putString("blog_name", blogName);
		BlogInfoFragment fragment = new BlogInfoFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			blogId = getArguments().getLong("blog_id", -1);
			blogName = getArguments().getString("blog_name");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_blog_info, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		creationDate = Views.find(view, R.id.creation_date);
		postCount = Views.find(view, R.id.post_count);
		founder = Views.find(view, R.id.founder);
		moderators = Views.find(view, R.id.moderators);
		authors = Views.find(view, R.id.authors);
		description = Views.find(view, R.id.description);

		dataView = Views.find(view, R.id.data);
		progressView = Views.find(view, R.id.progress);
		zeroDataView = Views.find(view, R.id.zero_data);
		// Loading starts here rather than in onCreate because bindData and the progress helpers
		// write to the views found just above.
		loadData();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so each return to this screen is tracked again; the two name
		// builders take the blog id and the "info" tab in opposite order.
		String gaScreenName = Screen.BLOG.getGaScreenName(String.valueOf(blogId), "info");
		String amScreenName = Screen.BLOG.getAmScreenName("info", String.valueOf(blogId));
		analytics.trackScreen(gaScreenName, amScreenName);
	}

	private void loadData() {
		// doOnSubscribe shows progress whenever a first load or a retry subscribes, and doOnNext
		// reveals the data view just before bindData fills it; an error skips doOnNext and lands
		// in showError.
		untilDestroyView(getBlogSource().getBlogInfo(blogId, blogName)
				.compose(RxUtils.applySchedulers())
				.doOnSubscribe(this::showProgress)
				.doOnNext(blogInfo -> hideProgress())
				.subscribe(this::bindData, this::showError));
	}

	private void bindData(BlogInfo blogInfo) {
		// Begins with the detail rows hidden, so each branch below shows a row only when its value
		// is present; the description is not part of this reset and is handled by its own branch.
		hideData();
		// -1 marks an unknown date; any other value is in seconds and is multiplied by 1000 to get
		// milliseconds, e.g. 1500000000 becomes 1500000000000, then formatted as day, month name
		// and year.
		if (blogInfo.getPostedTime() != -1) {
			String date = DateTimeUtils.format(getContext(), blogInfo.getPostedTime() * 1000L, "d MMMM yyyy");
			creationDate.setText(date);
			ViewUtils.show(creationDate);
		} else ViewUtils.hide(creationDate);
		postCount.setText(String.valueOf(blogInfo.getPostCount()));
		ViewUtils.show(postCount);
		if (!StringUtils.emptyOrNull(blogInfo.getUserName())) {
			founder.setText(blogInfo.getUserName());
			ViewUtils.show(founder);
		} else ViewUtils.hide(founder);
		// The moderators row is hidden on every bind, whatever the info holds.
		ViewUtils.hide(moderators);
		if (!CollectionUtils.emptyOrNull(blogInfo.getAuthors())) {
			StringBuilder builder = new StringBuilder();
			List<BlogInfo.BlogAuthor> blogAuthors = blogInfo.getAuthors();
			// Joins author user names with a comma and a space, none after the last, so [a, b, c]
			// gives "a, b, c"; the text is set on every pass, so the row holds the full string
			// after the final one.
			for (int i = 0; i < blogAuthors.size(); i++) {
				builder.append(blogAuthors.get(i).getUserName());
				if (i != blogAuthors.size() - 1) {
					builder.append(", ");
				}
				this.authors.setText(builder.toString());
				ViewUtils.show(this.authors);
			}
		} else ViewUtils.hide(this.authors);

		if (!StringUtils.emptyOrNull(blogInfo.getDesc())) {
			// The description is HTML, so it is converted to styled text and its links are made
			// tappable.
			description.setText(TextUtils.fromHtml(blogInfo.getDesc()));
			TextUtils.makeTextViewLinkClickable(description);
			ViewUtils.show(description);
		} else ViewUtils.hide(description);
	}

	/**
	 * Replaces progress and data with a retry prompt whose callback reruns loadData, which
	 * subscribes again and therefore shows progress again.
	 */
	private void showError(Throwable throwable) {
		ViewUtils.showHide(zeroDataView, progressView, dataView);
		zeroDataView.setMessage(R.string.blog_error_loading);
		zeroDataView.setAction(R.string.action_retry);
		zeroDataView.setCallback(this::loadData);
	}

	private void hideData() {
		ViewUtils.hide(creationDate, postCount, founder, moderators, authors);
	}

	private void showProgress() {
		ViewUtils.showHide(progressView, zeroDataView, dataView);
	}

	private void hideProgress() {
		ViewUtils.showHide(dataView, zeroDataView, progressView);
	}

	private BlogSource getBlogSource() {
		// The source is looked up in order: the parent fragment, then the host activity, each used
		// only if it implements BlogSourceProvider; otherwise the feed injector component supplies
		// it.
		if (getParentFragment() != null && getParentFragment() instanceof BlogSource.BlogSourceProvider) {
			return ((BlogSource.BlogSourceProvider) getParentFragment()).getBlogSource();
		} else if (getActivity() != null && getActivity() instanceof BlogSource.BlogSourceProvider) {
			return ((BlogSource.BlogSourceProvider) getActivity()).getBlogSource();
		} else return ((FeedComponent) getInjector().component()).getBlogSource();
	}

	private void untilDestroyView(Subscription subscription) {
		// A new composite is needed after onDestroyView, because adding to an unsubscribed
		// CompositeSubscription unsubscribes the added subscription at once.
		if(compositeSubscription == null || compositeSubscription.isUnsubscribed()) {
			compositeSubscription = new CompositeSubscription();
		}
		compositeSubscription.add(subscription);
	}

	@Override
	public void onDestroyView() {
		RxUtils.safeUnsubscribe(compositeSubscription);
		super.onDestroyView();
	}
}
