/*
 * Runs a status-composition screen: it binds the text input and the attachment view, highlights
 * links and chosen hashtags as the user types, loads an attachment for the first typed link or a
 * picked gallery file, and offers tag suggestions while the cursor is on a word starting with "#".
 * The text watcher, the attachment-view callbacks and the Rx subscriptions all read and write
 * shared fields: the attached URL or file URI, the bound attachment, and the chosen tags. A stored
 * draft is read in onCreated, then applied in onViewCreated ahead of saved instance state and
 * deleted. On publish, each chosen "#tag" becomes an HTML anchor that carries the tag id.
 */
package ru.pelrorex.modules.statuses.ui.delegates;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.util.Pair;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.ApiHelper;
import ru.pelrorex.modules.core.api.model.TagSearchResult;
import ru.pelrorex.modules.core.ui.activities.UrlImageActivity;
import ru.pelrorex.modules.core.ui.delegates.base.FragmentDelegate;
import ru.pelrorex.modules.core.ui.view.assist.InputWatcher;
import ru.pelrorex.modules.core.util.UrlOpenResolver;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.statuses.R;
import ru.pelrorex.modules.statuses.api.util.exceptions.AddAttachmentException;
import ru.pelrorex.modules.statuses.entities.StatusAttachment;
import ru.pelrorex.modules.statuses.managers.StatusAttachmentManager;
import ru.pelrorex.modules.statuses.ui.views.CreatedStatusAttachmentView;
import ru.pelrorex.modules.storage.model.statuses.StatusDraft;
import ru.pelrorex.modules.storage.model.statuses.StatusDraftHashTag;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.IOUtils;
import ru.pelrorex.modules.utils.callbacks.ACallback;
import ru.pelrorex.modules.utils.text.StringUtils;
import ru.pelrorex.modules.utils.text.TextUtils;
import ru.pelrorex.modules.utils.ui.ViewUtils;
import ru.pelrorex.modules.utils.ui.span.SpanConfig;

import rx.Observable;
import rx.Subscription;

import timber.log.Timber;

public class NewStatusDelegate extends FragmentDelegate {

	private static final String STATE_WEB_URL = "state_web_url";
	private static final String STATE_FILE_URI = "state_file_uri";
	private static final String STATE_CREATED_ATTACHMENT = "state_created_attachment";
	private static final String STATE_HASHTAGS = "state_hashtags";

	/**
	 * Debounce window in milliseconds for the tag-suggestion stream.
	 */
	private static final long SEARCH_DELAY = 700L;

	private UrlOpenResolver urlResolver;
	private InputMethodManager inputMethodManager;
	private StatusAttachmentManager attachmentManager;

	@Inject
	public NewStatusDelegate(UrlOpenResolver urlResolver, InputMethodManager inputMethodManager, StatusAttachmentManager attachmentManager) {
		this.urlResolver = urlResolver;
		this.attachmentManager = attachmentManager;
		this.inputMethodManager = inputMethodManager;
	}

	@BindView(R.id.input)
	EditText input;
	@BindView(R.id.attach_tag)
	View attachTagButton;
	@BindView(R.id.attach_image)
	View attachImageButton;
	@BindView(R.id.created_attachment_view)
	CreatedStatusAttachmentView attachmentView;

	@BindColor(R.color.accent)
	int highlightColor;

	private Unbinder unbinder;
	private ArrayList<TagSearchResult> hashTags;
	private Uri attachedFileUri;
	private String attachedWebUrl;
	/**
	 * attachmentCreated turns true only when the attachment view reports a bound attachment.
	 * ignoreTextChanges makes the watcher skip edits made by this class itself.
	 */
	private boolean attachmentCreated, ignoreTextChanges;
	private Subscription hashTagSuggestionsSubscription, fileAttachmentSubscription, webUrlAttachmentSubscription;
	private StatusAttachment createdAttachment;
	private StatusDraft draft;
	private ACallback onGalleryRequested;
	private ACallback onInputTextChanged;
	/**
	 * Working output text shared by createOutputTextObservable and createOutputString. While it is
	 * null, createOutputString reads the input field instead.
	 */
	private String result;

