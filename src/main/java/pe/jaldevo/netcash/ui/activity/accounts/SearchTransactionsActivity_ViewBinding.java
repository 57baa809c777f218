/*
 * Connects the SearchTransactionsActivity layout to its fields and click handlers. The constructor
 * looks up each required view in source, casts it into the matching activity field, and wires the
 * three clickable views to their handler methods through debouncing listeners. Those clickable
 * views are also kept here so that unbind can detach their listeners. unbind nulls the activity
 * fields and may run only once; a second call throws IllegalStateException.
 */
package pe.jaldevo.netcash.ui.activity.accounts;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class SearchTransactionsActivity_ViewBinding implements Unbinder {
  public SearchTransactionsActivity target;

  public View beginDateView;

  public View endDateView;

  public View searchView;

  public SearchTransactionsActivity_ViewBinding(SearchTransactionsActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description when the id is missing from source, naming both the field and
    // the method that need the view.
    view = Utils.findRequiredView(source, R.id.begin_date, "field 'mBeginDate' and method 'onBeginDateButtonClicked'");
    target.mBeginDate = Utils.castView(view, R.id.begin_date, "field 'mBeginDate'", LinearLayout.class);
    beginDateView = view;
    // The debouncing listener drops rapid repeated clicks before forwarding one to the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBeginDateButtonClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_date, "field 'mEndDate' and method 'onEndDateButtonClicked'");
    target.mEndDate = Utils.castView(view, R.id.end_date, "field 'mEndDate'", LinearLayout.class);
    endDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEndDateButtonClicked(clickedView);
      }
    });
    target.mBeginText = Utils.findRequiredViewAsType(source, R.id.begin_text, "field 'mBeginText'", TextView.class);
    target.mEndText = Utils.findRequiredViewAsType(source, R.id.end_text, "field 'mEndText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'mSearch' and method 'onSearchButtonClicked'");
    target.mSearch = Utils.castView(view, R.id.search, "field 'mSearch'", Button.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSearchButtonClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SearchTransactionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled makes any later unbind call fail the check
    // above.
    this.target = null;

    target.mBeginDate = null;
    target.mEndDate = null;
    target.mBeginText = null;
    target.mEndText = null;
    target.mSearch = null;

    beginDateView.setOnClickListener(null);
    beginDateView = null;
    endDateView.setOnClickListener(null);
    endDateView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
