/*
 * Shows the financing menu, whose two tiles lead to the liquid credit screen and to the loans
 * screen. When its views are built, it shows a snackbar, resumes a paused session and switches the
 * session context to the financing one. Each tile click is wired through ButterKnife's binding
 * class and replaces the activity's content fragment with the chosen screen. The screen has no
 * presenter and keeps no state of its own.
 */
package pe.jaldevo.netcash.ui.fragment.financing;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.presenter2.BaseView;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.ui.fragment.liquidCredit.LiquidCreditFragment;
import pe.jaldevo.netcash.ui.fragment.paymentCredit.LoansFragment;

public class FinancingFragment extends BaseFragment implements BaseView {

    public static FinancingFragment newInstance() {
        FinancingFragment fragment = new FinancingFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_financing;
    }

    @Override
    public boolean usesToolbar() {
        return false;
    }

    @Override
    public boolean hasContent() {
        return false;
    }

    @Override
    public void initViews(View view) {
        showSnackbar(false, R.string.drawer_item_financing);

        // A paused session resumes when this screen is built.
        if (sessionManager.getPaused()) {
            sessionManager.resume();
        }

        // The context changes to "mFinanciamiento" only if it is not already set.
        // getContext2 must not return null, or equals throws.
        if (!sessionManager.getContext2().equals("mFinanciamiento")) {
            sessionManager.changeContext("mFinanciamiento");
        }
    }

    @Override
    public BasePresenter getPresenter() {
        // There is no presenter, because this screen sends no requests and only navigates.
        return null;
    }

    /**
     * The host context must be a BaseActivity; any other host makes this cast throw
     * ClassCastException. The loans tile goes through the same replace call.
     */
    public void openLiquidCredit() {
        LiquidCreditFragment fragment = LiquidCreditFragment.newInstance();
        ((BaseActivity) context).replaceContentFragment(fragment, true, false);
    }

    @OnClick(R.id.fast_cash)
    public void onFastCash() {
        openLiquidCredit();
    }

    public void openLoans() {
        LoansFragment fragment = LoansFragment.newInstance();
        ((BaseActivity) context).replaceContentFragment(fragment, true, false);
    }

    @OnClick(R.id.payment)
    public void onPayment() {
        openLoans();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }
}
