/*
 * Shows one QR payment's details and lets the user start annulling it. newInstance stores the
 * transaction, its detail and the commerce name in static fields, and initViews fills every label
 * from them, choosing between the annulled and processed layouts by the transaction status. The
 * cancel button swaps the details for a reason panel. Typing a non-blank reason enables the
 * confirm button, which syncs a token through TokenSyncPresenter. performAction then opens
 * CancelTransactionActivity, and a result carrying "close" replaces this screen with
 * AnullmentSuccessFragment.
 */
package pe.jaldevo.netcash.ui.fragment.qr;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.netcash.flows.QrPresenter;
import app.session.token.CashContextPresenter;
import app.presenter.TokenBalancePresenter;
import app.presenter.TokenSyncPresenter;
import app.presenter2.ActionView;
import app.presenter2.TransactionDetailView;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.qr.Transaction;
import pe.jaldevo.netcash.domain.qr.TransactionDetail;
import pe.jaldevo.netcash.ui.activity.MainActivity;
import pe.jaldevo.netcash.ui.activity.qr.CancelTransactionActivity;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class TransactionDetailFragment extends BaseFragment implements TransactionDetailView, ActionView {

    /**
     * Static, so the value is shared by every instance and is overwritten by each newInstance
     * call; initViews and performAction read whatever was stored last.
     */
    public static Transaction transaction;

    /**
     * Static detail record read by initViews, performAction and onActivityResult; it must be set
     * through newInstance before the views are built.
     */
    public static TransactionDetail transactionDetail;

    /**
     * Static commerce name, only passed on to the success screen after an annulment.
     */
    public static String commerceName;

    /**
     * Created lazily by getPresenter, so one presenter is reused for the fragment's lifetime.
     */
    public TokenBalancePresenter presenter;

    /**
     * Created on the first confirm click and reused on later clicks.
     */
    public TokenSyncPresenter signPresenter;

    @BindView(R.id.detail_l1_trx) public LinearLayout detail_l1_trx;

    @BindView(R.id.detail_l2_trx) public LinearLayout detail_l2_trx;

    @BindView(R.id.detail_no_trx) public LinearLayout detail_no_trx;

    @BindView(R.id.cancel_mtv) public LinearLayout mtv;

    @BindView(R.id.detail_null_trx) public LinearLayout detail_null_trx;

    @BindView(R.id.cancel) public Button cancel;

    @BindView(R.id.cancel_confirm) public Button cancel_confirm;

    @BindView(R.id.cancel_text) public EditText mtv_text;

    @BindView(R.id.trx_qr_number) public TextView trx_qr_number;

    @BindView(R.id.detail_amount) public AmountTextView amount;

    @BindView(R.id.detail_purchase_code) public TextView detail_purchase_code;

    @BindView(R.id.detail_user) public TextView detail_user;

    @BindView(R.id.detail_op_code) public TextView opcode;

    @BindView(R.id.detail_commerce_code) public TextView commerce_code;

    @BindView(R.id.detail_status) public TextView status;

    @BindView(R.id.detail_user_null) public LinearLayout detail_user_null;

    @BindView(R.id.detail_motive_null) public LinearLayout detail_motive_null;

    @BindView(R.id.detail_usernull) public TextView detail_usernull;

    @BindView(R.id.detail_mtvnull) public TextView detail_mtvnull;

    @BindView(R.id.detail_reference) public TextView detail_reference;

    @BindView(R.id.detail_date_trx) public TextView detail_date_trx;

    @BindView(R.id.detail_time_trx) public TextView time;

    /**
     * Stores the arguments in static fields instead of a Bundle, so they are in place before
     * initViews runs. Calling it again replaces the data for any instance still showing.
     */
    public static TransactionDetailFragment newInstance(Transaction trx, TransactionDetail trx_d,String commerce) {
        TransactionDetailFragment fragment = new TransactionDetailFragment();
        transaction = trx;
        transactionDetail = trx_d;
        commerceName = commerce;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_qr_trx_detail;
    }

    @Override
    public boolean usesToolbar() {
        return true;
    }

    @Override
    public BasePresenter getPresenter() {
        if (presenter == null) {
            presenter = new TokenBalancePresenter(new QrPresenter(context), this);
        }
        return presenter;
    }

    @Override
    public void initViews(View view) {
        setAppBarVisible(usesToolbar());
        String fecha = transaction.getTime();
        // Expects a time such as "15:04:09". An empty time splits into one empty part, which the
        // first branch turns into an empty label. A non-empty time needs all three parts, because
        // times[1] and times[2] are read.
        String times[] = fecha.split(":");
        // Starts the confirm button in the same pale color onCancelMtv uses for an empty reason.
        cancel_confirm.setBackgroundColor(Color.parseColor("#AECFEB"));
        // 24-hour time shown in 12-hour format with am/pm suffix
        if (times.length==0 || times[0].isEmpty()) time.setText("");
        else if(Integer.parseInt(times[0])<12) time.setText(times[0]+":"+times[1]+":"+times[2]+" am");
        else if(Integer.parseInt(times[0])==12) time.setText(times[0]+":"+times[1]+":"+times[2]+" pm");
        else {
            // Hours after noon lose 12 and are padded to two digits: "15:04:09" gives hour 3, hr
            // "03", shown as "03:04:09 pm". Midnight "00:30:00" takes the first branch and shows
            // "00:30:00 am".
            Integer hour = Integer.parseInt(times[0])-12;
            String hr = hour.toString();
            if(hr.length()==1) hr = "0"+hour.toString();
            time.setText(hr+":"+times[1]+":"+times[2]+" pm");
        }

        trx_qr_number.setText(transaction.getTransactionNumber());
        detail_purchase_code.setText(transaction.getPurchaseCode());
        detail_date_trx.setText(transaction.getDate());
        // 0.66666666f draws the currency symbol and the decimals at two-thirds the size of the
        // integer part.
        amount.setText(formatAmount(transaction.getAmount(),"S/",0.66666666f), TextView.BufferType.SPANNABLE);

        opcode.setText(transaction.getTransactionNumber());
        commerce_code.setText(transaction.getCommerceCode());
        detail_user.setText(transactionDetail.getUser());
        // A null reference or a literal "-" is shown as "SIN REFERENCIA".
        detail_reference.setText(transactionDetail.getReference()!=null && !"-".equals(transactionDetail.getReference()) ? transactionDetail.getReference() : "SIN REFERENCIA");

        // Only the exact status "ANNULLED" selects the annulled layout. It hides the second detail
        // block and the cancel button and shows who annulled the payment and why. Any other status
        // is shown as processed.
        if(transaction.getStatus().equals("ANNULLED")){
            detail_l2_trx.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            status.setText("ANULADA");
            detail_user_null.setVisibility(View.VISIBLE);
            detail_usernull.setText(transactionDetail.getAnnulmentUser());
            status.setTextColor(Color.parseColor("#B7085B"));
            detail_motive_null.setVisibility(View.VISIBLE);
            detail_mtvnull.setText(transactionDetail.getAnnulmentReason());
        }else {
            status.setText("PROCESADA");
            status.setTextColor(Color.parseColor("#333333"));
            detail_user_null.setVisibility(View.GONE);
            detail_motive_null.setVisibility(View.GONE);
            // When cancelling is restricted app-wide, both detail_null_trx and detail_no_trx are
            // shown and the cancel button is hidden. Otherwise only detail_null_trx is shown, next
            // to the button.
            if(NetcashApp.getInstance().isCancelRestricted()){
                cancel.setVisibility(View.GONE);
                detail_null_trx.setVisibility(View.VISIBLE);
                detail_no_trx.setVisibility(View.VISIBLE);
            }else {
                cancel.setVisibility(View.VISIBLE);
                detail_null_trx.setVisibility(View.VISIBLE);
                detail_no_trx.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Splits the amount on the first dot and styles each part. "1250.5" gives "S/ 1250.5" with
     * "S/" and "5" scaled by d. "1250" or "1250." gives "S/ 1250.00", because split drops the
     * trailing empty part and mount2 keeps "00".
     */
    public final SpannableStringBuilder formatAmount(String amount, String type, float d){

        SpannableStringBuilder builder = new SpannableStringBuilder();

        String num[] = amount.split("\\.");
        String mount1 = num[0];

        String mount2 = "00";
        if (num.length>1 && num[1].length() != 0 )
            mount2 = num[1];

        SpannableString TYPE = new SpannableString(type);
        SpannableString AMOUNT1 = new SpannableString(mount1);
        SpannableString AMOUNT2 = new SpannableString(mount2);

        TYPE.setSpan(new RelativeSizeSpan(d), 0, type.length(), 0);
        AMOUNT1.setSpan(new RelativeSizeSpan(1f), 0, mount1.length(), 0);
        AMOUNT2.setSpan(new RelativeSizeSpan(d), 0, mount2.length(), 0);

        builder.append(TYPE);
        builder.append(" ");
        builder.append(AMOUNT1);
        builder.append(new SpannableString("."));
        builder.append(AMOUNT2);

        return builder;
    }

    /**
     * Enters the reason-entry step: it retitles the screen, hides both detail blocks and shows the
     * reason panel.
     */
    @OnClick(R.id.cancel)
    public void SignCancelQr(View view){
        showTextMessage(usesToolbar(),"Anular Transacción");
        detail_l1_trx.setVisibility(View.GONE);
        detail_l2_trx.setVisibility(View.GONE);
        mtv.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean hasContent() {
        return false;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {}


    /**
     * The view callbacks below have no behavior on this screen.
     */
    @Override
    public void closeScreen() {}

    @Override
    public void showPaymentDetail() {}

    @Override
    public void hidePaymentDetail() {}

    @Override
    public void hideLoading() {}

    @Override
    public void showEmptyState() {}

    @Override
    public void showMelvaVo() {}

    @Override
    public void leave(String message) {}


    @Override
    public void showHardToken() {}

    @Override
    public void showTokenNotActive() {}

    @Override
    public void showTokensBlocked() {}

    @Override
    public void showNoActiveTokens() {}

    @Override
    public void showNoTokens() {}

    @Override
    public void hideTokenTypeSelector() {}

    @Override
    public void showDialogBinding(View.OnClickListener listener) {}
    /**
     * Does nothing, not even the super call, when the result has no Intent. A "close" extra means
     * the cancellation finished. The returned transaction and status, the stored user and the
     * commerce name then build the success screen, which replaces this one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(data!=null){
            super.onActivityResult(requestCode, resultCode, data);
            if (data.hasExtra("close")) {
                data.removeExtra("close");
                AnullmentSuccessFragment fragment = AnullmentSuccessFragment.newInstance((Transaction) data.getExtras().get("transaccion"), data.getExtras().getString("status"), transactionDetail.getUser(),commerceName);
                ((BaseActivity) context).replaceContentFragment(fragment, true, false);
            }
        }
    }

    /**
     * Annulment does not start here. It starts only in performAction, after the token sync.
     */
    @OnClick(R.id.cancel_confirm)
    public void cancelClicked(View view) {
        if (signPresenter == null) {
            signPresenter = new TokenSyncPresenter(this, new CashContextPresenter(context));
        }
        signPresenter.syncToken();
    }

    /**
     * Sends the transaction, its operation code and the typed reason to the cancellation screen.
     * Request code 5124 is the request whose result comes back through onActivityResult.
     */
    @Override
    public void performAction() {
        Intent intent = new Intent(context, CancelTransactionActivity.class);
        intent.putExtra("transaccion", transaction);
        intent.putExtra("op_code", transactionDetail.getOperationCode());
        intent.putExtra("motivo", mtv_text.getText());
        startActivityForResultCode(intent, 5124);
    }

    /**
     * Runs on every edit of the reason field. A blank or whitespace-only reason such as "  "
     * disables the confirm button and restores its pale color.
     */
    @OnTextChanged(value = R.id.cancel_text, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onCancelMtv(CharSequence s){
        String text = s.toString();
        if(text.trim().length()>0){
            cancel_confirm.setBackgroundColor(Color.parseColor("#00559d"));
            cancel_confirm.setEnabled(true);
        }
        else {
            cancel_confirm.setBackgroundColor(Color.parseColor("#AECFEB"));
            cancel_confirm.setEnabled(false);
        }
    }

    /**
     * Home pops this fragment when the back stack has entries, and otherwise falls back to the
     * activity's back handling. Every other item is handed to the host, which must be a
     * MainActivity for the cast to succeed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            if(((BaseActivity)context).getSupportFragmentManager().getBackStackEntryCount() == 0)
                ((BaseActivity)context).onBackPressed();
            else ((BaseActivity)context).getSupportFragmentManager().popBackStack();
            return true;
        }
        return ((MainActivity)context).onOptionsItemSelected(item);
    }

}
