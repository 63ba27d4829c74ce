package ru.pelrorex.modules.tour.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import javax.inject.Inject;

import ru.pelrorex.modules.core.applinks.AppLink;
import ru.pelrorex.modules.core.applinks.AppLinkHost;
import ru.pelrorex.modules.core.applinks.IAppLinkHandler;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.core.user.SessionManager;
import ru.pelrorex.modules.tour.R;
import ru.pelrorex.modules.tour.analytics.Screens;
import ru.pelrorex.modules.tour.ui.util.CanDelegateBack;
import ru.pelrorex.modules.tour.ui.util.NextButtonHandler;

/**
 * A step of the tour. The host activity moves on when told through nextButtonHandler and offers
 * back presses to onBackClick first. The step's layout may hold a title (tour_title) and a
 * subtitle (tour_subtitle), which setTitle and setSubtitle fill, as the tour has no toolbar.
 */
public abstract class TourFragment extends BaseFragment {

    /**
     * setSelected reads this key; withPosition writes it.
     */
    static final String ARG_POSITION = "tour_position";

    @Inject SessionManager sessionManager;
    @Inject IAppLinkHandler appLinkHandler;

    protected NextButtonHandler nextButtonHandler;

    private CanDelegateBack backDelegate;
    /**
     * This is kept as one instance so that onDetach removes the same object onAttach added. A new
     * method reference each time would be a different object, and removal would fail.
     */
    private final CanDelegateBack.BackClickHandler backClickHandler = this::onBackClick;
    private TextView titleView;
    private TextView subtitleView;

    /**
     * The position among the tour's pages, which names the step for analytics.
     */
    public static <T extends TourFragment> T withPosition(T fragment, int position) {
        // Existing arguments are kept, so withPosition must run after any setArguments in
        // newInstance. The reverse order would drop the position.
        Bundle args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    public abstract View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void viewCreated(View view, Bundle savedInstanceState) {
    }

    /**
     * @return true when the step consumed the back press
     */
    protected boolean onBackClick() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that implements neither interface leaves these null. Steps must check
        // nextButtonHandler before use.
        if (context instanceof NextButtonHandler) {
            nextButtonHandler = (NextButtonHandler) context;
        }
        if (context instanceof CanDelegateBack) {
            backDelegate = (CanDelegateBack) context;
            backDelegate.addBackHandler(backClickHandler);
        }
    }

    @Override
    public void onDetach() {
        // The handler is unregistered so that a detached step no longer consumes back presses.
        if (backDelegate != null) {
            backDelegate.removeBackClickHandler(backClickHandler);
            backDelegate = null;
        }
        nextButtonHandler = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateView(inflater, container, savedInstanceState);
        // These are null when the layout lacks the ids, and setTitle and setSubtitle then do
        // nothing.
        titleView = view.findViewById(R.id.tour_title);
        subtitleView = view.findViewById(R.id.tour_subtitle);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated(view, savedInstanceState);
    }

    @Override
    protected void setTitle(int titleRes) {
        if (titleView != null) {
            titleView.setText(titleRes);
        }
    }

    protected void setSubtitle(int subtitleRes) {
        if (subtitleView != null) {
            subtitleView.setText(subtitleRes);
        }
    }

    /**
     * Called by the host when the pages change; the step that becomes current is tracked.
     */
    public void setSelected(boolean selected) {
        // A step not yet added, or without arguments, is not tracked. A missing position reads as
        // 0.
        if (selected && isAdded() && getArguments() != null) {
            String screen = Screens.tourScreenWithPosition(getArguments().getInt(ARG_POSITION));
            analytics.trackScreen(screen, screen);
        }
    }

    /**
     * The tour is not shown again, and the app opens on its main screen.
     */
    protected void finishTour() {
        // The flag is set before the main screen opens, so that screen does not send the user back
        // to the tour.
        sessionManager.setNoNeedToShowTour();
        appLinkHandler.handleAppLink(new AppLink(AppLinkHost.MAIN_ACTIVITY, 0L));
        getActivity().finish();
    }
}
