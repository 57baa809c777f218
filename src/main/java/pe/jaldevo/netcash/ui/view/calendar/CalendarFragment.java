/*
 * Month-by-month date picker shown as a horizontal list that snaps to one page at a time. Its
 * adapter calls back here for each month's length, the first-weekday offset, each day's date and
 * label, and whether a day can be picked. Bounds and the preselected day arrive as dd/MM/yyyy
 * strings in the arguments. A missing or unparsable minimum falls back to today at midnight, and a
 * missing or unparsable maximum to day 3 three months ahead. The helpers reuse the single calendar
 * field as scratch space, so each resets it with setTime and none relies on its value between
 * calls.
 */
package pe.jaldevo.netcash.ui.view.calendar;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.ui.popup.calendar.BaseCalendarFragment;
import app.ui.popup.calendar.CalendarAdapter;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import pe.jaldevo.netcash.R;

public class CalendarFragment extends BaseCalendarFragment implements CalendarAdapter.CalendarCallback {

    @BindView(R.id.recyclerView)      public RecyclerView recyclerView;
    @BindView(R.id.txtDate)    public TextView txtDate;

    public Calendar calendar;
    public CalendarAdapter adapter;
    public Date minDate;
    public DateSelectedListener listener;
    public Date selectedDate;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_calendar;
    }

    @Override
    public boolean shouldRetainInstance() {
        return false;
    }

    /**
     * Both bounds are stored even when null, which getMinDate and getMaxDate then treat as absent;
     * the preselected date key is only written when fecha is given.
     */
    public static CalendarFragment newInstance(String minimumDate, String maximumDate, String fecha){
        Bundle args = new Bundle();
        args.putSerializable("minimumDate",minimumDate);
        args.putSerializable("maximumDate",maximumDate);
        if (fecha!=null){
            args.putSerializable("fecha",fecha);
        }
        CalendarFragment fragment = new CalendarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public void initViews(View view) {
        // The calendar must exist before getMinDate runs, because getMinDate's fallback path sets
        // and reads that field.
        calendar = new GregorianCalendar();
        minDate = getMinDate();
        selectedDate = getSelectedDate();
        adapter = new CalendarAdapter(getActivity(),this,selectedDate);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(manager);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        // Keeps the header in step with paging: page n shows the month n steps after the minimum
        // date, so the first visible position becomes that month's title.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisible = manager.findFirstVisibleItemPosition();
                String title = getMonthTitle(firstVisible);
                txtDate.setText(title);
            }
        });
        String title = getMonthTitle(0);
        txtDate.setText(title);
    }

    /**
     * Returns null when there are no arguments, no preselected date, or text that fails to parse;
     * a parse failure is logged rather than thrown.
     */
    public final Date getSelectedDate() {
        Bundle bundle = getArguments();
        if (bundle!=null){
            String fecha = bundle.getString("fecha");
            if (fecha!=null){
                SimpleDateFormat formatoDelTexto = new SimpleDateFormat("dd/MM/yyyy");
                try {
                    return formatoDelTexto.parse(fecha);
                } catch (ParseException e) {
                    Log.e("ERROR",e.getMessage(),e);
                }
                return null;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public final Date getMaxDate() {
        Bundle bundle = getArguments();
        if (bundle!=null){
            String maximumDate = bundle.getString("maximumDate");
            if (maximumDate!=null){
                SimpleDateFormat formatoDelTexto = new SimpleDateFormat("dd/MM/yyyy");
                try {
                    return formatoDelTexto.parse(maximumDate);
                } catch (ParseException e) {
                    Log.e("ERROR",e.getMessage(),e);
                }
            }
        }
        // default: day 3 of the month three months from today
        calendar.setTime(new Date());
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.HOUR_OF_DAY,0);
        calendar.set(Calendar.SECOND,0);
        calendar.add(Calendar.MONTH,3);
        calendar.set(Calendar.DAY_OF_MONTH,3);
        return calendar.getTime();
    }

    public final Date getMinDate() {
        Bundle bundle = getArguments();
        if (bundle!=null){
            String minimumDate = bundle.getString("minimumDate");
            if (minimumDate!=null){
                SimpleDateFormat formatoDelTexto = new SimpleDateFormat("dd/MM/yyyy");
                try {
                    return formatoDelTexto.parse(minimumDate);
                } catch (ParseException e) {
                    Log.e("ERROR",e.getMessage(),e);
                }
            }
        }
        calendar.setTime(new Date());
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.HOUR_OF_DAY,0);
        calendar.set(Calendar.SECOND,0);
        calendar.set(Calendar.MILLISECOND,0);
        return calendar.getTime();
    }

    /**
     * Looks up the locale's full month name for a zero-based index, so 0 gives the first month;
     * any index outside 0 to 11 yields the literal text wrong.
     */
    public String getMonthName(int month){
        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] months = dfs.getMonths();
        String wrong = "wrong";
        if (month >= 0 && month <= 11 ) {
            wrong = months[month];
        }
        return wrong;
    }



    @Override
    public int getDaysInWeek(int weekNumber) {
        return 1 ;
    }

    @Override
    public int getFirstDayOffset(int month) {
        return computeWeekdayOffset(minDate, month);
    }

    @Override
    public Date getDate(int position,int month) {
        // Starts from the minimum date, moves forward by the page number in months, then pins the
        // day, so position 15 on page 2 gives the 15th of the month two after the minimum, at
        // minDate's time of day.
        calendar.setTime(minDate);
        calendar.add(Calendar.MONTH,month);
        calendar.set(Calendar.DAY_OF_MONTH,position);
        return calendar.getTime();
    }

    @Override
    public boolean isSelectable(Date date) {
        // The upper bound is exclusive at one day past the maximum, so the whole maximum day stays
        // selectable, while anything before getMinDate is rejected; both bounds are recomputed on
        // every call.
        GregorianCalendar hoy = new GregorianCalendar();
        hoy.setTime(getMaxDate());
        hoy.add(Calendar.DATE,1);
        return date.compareTo(getMinDate())>=0 && date.compareTo(hoy.getTime())<0;
    }

    @Override
    public int getWeekCount() {
        GregorianCalendar hoy = new GregorianCalendar();
        hoy.setTime(getMaxDate());
        // Months are flattened to year*12 + month so the span can cross a year end: a minimum in
        // month index 10 of one year and a maximum in index 1 of the next give 13 - 10 + 1 = 4
        // months, both ends counted.
        int totalHoy = hoy.get(Calendar.YEAR) * 12 + hoy.get(Calendar.MONTH);
        hoy.setTime(getMinDate());
        int totalDesde = hoy.get(Calendar.YEAR) * 12 + hoy.get(Calendar.MONTH);
        return totalHoy - totalDesde + 1;
    }

    @Override
    public int getDaysInMonth(int month) {
        // Jumps to the first day of the following month and steps back one day, so the result is
        // the last day of the wanted month, for example 29 for a leap-year February.
        calendar.setTime(minDate);
        calendar.add(Calendar.MONTH, month + 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.DATE, -1);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public String getDayLabel(Date date) {
        calendar.setTime(date);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Pads single digits so every label has two characters, for example 7 becomes 07.
        return day<10?"0"+day:String.valueOf(day);
    }

    public String getMonthTitle(int monthNumber){
        calendar.setTime(getMinDate());
        calendar.add(Calendar.MONTH, monthNumber);
        return getMonthName(calendar.get(Calendar.MONTH)).toUpperCase() + " " + calendar.get(Calendar.YEAR);
    }

    /**
     * DAY_OF_WEEK counts Sunday as 1 and Monday as 2, so subtracting 2 gives 0 when the month
     * starts on a Monday and 1 when it starts on a Tuesday.
     */
    public final int computeWeekdayOffset(Date baseDate, int weekNumber) {
        calendar.setTime(baseDate);
        calendar.add(Calendar.MONTH, weekNumber);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int correctWeekDay = calendar.get(Calendar.DAY_OF_WEEK) - 2;
        return correctWeekDay;
    }

    public void setOnDateSelectedListener(DateSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDateSelected(Date date) {
        selectedDate = date;
        // The adapter is refreshed first so the highlight moves even when no listener is set; the
        // month passed on is zero-based, as Calendar.MONTH is.
        adapter.notifyDataSetChanged();
        if (listener!=null){
            GregorianCalendar calendar = new GregorianCalendar();
            calendar.setTime(date);
            listener.onDateSelected(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
        }
    }

    public interface DateSelectedListener {
        void onDateSelected(int year, int month, int day);
    }
}
