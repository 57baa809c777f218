package pe.jaldevo.netcash.ui.fragment.liquidCredit;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.base.BaseFragment;
import app.shared.core.feature.mvp.BaseView;

import pe.jaldevo.netcash.R;

/**
 * Declares only the bound detail RecyclerView on top of BaseFragment and BaseView.
 */
public class LoanSheduleDetailFragment extends BaseFragment implements BaseView {

    @BindView(R.id.detailRecyclerView)
    public RecyclerView detailRecyclerView;

}
