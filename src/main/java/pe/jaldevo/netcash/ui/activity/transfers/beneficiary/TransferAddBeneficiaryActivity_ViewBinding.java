/*
 * Wires the add-beneficiary screen's views into its activity. The constructor looks up each
 * required view in the source hierarchy and stores it in the matching activity field. It attaches
 * text watchers to four input fields and a debounced click listener to the accept button. The
 * views that carry listeners, and the watchers themselves, are also kept in this object so that
 * unbind can later detach exactly those listeners. The constructor must run after the layout
 * exists, and unbind works only once; afterwards the activity's view fields are null again.
 */
package pe.jaldevo.netcash.ui.activity.transfers.beneficiary;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class TransferAddBeneficiaryActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  public TransferAddBeneficiaryActivity target;

  /**
   * Views that carry listeners are kept here apart from the activity's fields, because unbind
   * clears those fields before it removes the listeners and needs its own references.
   */
  public View beneficiaryAccountView;

  public View textDocumentView;

  public View aliasAccountBeneficiaryView;

  public View emailBeneficiaryView;

  public View acceptView;

  /**
   * Watcher on the beneficiary account field; watchers 1 to 3 belong to the document, alias and
   * email fields in that order.
   */
  public TextWatcher watcher;

  public TextWatcher watcher1;

  public TextWatcher watcher2;

  public TextWatcher watcher3;

  public TransferAddBeneficiaryActivity_ViewBinding(final TransferAddBeneficiaryActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the source hierarchy or the view has another
    // type; the quoted description names the field and methods in that error message.
    target.disclaimer = Utils.findRequiredViewAsType(source, R.id.disclaimer, "field 'disclaimer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.beneficiary_account, "field 'beneficiaryAccount', method 'onTextChangedBeneficiaryAccount', and method 'onTextChangedReference'");
    target.beneficiaryAccount = Utils.castView(view, R.id.beneficiary_account, "field 'beneficiaryAccount'", EditText.class);
    beneficiaryAccountView = view;
    // Only afterTextChanged forwards, because the before and on-change callbacks are empty, so the
    // activity sees each edit once, after the text is final.
    watcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int count, int before) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Account edits run onTextChangedBeneficiaryAccount first and onTextChangedReference
        // second, so any state the first sets is already in place when the second runs.
        target.onTextChangedBeneficiaryAccount(Utils.castParam(s, "afterTextChanged", 0, "onTextChangedBeneficiaryAccount", 0, CharSequence.class));
        target.onTextChangedReference(Utils.castParam(s, "afterTextChanged", 0, "onTextChangedReference", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(watcher);
    target.transmitterLabelBeneficiaryName = Utils.findRequiredViewAsType(source, R.id.transmitterLabelBeneficiaryName, "field 'transmitterLabelBeneficiaryName'", TextView.class);
    target.transmitterTextBeneficiaryName = Utils.findRequiredViewAsType(source, R.id.transmitter_text_beneficiary_name, "field 'transmitterTextBeneficiaryName'", EditText.class);
    target.textViewDocument = Utils.findRequiredViewAsType(source, R.id.textViewDocument, "field 'textViewDocument'", TextView.class);
    target.sectionDocument = Utils.findRequiredViewAsType(source, R.id.sectionDocument, "field 'sectionDocument'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.textDocument, "field 'textDocument' and method 'onTextChangedReference'");
    target.textDocument = Utils.castView(view, R.id.textDocument, "field 'textDocument'", EditText.class);
    textDocumentView = view;
    watcher1 = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int count, int before) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // The document, alias and email fields all feed the same onTextChangedReference handler,
        // so it runs whenever any of the four inputs changes.
        target.onTextChangedReference(Utils.castParam(s, "afterTextChanged", 0, "onTextChangedReference", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(watcher1);
    target.mDocumentSpinner = Utils.findRequiredViewAsType(source, R.id.document_spinner, "field 'mDocumentSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.alias_account_beneficiary, "field 'aliasAccountBeneficiary' and method 'onTextChangedReference'");
    target.aliasAccountBeneficiary = Utils.castView(view, R.id.alias_account_beneficiary, "field 'aliasAccountBeneficiary'", EditText.class);
    aliasAccountBeneficiaryView = view;
    watcher2 = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int count, int before) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onTextChangedReference(Utils.castParam(s, "afterTextChanged", 0, "onTextChangedReference", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(watcher2);
    view = Utils.findRequiredView(source, R.id.email_beneficiary, "field 'emailBeneficiary' and method 'onTextChangedReference'");
    target.emailBeneficiary = Utils.castView(view, R.id.email_beneficiary, "field 'emailBeneficiary'", EditText.class);
    emailBeneficiaryView = view;
    watcher3 = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int count, int before) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onTextChangedReference(Utils.castParam(s, "afterTextChanged", 0, "onTextChangedReference", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(watcher3);
    view = Utils.findRequiredView(source, R.id.accept, "field 'accept' and method 'onAccept'");
    target.accept = Utils.castView(view, R.id.accept, "field 'accept'", Button.class);
    acceptView = view;
    // Debounced listener, so a rapid second tap on accept is dropped instead of calling onAccept
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAccept(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TransferAddBeneficiaryActivity target = this.target;
    // A second unbind finds target already null and fails here instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's references lets the views be released with the layout; the stored
    // views below are then used to remove each watcher from the same instance it was added to.
    target.disclaimer = null;
    target.beneficiaryAccount = null;
    target.transmitterLabelBeneficiaryName = null;
    target.transmitterTextBeneficiaryName = null;
    target.textViewDocument = null;
    target.sectionDocument = null;
    target.textDocument = null;
    target.mDocumentSpinner = null;
    target.aliasAccountBeneficiary = null;
    target.emailBeneficiary = null;
    target.accept = null;

    ((TextView) beneficiaryAccountView).removeTextChangedListener(watcher);
    watcher = null;
    beneficiaryAccountView = null;
    ((TextView) textDocumentView).removeTextChangedListener(watcher1);
    watcher1 = null;
    textDocumentView = null;
    ((TextView) aliasAccountBeneficiaryView).removeTextChangedListener(watcher2);
    watcher2 = null;
    aliasAccountBeneficiaryView = null;
    ((TextView) emailBeneficiaryView).removeTextChangedListener(watcher3);
    watcher3 = null;
    emailBeneficiaryView = null;

    // Clearing the click listener drops the anonymous listener, which captured the activity in the
    // constructor.
    acceptView.setOnClickListener(null);
    acceptView = null;
  }
}
