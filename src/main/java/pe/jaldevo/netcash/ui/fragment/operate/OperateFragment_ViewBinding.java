/*
 * Binds the operate screen's views from an inflated layout onto an OperateFragment, wires their
 * clicks to the fragment's handlers, and undoes both in unbind. The constructor looks up each
 * required view by id in source and stores it in the fragment's field. For clickable views it also
 * keeps its own reference, so unbind can later detach the listener. Construction needs a view tree
 * that contains every id used here. Each instance can be unbound only once, because a second call
 * finds fragment already cleared and throws.
 */
package pe.jaldevo.netcash.ui.fragment.operate;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class OperateFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value here is what marks the
   * bindings as already released.
   */
  public OperateFragment fragment;

  /**
   * Each View field below holds a view that received a click listener; unbind detaches the
   * listener through it, because the fragment's own field is nulled before that happens.
   */
  public View closeDialogView;

  /**
   * Bound only for its click: the fragment has no field for this view, so this reference is the
   * only handle unbind has to remove its listener.
   */
  public View operationFrequentView;

  public View tCambioAccountsView;

  public View ownerAccountsView;

  public View thirdAccountsView;

  public View otherAccountsView;

  public View paymentToPublicServicesView;

  public View paymentToCompaniesInstitutionsView;

  public OperateFragment_ViewBinding(final OperateFragment fragment, View source) {
    this.fragment = fragment;

    // Reused for each view that is both a fragment field and a click target: it is found once,
    // cast for the field, and then kept for its listener.
    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
    // from source or the view has another type, so a layout missing any of these ids stops binding
    // at that point.
    fragment.mMessageTransferFromGlobalList =
        Utils.findRequiredViewAsType(
            source, R.id.message_transfer_from_global_list, "field 'mMessageTransferFromGlobalList'", LinearLayout.class);
    fragment.mAccountFromGlobalList =
        Utils.findRequiredViewAsType(
            source, R.id.account_from_global_list, "field 'mAccountFromGlobalList'", TextView.class);
    // The description names both the field and the method because this one lookup serves both;
    // castView then checks the type separately, so a type mismatch reports only the field.
    view = Utils.findRequiredView(source, R.id.close_dialog, "field 'mCloseDialog' and method 'onCloseAccountFromGlobalList'");
    fragment.mCloseDialog =
        Utils.castView(
            view,
            R.id.close_dialog,
            "field 'mCloseDialog'",
            ImageButton.class);
    closeDialogView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a quick
    // double tap reaches onCloseAccountFromGlobalList only once.
    closeDialogView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onCloseAccountFromGlobalList(v);
      }
    });
    view = Utils.findRequiredView(
        source, R.id.tCambio_account, "field 'tCambioAccounts' and method 'onTCambioAccountsClicked'");
    fragment.tCambioAccounts =
        Utils.castView(
            view,
            R.id.tCambio_account,
            "field 'tCambioAccounts'",
            LinearLayout.class);
    tCambioAccountsView = view;
    tCambioAccountsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onTCambioAccountsClicked(v);
      }
    });
    view = Utils.findRequiredView(
        source, R.id.owner_account, "field 'ownerAccounts' and method 'onOwnerAccountsClicked'");
    fragment.ownerAccounts =
        Utils.castView(
            view,
            R.id.owner_account,
            "field 'ownerAccounts'",
            LinearLayout.class);
    ownerAccountsView = view;
    ownerAccountsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onOwnerAccountsClicked(v);
      }
    });
    view = Utils.findRequiredView(
        source, R.id.third_account, "field 'thirdAccounts' and method 'onThirdAccountsClicked'");
    fragment.thirdAccounts =
        Utils.castView(
            view,
            R.id.third_account,
            "field 'thirdAccounts'",
            LinearLayout.class);
    thirdAccountsView = view;
    thirdAccountsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onThirdAccountsClicked(v);
      }
    });
    view = Utils.findRequiredView(
        source, R.id.other_account, "field 'otherAccounts' and method 'onOtherAccountsClicked'");
    fragment.otherAccounts =
        Utils.castView(
            view,
            R.id.other_account,
            "field 'otherAccounts'",
            LinearLayout.class);
    otherAccountsView = view;
    otherAccountsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onOtherAccountsClicked(v);
      }
    });
    view = Utils.findRequiredView(
        source, R.id.payment_to_public_services, "field 'paymentToPublicServices' and method 'onPaymentToPublicServices'");
    fragment.paymentToPublicServices =
        Utils.castView(
            view,
            R.id.payment_to_public_services,
            "field 'paymentToPublicServices'",
            LinearLayout.class);
    paymentToPublicServicesView = view;
    // This handler and the next take no argument, so the clicked view v is not passed on, unlike
    // the account rows above.
    paymentToPublicServicesView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onPaymentToPublicServices();
      }
    });
    view = Utils.findRequiredView(
        source, R.id.payment_to_companies_institutions, "field 'paymentToCompaniesInstitutions' and method 'onPaymentToCompaniesInstitutions'");
    fragment.paymentToCompaniesInstitutions =
        Utils.castView(
            view,
            R.id.payment_to_companies_institutions,
            "field 'paymentToCompaniesInstitutions'",
            LinearLayout.class);
    paymentToCompaniesInstitutionsView = view;
    paymentToCompaniesInstitutionsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onPaymentToCompaniesInstitutions();
      }
    });
    // Views that the fragment only reads or updates get no listener, so no reference to them needs
    // to be kept in this class.
    fragment.mMessage =
        Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", LinearLayout.class);
    fragment.mTextPendingResult =
        Utils.findRequiredViewAsType(source, R.id.text_pending_result, "field 'mTextPendingResult'", TextView.class);
    fragment.scrollViewParent =
        Utils.findRequiredViewAsType(source, R.id.parentScrollTcambio, "field 'scrollViewParent'", ScrollView.class);
    fragment.linearLayoutParent =
        Utils.findRequiredViewAsType(source, R.id.parentLinearLayoutTcambio, "field 'linearLayoutParent'", LinearLayout.class);
    // Looked up as a plain View with no cast, since it is only needed as a click target.
    operationFrequentView =
        Utils.findRequiredView(source, R.id.operationFrequent, "method 'onOperationFrequent'");
    operationFrequentView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onOperationFrequent();
      }
    });
  }

  @Override
  public void unbind() {
    OperateFragment fragment = this.fragment;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the
    // listener views that were already nulled below.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before anything else, so the guard above trips on any later call.
    this.fragment = null;

    // Nulling the fragment's view fields means the fragment no longer holds any of these views
    // after unbind.
    fragment.mMessageTransferFromGlobalList = null;
    fragment.mAccountFromGlobalList = null;
    fragment.mCloseDialog = null;
    fragment.tCambioAccounts = null;
    fragment.ownerAccounts = null;
    fragment.thirdAccounts = null;
    fragment.otherAccounts = null;
    fragment.paymentToPublicServices = null;
    fragment.paymentToCompaniesInstitutions = null;
    fragment.mMessage = null;
    fragment.mTextPendingResult = null;
    fragment.scrollViewParent = null;
    fragment.linearLayoutParent = null;

    // Each listener is removed before its reference is dropped, so the detached views no longer
    // call back into the fragment.
    closeDialogView.setOnClickListener(null);
    closeDialogView = null;
    tCambioAccountsView.setOnClickListener(null);
    tCambioAccountsView = null;
    ownerAccountsView.setOnClickListener(null);
    ownerAccountsView = null;
    thirdAccountsView.setOnClickListener(null);
    thirdAccountsView = null;
    otherAccountsView.setOnClickListener(null);
    otherAccountsView = null;
    paymentToPublicServicesView.setOnClickListener(null);
    paymentToPublicServicesView = null;
    paymentToCompaniesInstitutionsView.setOnClickListener(null);
    paymentToCompaniesInstitutionsView = null;
    operationFrequentView.setOnClickListener(null);
    operationFrequentView = null;
  }
}
