/*
 * Shows a loan's fee schedule in two forms from the "loan" and "simulation" intent extras.
 * initData puts a list fragment into the portrait frame and a table fragment into the landscape
 * frame. onConfigurationChanged then shows one frame and hides the other according to orientation.
 * The home menu item finishes the screen.
 */
package pe.jaldevo.netcash.ui.activity.paymentCredit;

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
import pe.jaldevo.netcash.domain.loan.Loan;
import pe.jaldevo.netcash.ui.fragment.paymentCredit.PaymentCreditDetailSheduleListFragment;
import pe.jaldevo.netcash.ui.fragment.paymentCredit.PaymentCreditDetailSheduleTableFragment;

public class PaymentLoanFeeDetailActivity extends BaseRotateActivity {

    @BindView(R.id.button_drawer)
    public ImageButton buttonDrawer;
    @BindView(R.id.frmPortrait)
    public View frmPortrait;
    @BindView(R.id.frmLandscape)
    public View frmLandscape;

    @Override
    public void setProgressVisible(boolean isVisible) {

    }

    @Override
    public boolean isFooterKept() {
        return false;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_detail_loan_fee_list;
    }

    @Override
    public void restoreState(Bundle state) {

    }

    /**
     * Both fragments get the same loan and simulation flag, each through its own transaction.
     * commitAllowingStateLoss lets a commit proceed even after state was saved, at the risk of
     * losing it if that state is later restored.
     */
    @Override
    public void initData() {
        setupToolbarTitle(true, R.string.toolbar_detail_fee);
        buttonDrawer.setVisibility(View.GONE);
        Loan loan = getLoan();
        PaymentCreditDetailSheduleListFragment fragmentPortrait = PaymentCreditDetailSheduleListFragment.newInstance(loan, getSimulation());

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frmPortrait, fragmentPortrait);
        ft.commitAllowingStateLoss();

        PaymentCreditDetailSheduleTableFragment fragmentLandscape = PaymentCreditDetailSheduleTableFragment.newInstance(loan, getSimulation());

        FragmentTransaction ft2 = getSupportFragmentManager().beginTransaction();
        ft2.replace(R.id.frmLandscape, fragmentLandscape);
        ft2.commitAllowingStateLoss();
    }

    /**
     * The detail screen sends 0 and the result screen sends 1. Bundle.getInt gives 0 if the extra
     * is missing.
     */
    public int getSimulation() {
        return getIntent().getExtras().getInt("simulation");
    }

    /**
     * No presenter; the screen only displays the loan it receives.
     */
    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * Any orientation other than landscape or portrait leaves both frames as they were. Which
     * frame shows before the first configuration change is not decided here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int currentOrientation = newConfig.orientation;
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            frmPortrait.setVisibility(View.GONE);
            frmLandscape.setVisibility(View.VISIBLE);
        } else if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            frmPortrait.setVisibility(View.VISIBLE);
            frmLandscape.setVisibility(View.GONE);

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_secondary, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen and consumes the event.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Bundle.getParcelable gives null if the "loan" key is absent.
     */
    public Loan getLoan() {
        Bundle extras = getIntent().getExtras();
        return extras.getParcelable("loan");
    }
}
