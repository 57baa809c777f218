/*
 * Shows the details of one liquid credit loan on a toolbar screen. newInstance stores the loan in
 * the arguments Bundle under "liquid_credit_loan", and initViews reads it back through getLoan,
 * caches it in the loan field and copies its fee values into the views that
 * LiquidCreditDetailFeeFragment_ViewBinding assigned. Tapping the sectionShow view starts
 * LiquidCreditFeeDetailActivity with the same loan under the same key. Toolbar home either leaves
 * the screen or pops one fragment, and a result carrying a "close" extra also triggers a back
 * press.
 */
package pe.jaldevo.netcash.ui.fragment.liquidCredit;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.presenter2.BaseView;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.liquidCredit.LiquidCreditLoan;
import pe.jaldevo.netcash.ui.activity.MainActivity;
import pe.jaldevo.netcash.ui.activity.liquidCredit.LiquidCreditFeeDetailActivity;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class LiquidCreditDetailFeeFragment extends BaseFragment implements BaseView {

    /**
     * Set in initViews from the arguments, and null when none were passed.
     */
    public LiquidCreditLoan loan;

    @BindView(R.id.amount) public AmountTextView amount;
    @BindView(R.id.amountBlue) public TextView amountBlue;

    @BindView(R.id.TextFastCash) public TextView TextFastCash;
    @BindView(R.id.TextLoan) public TextView TextLoan;
    @BindView(R.id.TextAccountLinkend) public TextView TextAccountLinkend;
    @BindView(R.id.TextDateExpiration) public TextView TextDateExpiration;
    @BindView(R.id.TextDateFormalization) public TextView TextDateFormalization;
    @BindView(R.id.TextTEA) public TextView TextTEA;
    @BindView(R.id.lny_tcea) public LinearLayout lny_tcea;
    @BindView(R.id.TextTCA) public TextView TextTCA;
    @BindView(R.id.TextTIM) public TextView TextTIM;
    @BindView(R.id.txtDetail) public TextView txtDetail;
    @BindView(R.id.txtAction) public TextView txtAction;

    /**
     * Parcels the loan into the arguments rather than a constructor, so it comes back when the
     * framework recreates the fragment from its arguments.
     */
    public static LiquidCreditDetailFeeFragment newInstance(LiquidCreditLoan loan) {
        Bundle args = new Bundle();
        args.putParcelable("liquid_credit_loan", loan);
        LiquidCreditDetailFeeFragment fragment = new LiquidCreditDetailFeeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public int getLayoutId() {
        return R.layout.fragment_lc_shedule;
    }

    @Override
    public void initViews(View view) {
        // When no loan was passed, the toolbar title is not set and every view keeps what the
        // layout gave it.
        loan = getLoan();
        if (loan!=null) {
            showTextMessage(usesToolbar(), "Detalle del Préstamo");
            // Both amounts are labelled with the fee reference; for example, a blue amount of
            // 250.00 with reference PEN reads "250.00 PEN".
            amount.setAmount(loan.getFee().getAmount(), loan.getFee().getReference());
            amountBlue.setText(loan.getFee().getBlueAmount() + " " + loan.getFee().getReference());
            TextFastCash.setText(loan.getRate() + " " + loan.getDueDate());
            TextLoan.setText(loan.getAccountNumber());
            TextAccountLinkend.setText(loan.getFee().getName());
            TextDateExpiration.setText(loan.getFee().getLabel());
            TextDateFormalization.setText(loan.getFee().getFormalization());
            TextTEA.setText(loan.getFee().getTea());
            // The lny_tcea row is hidden on this screen, and TextTCA is not given a value here.
            lny_tcea.setVisibility(View.GONE);
            TextTIM.setText(loan.getFee().getTim());
            txtDetail.setText(loan.getFee().getDetail());
            // The action label comes from the to_fee string resource, not from the loan.
            txtAction.setText(R.string.to_fee);
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override public boolean hasContent() {
        return false;
    }

    /**
     * Returns null when the fragment was built without an arguments Bundle, for example by the
     * no-argument constructor instead of newInstance.
     */
    public LiquidCreditLoan getLoan() {
        Bundle args = getArguments();
        return args!=null? args.getParcelable("liquid_credit_loan") : null;
    }

    /**
     * Any result Intent with a "close" extra closes this screen through the host's back press,
     * whatever the request or result code. A null Intent, or one without that extra, leaves the
     * screen open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data!=null) {
            if (data.hasExtra("close")) {
                ((BaseActivity) context).onBackPressed();
            }
        }
    }

    /**
     * Re-reads the loan from the arguments instead of using the cached field, so the extra is null
     * when none was passed. The activity is started without waiting for a result.
     */
    @OnClick(R.id.sectionShow) public void onShow() {
        Intent intent = new Intent(getActivity(), LiquidCreditFeeDetailActivity.class);
        intent.putExtra("liquid_credit_loan", getLoan());
        startActivity(intent);
    }

    /**
     * No presenter backs this screen.
     */
    @Override public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home: {
                // Leave the screen when nothing is stacked, otherwise go back one fragment
                if (((BaseActivity) context).getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    ((BaseActivity) context).onBackPressed();
                } else {
                    ((BaseActivity) context).getSupportFragmentManager().popBackStack();
                }
                return true;
            }
            default:
                // Every item other than home is passed to the host, which must be a MainActivity
                // for the cast to succeed.
                return ((MainActivity) context).onOptionsItemSelected(item);
        }

    }

    /**
     * initViews passes this value to showTextMessage together with the screen title.
     */
    @Override public boolean usesToolbar() {
        return true;
    }

}
