/*
 * Connects the payment credit form activity to its layout. The constructor looks up each view
 * under source by id and stores it in a field of the target activity. For six views it also
 * installs click listeners that call the activity's handlers, and it keeps its own references to
 * those six views so their listeners can be removed later. unbind must follow the constructor
 * exactly once: it clears target, nulls every view field on the activity and detaches the
 * listeners.
 */
package pe.jaldevo.netcash.ui.activity.paymentCredit;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class PaymentCreditProvideFormActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, and a second unbind call
   * detects that and throws.
   */
  public PaymentCreditProvideFormActivity target;

  /**
   * Views that have click handlers are kept here so unbind can remove their listeners.
   * datesOption, accept and btnSign also land in target fields, but unbind nulls those fields
   * before it reaches the listeners.
   */
  public View viewDatesOption;

  public View viewAccept;

  public View viewBtnSign;

  /**
   * sectionAccount, sectionShow and btnPending are bound only for their clicks, so these fields
   * are the only references this binding holds to them.
   */
  public View viewSectionAccount;

  public View viewSectionShow;

  public View viewBtnPending;

  public PaymentCreditProvideFormActivity_ViewBinding(final PaymentCreditProvideFormActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another type.
    // The quoted text names the field or method in that error, so a layout change fails here
    // rather than later with a null field.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    // Lookup and cast are split for views that need both a field and a click handler, so the same
    // View object feeds the target field, the stored reference and the listener.
    view = Utils.findRequiredView(source, R.id.datesOption, "field 'datesOption' and method 'onClickDatesOption'");
    target.datesOption = Utils.castView(view, R.id.datesOption, "field 'datesOption'", LinearLayout.class);
    viewDatesOption = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the clicked view to
    // the target's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickDatesOption(clicked);
      }
    });
    target.SecctionTextGreen = Utils.findRequiredViewAsType(source, R.id.SecctionTextGreen, "field 'SecctionTextGreen'", LinearLayout.class);
    target.cancellationPendingsOption = Utils.findRequiredViewAsType(source, R.id.cancellationPendingsOption, "field 'cancellationPendingsOption'", LinearLayout.class);
    target.lineDataForm = Utils.findRequiredViewAsType(source, R.id.lineDataForm, "field 'lineDataForm'", LinearLayout.class);
    target.txtAmountPayble = Utils.findRequiredViewAsType(source, R.id.txtAmountPayble, "field 'txtAmountPayble'", AmountTextView.class);
    // The layout id and the field name differ here (textNumberLoan into txtNumberLoan), as they do
    // for lnl_msg_diapago, txt_msg and account_charge below. Renaming one side does not rename the
    // other.
    target.txtNumberLoan = Utils.findRequiredViewAsType(source, R.id.textNumberLoan, "field 'txtNumberLoan'", TextView.class);
    target.fastCashForm = Utils.findRequiredViewAsType(source, R.id.fastCashForm, "field 'fastCashForm'", LinearLayout.class);
    target.TextCreditAccount = Utils.findRequiredViewAsType(source, R.id.TextCreditAccount, "field 'TextCreditAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.accept, "field 'accept' and method 'onClickAccept'");
    target.accept = Utils.castView(view, R.id.accept, "field 'accept'", Button.class);
    viewAccept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickAccept(clicked);
      }
    });
    target.sectionButtonAccept = Utils.findRequiredViewAsType(source, R.id.sectionButtonAccept, "field 'sectionButtonAccept'", LinearLayout.class);
    target.cancellationPendingsText = Utils.findRequiredViewAsType(source, R.id.cancellationPendingsText, "field 'cancellationPendingsText'", TextView.class);
    target.icoCancellationPendings = Utils.findRequiredViewAsType(source, R.id.icoCancellationPendings, "field 'icoCancellationPendings'", ImageView.class);
    target.datesText = Utils.findRequiredViewAsType(source, R.id.datesText, "field 'datesText'", TextView.class);
    target.icoDates = Utils.findRequiredViewAsType(source, R.id.icoDates, "field 'icoDates'", ImageView.class);
    target.lnlMsgDiaPago = Utils.findRequiredViewAsType(source, R.id.lnl_msg_diapago, "field 'lnlMsgDiaPago'", LinearLayout.class);
    target.txtMensaje = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txtMensaje'", TextView.class);
    target.lstFees = Utils.findRequiredViewAsType(source, R.id.lst_fees, "field 'lstFees'", RecyclerView.class);
    target.sectionButtonSign = Utils.findRequiredViewAsType(source, R.id.sectionsButtonSign, "field 'sectionButtonSign'", LinearLayout.class);
    target.listParamsDetails = Utils.findRequiredViewAsType(source, R.id.listParamsDetails, "field 'listParamsDetails'", ListView.class);
    target.lnlMsgSimulation = Utils.findRequiredViewAsType(source, R.id.lnl_msg_simulation, "field 'lnlMsgSimulation'", LinearLayout.class);
    target.txtAccountCharge = Utils.findRequiredViewAsType(source, R.id.account_charge, "field 'txtAccountCharge'", TextView.class);
    target.txtAccountLineCredit = Utils.findRequiredViewAsType(source, R.id.account_line_credit, "field 'txtAccountLineCredit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSign, "field 'btnSign' and method 'onClickBtnSign'");
    target.btnSign = Utils.castView(view, R.id.btnSign, "field 'btnSign'", Button.class);
    viewBtnSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBtnSign(clicked);
      }
    });
    // There is no target field for this view; only its click is wired, so a missing-view error
    // names just the method.
    view = Utils.findRequiredView(source, R.id.sectionAccount, "method 'onClickSectionAccount'");
    viewSectionAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSectionAccount(clicked);
      }
    });
    // The id sectionShow is wired to onClickDetailFee, not to a handler named after the view.
    view = Utils.findRequiredView(source, R.id.sectionShow, "method 'onClickDetailFee'");
    viewSectionShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickDetailFee(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPending, "method 'onClickBtnPending'");
    viewBtnPending = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBtnPending(clicked);
      }
    });
  }

  /**
   * Reads target into a local and clears this.target before anything else, so a second call throws
   * IllegalStateException instead of touching already-nulled state. Nulling the fields drops the
   * activity's references to its views; after this call the binding cannot be used again.
   */
  @Override
  public void unbind() {
    PaymentCreditProvideFormActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scroll = null;
    target.datesOption = null;
    target.SecctionTextGreen = null;
    target.cancellationPendingsOption = null;
    target.lineDataForm = null;
    target.txtAmountPayble = null;
    target.txtNumberLoan = null;
    target.fastCashForm = null;
    target.TextCreditAccount = null;
    target.accept = null;
    target.sectionButtonAccept = null;
    target.cancellationPendingsText = null;
    target.icoCancellationPendings = null;
    target.datesText = null;
    target.icoDates = null;
    target.lnlMsgDiaPago = null;
    target.txtMensaje = null;
    target.lstFees = null;
    target.sectionButtonSign = null;
    target.listParamsDetails = null;
    target.lnlMsgSimulation = null;
    target.txtAccountCharge = null;
    target.txtAccountLineCredit = null;
    target.btnSign = null;

    // Listeners are removed through the stored views rather than the target fields, because those
    // fields were nulled above and three of the views never had a field.
    viewDatesOption.setOnClickListener(null);
    viewDatesOption = null;
    viewAccept.setOnClickListener(null);
    viewAccept = null;
    viewBtnSign.setOnClickListener(null);
    viewBtnSign = null;
    viewSectionAccount.setOnClickListener(null);
    viewSectionAccount = null;
    viewSectionShow.setOnClickListener(null);
    viewSectionShow = null;
    viewBtnPending.setOnClickListener(null);
    viewBtnPending = null;
  }
}
