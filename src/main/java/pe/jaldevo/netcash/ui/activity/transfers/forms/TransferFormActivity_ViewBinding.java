/*
 * Wires the views of a transfer form layout into a TransferFormActivity and sends their events
 * back to it. The constructor looks up each required view by id and stores it in the activity's
 * field. For interactive views it also attaches a debounced click listener or a TextWatcher that
 * calls the matching activity method. Views that carry listeners are kept in this object along
 * with their watchers, so unbind can detach them later. unbind clears the activity's fields and
 * listeners and may be called only once per binding.
 */
package pe.jaldevo.netcash.ui.activity.transfers.forms;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class TransferFormActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  public TransferFormActivity target;

  /**
   * Listener-bearing views are held here, not only in the activity, because unbind nulls the
   * activity fields before it detaches the listeners.
   */
  public View viewTransmitterOption;

  public View viewTransmitterAccount;

  /**
   * Kept so the very same watcher instance can be passed to removeTextChangedListener in unbind.
   */
  public TextWatcher transmitterAccountTextWatcher;

  public View viewBeneficiaryAccount;

  public TextWatcher beneficiaryAccountTextWatcher;

  public View viewTransmitterShowAccounts;

  public View viewAmount;

  public TextWatcher amountTextWatcher;

  public TransferFormActivity_ViewBinding(TransferFormActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has another type; the quoted
    // text names the field and method in that error.
    target.mExchangeSpinner = Utils.findRequiredViewAsType(source, R.id.exchange_spinner, "field 'mExchangeSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.transmitter_option, "field 'mTransmitterOption' and method 'onTransmitterOptionSelected'");
    target.mTransmitterOption = Utils.castView(view, R.id.transmitter_option, "field 'mTransmitterOption'", LinearLayout.class);
    viewTransmitterOption = view;
    // A debounced tap on the transmitter option calls onTransmitterOptionSelected with the tapped
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTransmitterOptionSelected(v);
      }
    });
    target.mTransmitterForm = Utils.findRequiredViewAsType(source, R.id.transmitter_form, "field 'mTransmitterForm'", LinearLayout.class);
    target.mIcoEmisor = Utils.findRequiredViewAsType(source, R.id.ico_emisor, "field 'mIcoEmisor'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.transmitter_account, "field 'mTransmitterAccount' and method 'onTransmitterAccountTextChanged'");
    target.mTransmitterAccount = Utils.castView(view, R.id.transmitter_account, "field 'mTransmitterAccount'", EditText.class);
    viewTransmitterAccount = view;
    transmitterAccountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Only afterTextChanged forwards, so the activity sees the full edited text once per
        // change. castParam hands the Editable over as a CharSequence and names argument 0 of both
        // methods if the cast fails.
        target.onTransmitterAccountTextChanged(Utils.<CharSequence>castParam(s, "afterTextChanged", 0, "onTransmitterAccountTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(transmitterAccountTextWatcher);
    view = Utils.findRequiredView(source, R.id.beneficiary_account, "field 'mBeneficiaryAccount' and method 'onBeneficiaryAccountTextChanged'");
    target.mBeneficiaryAccount = Utils.castView(view, R.id.beneficiary_account, "field 'mBeneficiaryAccount'", EditText.class);
    viewBeneficiaryAccount = view;
    beneficiaryAccountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onBeneficiaryAccountTextChanged(Utils.<CharSequence>castParam(s, "afterTextChanged", 0, "onBeneficiaryAccountTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(beneficiaryAccountTextWatcher);
    target.mTextEmisor = Utils.findRequiredViewAsType(source, R.id.transfer_text_emisor, "field 'mTextEmisor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.transmitter_show_accounts, "field 'mTransmitterShowAccounts' and method 'onDisplayTransmitterAccounts'");
    target.mTransmitterShowAccounts = Utils.castView(view, R.id.transmitter_show_accounts, "field 'mTransmitterShowAccounts'", LinearLayout.class);
    viewTransmitterShowAccounts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDisplayTransmitterAccounts(v);
      }
    });
    // The method name in this description matches the activity method onAmounTextChanged as it is
    // spelled there.
    view = Utils.findRequiredView(source, R.id.amount, "field 'mAmount' and method 'onAmounTextChanged'");
    target.mAmount = Utils.castView(view, R.id.amount, "field 'mAmount'", EditText.class);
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
        target.onAmounTextChanged(Utils.<CharSequence>castParam(s, "afterTextChanged", 0, "onAmounTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(amountTextWatcher);
    // The accept button only gets a field; no listener is attached to it here.
    target.mAccept = Utils.findRequiredViewAsType(source, R.id.accept, "field 'mAccept'", Button.class);
  }

  @Override
  public void unbind() {
    TransferFormActivity target = this.target;
    // A second unbind finds target null and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are nulled first; the views held by this binding still allow the listeners
    // to be detached below.
    target.mExchangeSpinner = null;
    target.mTransmitterOption = null;
    target.mTransmitterForm = null;
    target.mIcoEmisor = null;
    target.mTransmitterAccount = null;
    target.mBeneficiaryAccount = null;
    target.mTextEmisor = null;
    target.mTransmitterShowAccounts = null;
    target.mAmount = null;
    target.mAccept = null;

    // Each listener removal is paired with clearing the stored view and watcher, so the binding no
    // longer references the layout.
    viewTransmitterOption.setOnClickListener(null);
    viewTransmitterOption = null;
    ((TextView) viewTransmitterAccount).removeTextChangedListener(transmitterAccountTextWatcher);
    transmitterAccountTextWatcher = null;
    viewTransmitterAccount = null;
    ((TextView) viewBeneficiaryAccount).removeTextChangedListener(beneficiaryAccountTextWatcher);
    beneficiaryAccountTextWatcher = null;
    viewBeneficiaryAccount = null;
    viewTransmitterShowAccounts.setOnClickListener(null);
    viewTransmitterShowAccounts = null;
    ((TextView) viewAmount).removeTextChangedListener(amountTextWatcher);
    amountTextWatcher = null;
    viewAmount = null;
  }
}
