/*
 * Attaches the beneficiary-list screen's views to its activity and routes their events to it.
 * Search edits go to the search handler after each change, checkbox changes go to the select-all
 * handler, and clicks on delete and restore pass through debounced listeners. Views with listeners
 * are kept in this object so that unbind can detach them after clearing the activity's view
 * fields; unbind works once and throws on a second call.
 */
package pe.jaldevo.netcash.ui.activity.transfers.beneficiary;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class TransferListBeneficiaryActivity_ViewBinding implements Unbinder {
  public TransferListBeneficiaryActivity target;

  /**
   * These stored views let unbind remove listeners after it has already nulled the activity fields
   * they mirror.
   */
  public View btnDeleteView;

  public View searchBeneficiaryView;

  public View selectedAllView;

  public View btnRestoreView;

  public TextWatcher watcher;

  public TransferListBeneficiaryActivity_ViewBinding(final TransferListBeneficiaryActivity target,
      View source) {
    this.target = target;

    View view;
    // The recycler view is only assigned and gets no listener, so unbind just clears its field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Throws if the id is missing or the view has another type; the description string names the
    // field and handler in that error message.
    view = Utils.findRequiredView(source, R.id.txtSearchBenficiary, "field 'txtSearchBeneficiary' and method 'onTextChangedSearchBeneficiary'");
    target.txtSearchBeneficiary = Utils.castView(view, R.id.txtSearchBenficiary, "field 'txtSearchBeneficiary'", EditText.class);
    searchBeneficiaryView = view;
    watcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int count, int before) {
      }

      // Only afterTextChanged forwards, so the search runs once per edit with the final text.
      @Override
      public void afterTextChanged(Editable s) {
        target.onTextChangedSearchBeneficiary(Utils.castParam(s, "afterTextChanged", 0, "onTextChangedSearchBeneficiary", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(watcher);
    view = Utils.findRequiredView(source, R.id.selectedAll, "field 'selectedAll' and method 'onCheckedChangedSelectedAll'");
    target.selectedAll = Utils.castView(view, R.id.selectedAll, "field 'selectedAll'", CheckBox.class);
    selectedAllView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every check change reaches the handler, including changes made in code through
        // setChecked, not only user taps.
        target.onCheckedChangedSelectedAll(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onClickBtnDelete'");
    target.btnDelete = Utils.castView(view, R.id.btnDelete, "field 'btnDelete'", Button.class);
    btnDeleteView = view;
    // Debounced, so a quick double tap on delete runs onClickBtnDelete once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBtnDelete(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRestore, "field 'btnRestore' and method 'onClickBtnRestore'");
    target.btnRestore = Utils.castView(view, R.id.btnRestore, "field 'btnRestore'", Button.class);
    btnRestoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBtnRestore(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TransferListBeneficiaryActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.txtSearchBeneficiary = null;
    target.selectedAll = null;
    target.btnDelete = null;
    target.btnRestore = null;

    ((TextView) searchBeneficiaryView).removeTextChangedListener(watcher);
    // The watcher reference is dropped only after it has been detached from the view it was
    // attached to.
    watcher = null;
    searchBeneficiaryView = null;
    ((CompoundButton) selectedAllView).setOnCheckedChangeListener(null);
    selectedAllView = null;
    // Clearing the click listeners releases the anonymous listeners, which captured the activity.
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    btnRestoreView.setOnClickListener(null);
    btnRestoreView = null;
  }
}