	public void setOnGalleryRequested(ACallback onGalleryRequested) {
		this.onGalleryRequested = onGalleryRequested;
	}

	public void setOnInputTextChanged(ACallback onInputTextChanged) {
		this.onInputTextChanged = onInputTextChanged;
	}

	public StatusAttachment getCreatedAttachment() {
		return createdAttachment;
	}

	@Override
	protected void onCreated() {
		// Reads at most one stored draft and keeps it until the view exists, so that
		// restoreFromDraft can fill the input.
		draft = new Select().from(StatusDraft.class).querySingle();

	}

	@Override
	protected void onViewCreated(View view, Bundle savedInstanceState) {
		unbinder = ButterKnife.bind(this, view);

		// Starts empty on each view creation. When saved instance state is used below, the saved
		// list replaces it.
		hashTags = new ArrayList<>();

		attachTagButton.setOnClickListener(v -> onHashTagButtonClick());
		attachImageButton.setOnClickListener(v -> onGalleryButtonClick());

		attachmentView.setAttachmentBoundCallback(this::onAttachmentBound);
		attachmentView.setOnImageTap(url -> UrlImageActivity.start(act, url));
		attachmentView.setAttachmentCanceledCallback(this::onAttachmentCanceled);
		attachmentView.setOnTagSuggestionSelectedCallback(this::onTagSuggestionSelected);
		attachmentView.setOnAttachmentTap(attachment -> {
			showProgressDialog(0, R.string.loading, true);
			urlResolver.openUrl(attachment.getLinkUrl(), this::dissmissRunningProgressDialog);
		});

		// A stored draft wins over saved instance state. Restoring the draft also deletes it from
		// storage.
		if (draft != null) {
			restoreFromDraft();

		} else if (savedInstanceState != null) {
			attachedWebUrl = savedInstanceState.getString(STATE_WEB_URL);
			attachedFileUri = savedInstanceState.getParcelable(STATE_FILE_URI);
			createdAttachment = savedInstanceState.getParcelable(STATE_CREATED_ATTACHMENT);

			if (createdAttachment != null) {
				attachmentView.attach(createdAttachment);

			} else if (attachedFileUri != null || attachedWebUrl != null) {
				// A source existed but no attachment had been bound yet. Only the progress state
				// is shown here, and loading is not started again.
				attachmentView.showAttachmentProgress();
			}

			hashTags = savedInstanceState.getParcelableArrayList(STATE_HASHTAGS);
		}
	}

	@Override
	protected void onResumed() {
		if (input != null) {
			// Removed first, so repeated resumes keep the watcher registered only once.
			input.removeTextChangedListener(inputWatcher);
			input.addTextChangedListener(inputWatcher);
		}
	}

	private void onGalleryButtonClick() {
		// The gallery opens only while no attachment is bound. onAttachmentBound also disables
		// this button for that case.
		if (!attachmentCreated) {
			inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), 0);

