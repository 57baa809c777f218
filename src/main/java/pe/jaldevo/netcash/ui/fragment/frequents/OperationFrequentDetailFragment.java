/*
 * Read-only detail screen for one frequent operation, passed in as a Parcelable argument.
 * newInstance stores the operation in the arguments bundle, and initViews reads it back through
 * getOperationFrequent. initViews copies the operation's fields into the bound text views and
 * fills a list with its key/value parameters. An extra block is shown only for scheduled
 * operations. The toolbar home button either pops this fragment off the back stack or lets the
 * activity handle back. No presenter is used.
 */
package pe.jaldevo.netcash.ui.fragment.frequents;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.payments.adapter.DetailAdapter;
import app.presenter2.BaseView;
import app.util.ViewUtils;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.frequent.OperationFrequent;
import pe.jaldevo.netcash.domain.payments.Params;
import pe.jaldevo.netcash.domain.signature.Detail;

public class OperationFrequentDetailFragment extends BaseFragment
        implements BaseView {

    @BindView(R.id.day)
    public TextView day;
    @BindView(R.id.month)
    public TextView month;
    @BindView(R.id.year)
    public TextView year;
    @BindView(R.id.titleTypePayment)
    public TextView titleTypePayment;
    @BindView(R.id.nameOwner)
    public TextView nameOwner;
    @BindView(R.id.nameCompany)
    public TextView nameCompany;
    @BindView(R.id.listParamsDetails)
    public ListView listParamsDetails;
    @BindView(R.id.llExtraData)
    public LinearLayout llExtraData;
    @BindView(R.id.emailValue)
    public TextView emailValue;
    @BindView(R.id.smsValue)
    public TextView smsValue;
    @BindView(R.id.dayValue)
    public TextView dayValue;
    @BindView(R.id.imgReceiver)
    public ImageView imgReceiver;

    public static OperationFrequentDetailFragment newInstance(OperationFrequent operationFrequent) {
        OperationFrequentDetailFragment fragment = new OperationFrequentDetailFragment();

        Bundle args = new Bundle();
        // This key must match the one read back in getOperationFrequent.
        args.putParcelable("operationFrequent", operationFrequent);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_operation_frequent_detail;
    }

    @Override
    public boolean usesToolbar() {
        return true;
    }

    @Override
    public void initViews(View layout)
    {
        showSnackbar(usesToolbar(), R.string.my_frequent);
        showContent();

        ArrayList<Detail> details = new ArrayList<>();

        // The fragment must be created through newInstance; without arguments this returns null
        // and the calls below throw. For a customer name of "513" the receiver image is
        // ico_prev_end, while "514" gets the company icon.
        OperationFrequent operation = getOperationFrequent();

        // Codes that do not match any of these three get the company icon
        if (operation.getCustomerName().compareTo(String.valueOf(351)) !=0
                && operation.getCustomerName().compareTo(String.valueOf(513)) !=0
                && operation.getCustomerName().compareTo(String.valueOf(612)) !=0)
            imgReceiver.setImageResource(R.drawable.ico_empresa_simulacion);
        else imgReceiver.setImageResource(R.drawable.ico_prev_end);

        day.setText(operation.getBankCode());
        month.setText(operation.getCurrencyCode());
        year.setText(operation.getAmount());
        nameCompany.setText(operation.getInstitutionName());

        // Each parameter becomes one Detail entry, in the original order; for example, a key "Ref"
        // with value "123" becomes the entry ("Ref", "123").
        for (Params params : operation.getOperationParams()) {
            details.add(new Detail(params.getKey(), params.getValue()));
        }

        titleTypePayment.setText(operation.getAccountNumber());
        nameOwner.setText(operation.getCustomerAddress());

        listParamsDetails.setAdapter(new DetailAdapter(getContext(), details));

        // The height is sized after the adapter is set, since it is derived from the list's
        // content.
        ViewUtils.setListViewHeightToContent(listParamsDetails);

        // For unscheduled operations the block is set to GONE, so it is hidden and takes no space.
        if (operation.isScheduled()) {
            llExtraData.setVisibility(View.VISIBLE);

            if (operation.isRecurring()) {
                // Both the recurring and the confirmed flag are shown as the text "SI" or "NO".
                smsValue.setText("SI");
            } else  {
                smsValue.setText("NO");
            }

            if (operation.isConfirmed()) {
                emailValue.setText("SI");
            } else {
                emailValue.setText("NO");
            }

            dayValue.setText(operation.getEmail());

        } else {
            llExtraData.setVisibility(View.GONE);
        }
    }

    public OperationFrequent getOperationFrequent() {
        Bundle args = getArguments();
        return (args != null) ? (OperationFrequent) (args.getParcelable("operationFrequent")) : null;
    }

    @Override
    public void restoreState(Bundle savedInstance) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // With an empty back stack there is nothing to pop, so the activity handles back
            // itself; otherwise only the top entry is removed. The host must be a BaseActivity for
            // these casts.
            if (((BaseActivity)context).getSupportFragmentManager().getBackStackEntryCount() == 0){
                ((BaseActivity)context).onBackPressed();
            }else ((BaseActivity)context).getSupportFragmentManager().popBackStack();

            // Returning true marks the home press as handled, so it goes no further.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter backs this screen, and hasContent reports false.
        return null;
    }

    @Override
    public boolean hasContent() {
        return false;
    }
}
