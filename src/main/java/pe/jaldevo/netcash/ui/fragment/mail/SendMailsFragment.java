/*
 * Lets the user send a mail about a finished transfer to a main e-mail, an optional alternative
 * e-mail and a message, and sends it through a BeneficiaryPresenter. It reads the transfer and its
 * DataMail record from the host activity, which it casts to TransferResultDetailActivity, so the
 * cast fails under any other host. Every text edit re-runs isFormComplete to enable or disable the
 * send button. A click runs isEmailValid, fills the DataMail and hands it to the presenter. The
 * presenter calls back through showBeneficiary to prefill the address and through
 * clearBeneficiaries to reach the host's success screen.
 */
package pe.jaldevo.netcash.ui.fragment.mail;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.netcash.flows.TransferPresenter;
import app.presenter2.BeneficiaryView;
import app.presenter.BeneficiaryPresenter;
import app.util.FormatUtils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.mail.DataMail;
import pe.jaldevo.netcash.domain.transfer.Beneficiary;
import pe.jaldevo.netcash.domain.transfer.ExternalTransfer;
import pe.jaldevo.netcash.domain.transfer.InterbankTransfer;
import pe.jaldevo.netcash.domain.transfer.Transfer;
import pe.jaldevo.netcash.ui.activity.transfers.resultdetail.TransferResultDetailActivity;

public class SendMailsFragment extends BaseFragment implements BeneficiaryView {

    @BindView(R.id.textMail)
    public EditText textMail;
    @BindView(R.id.textAlternativeMail)
    public EditText textAlternativeMail;
    @BindView(R.id.textMessage)
    public EditText textMessage;
    @BindView(R.id.btnSendMail)
    public Button btnSendMail;

    /**
     * Null until the first getPresenter call, so always reach the presenter through getPresenter
     * rather than this field.
     */
    public BeneficiaryPresenter presenter;

    /**
     * Guard that makes loadTransfer pass the transfer to the presenter at most once per fragment
     * instance.
     */
    public boolean transferRequested = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_send_mail;
    }

    @Override
    public boolean usesToolbar() {
        return false;
    }

    public static SendMailsFragment newInstance() {
        return new SendMailsFragment();
    }

    @Override
    public boolean hasContent() {
        return false;
    }

    /**
     * Builds the presenter on the first call and reuses it afterwards; it pairs this view with a
     * TransferPresenter made from the fragment's context.
     */
    @Override
    public BasePresenter getPresenter() {
        if (presenter == null)
            presenter = new BeneficiaryPresenter(this, new TransferPresenter(context));
        return presenter;
    }

    @Override
    public void restoreState(Bundle savedInstanceState){

    }

    @Override
    public void initViews(View view){

        // The message accepts only digits, letters (Ñ and ñ included), hyphen, comma, colon and
        // space, up to 80 characters; both filters apply together.
        InputFilter allowedChars = FormatUtils.allowedCharsFilter("0123456789ABCDEFGHIJKLMNÑOPQRSTUVWXYZabcdefghijklmnñopqrstuvwxyz-,: ");
        InputFilter filter = new InputFilter.LengthFilter(80);
        textMessage.setFilters(new InputFilter[]{allowedChars, filter});
        // Interbank transfers take no message
        if (getActivity()!= null && ((TransferResultDetailActivity) getActivity()).getTransfer() instanceof InterbankTransfer) {
            textMessage.setVisibility(View.GONE);
        }
    }

    public void loadTransfer() {
        // The flag is set before saveTransfer runs, so a second call does nothing even if the
        // first call threw.
        if (!transferRequested) {
            transferRequested = true;
            Transfer transfer = ((TransferResultDetailActivity) getActivity()).getTransfer();
            ((BeneficiaryPresenter) getPresenter()).saveTransfer(transfer);
        }
    }

    @Override
    public void showBeneficiary(Beneficiary b) {
        // A null beneficiary leaves the address empty and enables the field for typing; a non-null
        // one only fills in its e-mail.
        if (b != null)
            textMail.setText(b.getEmail());
        else
            textMail.setEnabled(true);
    }

    /**
     * The form is complete when the main address is non-empty and the message is non-empty, except
     * for interbank transfers, whose message field is hidden; the alternative address is never
     * required. With no host activity, only the main address counts.
     */
    public boolean isFormComplete(){
        if(textMail.getText().toString().length() == 0){
            return false;
        }
        if (getActivity()!= null) {
            return ((TransferResultDetailActivity) getActivity()).getTransfer() instanceof InterbankTransfer || textMessage.getText().toString().length() != 0;
        }
        return true;
    }

    public boolean isEmailValid(){
        String pattern = "^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$";
        if(!textMail.getText().toString().matches(pattern)){
            showError("Ingrese un E-mail válido");
            return false;
        }
        // The alternative address is checked only when something was typed, so an empty one
        // passes; only the first failing check shows its error.
        if(textAlternativeMail.getText().length() > 0
                && !textAlternativeMail.getText().toString().matches(pattern)){
            showError("Ingrese un E-mail alternativo válido");
            return false;
        }
        return true;
    }

    /**
     * Bound to all three fields so the button state follows every edit; the text argument is
     * unused because isFormComplete reads the fields itself.
     */
    @OnTextChanged(value = {R.id.textMail, R.id.textAlternativeMail, R.id.textMessage},
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChangedReference(CharSequence text) {
        btnSendMail.setEnabled(isFormComplete());
    }

    @OnClick(R.id.btnSendMail)
    public void sendMail(View view){
        if(isEmailValid()){
            DataMail mailData = ((TransferResultDetailActivity) getActivity()).getMailData();
            mailData.setMail(textMail.getText().toString());
            mailData.setAlternativeMail(textAlternativeMail.getText().toString());
            mailData.setMessage(textMessage.getText().toString());
            // Commas are removed from the amount string before sending, e.g. "1,250.00" becomes
            // "1250.00".
            mailData.setAmount(mailData.getAmount().replace(",", ""));
            Transfer transfer = ((TransferResultDetailActivity) getActivity()).getTransfer();
            // Only external and interbank transfers get an operation code here; any other transfer
            // keeps whatever code its DataMail already holds.
            if (transfer instanceof ExternalTransfer) {
                mailData.setOperationCode("KW51");
            } else if (transfer instanceof InterbankTransfer) {
                mailData.setOperationCode("KW70");
            }
            ((BeneficiaryPresenter)getPresenter()).sendMail(mailData);
        }
    }

    /**
     * Clears nothing; it forwards to the host's showSendMailSuccess.
     */
    @Override
    public void clearBeneficiaries() {
        ((TransferResultDetailActivity)getActivity()).showSendMailSuccess();
    }
}
