/*
 * Fragment for a liquid credit detail screen built from fragment_lc_shedule_payment, whose views
 * Butter Knife injects into the public fields below. It has no presenter and asks for the toolbar.
 * It reports no content, and initViews and restoreState do nothing, so the class itself never
 * writes to the bound views.
 */
package pe.jaldevo.netcash.ui.fragment.paymentCredit;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.presenter2.BaseView;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class LiquidCreditDetailSheduleFragment extends BaseFragment implements BaseView {

    /**
     * Filled by the matching _ViewBinding during binding and nulled by its unbind; reading these
     * fields outside that window yields null.
     */
    @BindView(R.id.amountBlue)
    public TextView amountBlue;
    @BindView(R.id.txtDetail)
    public TextView txtDetail;
    @BindView(R.id.amount)
    public AmountTextView amount;
    @BindView(R.id.TextFastCash)
    public TextView TextFastCash;
    @BindView(R.id.TextLoan)
    public TextView TextLoan;
    @BindView(R.id.TextAccountLinkend)
    public TextView TextAccountLinkend;
    @BindView(R.id.TextDateExpiration)
    public TextView TextDateExpiration;
    @BindView(R.id.TextDateFormalization)
    public TextView TextDateFormalization;
    @BindView(R.id.TextTEA)
    public TextView TextTEA;
    @BindView(R.id.TextTCA)
    public TextView TextTCA;
    @BindView(R.id.text_tcea)
    public TextView txtTcea;
    @BindView(R.id.lny_tcea)
    public LinearLayout lny_tcea;
    @BindView(R.id.TextTIM)
    public TextView TextTIM;

    @BindView(R.id.txtAction)
    public TextView txtAction;

    @OnClick(R.id.sectionShow)
    public void onShow(){
        throw null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lc_shedule_payment;
    }

    @Override
    public boolean hasContent() {
        return false;
    }

    @Override
    public void initViews(View view) {
    }

    @Override
    public boolean usesToolbar() {
        return true;
    }

    @Override
    public BasePresenter getPresenter() {
        // Returns null, so this screen has no presenter driving it.
        return null;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
    }
}
