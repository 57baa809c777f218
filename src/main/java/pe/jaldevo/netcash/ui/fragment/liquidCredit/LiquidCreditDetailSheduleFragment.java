/*
 * Shows the detail of one liquid-credit loan. newInstance stores the loan in the fragment
 * arguments, and initViews reads it back and copies schedule fields into views that the generated
 * binder has already filled. A tap on the show section opens the schedule detail activity with the
 * same loan. The TCEA row is hidden or relabelled from two schedule strings. Toolbar home pops the
 * fragment back stack, or forwards a back press when the stack is empty, and any other menu item
 * goes to the host MainActivity.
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
import pe.jaldevo.netcash.ui.activity.liquidCredit.LiquidCreditSheduleDetailActivity;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class LiquidCreditDetailSheduleFragment extends BaseFragment implements BaseView {
    /**
     * View fields are public because the generated binder assigns them directly; they are null
     * before binding and after unbind.
     */
    @BindView(R.id.TextAccountLinkend)
    public TextView TextAccountLinkend;

    @BindView(R.id.TextLoan)
    public TextView TextLoan;

    @BindView(R.id.TextDateExpiration)
    public TextView TextDateExpiration;

    @BindView(R.id.TextDateFormalization)
    public TextView TextDateFormalization;

    @BindView(R.id.TextTEA)
    public TextView TextTEA;

    @BindView(R.id.text_tcea)
    public TextView txtTcea;

    @BindView(R.id.TextTCA)
    public TextView TextTCA;

    @BindView(R.id.TextTIM)
    public TextView TextTIM;

    @BindView(R.id.amount)
    public AmountTextView amount;

    @BindView(R.id.TextFastCash)
    public TextView TextFastCash;

    @BindView(R.id.amountBlue)
    public TextView amountBlue;

    @BindView(R.id.lny_tcea)
    public LinearLayout lny_tcea;

    @BindView(R.id.txtDetail)
    public TextView txtDetail;

    @BindView(R.id.txtAction)
    public TextView txtAction;

    /**
     * Loan cached by initViews; null when the fragment has no arguments.
     */
    public LiquidCreditLoan loan;

    /**
     * Use this factory so getLoan can find the loan: it stores it under "liquid_credit_loan", the
     * same key getLoan and onShow use.
     */
    public static LiquidCreditDetailSheduleFragment newInstance(LiquidCreditLoan loan) {
        Bundle b = new Bundle();
        b.putParcelable("liquid_credit_loan", loan);
        LiquidCreditDetailSheduleFragment fragment = new LiquidCreditDetailSheduleFragment();
        fragment.setArguments(b);
        return fragment;
    }



    @Override
    public void initViews(View view) {
        // With no arguments the whole block is skipped and every view keeps its layout text.
        loan = getLoan();
        if (loan != null) {
            showTextMessage(usesToolbar(), "Detalle del Préstamo");
            // Every line below assumes the loan has a non-null schedule.
            amount.setAmount(loan.getSchedule().getAmount(), loan.getSchedule().getCurrency());
            // Number and currency are joined with one space, e.g. "150.00" and "USD" give "150.00
            // USD".
            amountBlue.setText(loan.getSchedule().getAmountBlue() + " " +loan.getSchedule().getCurrency());
            TextFastCash.setText(loan.getRate()+ " " +loan.getDueDate());
            TextLoan.setText(loan.getAccountNumber());
            TextAccountLinkend.setText(loan.getSchedule().getLinkedAccount());
            TextDateExpiration.setText(loan.getSchedule().getExpirationDate());
            TextDateFormalization.setText(loan.getSchedule().getFormalizationDate());
            TextTEA.setText(loan.getSchedule().getTea());
            TextTIM.setText(loan.getSchedule().getTim());

            // A zero TCEA hides the whole TCEA row
            if (loan.getSchedule().getTcea().equalsIgnoreCase("0.0000 %")) {
                // Only the exact text "0.0000 %" counts as zero, so a value such as "0.00 %" keeps
                // the row visible.
                lny_tcea.setVisibility(View.GONE);
            } else {
                // Only type "R" changes the title to "TCEA Remanente"; other types keep the
                // layout's label, and either way TextTCA shows the TCEA string.
                if(loan.getSchedule().getTceaType().equalsIgnoreCase("R")){
                    txtTcea.setText("TCEA Remanente");
                }
                TextTCA.setText(loan.getSchedule().getTcea());
            }
            txtDetail.setText(loan.getSchedule().getDetail());

            // The action label always comes from the to_shedule string resource.
            txtAction.setText(R.string.to_shedule);
        }
    }

    /**
     * Reads the loan from the arguments on each call; returns null when no arguments were set, as
     * with a fragment not built by newInstance.
     */
    public LiquidCreditLoan getLoan() {
        Bundle b = getArguments();
        if (b != null) {
            return b.getParcelable("liquid_credit_loan");
        }
        return null;
    }




    /**
     * Runs when sectionShow is tapped, through the debounced listener the generated binder
     * attaches.
     */
    @OnClick(R.id.sectionShow)
    public void onShow() {
        // Passes the loan from the arguments, not the cached field, to the schedule detail
        // activity under the same key.
        Intent i = new Intent(getContext(), LiquidCreditSheduleDetailActivity.class);
        i.putExtra("liquid_credit_loan",getLoan());
        startActivity(i);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result carrying a "close" extra makes the host activity handle a back press; any other
        // result, or none, is ignored.
        if (data != null && data.hasExtra("close")) {
            ((BaseActivity) context).onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lc_shedule;
    }

    @Override
    public boolean hasContent() {
        return false;
    }

    @Override
    public boolean usesToolbar() {
        return true;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * Nothing is saved or restored; initViews rebuilds the screen from the arguments.
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // With an empty back stack the back press goes to the activity; otherwise only the top
            // fragment transaction is undone.
            if (((BaseActivity) context).getSupportFragmentManager().getBackStackEntryCount() == 0) {
                ((BaseActivity) context).onBackPressed();
            } else {
                ((BaseActivity) context).getSupportFragmentManager().popBackStack();
            }
            return true;
        } else {
            // Other menu items are delegated to the host, which must be a MainActivity or the cast
            // throws ClassCastException.
            return ((MainActivity) context).onOptionsItemSelected(item);
        }
    }
}
