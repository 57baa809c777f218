/*
 * Shows the movements screen for one CreditLines object passed in the fragment arguments.
 * newInstance stores that object under "liquid_credit", and initViews reads it back through
 * getCreditLines. It then fills the header amounts, the account title, and either the movements
 * list or an empty-state panel. The toolbar home button pops the fragment back stack, or falls
 * back to the activity's back handling, while every other menu item goes to MainActivity.
 */
package pe.jaldevo.netcash.ui.fragment.liquidCredit;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.loan.schedule.MovementsAdapter;
import app.util.FormatUtils;
import app.util.ViewUtils;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.liquidCredit.CreditLines;
import pe.jaldevo.netcash.domain.liquidCredit.LiquidCreditMovements;
import pe.jaldevo.netcash.ui.activity.MainActivity;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class LiquidCreditMovementsFragment extends BaseFragment {

    @BindView(R.id.movements_list)
    public ListView mMovementsList;

    @BindView(R.id.available_amount)
    public TextView mAvailableAmount;

    @BindView(R.id.line_amount)
    public AmountTextView mLineAmount;

    @BindView(R.id.empty_transactions)
    public LinearLayout mEmptyTransactions;

    @BindView(R.id.empty_transactions_text)
    public TextView mEmptyTransactionsText;

    @BindView(R.id.available_amount_label)
    public TextView mAvailableAmountLabel;

    @BindView(R.id.line_amount_label)
    public TextView mLineAmountLabel;

    @BindView(R.id.show_more_info)
    public ImageView mShowMoreInfo;

    @BindView(R.id.account_number)
    public TextView mAccountNumber;

    /**
     * The key written here must stay equal to the one read in getCreditLines; a mismatch makes
     * initViews get null and leave every view at its layout defaults.
     */
    public static LiquidCreditMovementsFragment newInstance(CreditLines creditLines) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("liquid_credit", creditLines);
        LiquidCreditMovementsFragment fragment = new LiquidCreditMovementsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lc_movements;
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter backs this screen; all content comes from the arguments bundle.
        return null;
    }

    @Override
    public boolean hasContent() {
        return false;
    }

    @Override
    public boolean usesToolbar() {
        return true;
    }

    /**
     * Nothing is restored because initViews rebuilds every value from the arguments, which the
     * framework keeps when the fragment is recreated.
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {
    }

    @Override
    public void initViews(View view) {
        setAppBarVisible(usesToolbar());
        CreditLines creditLines = getCreditLines();
        // With no CreditLines argument the whole block is skipped, so no title, amounts or list
        // are set.
        if (creditLines != null) {
            showTextMessage(usesToolbar(), "Mis movimientos");
            // The available text is a span built from the office and type values plus a fixed
            // third argument, and BufferType.SPANNABLE keeps that span's styling on the TextView.
            CharSequence spannable = FormatUtils.buildAmountSpan(
                    creditLines.getOffice(), creditLines.getType(), 0.62068963F);
            mAvailableAmount.setText(spannable, TextView.BufferType.SPANNABLE);

            String accountTitle = String.format(getString(R.string.account_last_four_numbers),
                    FormatUtils.lastChars(creditLines.getAccountNumber()));

            mAccountNumber.setText(accountTitle);
            mAvailableAmount.setTypeface(ViewUtils.loadHelveticaNeueMedium());
            // The line amount uses the branch value, not the office value shown above, and goes
            // through AmountTextView's own scaling method.
            mLineAmount.setAmountWithScale(
                    creditLines.getBranch(), creditLines.getType(), 0.75F);
            mLineAmount.setTypeface(ViewUtils.loadHelveticaNeueMedium());
            ArrayList<LiquidCreditMovements> movements = creditLines.getMovements();
            // Exactly one of the list and the empty panel is made visible, so a null or empty
            // movements list shows the transactions_empty text instead of a blank list.
            if (movements != null && movements.size() > 0) {
                mMovementsList.setAdapter(new MovementsAdapter(context, movements));
                mEmptyTransactions.setVisibility(View.GONE);
                mMovementsList.setVisibility(View.VISIBLE);
            } else {
                mEmptyTransactionsText.setText(R.string.transactions_empty);
                mEmptyTransactions.setVisibility(View.VISIBLE);
                mMovementsList.setVisibility(View.GONE);
            }
        }
    }

    public CreditLines getCreditLines() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            return (CreditLines) arguments.getParcelable("liquid_credit");
        }
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Pop the back stack if possible, otherwise let the activity handle back
            if (((BaseActivity) context).getSupportFragmentManager().getBackStackEntryCount() == 0) {
                ((BaseActivity) context).onBackPressed();
            } else {
                ((BaseActivity) context).getSupportFragmentManager().popBackStack();
            }
            return true;
        } else {
            // Any other item is handed to the host activity, which must be a MainActivity or this
            // cast throws ClassCastException.
            return ((MainActivity) context).onOptionsItemSelected(item);
        }
    }
}
