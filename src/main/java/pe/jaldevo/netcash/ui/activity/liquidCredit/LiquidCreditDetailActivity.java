/*
 * Read-only detail screen for a CreditLines passed in the "liquid_credit" extra. initScreen picks
 * the toolbar and notice text from the int "typeDetail" extra, shows the amount and reference
 * date, and fills detailList with label/value Detail rows taken from the credit line's fields.
 * Some rows appear only when their field is non-empty, and a paid value of "0.00" selects one of
 * two sets of rate and instalment rows. The home toolbar button toggles an info panel, and closing
 * a 412 screen returns a "close" result to the screen that opened it.
 */
package pe.jaldevo.netcash.ui.activity.liquidCredit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BasePresenter;
import app.loan.schedule.DetailAdapter;
import app.util.FormatUtils;
import app.util.ViewUtils;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.liquidCredit.CreditLines;
import pe.jaldevo.netcash.domain.signature.Detail;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class LiquidCreditDetailActivity extends BaseActivity {

    @BindView(R.id.info_dialog)
    public LinearLayout mInfoDialog;

    @BindView(R.id.message_dialog)
    public TextView mMessageDialog;

    @BindView(R.id.amount)
    public AmountTextView amount;

    @BindView(R.id.date)
    public TextView date;

    @BindView(R.id.detailList)
    public ListView detailList;

    public final int getDetailType(){
        // Bundle.getInt returns 0 when the extra is absent, and 0 matches no case in initScreen's
        // switch, so the toolbar is not set there.
        return getIntent().getExtras().getInt("typeDetail");
    }

    @OnClick(R.id.close_dialog)
    public void onCloseDialog(View view){
        mInfoDialog.setVisibility(View.GONE);
    }

    public CreditLines getCreditLine() {
        return getIntent().getExtras().getParcelable("liquid_credit");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_detail_liquid_credit;
    }

    @Override
    public boolean isFooterAvailable() {
        return false;
    }

    @Override
    public void setTranslucentActive(boolean active) {

    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public void initScreen() {
        // The panel starts hidden for every type. The 412 and 512 types set its message so it is
        // ready when the home button toggles it; 514 leaves the message unset.
        mInfoDialog.setVisibility(View.GONE);
        int type = getDetailType();
        switch (type){
            case 514:
                setupToolbarTitleRes(false, R.string.operation_detail);
                break;
            case 412:
                setupToolbarIconRes(false, R.string.signature_pending, R.drawable.ic_info_white);
                mMessageDialog.setText(R.string.payment_pending_notice);
                break;
            case 512:
                setupToolbarIconRes(false, R.string.signature_detail, R.drawable.ic_info_white);
                mMessageDialog.setText(R.string.payment_success_notice);
                break;

        }

        CreditLines creditLines = getCreditLine();
        amount.setAmount(FormatUtils.formatMoney(creditLines.getAvailable()),creditLines.findFeeByCodes(creditLines.getMaturity(),creditLines.getAlias()).getAmount());
        date.setText(creditLines.getReference());

        ArrayList<Detail> details = new ArrayList<>();
        // Request and disposition rows are added only when their fields are non-empty. The
        // credit-line and linked-account rows are always added, each joining two fields with a
        // space.
        if(!TextUtils.isEmpty(creditLines.getKind()))
            details.add(new Detail("Nro. Solicitud", creditLines.getKind()));
        details.add(new Detail("Nro. L\u00ednea de Cr\u00e9dito", creditLines.getAccountNumber() + " " + creditLines.getType()));
        details.add(new Detail("Cuenta Vinculada", creditLines.getHolder() + " " + creditLines.getDisbursed()));
        if(!TextUtils.isEmpty(creditLines.getRatio()))
            details.add(new Detail("Nro. Disposici\u00f3n", creditLines.getRatio()));

        // The due-date row is skipped when quota is empty or contains the literal "Fecha Vcto".
        if(!TextUtils.isEmpty(creditLines.getQuota()) && !creditLines.getQuota().contains("Fecha Vcto"))
            details.add(new Detail("Fecha Vencimiento", creditLines.getQuota()));

        // This fee amount is appended after each instalment amount below.
        String currency = creditLines.findFeeByCodes(creditLines.getMaturity(),creditLines.getAlias()).getAmount();
        // Paid "0.00" selects the interest and due-amount fields; any other value selects the
        // pending and paid fields. For example, with paid "12.50" and maturity "1" the rows are
        // "Tasa Interés Preferencial" and "Cuota a Pagar" with "12.50 " followed by the fee
        // amount.
        if(creditLines.getPaid().equalsIgnoreCase("0.00")){
            details.add(new Detail("Tasa de Inter\u00e9s", creditLines.getInterest()));

            // Maturity "1" gives a single "Cuota a Pagar" row with no TCEA. Otherwise a TCEA row
            // is added unless penalty is exactly "0.0000 %", followed by a "Pago por Cuota" row.
            if(creditLines.getMaturity().equalsIgnoreCase("1")) {
                details.add(new Detail("Cuota a Pagar", creditLines.getDueAmount() + " " + currency));
            }else {

                if(!creditLines.getPenalty().equalsIgnoreCase("0.0000 %"))
                    details.add(new Detail("TCEA", creditLines.getPenalty()));
                details.add(new Detail("Pago por Cuota", creditLines.getDueAmount() + " "+ currency));
            }

            if(!TextUtils.isEmpty(creditLines.getBalance()))
                details.add(new Detail("Nro. Cuotas(s)",creditLines.getBalance()));
        }else {
            details.add(new Detail("Tasa Inter\u00e9s Preferencial", creditLines.getPending()));

            if(creditLines.getMaturity().equalsIgnoreCase("1")) {
                details.add(new Detail("Cuota a Pagar", creditLines.getPaid() + " " + currency));
            }else {

                if(!creditLines.getPenalty().equalsIgnoreCase("0.0000 %"))
                    details.add(new Detail("TCEA", creditLines.getPenalty()));
                details.add(new Detail("Pago por Cuota",creditLines.getPaid() + " " + currency));
            }

            if(!TextUtils.isEmpty(creditLines.getBalance()))
                details.add(new Detail("Nro. Cuotas(s)",creditLines.getBalance()));
        }

        DetailAdapter adapter = new DetailAdapter(this, details);
        detailList.setAdapter(adapter);

        // Called after the adapter is set, so the size is worked out from the rows just added.
        ViewUtils.setListViewHeightToContent(detailList);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_secondary, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.close) {
            // Only type 412 returns RESULT_OK with "close", which makes the confirm screen finish
            // as well; other types finish without setting a result here.
            Intent intent = new Intent();
            if(getDetailType() == 412) {
                intent.putExtra("close", true);
                setResult(RESULT_OK, intent);
            }
            finish();
        }
        if (item.getItemId() == android.R.id.home) {
            // The home button acts as an info toggle rather than navigation, flipping the notice
            // panel between GONE and VISIBLE.
            mInfoDialog.setVisibility(mInfoDialog.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public BasePresenter getLifecycleHandler() {
        // This screen works without a presenter; all content comes from the intent extras.
        return null;
    }
}