			if (onGalleryRequested != null) {
				onGalleryRequested.handle();
			}
		}
	}

	private void onHashTagButtonClick() {
		// getSelectionStart can return -1 when there is no selection. Clamping it to 0 makes the
		// insertion go at the start of the text.
		final int currentCursorPos = Math.max(0, input.getSelectionStart());

		final String initialText = input.getText().toString();

		final String requiredInsertion;
		// Example: for "hello" with the cursor at 5, " #" is inserted, giving "hello #", and the
		// cursor moves to 7. Empty text, or text ending in whitespace, gets only "#".
		if (!TextUtils.isEmpty(initialText) && !StringUtils.endsWithWhitespace(initialText)) {
			requiredInsertion = " #";

		} else {
			requiredInsertion = "#";
		}

		final String targetText = TextUtils.insertRegion(initialText, requiredInsertion, currentCursorPos);
		if (targetText != null) {
			// Without the flag, this setText would run the watcher, which would start link
			// detection and a tag search on text the user did not type.
			ignoreTextChanges = true;
			input.setText(targetText);
			ignoreTextChanges = false;
		}

		// Highlights are applied again by hand because the watcher ignored the replaced text.
		refreshHighlights(input.getText());

		input.setSelection(currentCursorPos + requiredInsertion.length());
		inputMethodManager.showSoftInput(input, 0);
	}

	private void onAttachmentBound(StatusAttachment attachment) {
		this.createdAttachment = attachment;

		attachmentCreated = true;
		ViewUtils.disable(attachImageButton);
	}

	private void onAttachmentCanceled() {
		attachmentCreated = false;
		createdAttachment = null;

		attachedWebUrl = null;
		attachedFileUri = null;

		ViewUtils.enable(attachImageButton);
	}

	private void onTagSuggestionSelected(TagSearchResult searchResult) {

		exitHashTagMode();

		// Choosing the same tag twice keeps a single entry, which depends on how TagSearchResult
		// defines equality.
		if (!hashTags.contains(searchResult)) {
			hashTags.add(searchResult);
		}

		Editable editable = input.getText();

		// The word under the cursor (the partial "#query") is the region that gets replaced. If no
		// word is found, the tag stays recorded but the text is left unchanged.
		TextUtils.SubstringRegion region = TextUtils.findWordRegion(editable, input.getSelectionStart());
		if (region == null) {
			return;
		}

		// Example: choosing "football" while on "#foo" gives "#football ". The trailing space
		// means further typing starts a new word.
		final String replacement = String.format("#%s ", searchResult.getTagName());
		final String targetText = TextUtils.replaceRegion(editable.toString(), region, replacement);
		if (targetText == null) {
			return;
		}

		ignoreTextChanges = true;
		input.setText(targetText);
		ignoreTextChanges = false;

		// The cursor goes to the end of the whole text, not just after the replacement.
		input.setSelection(input.getText().length());
		refreshHighlights(input.getText());
	}

	public void handleFileAttachment(Uri fileUri) {
		// The URI must be stored before attachFile, because the stream reads the field when it
		// runs.
		this.attachedFileUri = fileUri;

		attachFile();
	}

	private void attachFile() {
		// Stops any earlier file or link load, so that only this result reaches attachmentView.
		cancelPendingAttachment();

		attachmentView.showAttachmentProgress();

		// Gets the image restrictions, copies the URI's content to a File, builds an upload part
		// scaled to the allowed image size, and creates the attachment through the manager.
		// Failures reset the attachment state and show a toast.
		fileAttachmentSubscription = attachmentManager.getAttachedImageRestrictions()
				.flatMap(restrictions -> {
					File file = IOUtils.Companion.attachFile(act, attachedFileUri);

					return Observable.just(new Pair<>(file, restrictions));
				})
				.map(pair -> ApiHelper.createImagePart(pair.first, pair.second.getImageSize()))
				.flatMap(imagePart -> attachmentManager.createImageAttachment(imagePart, attachedFileUri))
				.compose(RxUtils.applySchedulers())
				.compose(whileViewExist())
				.subscribe(attachment -> attachmentView.attach(attachment), e -> handleAttachmentError(e, true));
	}

	/**
	 * Used when restoring a draft. It reads the attachment already stored for the URI instead of
	 * creating it again, and failures reset state without a toast.
	 */
	private void attachFileFromCache() {
		cancelPendingAttachment();

		attachmentView.showAttachmentProgress();

		fileAttachmentSubscription = attachmentManager.readImageAttachmentFromDb(attachedFileUri)
				.subscribe(attachment -> attachmentView.attach(attachment), e -> handleAttachmentError(e, false));
	}

	private void processUrlAttachment(CharSequence sequence) {
		// A link is picked up only when there is no file, link or bound attachment yet, so later
		// keystrokes do not restart loading.
		if (attachedWebUrl != null || attachedFileUri != null || attachmentCreated) {
			return;
		}

		Matcher matcher = TextUtils.URL_PATTERN().matcher(sequence);
		if (matcher.find()) {
			// Only the first match is used. Links typed later are highlighted but never attached.
			attachedWebUrl = matcher.group();

			attachWebUrl();
		}
	}

	private void attachWebUrl() {
		// Called from processUrlAttachment and restoreFromDraft. Errors reset the attachment state
		// without a toast.
		attachmentView.showAttachmentProgress();

		webUrlAttachmentSubscription = attachmentManager.createWebUrlAttachment(attachedWebUrl)
				.compose(whileViewExist())
				.subscribe(attachmentView::attach, e -> handleAttachmentError(e, false));
	}

	private void refreshHighlights(Editable editable) {
		// Every ForegroundColorSpan is removed first, so highlights on text that was edited away
		// do not linger.
		CollectionUtils.perform(editable.getSpans(0, editable.length(), ForegroundColorSpan.class),
				span -> editable.removeSpan(span));

		List<SpanConfig> spans = createHighlightSpans(editable.toString());
		if (CollectionUtils.notEmpty(spans)) {
			// EXCLUSIVE_EXCLUSIVE keeps characters typed at a span's edges from picking up its
			// colour.
			CollectionUtils.perform(spans, span -> editable.setSpan(span.getSpan(), span.getStart(), span.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE));
		}
	}

	private List<SpanConfig> createHighlightSpans(String text) {
		// URL spans and hashtag spans are built separately and can overlap; all of them are
		// applied.
		return CollectionUtils.concat(createUrlSpans(text), createHashTagsSpans(text));
	}

	private List<SpanConfig> createUrlSpans(String text) {
		List<SpanConfig> configs = new ArrayList<>();

		Matcher matcher = TextUtils.URL_PATTERN().matcher(text);
		while (matcher.find()) {
			int start = matcher.start();
			int end = matcher.end();

			ForegroundColorSpan span = new ForegroundColorSpan(highlightColor);
			SpanConfig config = new SpanConfig(span, start, end);

			configs.add(config);
		}

		return configs;
	}

	private List<SpanConfig> createHashTagsSpans(String text) {
		final List<SpanConfig> configs = new ArrayList<>();
		CollectionUtils.perform(hashTags, searchResult -> {
			// Only tags chosen from suggestions or restored are highlighted. The name is quoted so
			// it matches literally, which means "#foo" also matches inside "#football".
			Matcher matcher = Pattern.compile(Pattern.quote("#" + searchResult.getTagName())).matcher(text);
			while (matcher.find()) {
				int start = matcher.start();
				int end = matcher.end();

				ForegroundColorSpan span = new ForegroundColorSpan(highlightColor);
				SpanConfig config = new SpanConfig(span, start, end);

				configs.add(config);
			}
		});

		return configs;
	}

	private void processHashTagsAttachment(CharSequence sequence, int currentCursorPosition) {
		// Null unless the word under the cursor starts with "#".
		final CharSequence word = findHashTagUnderCursor(sequence, currentCursorPosition);
		if (word != null) {
			attachmentView.showTagsProgress();

			// debounce only passes on a result after 700 ms with no newer emission from the same
			// stream.
			hashTagSuggestionsSubscription = attachmentManager.getHashTagSuggestions(word.toString())
					.debounce(SEARCH_DELAY, TimeUnit.MILLISECONDS)
					.compose(whileViewExist())
					.subscribe(results -> {

						// An empty result list clears the suggestion list instead of showing an
						// empty panel.
						if (CollectionUtils.notEmpty(results)) {
							attachmentView.displayTagsSuggestions(results);

						} else {
							attachmentView.clearTagsSuggestions();
						}
					}, e -> {
						// A failed search is logged, and suggestion mode is closed.
						Timber.d(e);
						exitHashTagMode();
					});

		} else {
			exitHashTagMode();
		}
	}

	private CharSequence findHashTagUnderCursor(CharSequence sequence, int currentCursorPosition) {
		final CharSequence word = TextUtils.findWordUnderCursor(sequence, currentCursorPosition);
		if (word != null) {
			String asString = word.toString();
			if (asString.startsWith("#")) {
				// Example: "#foot" yields "foot". A bare "#" yields an empty string, which still
				// starts a search.
				return asString.substring(1, word.length());
			}
		}

		return null;
	}

	private void exitHashTagMode() {
		cancelPendingTagsSuggestions();
		attachmentView.clearTagsSuggestions();
	}

	private void handleAttachmentError(Throwable e, boolean withToast) {
		if (withToast) {
			// The message of an AddAttachmentException is shown as it is; any other error shows
			// generic text.
			if (e instanceof AddAttachmentException) {
				longToast(e.getMessage());

			} else {
				longToast(R.string.error_happened);
			}
		}

		Timber.d(e);

		attachedWebUrl = null;
		attachedFileUri = null;
		attachmentCreated = false;

		// The view can already be unbound when an error arrives after onViewDestroyed.
		if (attachmentView != null) {
			attachmentView.clearAttachment();
		}

		// This also clears createdAttachment and enables the gallery button again.
		onAttachmentCanceled();
	}

	private void cancelPendingAttachment() {
		if (fileAttachmentSubscription != null) {
			fileAttachmentSubscription.unsubscribe();
		}

		if (webUrlAttachmentSubscription != null) {
			webUrlAttachmentSubscription.unsubscribe();
		}
	}

	private void cancelPendingTagsSuggestions() {
		if (hashTagSuggestionsSubscription != null) {
			hashTagSuggestionsSubscription.unsubscribe();
		}
	}

	public boolean canPublish() {
		// Posting is allowed with non-empty text or with a bound attachment.
		return ViewUtils.notEmpty(input) || attachmentCreated;
	}

	/**
	 * Builds the outgoing text; when no selected tag's name contains text, text is appended as a
	 * new hashtag resolved through getHashTagForTeam before conversion.
	 */
	public Observable<String> createOutputTextObservable(String text) {
		// Example: with chosen tag "football", a text of "foot" counts as found and the input is
		// converted as it is. A text of "tennis" matches nothing, so " #tennis" is appended and
		// the tag is looked up first. With no chosen tags, tagFound stays false.
		result = input.getText().toString();
		boolean tagFound = false;

		// Every selected tag is tested, so any one whose name contains text counts as found.
		for (TagSearchResult searchResult : hashTags) {
			tagFound |= Pattern.compile(Pattern.quote(text)).matcher(searchResult.getTagName()).find();
		}

		if (tagFound) {
			return Observable.just(createOutputString());

		} else {
			// The text with the appended tag is kept in result, so createOutputString converts it
			// instead of reading the input again.
			result = input.getText().toString() + " #" + text;

			return attachmentManager.getHashTagForTeam(text).map(searchResult -> {
				// The looked-up tag joins hashTags, so the appended "#name" is converted into an
				// anchor as well.
				hashTags.add(searchResult);

				result = createOutputString();

				return result;
			});
		}
	}

	public String createOutputString() {
		// When result already holds text from createOutputTextObservable or an earlier call, that
		// text is converted instead of the input.
		if (result == null) {
			result = input.getText().toString();
		}

		for (TagSearchResult searchResult : hashTags) {
			Matcher matcher = Pattern.compile(Pattern.quote("#" + searchResult.getTagName())).matcher(result);
			// The matcher scans the string as it was before any replacement, while result grows.
			// shift adds up the growth so offsets still line up. Example: replacing the
			// 4-character "#run" with an anchor of length L moves every later match by L-4.
			int shift = 0;

			while (matcher.find()) {
				String name = matcher.group();
				int start = matcher.start() + shift;
				int end = matcher.end() + shift;

				TextUtils.SubstringRegion region = new TextUtils.SubstringRegion(name, start, end);

				// The tag id appears in both the link and a data attribute, and the original
				// "#name" stays as the link text. Locale.US keeps the digits of the id in ASCII.
				final String replacement = String.format(Locale.US, "<a href=\"https://www.feed.example/tags/%1$d/statuses/\" style=\"hashtag\" data-tag_id=\"%1$d\">%2$s</a>", searchResult.getTagId(), name);
				result = TextUtils.replaceRegion(result, region, replacement);
				shift += replacement.length() - name.length();
			}
		}
		ignoreTextChanges = true;
		return result;
	}

	public void saveDraft() {
		if (input != null) {
			StatusDraft draft = new StatusDraft()
					.setText(input.getText().toString())
					.setAttachedWebUrl(attachmentCreated ? attachedWebUrl : null)
					.setAttachedFileUri(attachmentCreated && attachedFileUri != null ? attachedFileUri.toString() : null);

			if (CollectionUtils.notEmpty(hashTags)) {
				// Each chosen tag is copied into a draft entity with its id, name and sport name.
				List<StatusDraftHashTag> hashTagList = new ArrayList<>(hashTags.size());

				CollectionUtils.perform(hashTags, hashTag -> hashTagList.add(new StatusDraftHashTag()
						.setTagId(hashTag.getTagId())
						.setTagName(hashTag.getTagName())
						.setSportName(hashTag.getSportName())));

				draft.setAttachedHashTags(hashTagList);
			}

			draft.save();
		}
	}

	private void clearDraft() {
		// Deletes every stored draft row, so a draft is applied only once.
		new Delete().from(StatusDraft.class).execute();
		draft = null;
	}

	private void restoreFromDraft() {
		// Draft tags go into hashTags before the text is set, so refreshHighlights can colour
		// them.
		CollectionUtils.perform(draft.getAttachedHashTags(), hashTag -> hashTags.add(new TagSearchResult(hashTag)));
		if (StringUtils.notEmpty(draft.getText())) {
			input.setText(draft.getText());
			input.setSelection(input.length());
			refreshHighlights(input.getText());

			if (onInputTextChanged != null) {
				// The host is told about the restored text directly, since this setText is not
				// reported through that callback here.
				onInputTextChanged.handle();
			}
		}

		attachedWebUrl = draft.getAttachedWebUrl();

		// A saved link takes priority over a saved file. A file is read from the stored attachment
		// rather than created again.
		if (attachedWebUrl != null) {
			attachWebUrl();

		} else {
			String filePath = draft.getAttachedFileUri();
			if (StringUtils.notEmpty(filePath)) {
				attachedFileUri = Uri.parse(filePath);

				attachFileFromCache();
			}
		}

		clearDraft();
	}

	public void onSaveInstanceState(Bundle outState) {
		// Uses the same keys that onViewCreated reads when there is no draft.
		outState.putString(STATE_WEB_URL, attachedWebUrl);
		outState.putParcelable(STATE_FILE_URI, attachedFileUri);
		outState.putParcelableArrayList(STATE_HASHTAGS, hashTags);
		outState.putParcelable(STATE_CREATED_ATTACHMENT, createdAttachment);
	}

	@Override
	protected void onViewDestroyed() {
		if (unbinder != null) {
			unbinder.unbind();
		}
	}

	@Override
	protected void onDestroyed() {
		// Stops pending attachment loads and tag searches so their results do not reach the
		// delegate after it is destroyed.
		cancelPendingAttachment();
		cancelPendingTagsSuggestions();
	}

	private final TextWatcher inputWatcher = new InputWatcher() {

		// Length of the text before each edit. afterTextChanged compares against it to tell
		// insertions from deletions.
		private int previousLength;

		@Override
		public void beforeTextChanged(CharSequence text, int start, int count, int after) {
			previousLength = text.length();
		}

		@Override
		public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
			if (ignoreTextChanges) return;

			if (onInputTextChanged != null) {
				onInputTextChanged.handle();
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (ignoreTextChanges) return;

			refreshHighlights(s);

			// only look for a new link when text was added
			if (s.length() > previousLength) {
				processUrlAttachment(s);
			}

			// The tag lookup runs on every user edit, including deletions, so moving off a "#"
			// word closes the suggestions.
			processHashTagsAttachment(s, input.getSelectionStart());
		}
	};
}
