/*
 * Wires the views of a frequent-payments screen into a FrequentPaymentsFragment and routes their
 * events to it. The constructor finds each required view in the source layout and stores it in the
 * fragment's field. For the search button, the group spinner and the payments list, it also
 * attaches a listener that calls back into the fragment. Those three views are kept here so unbind
 * can detach their listeners. unbind runs once, after the constructor, and clears both the
 * fragment fields and the listeners.
 */
package pe.jaldevo.netcash.ui.fragment.frequents;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class FrequentPaymentsFragment_ViewBinding implements Unbinder {
  public FrequentPaymentsFragment target;

  public View viewButtonSearch;

  public View viewSpinnerByGroup;

  public View viewListFrequentPayments;

  public FrequentPaymentsFragment_ViewBinding(final FrequentPaymentsFragment target, View source) {
    this.target = target;

    View view;
    target.searchFrequent = Utils.findRequiredViewAsType(source, R.id.searchFrequent, "field 'searchFrequent'", EditText.class);
    // findRequiredView throws if the id is missing from the layout; the descriptive string only
    // feeds that error message.
    view = Utils.findRequiredView(source, R.id.buttonSearch, "field 'buttonSearch' and method 'onClickButtonSearch'");
    target.buttonSearch = Utils.castView(view, R.id.buttonSearch, "field 'buttonSearch'", LinearLayout.class);
    viewButtonSearch = view;
    // The debouncing listener drops rapid repeat taps, so a burst of taps triggers a single
    // search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButtonSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.spinnerByGroup, "field 'spinnerByGroup' and method 'onItemSelectDayOfEachMonth'");
    target.spinnerByGroup = Utils.castView(view, R.id.spinnerByGroup, "field 'spinnerByGroup'", Spinner.class);
    viewSpinnerByGroup = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // All four selection arguments are passed on unchanged; clearing the selection does
        // nothing, since onNothingSelected is empty.
        target.onItemSelectDayOfEachMonth(p0, p1, p2, p3);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.listFrequentPayments, "field 'mOperationFrequentList' and method 'onPendingSignatureSelected'");
    target.mOperationFrequentList = Utils.castView(view, R.id.listFrequentPayments, "field 'mOperationFrequentList'", ListView.class);
    viewListFrequentPayments = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the tapped row's position reaches the fragment; the row view and the row id are
        // discarded.
        target.onPendingSignatureSelected(p2);
      }
    });
    target.mMessageTransferFromGlobalList = Utils.findRequiredViewAsType(source, R.id.message_transfer_from_global_list, "field 'mMessageTransferFromGlobalList'", LinearLayout.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", LinearLayout.class);
    target.mTextPendingResult = Utils.findRequiredViewAsType(source, R.id.text_pending_result, "field 'mTextPendingResult'", TextView.class);
  }

  @Override
  public void unbind() {
    FrequentPaymentsFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchFrequent = null;
    target.buttonSearch = null;
    target.spinnerByGroup = null;
    target.mOperationFrequentList = null;
    target.mMessageTransferFromGlobalList = null;
    target.mMessage = null;
    target.mTextPendingResult = null;

    // Listeners are removed so the views stop holding a reference back to the fragment after
    // unbind.
    viewButtonSearch.setOnClickListener(null);
    viewButtonSearch = null;
    ((AdapterView<?>) viewSpinnerByGroup).setOnItemSelectedListener(null);
    viewSpinnerByGroup = null;
    ((AdapterView<?>) viewListFrequentPayments).setOnItemClickListener(null);
    viewListFrequentPayments = null;
  }
}
