/*
 * Suggests beneficiaries as the user types in the external transfer form. The shown list starts
 * empty and fills only when the filter gets three or more characters matching account number,
 * holder name or phone. `allBeneficiaries` is the source searched and `beneficiaries` the results
 * shown; the setters can swap either. Row taps and qualifying filter results call back into
 * `context`, which must be an `ExternalTransferFormActivity`.
 */
package app.transfer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseViewHolder;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.transfer.Beneficiary;
import pe.jaldevo.netcash.ui.activity.transfers.forms.ExternalTransferFormActivity;

public class ExternalBeneficiaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
    Filterable {

  public ArrayList<Beneficiary> allBeneficiaries;
  public ArrayList<Beneficiary> beneficiaries;
  public Context context;

  public ExternalBeneficiaryAdapter(ArrayList<Beneficiary> beneficiaries, Context context) {
    this.allBeneficiaries = beneficiaries;
    // Starts empty, so no row appears until a filter of three or more characters publishes.
    this.beneficiaries = new ArrayList<>();
    this.context = context;
  }

  /**
   * Compares `account` with each account number, ignoring case. It returns on the first match, and
   * a null `account` throws.
   */
  public boolean containsName(String account) {
    for (Beneficiary item : allBeneficiaries) {
      if (account.equalsIgnoreCase(item.getAccountNumber())) {
        return true;
      }
    }
    return false;
  }

  public ArrayList<Beneficiary> getBeneficiaries() {
    return beneficiaries;
  }

  public ArrayList<Beneficiary> getAllBeneficiaries() {
    return allBeneficiaries;
  }

  public void setBeneficiaries(
      ArrayList<Beneficiary> beneficiaries) {
    this.beneficiaries = beneficiaries;
  }

  public void setAllBeneficiaries(
      ArrayList<Beneficiary> allBeneficiaries) {
    this.allBeneficiaries = allBeneficiaries;
  }

  public class ExternalBeneficiaryViewHolder extends BaseViewHolder {

    public TextView nameText;
    public TextView accountText;

    public LinearLayout itemLayout;

    public ExternalBeneficiaryViewHolder(View itemView) {
      super(itemView);
      nameText = itemView.findViewById(R.id.textNameBeneficiary);
      accountText = itemView.findViewById(R.id.textAccountExchange);
      itemLayout = itemView.findViewById(R.id.viewItemBeneficiary);
    }
  }

  @Override
  public int getItemCount() {
    // Counts the shown results only.
    return beneficiaries.size();
  }

  @Override
  public Filter getFilter() {
    return new Filter() {
      @Override
      public FilterResults performFiltering(CharSequence constraint) {
        FilterResults filterResults = new FilterResults();
        ArrayList<Beneficiary> filteredList = new ArrayList<>();

        // Matches are only listed once at least three characters were typed.
        if (constraint.length() >= 3) {
          for (Beneficiary beneficiary : allBeneficiaries) {
            // Case-insensitive substring test; "123" is kept for the account "00123". A null field
            // throws.
            if (beneficiary.getAccountNumber().toLowerCase()
                .contains(constraint.toString().toLowerCase()) ||
                beneficiary.getHolderName().toLowerCase()
                    .contains(constraint.toString().toLowerCase()) ||
                beneficiary.getPhone().toLowerCase()
                    .contains(constraint.toString().toLowerCase())
            ) {
              filteredList.add(beneficiary);
            }
          }
        }
        // Under three characters the list stays empty, so typing "12" publishes 0 rows.
        filterResults.count = filteredList.size();
        filterResults.values = filteredList;
        return filterResults;
      }

      @Override
      public void publishResults(CharSequence constraint, FilterResults results) {
        beneficiaries = (ArrayList<Beneficiary>) results.values;
        notifyDataSetChanged();
        // Repeats the same three-character test as filtering. Shorter input clears the rows
        // without notifying the activity.
        if (constraint.length() >= 3) {
          ((ExternalTransferFormActivity) context).updateAddBeneficiaryOption();
        }
      }
    };
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    final ExternalBeneficiaryViewHolder viewHolder = (ExternalBeneficiaryViewHolder) holder;
    final Beneficiary item = beneficiaries.get(position);

    viewHolder.nameText.setText(item.getAccountNumber());
    viewHolder.accountText.setText(item.getHolderName());
    // The whole row is the tap target and hands this item to the form.
    viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ((ExternalTransferFormActivity) context).selectBeneficiary(item);
      }
    });
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view;
    ExternalBeneficiaryViewHolder beneficiaryViewHolder;

    view = LayoutInflater
        .from(parent.getContext())
        .inflate(R.layout.item_beneficiary_form, parent, false);

    beneficiaryViewHolder = new ExternalBeneficiaryViewHolder(view);
    return beneficiaryViewHolder;
  }

  /**
   * Unlike `containsName`, this compares against holder names with exact, case-sensitive equality.
   */
  public boolean containsAccount(String account) {
    for (Beneficiary item : allBeneficiaries) {
      if (account.equals(item.getHolderName())) {
        return true;
      }
    }
    return false;
  }
}
