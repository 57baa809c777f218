/*
 * Connects the fixed-rates institution payment screen to its layout. The constructor looks up each
 * required view by id, stores typed references in the activity's public fields, and attaches
 * listeners that forward edits and clicks to activity methods. Finished edits in both the
 * document-number field and the amount field go to onTextChangedTextNumberDocument. The accept
 * button, the account section and the search button each pass their clicked view to a handler. The
 * listened-to views and their watchers are kept here so that unbind can detach exactly those
 * listeners, and unbind may run only once.
 */
package pe.jaldevo.netcash.ui.activity.payments.forms;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class PaymentInstitutionsFixedRatesFormActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; unbind treats a null value as a second
   * call.
   */
  public PaymentInstitutionsFixedRatesFormActivity target;

  /**
   * Kept with its watcher so unbind can remove the same TextWatcher instance it added.
   */
  public View viewTextNumberDocument;

  public TextWatcher textNumberDocumentTextWatcher;

  public View viewAmount;

  public TextWatcher amountTextWatcher;

  /**
   * The accept, account-section and search views are kept only so unbind can clear their click
   * listeners.
   */
  public View viewAccept;

  public View viewSectionAccount;

  public View viewBtnSearchCancellationPending;

  public PaymentInstitutionsFixedRatesFormActivity_ViewBinding(
      final PaymentInstitutionsFixedRatesFormActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks the id, so the layout must contain every id bound
    // here; the description string only feeds that error message.
    view = Utils.findRequiredView(source, R.id.textNumberDocument, "field 'textNumberDocument' and method 'onTextChangedTextNumberDocument'");
    target.textNumberDocument = Utils.castView(view, R.id.textNumberDocument, "field 'textNumberDocument'", EditText.class);
    viewTextNumberDocument = view;
    textNumberDocumentTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Only afterTextChanged forwards, so the handler runs once per completed edit and receives
        // the whole current text; castParam checks that the Editable fits the handler's
        // CharSequence parameter.
        target.onTextChangedTextNumberDocument(Utils.castParam(s, "afterTextChanged", 0, "onTextChangedTextNumberDocument", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(textNumberDocumentTextWatcher);
    target.textTributeCode = Utils.findRequiredViewAsType(source, R.id.textTributeCode, "field 'textTributeCode'", EditText.class);
    target.textConcept = Utils.findRequiredViewAsType(source, R.id.textConcept, "field 'textConcept'", TextView.class);
    target.listFixedRates = Utils.findRequiredViewAsType(source, R.id.listFixedRates, "field 'listFixedRates'", RecyclerView.class);
    target.sectionImportZero = Utils.findRequiredViewAsType(source, R.id.sectionImportZero, "field 'sectionImportZero'", LinearLayout.class);
    target.textDisclaimerImportToPayment = Utils.findRequiredViewAsType(source, R.id.textDisclaimerImportToPayment, "field 'textDisclaimerImportToPayment'", TextView.class);
    // The amount field reuses the document-number handler, so editing the amount calls the same
    // activity method with the amount's text.
    view = Utils.findRequiredView(source, R.id.amount, "field 'amount' and method 'onTextChangedTextNumberDocument'");
    target.amount = Utils.castView(view, R.id.amount, "field 'amount'", EditText.class);
    viewAmount = view;
    amountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onTextChangedTextNumberDocument(Utils.castParam(s, "afterTextChanged", 0, "onTextChangedTextNumberDocument", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(amountTextWatcher);
    target.exchangeSelected = Utils.findRequiredViewAsType(source, R.id.exchange_selected, "field 'exchangeSelected'", TextView.class);
    target.textAccount = Utils.findRequiredViewAsType(source, R.id.textAccount, "field 'textAccount'", TextView.class);
    target.sectionDisclaimerFixedRates = Utils.findRequiredViewAsType(source, R.id.sectionDisclaimerFixedRates, "field 'sectionDisclaimerFixedRates'", LinearLayout.class);
    target.textDisclaimerFixedRates = Utils.findRequiredViewAsType(source, R.id.textDisclaimerFixedRates, "field 'textDisclaimerFixedRates'", TextView.class);
    view = Utils.findRequiredView(source, R.id.accept, "field 'accept' and method 'onClickAccept'");
    target.accept = Utils.castView(view, R.id.accept, "field 'accept'", Button.class);
    viewAccept = view;
    // Butter Knife's DebouncingOnClickListener drops clicks that arrive before its posted reset
    // runs, in addition to any throttling inside the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickAccept(clickedView);
      }
    });
    // The account section has no field on the activity; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.sectionAccount, "method 'onClickSectionAccount'");
    viewSectionAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSectionAccount(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSearchCancellationPending, "method 'onClickBtnSearch'");
    viewBtnSearchCancellationPending = view;
    viewBtnSearchCancellationPending.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBtnSearch(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentInstitutionsFixedRatesFormActivity target = this.target;
    // Rejects a second unbind, which would otherwise reach listener views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textNumberDocument = null;
    target.textTributeCode = null;
    target.textConcept = null;
    target.listFixedRates = null;
    target.sectionImportZero = null;
    target.textDisclaimerImportToPayment = null;
    target.amount = null;
    target.exchangeSelected = null;
    target.textAccount = null;
    target.sectionDisclaimerFixedRates = null;
    target.textDisclaimerFixedRates = null;
    target.accept = null;

    ((TextView) this.viewTextNumberDocument).removeTextChangedListener(textNumberDocumentTextWatcher);
    // The watcher is removed before its reference is dropped; otherwise the EditText would keep
    // calling into the activity after unbind.
    textNumberDocumentTextWatcher = null;
    viewTextNumberDocument = null;
    ((TextView) this.viewAmount).removeTextChangedListener(amountTextWatcher);
    amountTextWatcher = null;
    viewAmount = null;
    // Setting null detaches the click listeners, each of which captures the activity.
    viewAccept.setOnClickListener(null);
    viewAccept = null;
    viewSectionAccount.setOnClickListener(null);
    viewSectionAccount = null;
    viewBtnSearchCancellationPending.setOnClickListener(null);
    viewBtnSearchCancellationPending = null;
  }
}
