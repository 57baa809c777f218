/*
 * Abstract base for payment form screens that keeps the Payment being edited as the "payment"
 * Parcelable extra of its own Intent, so every step reads it with getPayment() and writes it back
 * with putExtra. Subclasses supply isFormValid() and getTransferType(). Tapping the account
 * section asks the presenter to load accounts for the transfer type. The presenter answers through
 * showAccounts(), which opens the account picker with request code 152. onActivityResult() then
 * stores the chosen account in the Payment and re-evaluates the accept button. showReceipt()
 * follows the same read, modify, write-back, refresh sequence for the alias.
 */
package pe.jaldevo.netcash.ui.activity.payments.forms;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BasePresenter;
import app.netcash.flows.PaymentInteractor;
import app.presenter.BaseLeaveHandler;
import app.presenter.PaymentPresenter;
import app.presenter2.PaymentResultView;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.payments.Payment;
import pe.jaldevo.netcash.domain.payments.ReceiptsPending;
import pe.jaldevo.netcash.domain.transfer.TransferAccount;
import pe.jaldevo.netcash.ui.activity.payments.SelectPaymentAccountActivity;

public abstract class PaymentWithoutBDFormActivity extends BaseActivity implements PaymentResultView {

    /** View para las fechas **/
    @BindView(R.id.datesOption)
    public LinearLayout datesOption;
    @BindView(R.id.icoDates)
    public ImageView icoDates;
    @BindView(R.id.datesText)
    public TextView datesText;

    /** Lista de parametros **/
    @BindView(R.id.listParams)
    public ListView listParams;

    /** Nodo para cuenta: View y Nro Cuenta **/
    @BindView(R.id.sectionAccount)
    public LinearLayout sectionAccount;
    @BindView(R.id.textAccount)
    public TextView textAccount;

    /** Boton de accion **/
    @BindView(R.id.accept)
    public Button accept;

    /**
     * Created lazily by getLifecycleHandler(); the click and menu handlers cast that returned
     * object rather than reading this field.
     */
    public PaymentPresenter presenter;

    /**
     * Payment reference captured on the first initScreen() only; null means it has not been
     * captured yet. onSaveInstanceState() writes it back onto the Payment.
     */
    public String paymentType=null;

    @Override public int getLayoutResId() { return R.layout.activity_payments_without_bd; }

    @Override public boolean isFooterAvailable() { return false; }

    /**
     * Builds the presenter on first use, with this activity as both its view and the interactor's
     * argument. Later calls return the same instance. The casts to PaymentPresenter and
     * BaseLeaveHandler elsewhere depend on this object.
     */
    @Override public BasePresenter getLifecycleHandler() {
        if ( presenter == null ) {
            presenter = new PaymentPresenter( this, new PaymentInteractor(this ) );
        }
        return presenter;
    }

    @Override public void restoreState(Bundle b) {
        // Guarantees a non-null Intent before initScreen(), since getPayment() reads its extras.
        setIntent( getIntent()==null ? new Intent() : getIntent() );
        initScreen();
    }

    @Override public void initScreen() {
        // 613: pago de servicios, 614: pago a instituciones
        if(getTransferType() == 613) {
            setupToolbarTitleRes(false, R.string.toolbar_payment_of_services);
        }else if(getTransferType() == 614){
            setupToolbarTitleRes(false, R.string.toolbar_payment_an_institutions);
        }

        // The null check keeps the first captured reference when initScreen() runs again from
        // restoreState().
        if(paymentType==null){
            paymentType = getPayment().getReference();
        }
    }

    @Override
    public void showAccounts( ArrayList<TransferAccount> accounts ) {
        Intent intent = new Intent( this, SelectPaymentAccountActivity.class );
        intent.putParcelableArrayListExtra( "transfer_account_list", accounts );
        // 152 is used both as this extra's value and as the request code that onActivityResult()
        // matches.
        intent.putExtra("transfer_type_list", 152);
        intent.putExtra("transfer_type", getTransferType());
        startActivityWithSessionForResult( intent, 152 );
    }

    @Override
    public void showReceipt( ReceiptsPending entity ) {
        // The alias is set on the Payment read from the extras, then that Payment is put back
        // under "payment" so later getPayment() calls see it.
        Payment p = getPayment();
        p.setAlias(entity.getAlias());
        getIntent().putExtra("payment", p);
        updateAcceptButton();
    }

    public Payment getPayment() {
        // Precondition: the Intent carries a "payment" Parcelable extra; the cast assumes it is a
        // Payment.
        Payment payment = (Payment) getIntent().getExtras().getParcelable("payment");
        return payment;
    }

    /**
     * Actualiza el estado del boton de accion
     */
    public void updateAcceptButton() {
        // Enabled exactly when the subclass reports the form as valid; called after each change to
        // the Payment.
        accept.setEnabled( isFormValid() );
    }

    public abstract boolean isFormValid();

    /**
     * Transfer type code sent to the presenter and the picker; initScreen() recognises 613 and
     * 614.
     */
    public abstract int getTransferType();

    /**
     * Solicita al presenter las cuentas para el tipo de pago
     */
    @OnClick(R.id.sectionAccount)
    public void onClickSecctionAccount( View v ) {
        ((PaymentPresenter)getLifecycleHandler()).loadPaymentsByType(getTransferType());
    }

    /**
     * Handles the account picker (request 152) first, then separately checks any result for a
     * "close" flag.
     */
    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 152 && resultCode == RESULT_OK && data != null) {

            // An expired session is passed straight up to this screen's caller, and the screen
            // finishes.
            if(data.hasExtra("session_expire")) {
                setResult(RESULT_OK, data);
                finish();
            }else {
                // The picked account is shown and stored in the Payment, which is written back to
                // the Intent before the accept button is re-evaluated.
                TransferAccount account = (TransferAccount) data.getParcelableExtra("transfer_account");
                textAccount.setText( account.getAccountNumber() );
                Payment p = getPayment();
                p.setAccount( account );
                 Intent intent = getIntent();
                if(intent != null) {
                    intent.putExtra("payment", p);
                }
                updateAcceptButton();
            }
        }
        // Independent of the request code, so a "close" flag from any child screen forwards that
        // result and ends this screen too.
        if(data != null && data.hasExtra("close")) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Intentionally empty: this screen ignores translucency changes.
     */
    @Override public void setTranslucentActive(boolean active) {}


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_secondary, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The close menu item opens the presenter's leave dialog instead of finishing directly.
        if(item.getItemId() == R.id.close) {
            ((BaseLeaveHandler) getLifecycleHandler()).showLeaveDialogAndCancel( this, sessionManager.getContext2() );
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Saves the Payment under "typePayment" with the captured reference reapplied, when one
        // was captured.
        Payment intentPayment = getPayment();

        if(paymentType!=null)
            intentPayment.setReference(paymentType);

        savedInstanceState.putParcelable("typePayment", intentPayment);
    }

}
