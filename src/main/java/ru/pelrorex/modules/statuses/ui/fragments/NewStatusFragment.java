/*
 * Composes and publishes a new status. NewStatusDelegate owns the input, the attachment and the
 * draft, while the fragment drives the lifecycle, the menu and the sending. Publishing runs from
 * publishStatus to sendStatus, which posts through StatusesSource. On success it pushes the new
 * item into the shared postedStatusSubject, records analytics and finishes the activity. A draft
 * is written in onDestroy unless publishing succeeded or the user answered the dialog from
 * proposeToSaveDraftAndExit. The instance is retained, so its subscriptions and draft flag survive
 * configuration changes until onDestroy cancels them.
 */
package ru.pelrorex.modules.statuses.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import javax.inject.Inject;

import ru.pelrorex.modules.core.analytics.FbAnalyticsCounter;
import ru.pelrorex.modules.core.analytics.FbAnalyticsManager;
import ru.pelrorex.modules.core.config.app.ApplicationType;
import ru.pelrorex.modules.core.config.app.TeamEtalonConfig;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.ui.dialogs.AlertDialogFragment;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.statuses.R;
import ru.pelrorex.modules.statuses.di.components.StatusesComponent;
import ru.pelrorex.modules.statuses.sources.StatusParams;
import ru.pelrorex.modules.statuses.sources.StatusesSource;
import ru.pelrorex.modules.statuses.ui.delegates.NewStatusDelegate;
import ru.pelrorex.modules.statuses.ui.items.StatusItem;
import ru.pelrorex.modules.utils.IntentUtils;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;

public class NewStatusFragment extends BaseFragment {
    /**
     * Request code for the gallery picker; onActivityResult acts on a result only when it carries
     * this code.
     */
    private static final int REQ_PICKUP_IMAGE = 2017;

    @Inject NewStatusDelegate newStatusDelegate;
    @Inject @Nullable TeamEtalonConfig teamEtalonConfig;

    @Inject StatusesSource statusesSource;
    @Inject FbAnalyticsCounter analyticsCounter;

    /**
     * Shared subject; each successfully published StatusItem is emitted here for its subscribers.
     */
    @Inject PublishSubject<StatusItem> postedStatusSubject;

    private String fromScreen;
    private Subscription subscription;
    private Subscription sendSubscription;

    /**
     * Stays true unless the user answered the save-draft dialog or the status was published, so leaving by any other path
     * still saves the draft in onDestroy.
     */
    private boolean forceToSaveDraftOnDestroy = true;

    public static NewStatusFragment newInstance(StatusParams statusParams, String fromScreen) {
        return newInstance(fromScreen);
    }

