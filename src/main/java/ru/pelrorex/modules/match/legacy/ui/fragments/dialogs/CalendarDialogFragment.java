/*
 * Dialog that shows a calendar month by month around a given date and reports the tapped day to a
 * callback before dismissing itself. newInstance stores the date's year, month and day as
 * arguments. onCreateDialog rebuilds a calendar from them and builds a view with a title, two
 * arrow buttons and a ViewPager of months. The pager starts at its middle page, and each page
 * position is turned into a month offset from the initial date to update the title.
 */
package ru.pelrorex.modules.match.legacy.ui.fragments.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import ru.pelrorex.modules.core.util.DateTimeUtils;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.ui.adapters.MonthAdapter;
import ru.pelrorex.modules.match.legacy.ui.view.MonthView;
import ru.pelrorex.modules.utils.ui.Views;

public class CalendarDialogFragment extends DialogFragment implements MonthView.OnDayClickListener {

  public interface Callback {
    void onDayClick(Calendar calendar);
  }

  private Callback callback;
  protected TextView title;
  protected ViewPager monthPager;
  protected ImageButton leftButton;
  protected ImageButton rightButton;

  private Calendar mInitialCalendar;
  /**
   * The pattern gives the stand-alone month name followed by the year, formatted in the default
   * locale.
   */
  private DateFormat mDateFormatter = new SimpleDateFormat("LLLL y");
  private View.OnClickListener mClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      int id = v.getId();
      int currentItem = monthPager.getCurrentItem();
      // Any click other than the left button moves forward one page. Only the two arrow buttons
      // use this listener.
      if (id == R.id.button_left) {
        monthPager.setCurrentItem(--currentItem);
      } else {
        monthPager.setCurrentItem(++currentItem);
      }
    }
  };

  public static CalendarDialogFragment newInstance(Calendar calendar) {
    Bundle arguments = new Bundle();
    arguments.putInt("year", DateTimeUtils.getYear(calendar));
    arguments.putInt("month", DateTimeUtils.getMonth(calendar));
    arguments.putInt("day", DateTimeUtils.getDay(calendar));

    CalendarDialogFragment fragment = new CalendarDialogFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  public void setCallback(Callback callback) {
    this.callback = callback;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Context context = getContext();
    // Must be set before buildView runs, because its page listener computes titles from this
    // field.
    mInitialCalendar = extractCalendar(getArguments());

    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setView(buildView(context, mInitialCalendar));
    return builder.create();
  }

  @Override
  public void onDayClick(MonthView monthView, final Calendar calendar) {
    // Copied to a local so the posted action still has it even if onDestroyView clears the field
    // first. With no callback set, day clicks are ignored.
    final Callback callback = this.callback;
    if (callback == null) {
      return;
    }

    // Posting defers the callback and the dismissal until the month view has finished handling the
    // click.
    monthView.post(() -> {
      callback.onDayClick(calendar);
      dismiss();
    });
  }

  private View buildView(Context context, Calendar calendar) {
    LayoutInflater inflater = LayoutInflater.from(context);
    View dialogView = inflater.inflate(R.layout.dialog_calendar, null, false);

    title = Views.find(dialogView, R.id.date_picker_title);
    leftButton = Views.find(dialogView, R.id.button_left);
    rightButton = Views.find(dialogView, R.id.button_right);
    monthPager = Views.find(dialogView, R.id.month_pager);

    initButtons(context);

    MonthAdapter monthAdapter = new MonthAdapter(context, calendar, this);
    monthPager.setAdapter(monthAdapter);
    monthPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // The middle page stands for the initial month, so position minus Integer.MAX_VALUE / 2 is
        // the month offset. For example, page 1073741826 is three months after the initial month
        // and page 1073741821 is two months before it.
        Calendar newCalendar = DateTimeUtils.addMonths(mInitialCalendar, position - Integer.MAX_VALUE / 2);
        title.setText(mDateFormatter.format(newCalendar.getTime()));
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
    // The listener was added first, so selecting this page also sets the title for the initial
    // month.
    monthPager.setCurrentItem(Integer.MAX_VALUE / 2);

    return dialogView;
  }

  private void initButtons(Context context) {
    leftButton.setImageDrawable(createDrawable(context, R.drawable.arrow_left));
    rightButton.setImageDrawable(createDrawable(context, R.drawable.arrow_right));

    leftButton.setOnClickListener(mClickListener);
    rightButton.setOnClickListener(mClickListener);
  }

  private static Calendar extractCalendar(Bundle args) {
    int year = args.getInt("year");
    int month = args.getInt("month");
    int day = args.getInt("day");

    return DateTimeUtils.newCalendar(year, month, day);
  }

  private static Drawable createDrawable(Context context, int resId) {
    // The arrow icon is wrapped, then tinted with the calendar_arrow color state list so its
    // colour follows the button's state.
    Drawable result = DrawableCompat.wrap(ContextCompat.getDrawable(context, resId));
    ColorStateList colorStateList = ContextCompat.getColorStateList(context, R.color.calendar_arrow);
    DrawableCompat.setTintList(result, colorStateList);

    return result;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing it stops later day clicks from reaching the caller and releases the reference to
    // it.
    this.callback = null;
  }

}
