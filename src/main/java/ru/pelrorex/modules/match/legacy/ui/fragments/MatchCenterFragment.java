/*
 * Hosts a pager of daily match pages together with a date picker strip and a calendar dialog, and
 * keeps all three on the same day. The pager adapter numbers its pages from an anchor day at page
 * 50, so a day's page is 50 plus its difference from the anchor. The strip covers only a fixed
 * range around currentDay. Strip taps, calendar picks, category switches and state restore each
 * take one of two paths: for a day inside the strip they keep today as the anchor and move to the
 * offset page, and otherwise they re-anchor the adapter on that day. Page changes flow back
 * through onPageSelected to move the strip selection.
 */
package ru.pelrorex.modules.match.legacy.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.Calendar;

import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.core.ui.fragments.CategoriesFragment;
import ru.pelrorex.modules.core.util.DateTimeUtils;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.ui.adapters.MatchCenterPagerAdapter;
import ru.pelrorex.modules.match.legacy.ui.fragments.dialogs.CalendarDialogFragment;
import ru.pelrorex.modules.match.legacy.ui.items.DatePickerItem;
import ru.pelrorex.modules.match.legacy.ui.view.MatchDatePicker;
import ru.pelrorex.modules.storage.model.categories.Category;
import ru.pelrorex.modules.utils.ui.Views;

public class MatchCenterFragment extends CategoriesFragment implements CalendarDialogFragment.Callback {

    /**
     * bindCalendarDialog uses this tag to find a dialog that the fragment manager restored.
     */
    private static final String TAG_CALENDAR_DIALOG = "CalendarDialogFragment";
    /**
     * Holds the shown day as epoch millis. It is written only while the pager view exists.
     */
    private static final String BUNDLE_DAY = "day";

    private ViewPager pager;
    /**
     * Today as of onCreate, never refreshed afterwards. Every strip position and page offset below
     * is measured from it.
     */
    private Calendar currentDay;
    private MatchCenterPagerAdapter pagerAdapter;

    private MatchDatePicker datePicker;
    private MatchDatePicker.Callback datePickerCallback = new MatchDatePicker.Callback() {
        @Override
        public void onDateClick(int position) {
            Calendar now = Calendar.getInstance();
            // After an out-of-range calendar pick the anchor is that picked day. The adapter is
            // therefore re-anchored on now and reset first, so that position + 50 counts from
            // today.
            if (!DateTimeUtils.isSameDay(now, pagerAdapter.getInitialCalendar())) {
                pagerAdapter.setInitialCalendar(now);
                pager.setAdapter(pagerAdapter);
            }
            // page 50 of the adapter is its initial day
            pager.setCurrentItem(position + 50);
        }

        @Override
        public void onCalendarClick() {
            showCalendarDialog();
        }
    };

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Maps the selected page back to its day and to its gap from currentDay, so the strip
            // follows swipes as well as taps.
            Calendar calendar = pagerAdapter.getCalendar(position);
            int dateGap = DateTimeUtils.differenceInDays(calendar, currentDay);
            datePicker.updateSelection(dateGap);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation, a dialog restored by the fragment manager gets this new instance as its
        // callback, so its day picks still reach onDayClick.
        if (savedInstanceState != null) {
            bindCalendarDialog();
        }