   public static NewStatusFragment newInstance(String fromScreen) {
        final Bundle args = new Bundle();

        args.putString("extra_screen", fromScreen);
        final NewStatusFragment fragment = new NewStatusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the running send request and the draft flag across
        // configuration changes, so onCreate and onDestroy run once per screen rather than once
        // per rotation.
        setRetainInstance(true);

        fromScreen = getArguments().getString("extra_screen");

        newStatusDelegate.onCreate(getCompatActivity());
        // The options menu is switched on only after the input changes. The publish item's enabled
        // state comes from canPublish when the menu is created.
        newStatusDelegate.setOnInputTextChanged(() -> setHasOptionsMenu(true));
        newStatusDelegate.setOnGalleryRequested(() -> IntentUtils.pickupImageFromGallery(this, REQ_PICKUP_IMAGE));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_status, container, false);
        newStatusDelegate.onCreateView(view, savedInstanceState);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        newStatusDelegate.onResume();
    }

    private void publishStatus() {
        showProgressDialog();

        // Only the ETALON_TEAM application with a team config builds the text asynchronously
        // around the team name, and sendStatus then runs from that subscription. Every other case
        // builds the text synchronously.
        if (config.applicationType == ApplicationType.ETALON_TEAM && teamEtalonConfig != null) {
            subscription = newStatusDelegate.createOutputTextObservable(teamEtalonConfig.getTeamName())
                    .subscribe(text -> sendStatus(text));
        } else {
            sendStatus(newStatusDelegate.createOutputString());
        }
    }

    private void sendStatus(String text) {
        // 0 is sent as the attachment id when no attachment was created.
        long createdAttachmentId = newStatusDelegate.getCreatedAttachment() != null ? newStatusDelegate.getCreatedAttachment().getId() : 0;
        sendSubscription = statusesSource
                .addNewStatus(text, createdAttachmentId)
                .subscribe(result -> {
                    newStatusDelegate.shortToast(R.string.status_successfully_published);

                    // Subscribers to postedStatusSubject receive the new item before this activity
                    // finishes.
                    postedStatusSubject.onNext(result);
                    analytics.track("status_add", result.getId(), fromScreen);
                    hideSendingProgress();
                    analyticsCounter.setStatusCount();
                    if (analyticsCounter.isSecondStatus()) {
                        analytics.trackFbEvent(FbAnalyticsManager.createSecondStatusEvent("status_add", "status_add", result.getId()));
                    }
                    // Cleared before finish so that onDestroy doesn't save the published text as a
                    // draft.
                    forceToSaveDraftOnDestroy = false;
                    getActivity().finish();
                }, throwable -> {
                    // On failure the progress dialog closes and the draft flag stays set, so
                    // leaving the screen afterwards keeps the text as a draft.
                    hideSendingProgress();
                    throwable.printStackTrace();
                    newStatusDelegate.shortSnack(throwable.getMessage());
                });
    }

    private void hideSendingProgress() {
        // dismissAllowingStateLoss lets the dialog close even when the result arrives after the
        // fragment's state was saved. Setting the field to null makes later calls do nothing.
        if (progressDialog != null) {
            progressDialog.dismissAllowingStateLoss();
            progressDialog = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQ_PICKUP_IMAGE: {
                if (resultCode == Activity.RESULT_OK) {
                    // Only a successful pick hands the image Uri to the delegate. Other request
                    // codes fall through to super, which runs in every case.
                    newStatusDelegate.handleFileAttachment(data.getData());
                }
            }
            break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_new_status, menu);
        menu.findItem(R.id.action_publish_status).setEnabled(newStatusDelegate.canPublish());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_publish_status) {
            publishStatus();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public Observable<Boolean> proposeToSaveDraftAndExit() {
        // Emits true and completes on every path, so a caller can always go on to exit. Each
        // subscription runs the check again and may show a new dialog.
        return Observable.create(subscriber -> {
            // With nothing publishable there is nothing to save, so no dialog is shown.
            if (!newStatusDelegate.canPublish()) {
                subscriber.onNext(true);
                subscriber.onCompleted();
            } else {
                // The dialog is marked as not cancelable, so the stream is meant to complete
                // through the Yes or the No callback.
                AlertDialogFragment.newInstance(0, R.string.save_status_draft)
                        .setCanBeCanceled(false)
                        .setPositiveButtonRes(R.string.dialog_yes)
                        .setNegativeButtonRes(R.string.dialog_no)
                        .setOnOkCallback(() -> {
                            newStatusDelegate.saveDraft();
                            subscriber.onNext(true);
                            subscriber.onCompleted();
                            // Both answers clear the flag, so onDestroy neither saves a second
                            // time nor keeps a draft the user declined.
                            forceToSaveDraftOnDestroy = false;
                        })
                        .setOnCancelCallback(() -> {
                            subscriber.onNext(true);
                            subscriber.onCompleted();
                            forceToSaveDraftOnDestroy = false;
                        })
                        .show(getChildFragmentManager(), "tag_save_draft_dialog");
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        newStatusDelegate.onSaveInstanceState(bundle);
    }

    @Override protected void inject(Injector injector) { ((StatusesComponent) injector.component()).inject(this); }

    @Override
    public void onDestroyView() {
        newStatusDelegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (forceToSaveDraftOnDestroy) {
            newStatusDelegate.saveDraft();
        }
        newStatusDelegate.onDestroy();
        // Cancels the text-building and send requests so their callbacks can't touch a destroyed
        // fragment.
        RxUtils.safeUnsubscribe(subscription);
        RxUtils.safeUnsubscribe(sendSubscription);
        super.onDestroy();
    }

}
