/*
 * Shows an account's tracking status and a list of banks whose entries open and close on tap, both
 * read from the arguments that newInstance fills. initViews sets the status name and builds the
 * bank list with a set of open positions. It also installs a footer whose read action calls
 * refreshList, which asks the BasicPresenter to load the view. getPresenter creates the presenter
 * on first use and reuses it after that. dismissDialog puts MotionTrackingLegalFragment in place
 * of this screen.
 */
package pe.jaldevo.netcash.ui.fragment.accounts;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.presenter.BasicPresenter;
import app.presenter2.DialogView;
import app.presenter2.RefreshView;
import app.ui.adapter.account.BankTrackingAdapter;
import trackingfragment.MotionTrackingLegalFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.account.BancoTracking;
import pe.jaldevo.netcash.domain.account.StatusTracking;

public class AccountDetailTrackingFragment extends BaseFragment implements DialogView, RefreshView {

    //region Fields

    public BasicPresenter presenter;

    //endregion

    //region Components

    @BindView(R.id.status_number)
    public TextView mStatusNumber;

    @BindView(R.id.status_name)
    public TextView mStatusName;

    @BindView(R.id.trackings_list)
    public ListView mTrackingsList;

    //endregion

    //region Public methods

    public static AccountDetailTrackingFragment newInstance(StatusTracking status, ArrayList<BancoTracking> banks) {

        // The status and banks travel under the keys status and banks, which getStatus and
        // getBanks read back. A null banks list comes back as null and hides the list.
        Bundle bundle = new Bundle();
        bundle.putParcelable("status", status);
        bundle.putParcelableArrayList("banks", banks);

        AccountDetailTrackingFragment fragment = new AccountDetailTrackingFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public BasePresenter getPresenter() {
        // Created only once, so initViews and refreshList share the same presenter.
        if(presenter == null) {
            presenter = new BasicPresenter(this);
        }

        return presenter;
    }

    //endregion

    //region Init

    @Override
    public void initViews(View view) {

        showTextMessage(usesToolbar(), "Tracking");

        presenter = (BasicPresenter) getPresenter();

        StatusTracking status = getStatus();
        // Without a status, the name view keeps whatever text the layout gives it.
        if(status != null) {
            mStatusName.setText(status.getStatus());
        }

        ArrayList<BancoTracking> banks = getBanks();
        // A null or empty list hides the ListView and installs neither an adapter nor a click
        // listener.
        if(banks != null && banks.size() > 0) {
            // Positions of the bank entries that are open. Each row view is set from this when bound.
            final Set<Integer> expanded = new HashSet<>();
            BankTrackingAdapter adapter = new BankTrackingAdapter(context, banks) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // The open state is applied after the base adapter fills the row, so it
                    // overrides whatever a recycled view showed before. For example, after
                    // position 3 is tapped open, any view later bound to position 3 shows its body
                    // and a flipped arrow, while other positions show theirs closed.
                    View row = super.getView(position, convertView, parent);
                    boolean open = expanded.contains(position);
                    row.findViewById(R.id.body).setVisibility(open ? View.VISIBLE : View.GONE);
                    row.findViewById(R.id.downIcon).setScaleY(open ? -1 : 1);
                    return row;
                }
            };
            mTrackingsList.setAdapter(adapter);
            mTrackingsList.setVisibility(View.VISIBLE);

            banks.size();

            // Tapping a row expands or collapses its body and flips the arrow icon
            mTrackingsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    LinearLayout body = (LinearLayout) view.findViewById(R.id.body);
                    View downIcon = view.findViewById(R.id.downIcon);

                    // The open state is kept per position, so a reused row view shows the state
                    // of the bank entry it is bound to.
                    if(body.getVisibility() == View.GONE) {
                        expanded.add(i);
                        body.setVisibility(View.VISIBLE);

                        // A vertical scale of -1 mirrors the arrow top to bottom, and 1 restores
                        // it.
                        downIcon.setScaleY(-1);
                    } else {
                        expanded.remove(i);
                        body.setVisibility(View.GONE);
                        downIcon.setScaleY(1);
                    }
                }
            });

        } else {
            mTrackingsList.setVisibility(View.GONE);
        }

        // The footer receives this fragment as its RefreshView, so its read action ends in
        // refreshList.
        showFooterFragment(AccountDetailTrackingFooterFragment.newInstance(this));
    }

    //endregion

    //region Dialog methods

    @Override
    public void dismissDialog() {
        // Replaces the content with the legal screen. context must be a BaseActivity, or the cast
        // throws ClassCastException.
        MotionTrackingLegalFragment fragment = MotionTrackingLegalFragment.newInstance();
        ((BaseActivity) context).replaceContentFragment(fragment, true, false);
    }

    //endregion

    //region Getters

    public ArrayList<BancoTracking> getBanks() {
        // Returns null when the fragment has no arguments or nothing is stored under the key.
        Bundle args = getArguments();

        if(args != null) {
            return args.getParcelableArrayList("banks");
        } else {
            return null;
        }
    }

    public StatusTracking getStatus() {
        Bundle args = getArguments();

        if(args != null) {
            return args.getParcelable("status");
        } else {
            return null;
        }
    }

    //endregion

    //region Refresh view

    @Override
    public void refreshList() {
        ((BasicPresenter)getPresenter()).loadView();
    }

    //endregion

    //region Fragment configuration

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ai_motion_tracking;
    }

    @Override
    public boolean hasContent() {
        return true;
    }

    @Override
    public boolean usesToolbar() {
        return true;
    }

    //endregion

    //region Selected listeners

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // With an empty back stack the activity handles back. Otherwise only the top
                // back-stack entry is popped. Returning true marks the home press as handled.
                if(((BaseActivity) context).getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    ((BaseActivity) context).onBackPressed();
                } else {
                    ((BaseActivity) context).getSupportFragmentManager().popBackStack();
                }
                return true;
            }

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    //endregion

    //region State restoring

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    //endregion
}