        currentDay = Calendar.getInstance();
        pagerAdapter = new MatchCenterPagerAdapter(getFragmentManager());
    }

    @Override
    protected View onInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_center, container, false);
        getToolbarActivity().allowToolbarScroll();
        getToolbarActivity().restrictElevation();

        pager = Views.find(view, R.id.view_pager);
        datePicker = Views.find(view, R.id.games_date_picker);

        datePicker.setCallback(datePickerCallback);

        // The labels start diffForStart days from today and run for getItemCount days. They are
        // rebuilt with each view.
        DatePickerItem[] items = buildPickerItems(datePicker.getItemCount(), datePicker.getDiffForStart());
        datePicker.setItems(items);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Calendar calendarForAdapter;
        int itemPosition;
        // Starts at the adapter's initial day page.
        int centerPosition = 50;

        // containsKey is checked because onSaveInstanceState skips the key when the view was gone.
        // Without the check, getLong would return 0 millis.
        if (savedInstanceState != null && savedInstanceState.containsKey(BUNDLE_DAY)) {
            Calendar previousDay = extractDay(savedInstanceState);
            int difference = DateTimeUtils.differenceInDays(previousDay, currentDay);
            itemPosition = datePicker.getPosition(difference);

            // A saved day inside the strip keeps today as the anchor and opens at its offset: a
            // difference of -2 gives page 48. Otherwise the saved day becomes the anchor and the
            // strip selects position 0.
            if (datePicker.isValid(itemPosition)) {
                calendarForAdapter = currentDay;
                centerPosition += difference;
            } else {
                calendarForAdapter = previousDay;
                itemPosition = 0;
            }
        } else {
            calendarForAdapter = currentDay;
            itemPosition = datePicker.getCenter();
        }

        datePicker.setSelection(itemPosition, false);
        pagerAdapter.setInitialCalendar(calendarForAdapter);
        // Page 50 is the restored day when the adapter is anchored on it; for a day inside
        // the range the pager opens at that day's offset from today.
        pager.setCurrentItem(centerPosition, false);
        // The listener is added after the initial jump, so that jump does not run onPageSelected.
        pager.addOnPageChangeListener(onPageChangeListener);
    }

    @Override
    protected Category[] only() {
        // This screen offers only these two categories.
        return new Category[] {Categories.create(getContext(), Categories.FOOTBALL),
                               Categories.create(getContext(), Categories.HOCKEY)};
    }

    @Override
    protected void onCategorySwitched() {
        // The day is read before the adapter changes, so the same day stays shown in the new
        // category.
        Calendar currentCalendar = getSelectedDay();

        pagerAdapter.switchCategory(selectedCategoryId);

        int diff = DateTimeUtils.differenceInDays(currentCalendar, currentDay);

        int itemPosition = datePicker.getPosition(diff);
        if (datePicker.isValid(itemPosition)) {
            currentCalendar = currentDay;
        } else {
            // For an out-of-range day the adapter keeps that day as its anchor, so it is shown
            // at page 50.
            itemPosition = 0;
            diff = 0;
        }
        datePicker.setSelection(itemPosition, false);
        pagerAdapter.setInitialCalendar(currentCalendar);
        // setAdapter makes the pager drop the pages it built for the previous category and anchor.
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(diff + 50, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // pager is null between onDestroyView and the next view. In that case no day is stored,
        // and restore falls back to today.
        if (pager != null) {
            outState.putLong(BUNDLE_DAY, getSelectedDay().getTimeInMillis());
        }
    }

    @Override
    public int getTitleRes() {
        return R.string.sidebar_match_center;
    }

    @Override
    protected String getCategoryPreferenceKey() {
        return "selected_category_id_match_center";
    }

    @Override
    public void onDestroyView() {
        // Releases the view references and listeners. pagerAdapter and currentDay outlive the
        // view.
        datePicker.setCallback(null);
        datePicker = null;

        pager.removeOnPageChangeListener(onPageChangeListener);
        pager = null;

        super.onDestroyView();
    }

    @Override
    public void onDayClick(Calendar selectedDay) {
        if (DateTimeUtils.isSameDay(getSelectedDay(), selectedDay)) {
            return;
        }

        int diff = DateTimeUtils.differenceInDays(selectedDay, currentDay);
        int itemPosition = datePicker.getPosition(diff);
        // Inside the range, the anchor moves back to today only if an earlier out-of-range pick
        // had moved it. The pager then scrolls to diff + 50, so a diff of 4 gives page 54.
        if (datePicker.isValid(itemPosition)) {
            if (!DateTimeUtils.isSameDay(currentDay, pagerAdapter.getInitialCalendar())) {
                pagerAdapter.setInitialCalendar(currentDay);
                pager.setAdapter(pagerAdapter);
            }
            datePicker.setSelection(itemPosition, false);
            pager.setCurrentItem(diff + 50);
        } else {
            // Outside the range, the picked day becomes page 50 of a reset adapter.
            pagerAdapter.setInitialCalendar(selectedDay);
            pager.setAdapter(pagerAdapter);
            pager.setCurrentItem(50);
        }
    }

    protected void showCalendarDialog() {
        CalendarDialogFragment dialog = CalendarDialogFragment.newInstance(getSelectedDay());
        dialog.setCallback(this);
        dialog.show(getFragmentManager(), TAG_CALENDAR_DIALOG);
    }

    private void bindCalendarDialog() {
        Fragment frg = getFragmentManager().findFragmentByTag(TAG_CALENDAR_DIALOG);
        if (frg != null) {
            CalendarDialogFragment dialogFragment = (CalendarDialogFragment) frg;
            dialogFragment.setCallback(this);
        }
    }

    private Calendar getSelectedDay() {
        // Needs a live pager, which exists only between onInflateView and onDestroyView.
        int currentItem = pager.getCurrentItem();
        return pagerAdapter.getCalendar(currentItem);
    }

    private static Calendar extractDay(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        // Rebuilt in the device's default time zone from the saved millis.
        calendar.setTimeInMillis(savedInstanceState.getLong(BUNDLE_DAY));
        return calendar;
    }

    private DatePickerItem[] buildPickerItems(int size, int diffForStart) {
        Calendar date = DateTimeUtils.addDays(Calendar.getInstance(), diffForStart);
        String[] daysOfWeek = getResources().getStringArray(R.array.date_picker_days_of_week);
        DatePickerItem[] items = new DatePickerItem[size];

        for (int i = 0; i < size; i++) {
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the array must hold seven names
            // starting with Sunday. For example, starting on Monday the 5th with size 3 gives "5"
            // with daysOfWeek[1], "6" with [2] and "7" with [3].
            int weekIndex = date.get(Calendar.DAY_OF_WEEK);
            items[i] = new DatePickerItem(String.valueOf(date.get(Calendar.DAY_OF_MONTH)), daysOfWeek[weekIndex - 1]);
            date.add(Calendar.DAY_OF_MONTH, 1);
        }

        return items;
    }
}
