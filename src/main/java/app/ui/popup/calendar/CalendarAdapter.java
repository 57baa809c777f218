/*
 * Feeds a RecyclerView in which each item is an inflated item_calendar_month holding 42 day cells
 * filled through a CalendarCallback. The constructor asks the callback once how many groups exist
 * and how many items each has. Each position is then mapped to a group index, passed on as the
 * month, and an offset inside that group. bindDay turns each cell's index into a day number from
 * the month's first-day offset and length. It then styles the cell as selected, selectable or
 * disabled, and wires clicks that record the date and report it to the callback.
 */
package app.ui.popup.calendar;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import pe.jaldevo.netcash.R;

public class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public CalendarCallback callback;

    /**
     * Snapshot of callback.getDaysInWeek per index, taken once in the constructor; later changes
     * in the callback are not seen by this adapter.
     */
    public int[] weekCounts;
    /**
     * Key format with day precision. It compares dates regardless of time of day and stores a
     * cell's date in its tag, which the click handler parses back.
     */
    public SimpleDateFormat dateFormat;
    /**
     * May be null, in which case no cell is drawn as selected; any click replaces it.
     */
    public Date selectedDate;

    public CalendarAdapter(Activity activity, final CalendarCallback callback, Date selectedDate) {
        this.activity = activity;
        this.callback = callback;

        final int weeks = callback.getWeekCount();
        weekCounts = new int[weeks];
        for (int i = 0; i < weeks; i++) {
            weekCounts[i] = callback.getDaysInWeek(i);
        }

        this.selectedDate = selectedDate;

        dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    }

    @Override
    public int getItemCount() {
        // Sum of all snapshot counts: {3, 5} gives 8 items.
        int count = 0;
        int size = weekCounts.length;
        for (int i = 0; i < size; i++) {
            count += weekCounts[i];
        }

        return count;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int month = 0;
        // Find the month that holds this position, leaving the offset inside it
        while (position >= weekCounts[month]) {
            position -= weekCounts[month];
            ++month;
        }

        // One slot per txtDay view of the holder, in id order, so cell i is bound with index
        // position + i.
        TextView[] dayViews = new TextView[42];

        // onCreateViewHolder only ever creates DayViewHolder, so this cast holds for every item.
        DayViewHolder holder = (DayViewHolder) viewHolder;

        dayViews[0] = holder.dayView1;
        dayViews[1] = holder.dayView2;
        dayViews[2] = holder.dayView3;
        dayViews[3] = holder.dayView4;
        dayViews[4] = holder.dayView5;
        dayViews[5] = holder.dayView6;
        dayViews[6] = holder.dayView7;
        dayViews[7] = holder.dayView8;
        dayViews[8] = holder.dayView9;
        dayViews[9] = holder.dayView10;
        dayViews[10] = holder.dayView11;
        dayViews[11] = holder.dayView12;
        dayViews[12] = holder.dayView13;
        dayViews[13] = holder.dayView14;
        dayViews[14] = holder.dayView15;
        dayViews[15] = holder.dayView16;
        dayViews[16] = holder.dayView17;
        dayViews[17] = holder.dayView18;
        dayViews[18] = holder.dayView19;
        dayViews[19] = holder.dayView20;
        dayViews[20] = holder.dayView21;
        dayViews[21] = holder.dayView22;
        dayViews[22] = holder.dayView23;
        dayViews[23] = holder.dayView24;
        dayViews[24] = holder.dayView25;
        dayViews[25] = holder.dayView26;
        dayViews[26] = holder.dayView27;
        dayViews[27] = holder.dayView28;
        dayViews[28] = holder.dayView29;
        dayViews[29] = holder.dayView30;
        dayViews[30] = holder.dayView31;
        dayViews[31] = holder.dayView32;
        dayViews[32] = holder.dayView33;
        dayViews[33] = holder.dayView34;
        dayViews[34] = holder.dayView35;
        dayViews[35] = holder.dayView36;
        dayViews[36] = holder.dayView37;
        dayViews[37] = holder.dayView38;
        dayViews[38] = holder.dayView39;
        dayViews[39] = holder.dayView40;
        dayViews[40] = holder.dayView41;
        dayViews[41] = holder.dayView42;

        // The in-group offset shifts every cell's index. bindDay fetches the month's first-day
        // offset and length again for each cell.
        for (int i = 0; i < 42; i++) {
            bindDay(dayViews[i], position + i, month);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // One view type for every position; onCreateViewHolder ignores the type anyway.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendar_month, parent, false);
        return new DayViewHolder(v);
    }

    /**
     * Fills one cell. day is index minus the month's first-day offset and shows only within
     * 1..daysInMonth. With offset 3, indexes 0 to 3 stay blank and index 4 is day 1; with 30 days,
     * index 33 is day 30 and 34 is blank again.
     */
    public void bindDay(TextView dayView, final int index, int month) {
        int offset = callback.getFirstDayOffset(month);
        int daysInMonth = callback.getDaysInMonth(month);

        int day = index - offset;

        if (day > 0 && day <= daysInMonth) {

            // day is 1-based here, as the check above guarantees.
            final Date date = callback.getDate(day, month);

            String keyDate = dateFormat.format(date);
            if (selectedDate != null) {
                String keySelectedDate = dateFormat.format(selectedDate);
                // Compared as formatted strings, so a selected date with any time of day matches
                // its calendar day.
                if (keyDate.compareTo(keySelectedDate) == 0) {
                    dayView.setText(callback.getDayLabel(date));
                    dayView.setTextColor(ContextCompat.getColor(activity,R.color.white));
                    dayView.setBackgroundResource(R.drawable.background_gradient_day_seleted);
                    // The tag holds the dd/MM/yyyy key that the click handler parses back, so the
                    // reported Date carries the start of that day rather than the time
                    // callback.getDate returned.
                    dayView.setTag(keyDate);
                    dayView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Date ss = dateFormat.parse((String) v.getTag());
                                // The choice is stored before the callback is told. No notify call
                                // on the adapter happens here, so the highlight moves only when
                                // cells are bound again.
                                selectedDate = ss;
                                callback.onDateSelected(ss);
                            } catch (ParseException e) {
                                // Reached only if the tag is not in dd/MM/yyyy form; the error is
                                // logged and selectedDate stays as it was.
                                Log.e("ERROR", e.getMessage(), e);
                            }
                        }
                    });
                } else {
                    dayView.setText(callback.getDayLabel(date));
                    // The selected day is clickable without this check; every other day needs
                    // isSelectable to be clickable.
                    if (callback.isSelectable(date)) {
                        dayView.setTextColor(ContextCompat.getColor(activity,R.color.text_day_calendar));
                        dayView.setBackgroundResource(R.drawable.background_gradient_day_unseleted);
                        dayView.setTag(keyDate);
                        dayView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Date ss = dateFormat.parse((String) v.getTag());
                                    selectedDate = ss;
                                    callback.onDateSelected(ss);
                                } catch (ParseException e) {
                                    Log.e("ERROR", e.getMessage(), e);
                                }
                            }
                        });
                    } else {
                        // The label stays but the listener is removed, so a recycled cell never
                        // keeps a handler from an earlier date.
                        dayView.setTextColor(ContextCompat.getColor(activity,R.color.day_disable));
                        dayView.setBackgroundResource(R.drawable.background_gradient_day_unseleted);
                        dayView.setOnClickListener(null);
                    }
                }
            } else {
                // No selection yet, so the styling matches the non-selected branch above.
                dayView.setText(callback.getDayLabel(date));
                if (callback.isSelectable(date)) {
                    dayView.setTextColor(ContextCompat.getColor(activity,R.color.text_day_calendar));
                    dayView.setBackgroundResource(R.drawable.background_gradient_day_unseleted);
                    dayView.setTag(keyDate);
                    dayView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Date ss = dateFormat.parse((String) v.getTag());
                                selectedDate = ss;
                                callback.onDateSelected(ss);
                            } catch (ParseException e) {
                                Log.e("ERROR", e.getMessage(), e);
                            }
                        }
                    });
                } else {
                    dayView.setTextColor(ContextCompat.getColor(activity,R.color.day_disable));
                    dayView.setBackgroundResource(R.drawable.background_gradient_day_unseleted);
                    dayView.setOnClickListener(null);
                }
            }
        } else {
            // Cells outside the month are blanked and made inert, since recycled holders may carry
            // text, colors and listeners from an earlier bind.
            dayView.setText("");
            dayView.setTextColor(ContextCompat.getColor(activity,R.color.day_disable));
            dayView.setBackgroundResource(R.drawable.background_gradient_day_unseleted);
            dayView.setOnClickListener(null);
        }
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Non-static, so each holder belongs to one adapter instance. It looks up the 42 cells once by
     * id so that binding avoids repeated findViewById.
     */
    public class DayViewHolder extends BaseViewHolder {
        public TextView dayView1;
        public TextView dayView2;
        public TextView dayView3;
        public TextView dayView4;
        public TextView dayView5;
        public TextView dayView6;
        public TextView dayView7;
        public TextView dayView8;
        public TextView dayView9;
        public TextView dayView10;
        public TextView dayView11;
        public TextView dayView12;
        public TextView dayView13;
        public TextView dayView14;
        public TextView dayView15;
        public TextView dayView16;
        public TextView dayView17;
        public TextView dayView18;
        public TextView dayView19;
        public TextView dayView20;
        public TextView dayView21;
        public TextView dayView22;
        public TextView dayView23;
        public TextView dayView24;
        public TextView dayView25;
        public TextView dayView26;
        public TextView dayView27;
        public TextView dayView28;
        public TextView dayView29;
        public TextView dayView30;
        public TextView dayView31;
        public TextView dayView32;
        public TextView dayView33;
        public TextView dayView34;
        public TextView dayView35;
        public TextView dayView36;
        public TextView dayView37;
        public TextView dayView38;
        public TextView dayView39;
        public TextView dayView40;
        public TextView dayView41;
        public TextView dayView42;

        public DayViewHolder(View rootView) {
            super(rootView);
            dayView1 = rootView.findViewById(R.id.txtDay1);
            dayView2 = rootView.findViewById(R.id.txtDay2);
            dayView3 = rootView.findViewById(R.id.txtDay3);
            dayView4 = rootView.findViewById(R.id.txtDay4);
            dayView5 = rootView.findViewById(R.id.txtDay5);
            dayView6 = rootView.findViewById(R.id.txtDay6);
            dayView7 = rootView.findViewById(R.id.txtDay7);
            dayView8 = rootView.findViewById(R.id.txtDay8);
            dayView9 = rootView.findViewById(R.id.txtDay9);
            dayView10 = rootView.findViewById(R.id.txtDay10);
            dayView11 = rootView.findViewById(R.id.txtDay11);
            dayView12 = rootView.findViewById(R.id.txtDay12);
            dayView13 = rootView.findViewById(R.id.txtDay13);
            dayView14 = rootView.findViewById(R.id.txtDay14);
            dayView15 = rootView.findViewById(R.id.txtDay15);
            dayView16 = rootView.findViewById(R.id.txtDay16);
            dayView17 = rootView.findViewById(R.id.txtDay17);
            dayView18 = rootView.findViewById(R.id.txtDay18);
            dayView19 = rootView.findViewById(R.id.txtDay19);
            dayView20 = rootView.findViewById(R.id.txtDay20);
            dayView21 = rootView.findViewById(R.id.txtDay21);
            dayView22 = rootView.findViewById(R.id.txtDay22);
            dayView23 = rootView.findViewById(R.id.txtDay23);
            dayView24 = rootView.findViewById(R.id.txtDay24);
            dayView25 = rootView.findViewById(R.id.txtDay25);
            dayView26 = rootView.findViewById(R.id.txtDay26);
            dayView27 = rootView.findViewById(R.id.txtDay27);
            dayView28 = rootView.findViewById(R.id.txtDay28);
            dayView29 = rootView.findViewById(R.id.txtDay29);
            dayView30 = rootView.findViewById(R.id.txtDay30);
            dayView31 = rootView.findViewById(R.id.txtDay31);
            dayView32 = rootView.findViewById(R.id.txtDay32);
            dayView33 = rootView.findViewById(R.id.txtDay33);
            dayView34 = rootView.findViewById(R.id.txtDay34);
            dayView35 = rootView.findViewById(R.id.txtDay35);
            dayView36 = rootView.findViewById(R.id.txtDay36);
            dayView37 = rootView.findViewById(R.id.txtDay37);
            dayView38 = rootView.findViewById(R.id.txtDay38);
            dayView39 = rootView.findViewById(R.id.txtDay39);
            dayView40 = rootView.findViewById(R.id.txtDay40);
            dayView41 = rootView.findViewById(R.id.txtDay41);
            dayView42 = rootView.findViewById(R.id.txtDay42);
        }
    }

    /**
     * Supplies all calendar data. getWeekCount and getDaysInWeek are read once in the constructor,
     * the rest on every bind. month arguments are the group index from onBindViewHolder, and day
     * arguments are 1-based.
     */
    public interface CalendarCallback {

        int getWeekCount();

        int getDaysInWeek(int week);

        int getFirstDayOffset(int month);

        int getDaysInMonth(int month);

        void onDateSelected(Date date);

        boolean isSelectable(Date date);

        String getDayLabel(Date date);

        Date getDate(int day,int month);
    }
}
