/*
 * Feeds a list of TransferAccount items to a list view, one row per account, showing alias,
 * account number and account type. getView inflates a row only when no recycled view is passed in.
 * It then attaches a holder whose constructor binds the row's TextViews, and stores the holder as
 * the view's tag so reuse skips the lookup. bindBeneficiaryView then fills the holder from the
 * item at that position. The list is kept by reference, so getCount and getItem read its current
 * contents on every call.
 */
package pe.jaldevo.netcash.ui.adapter.transfer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.BaseInflaterAdapter;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.transfer.TransferAccount;

public class TransferAcountBeneficiaryAdapter extends BaseInflaterAdapter {

    public ArrayList<TransferAccount> accounts;

    public TransferAcountBeneficiaryAdapter(Context context, ArrayList<TransferAccount> accounts) {
        super(context);
        this.accounts = accounts;
    }

    @Override
    public int getCount() {
        // The list must not be null; its size is read live on each call.
        return accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        TransferBeneficiaryAccountHolder holder;
        if (view == null) {
            view = inflateLayout(R.layout.item_tr_beneficiary);
            holder = new TransferBeneficiaryAccountHolder(view);
            view.setTag(holder);
        } else {
            // A recycled row carries the holder set when it was inflated, so the cast holds as
            // long as only this adapter's rows come back.
            holder = (TransferBeneficiaryAccountHolder) view.getTag();
        }

        bindBeneficiaryView(position, holder);

        return view;
    }

    public final void bindBeneficiaryView(int position, TransferBeneficiaryAccountHolder holder) {
        // getItem indexes the live list, so position must lie in 0 to size minus one.
        TransferAccount beneficiaryAccount = (TransferAccount) getItem(position);
        holder.nameBeneficiaty.setText(beneficiaryAccount.getAlias());
        holder.numberAccount.setText(beneficiaryAccount.getAccountNumber());
        holder.badgeAccount.setText(beneficiaryAccount.getAccountType());
    }


    public static class TransferBeneficiaryAccountHolder {

        @BindView(R.id.text_number_account)
        public TextView numberAccount;
        @BindView(R.id.text_name_beneficiary)
        public TextView nameBeneficiaty;
        @BindView(R.id.text_bagde_account)
        public TextView badgeAccount;

        /**
         * Binding runs once per inflated row, and the three fields stay tied to that view for as
         * long as it is recycled.
         */
        public TransferBeneficiaryAccountHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
