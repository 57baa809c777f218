/*
 * Shows the fee schedule of a loan passed in the fragment arguments, using a FeeDetailAdapter in a
 * vertical list. newInstance stores the loan and a simulation number in the arguments, and
 * initViews reads both back through getLoan and getSimulation. Without arguments, the adapter
 * receives a null loan and a simulation value of 0.
 */
package pe.jaldevo.netcash.ui.fragment.paymentCredit;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.ui.popup.calendar.BaseCalendarFragment;
import app.loan.fees.FeeDetailAdapter;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.loan.Loan;

public class PaymentCreditDetailSheduleListFragment extends BaseCalendarFragment {

  @BindView(R.id.recyclerView)
  public RecyclerView recyclerView;

  public FeeDetailAdapter adapter;

  @Override public void initViews(View view) {

    adapter = new FeeDetailAdapter(getActivity(), getLoan(), getSimulation());

    // A LinearLayoutManager built with only a context lays items out vertically.
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setAdapter(adapter);
  }

  public int getSimulation() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      // Returns 0 both when there are no arguments and when the key is absent, since Bundle.getInt
      // defaults to 0.
      return bundle.getInt("simulation");
    }

    return 0;
  }

  public Loan getLoan() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      // Returns null both when the key is missing and when there are no arguments.
      return bundle.getParcelable("loan");
    }

    return null;
  }

  /**
   * Create the fragment through this method so the arguments exist; one built with the plain
   * constructor would hand a null loan to the adapter.
   */
  public static PaymentCreditDetailSheduleListFragment newInstance(Loan loan, int simulation) {
    Bundle bundle = new Bundle();

    bundle.putParcelable("loan", loan);
    bundle.putInt("simulation", simulation);

    PaymentCreditDetailSheduleListFragment fragment = new PaymentCreditDetailSheduleListFragment();
    fragment.setArguments(bundle);

    return fragment;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_loan_fee_list;
  }

  @Override public boolean shouldRetainInstance() {
    return false;
  }

  @Override public void restoreState(Bundle savedInstanceState) {

  }
}
