/*
 * Lets the user pick a text size for one text family. The sizes come from a resource array, the
 * choice is written into the matching UIPreferences value, and a sample layout is redrawn to show
 * it. The family arrives through create's arguments. onCreateView fills a spinner and preselects
 * the stored size. The spinner listener ignores a position that is already selected; any other
 * pick goes through onSizeSelected, which publishes the size and redraws the sample. onResume
 * reports an analytics screen whose name depends on the family.
 */
package ru.pelrorex.modules.core.ui.fragments.preferences;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import javax.inject.Inject;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.analytics.Screen;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.di.components.CoreComponent;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.core.ui.view.assist.SimpleSpinnerListener;
import ru.pelrorex.modules.core.user.TextSizeFamily;
import ru.pelrorex.modules.core.user.UIPreferences;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.ui.Views;

public class FontPreferencesFragment extends BaseFragment {

    /**
     * Filled by inject(Injector) through the core component. It must be set before onCreateView
     * reads the stored size.
     */
    @Inject UIPreferences uiPrefs;

    private TextSizeFamily kind;
    private int[] sizesArray;
    private ViewGroup exampleContainer;
    /**
     * The last position acted on. The listener compares against it so it skips callbacks for the
     * size already shown, including the one for the initial selection.
     */
    private int selectedPosition;

    /**
     * Stores the family under "extra_size_kind", the same key onCreate reads back.
     */
    public static FontPreferencesFragment create(TextSizeFamily kind) {
        Bundle args = new Bundle();
        args.putSerializable("extra_size_kind", kind);
        FontPreferencesFragment fragment = new FontPreferencesFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);

        kind = (TextSizeFamily) getArguments().getSerializable("extra_size_kind");
    }

    @Override
    public void onResume() {
        super.onResume();

        String gaScreen = Screen.FONTS.getGaScreenName(getFontType(kind));
        String amScreen = Screen.FONTS.getAmScreenName(getFontType(kind));

        analytics.trackScreen(gaScreen, amScreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preferences_font, container, false);

        sizesArray = getResources().getIntArray(R.array.user_preferred_content_text_size);
        // The adapter needs Integer objects, so the int array is boxed to show each size as a row.
        ArrayAdapter<Integer> adapter = new ArrayAdapter<Integer>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                android.R.id.text1, CollectionUtils.box(sizesArray));

        int currentSize = uiPrefs.textSize.get(kind).getValue();
        int position = CollectionUtils.indexOf(sizesArray, currentSize);
        // A stored size that is not in the array falls back to the first entry, but nothing is
        // written. For example, with sizes {14,16,18} and a stored size of 15, the spinner shows
        // 14 and the preference stays 15 until the user picks a size.
        if (position == -1) position = 0;
        selectedPosition = position;

        Spinner spinner = Views.find(view, R.id.size_spinner);
        spinner.setAdapter(adapter);
        spinner.setSelection(position);
        spinner.setOnItemSelectedListener(new SimpleSpinnerListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (position == selectedPosition) {
                    return;
                }

                selectedPosition = position;
                // The position maps straight back into sizesArray. For example, position 2 of
                // {14,16,18} saves 18.
                onSizeSelected(sizesArray[position]);
            }
        });

        exampleContainer = Views.find(view, R.id.example_container);
        displayExample();
        return view;
    }

    private void onSizeSelected(int selected) {
        // Pushes the size into the family's value; the next onCreateView reads it back through
        // getValue.
        uiPrefs.textSize.get(kind).onNext(selected);
        displayExample();
    }

    private void displayExample() {
        // A fresh copy of the family's example layout replaces the previous sample on every call.
        View example =  LayoutInflater.from(getContext())
                .inflate(kind.exampleResId, null, false);

        exampleContainer.removeAllViews();
        exampleContainer.addView(example);
    }

    @Override
    protected void inject(Injector injector) {
        injector.<CoreComponent>component().inject(this);
    }

    /**
     * Maps the family to the label used in both analytics screen names. Any other constant yields
     * an empty string.
     */
    private String getFontType(TextSizeFamily kind) {
        String result = "";

        switch (kind) {
            case TITLE:
                result = "header";
                break;
            case CONTENT:
                result = "content";
                break;
            case COMMENTS:
                result = "comments";
                break;
        }

        return result;
    }
}
