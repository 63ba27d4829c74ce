/*
 * Offers every TourVersion as a single-choice list with the current one checked. The manager is
 * injected in onCreate before onCreateDialog reads it. Picking a different row saves that version
 * and tells the activity, if it implements TourVersionListener. Picking the checked row only
 * closes the dialog.
 */
package ru.pelrorex.modules.tour.ui.fragments.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import javax.inject.Inject;

import ru.pelrorex.modules.core.di.InjectorProvider;
import ru.pelrorex.modules.core.ui.dialogs.BaseDialogFragment;
import ru.pelrorex.modules.tour.R;
import ru.pelrorex.modules.tour.di.TourComponent;
import ru.pelrorex.modules.tour.managers.TourVersionManager;
import ru.pelrorex.modules.tour.managers.TourVersionManager.TourVersion;

/**
 * Debug builds only: picks the tour version to show. The activity implementing
 * TourVersionListener is told when another version was picked.
 */
public class TourVersionDialogFragment extends BaseDialogFragment {

    private static final String TAG = "tour_version_dialog";

    @Inject TourVersionManager tourVersionManager;

    public static void show(FragmentManager fragmentManager) {
        new TourVersionDialogFragment().show(fragmentManager, TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((InjectorProvider) getActivity().getApplication()).getInjector().<TourComponent>component().inject(this);
        // The injection runs before super.onCreate, so the field is set by the time onCreateDialog
        // runs.
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        TourVersion current = tourVersionManager.getTourVersion();
        TourVersion[] versions = TourVersion.values();
        // Names are matched to versions by index: entry i labels TourVersion.values()[i]. The
        // array must therefore follow the enum's declaration order.
        String[] names = getResources().getStringArray(R.array.tour_version_names);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.tour_version_title)
                .setSingleChoiceItems(names, current.ordinal(), (dialog, which) -> {
                    // which is the index of the tapped row. For example, with the current version
                    // at ordinal 1, tapping row 0 picks values()[0].
                    TourVersion chosen = versions[which];
                    dialog.dismiss();
                    // Tapping the already checked row saves nothing and does not notify the
                    // activity.
                    if (chosen != current) {
                        tourVersionManager.setTourVersion(chosen);
                        // The activity is checked at tap time; if it lacks the listener, the
                        // version is still saved.
                        if (getActivity() instanceof TourVersionListener) {
                            ((TourVersionListener) getActivity()).onTourVersionChanged();
                        }
                    }
                })
                .create();
    }

    public interface TourVersionListener {
        void onTourVersionChanged();
    }
}
