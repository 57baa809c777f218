/*
 * Shows the fee schedule of one liquid credit loan taken from the launching intent, as a list in
 * portrait and as a table in landscape. initData reads the loan once and places a list fragment in
 * the portrait container and a table fragment in the landscape container, so both fragments exist
 * at the same time. onConfigurationChanged then switches which container is visible when the
 * orientation changes, instead of swapping fragments. The toolbar's home item closes the screen.
 */
package pe.jaldevo.netcash.ui.activity.liquidCredit;

import androidx.fragment.app.FragmentTransaction;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;

import app.base.BasePresenter;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseRotateActivity;
import pe.jaldevo.netcash.domain.liquidCredit.LiquidCreditLoan;
import pe.jaldevo.netcash.ui.fragment.liquidCredit.LiquidCreditDetailFeeListFragment;
import pe.jaldevo.netcash.ui.fragment.liquidCredit.LiquidCreditDetailFeeTableFragment;

public class LiquidCreditFeeDetailActivity extends BaseRotateActivity{
    @BindView(R.id.button_drawer)
    public ImageButton buttonDrawer;
    @BindView(R.id.frmPortrait)
    public View frmPortrait;
    @BindView(R.id.frmLandscape)
    public View frmLandscape;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_detail_liquid_credit_list;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public void setProgressVisible(boolean visible) {

    }

    @Override
    public void initData() {
        setupToolbarTitle(true, R.string.toolbar_fee_detail_title);
        buttonDrawer.setVisibility(View.GONE);

        // Both fragments are built from this same loan value, so the list and the table always
        // describe the same loan.
        LiquidCreditLoan loan = getLoan();

        // The portrait container shows the fee list, the landscape container the fee table
        LiquidCreditDetailFeeListFragment fragment = LiquidCreditDetailFeeListFragment.newInstance(loan);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frmPortrait, fragment);
        // commitAllowingStateLoss does not throw if the activity's state was already saved, but
        // the replacement can then be lost on restore; the table fragment below is added the same
        // way, in its own transaction.
        transaction.commitAllowingStateLoss();

        LiquidCreditDetailFeeTableFragment fragmentTable = LiquidCreditDetailFeeTableFragment.newInstance(loan);
        FragmentTransaction transactionTable = getSupportFragmentManager().beginTransaction();
        transactionTable.replace(R.id.frmLandscape, fragmentTable);
        transactionTable.commitAllowingStateLoss();
    }

    public LiquidCreditLoan getLoan(){
        // Throws a NullPointerException if the intent carries no extras at all; if only the
        // "liquid_credit_loan" key is missing it returns null, and that null is handed to both
        // fragments.
        return (LiquidCreditLoan) getIntent().getExtras().getParcelable("liquid_credit_loan");
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public boolean isFooterKept() {
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        switch (newConfig.orientation){
            case Configuration.ORIENTATION_LANDSCAPE:
                frmPortrait.setVisibility(View.GONE);
                frmLandscape.setVisibility(View.VISIBLE);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                frmPortrait.setVisibility(View.VISIBLE);
                frmLandscape.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_secondary, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the toolbar home item is handled here; every other item, including those inflated
        // from menu_secondary, goes to the base class.
        if (id == android.R.id.home){
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
