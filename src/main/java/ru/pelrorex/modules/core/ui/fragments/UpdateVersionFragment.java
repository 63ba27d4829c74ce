package ru.pelrorex.modules.core.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.utils.IntentUtils;
import ru.pelrorex.modules.utils.text.StringUtils;
import ru.pelrorex.modules.utils.ui.ViewUtils;
import ru.pelrorex.modules.utils.ui.Views;

/**
 * Tells the user that a newer version is out, with the title and text the server sent. "Update"
 * opens the store page; "close" lets the user go on, unless this version is blocked.
 */
public class UpdateVersionFragment extends BaseFragment {

    public interface Listener {
        void onCloseButtonClick();
    }

    private Listener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity has to implement Listener. Otherwise the close button does nothing.
        if (context instanceof Listener) {
            listener = (Listener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_update_version, container, false);

        TextView title = Views.find(view, R.id.update_title);
        TextView text = Views.find(view, R.id.update_text);
        // The server's texts win; the bundled ones are shown when none were sent.
        String serverTitle = preferences.getTitleUpdate();
        String serverText = preferences.getTextUpdate();
        if (StringUtils.notEmpty(serverTitle)) title.setText(serverTitle);
        if (StringUtils.notEmpty(serverText)) text.setText(serverText);

        View updateButton = Views.find(view, R.id.update_button);
        // The store page is the one for config.appId.
        updateButton.setOnClickListener(v -> IntentUtils.openGooglePlay(getActivity(), config.appId));

        View closeButton = Views.find(view, R.id.close_button);
        // A blocked version can only be updated, so there is no way past this screen.
        if (preferences.getBlocked()) {
            ViewUtils.hide(closeButton);
        } else {
            closeButton.setOnClickListener(v -> {
                // The listener is null after detach, so a late click is ignored.
                if (listener != null) {
                    listener.onCloseButtonClick();
                }
            });
        }
        return view;
    }

    @Override
    public void onDetach() {
        // The listener is cleared so the fragment does not hold on to a detached activity.
        listener = null;
        super.onDetach();
    }
}
