/*
 * Shows an account's number, interbank number and type, plus a list of retentions, all read from
 * the arguments that newInstance fills. initViews formats both numbers through FormatUtils and
 * hides the retention section when there are no retentions. Tapping the copy icon puts the
 * displayed interbank number on the clipboard and shows a short message.
 */
package pe.jaldevo.netcash.ui.fragment.accounts;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.ui.adapter.account.RetentionListAdapter;
import app.util.DeviceUtils;
import app.util.FormatUtils;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.account.Account;
import pe.jaldevo.netcash.domain.account.Retention;

public class AccountMoreInformationFragment extends BaseFragment {

    //region Components

    @BindView(R.id.current_account)
    public TextView mCurrentAccount;

    @BindView(R.id.account_type)
    public TextView mAccountType;

    @BindView(R.id.interbank_account)
    public TextView mInterbankAccount;

    @BindView(R.id.retentions_header)
    public LinearLayout mRetentionsHeader;

    @BindView(R.id.retentions_list)
    public ListView mRetentionsList;

    @BindView(R.id.copy)
    public ImageView mCopy;

    //endregion

    //region Public methods

    public static AccountMoreInformationFragment newInstance(Account account, ArrayList<Retention> retentions) {

        // Stored under the keys account and retentions, which getAccount and getRetentions read
        // back.
        Bundle bundle = new Bundle();
        bundle.putParcelable("account", account);
        bundle.putParcelableArrayList("retentions", retentions);

        AccountMoreInformationFragment fragment = new AccountMoreInformationFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public BasePresenter getPresenter() {
        // Returns null because this screen loads nothing itself; everything comes from the
        // arguments.
        return null;
    }

    //endregion

    //region Init

    @Override
    public void initViews(View view) {
        showSnackbar(usesToolbar(), R.string.more_info);

        Account account = getAccount();
        ArrayList<Retention> retentions = getRetentions();

        // Without an account, the three text views keep what the layout sets, and that text is
        // also what the copy action copies.
        if(account != null) {
            mCurrentAccount.setText(FormatUtils.formatWithDashes(account.getAccountNumber()));
            mInterbankAccount.setText(FormatUtils.insertDocumentDashes(account.getInterbankAccount()));
            mAccountType.setText(account.getType());
        }

        // A null or empty list hides both the header and the list, so no empty retentions section
        // is left on screen.
        if(retentions != null && retentions.size() > 0) {
            mRetentionsList.setAdapter(new RetentionListAdapter(context, retentions));
        } else {
            mRetentionsHeader.setVisibility(View.GONE);
            mRetentionsList.setVisibility(View.GONE);
        }
    }

    //endregion

    //region Getters

    public Account getAccount() {
        // Returns null when there are no arguments or no account stored under the key.
        Bundle args = getArguments();

        if(args != null) {
            return args.getParcelable("account");
        } else {
            return null;
        }
    }

    public ArrayList<Retention> getRetentions() {
        Bundle args = getArguments();

        if(args != null) {
            return args.getParcelableArrayList("retentions");
        } else {
            return null;
        }
    }

    //endregion

    //region Click listeners

    @OnClick(R.id.copy)
    public void onCopyInterbankAccountButtonClicked(View view) {
        // Copies the text as displayed, which is the value after FormatUtils.insertDocumentDashes
        // formatted it in initViews, under the clipboard label CCI. The confirmation string is
        // then shown through showError.
        DeviceUtils.copyToClipboard("CCI", mInterbankAccount.getText().toString());

        String message = context.getString(R.string.copy);
        showError(message);
    }

    //endregion

    //region Fragment configuration

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ai_more_info;
    }

    @Override
    public boolean hasContent() {
        return false;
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
                // An empty back stack leaves back handling to the activity; otherwise the top
                // entry is popped. Either way the press is reported as handled.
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
