/*
 * Shows a loan's payment schedule in two forms: a list fragment in the portrait frame and a table
 * fragment in the landscape frame, both added in initData from the loan in the launching intent.
 * onConfigurationChanged only switches which frame is visible, so the fragments are not rebuilt
 * when the device turns. The home item closes the screen.
 */
package pe.jaldevo.netcash.ui.activity.liquidCredit;

import androidx.fragment.app.FragmentTransaction;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;

import app.base.BasePresenter;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseRotateActivity;
import pe.jaldevo.netcash.domain.liquidCredit.LiquidCreditLoan;
import pe.jaldevo.netcash.ui.fragment.liquidCredit.LiquidCreditDetailSheduleListFragment;
import pe.jaldevo.netcash.ui.fragment.liquidCredit.LiquidCreditDetailSheduleTableFragment;

public class LiquidCreditSheduleDetailActivity extends BaseRotateActivity {

    @BindView(R.id.frmPortrait)
    public View frmPortrait;
    @BindView(R.id.frmLandscape)
    public View frmLandscape;
    @BindView(R.id.button_drawer)
    public ImageButton buttonDrawer;

    @Override
    public void initData() {
        setupToolbarTitle(true, R.string.toolbar_shedule_detail_title);
        // The drawer button from the shared toolbar is hidden on this screen.
        buttonDrawer.setVisibility(View.GONE);

        // The loan is read once and handed to both fragments, so both show the same loan.
        LiquidCreditLoan loan = getLoan();

        // The portrait frame holds the schedule list, the landscape frame the schedule table.
        LiquidCreditDetailSheduleListFragment fragment = LiquidCreditDetailSheduleListFragment.newInstance(loan);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frmPortrait, fragment);
        // commitAllowingStateLoss lets the transaction go through even after the activity state
        // has been saved, at the cost that such a transaction may be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();

        LiquidCreditDetailSheduleTableFragment fragmentTable = LiquidCreditDetailSheduleTableFragment.newInstance(loan);
        FragmentTransaction fragmentTransactionTable = getSupportFragmentManager().beginTransaction();
        fragmentTransactionTable.replace(R.id.frmLandscape, fragmentTable);
        fragmentTransactionTable.commitAllowingStateLoss();
    }


    public LiquidCreditLoan getLoan() {
        // The launching intent must carry extras with a parcelable under "liquid_credit_loan";
        // LiquidCreditSummaryActivity.showLoan puts the loan under that key.
        return getIntent().getExtras().getParcelable("liquid_credit_loan");
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_detail_liquid_credit_list;
    }

    @Override
    public boolean isFooterKept() {
        return false;
    }

    @Override
    public void setProgressVisible(boolean visible) {

    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter backs this screen, and setProgressVisible and restoreState above are empty,
        // so no progress indicator or saved state is handled here.
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Runs when the system hands a configuration change to this activity instead of recreating
        // it. Only landscape and portrait are handled; any other orientation value leaves both
        // frames as they are, and before the first change the layout decides which frame shows.
        switch (newConfig.orientation) {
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
    public boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_secondary, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home item just finishes; every other item goes to the base class.
                finish();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }
}
