/*
 * Declares a schedule-detail screen whose layout holds a RecyclerView bound to detailRecyclerView.
 * initViews sets nothing on that list, no presenter is supplied, the toolbar is not used and no
 * state is restored, so the list stays as the layout defines it.
 */
package pe.jaldevo.netcash.ui.fragment.liquidCredit;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.presenter2.BaseView;

import pe.jaldevo.netcash.R;

public class LoanSheduleDetailFragment extends BaseFragment implements BaseView {

    @BindView(R.id.detailRecyclerView)
    public RecyclerView detailRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_loan_shedule_detail;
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
        return null;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
    }
}
