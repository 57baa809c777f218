/*
 * A menu screen with two tappable rows, one for public services and one for companies and
 * institutions, whose click handlers are connected by its binding class. It has no presenter, and
 * both initViews and restoreState do nothing.
 */
package pe.jaldevo.netcash.ui.fragment.payments;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.presenter2.BaseView;

import pe.jaldevo.netcash.R;

public class MiscellaneousPaymentsFragment extends BaseFragment implements BaseView {

    @BindView(R.id.payment_to_public_services)
    public LinearLayout paymentToPublicServices;
    @BindView(R.id.payment_to_companies_institutions)
    public LinearLayout paymentToCompaniesInstitutions;

    @OnClick(R.id.payment_to_public_services)
    public void onPaymentToPublicServices() {
        throw null;
    }

    @OnClick(R.id.payment_to_companies_institutions)
    public void onPaymentToCompaniesInstitutions() {
        throw null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_miscellaneous_payments;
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
        return false;
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter is created for this screen, so this method always returns null.
        return null;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
    }
}
