/*
 * Lists beneficiaries in a RecyclerView with a text filter and a favorite checkbox on each row,
 * capping selections at `MAX_RECORDS`. `beneficiaries` is what is shown; `allBeneficiaries` is
 * what the filter searches and the cap counts over. Publishing a filter result replaces only
 * `beneficiaries`. Name clicks, checkbox changes and edit clicks call back into `context`, which
 * must be a `TransferListBeneficiaryActivity` or the cast fails.
 */
package app.transfer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseViewHolder;
import app.util.AlertDialogs;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.transfer.Beneficiary;
import pe.jaldevo.netcash.ui.activity.transfers.beneficiary.TransferListBeneficiaryActivity;

public class BeneficiaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
    Filterable {

  // Maximum number of records that may be modified or deleted at once.
  private static final int MAX_RECORDS = 10;

  /**
   * Rows shown right now; positions in `onBindViewHolder` index this list.
   */
  public ArrayList<Beneficiary> beneficiaries;
  /**
   * Full list used for filtering, for `countSelected` and for the edit callback.
   */
  public ArrayList<Beneficiary> allBeneficiaries;
  public Context context;

  public BeneficiaryAdapter(ArrayList<Beneficiary> beneficiaries, Context context) {
    this.beneficiaries = beneficiaries;
    // Both fields start as the same list object, so until a filter publishes, a change through one
    // is seen through the other.
    this.allBeneficiaries = beneficiaries;
    this.context = context;
  }

  public ArrayList<Beneficiary> getAllBeneficiaries() {
    return allBeneficiaries;
  }

  public ArrayList<Beneficiary> getBeneficiaries() {
    return beneficiaries;
  }

  public class BeneficiaryViewHolder extends BaseViewHolder {

    public CheckBox selectedCheckBox;
    public TextView nameText;
    public TextView accountText;
    public TextView emailText;
    public TextView aliasText;

    public ImageView editButton;

    public LinearLayout itemLayout;

    public BeneficiaryViewHolder(View itemView) {
      super(itemView);
      selectedCheckBox = itemView.findViewById(R.id.selected);
      nameText = itemView.findViewById(R.id.textNameBeneficiary);
      accountText = itemView.findViewById(R.id.textAccountExchange);
      emailText = itemView.findViewById(R.id.textEmail);
      aliasText = itemView.findViewById(R.id.textAlias);
      editButton = itemView.findViewById(R.id.icoEdit);
      itemLayout = itemView.findViewById(R.id.viewItemBeneficiary);
    }
  }

  /**
   * Shows the cap in a dialog, with the value of `MAX_RECORDS` appended to the text.
   */
  public void showMaxRecordsMessage() {
    AlertDialogs.showAccept(context, "Estimado cliente, " +
        "ha realizado la modificación o la eliminación máxima de registros: " + MAX_RECORDS + ".",
        null);
  }

  /**
   * Counts over the full list, not the filtered one. An item counts once if any of its three flags
   * is set, so one that is active and favorite adds 1, not 2.
   */
  public int countSelected() {
    int count = 0;
    for (Beneficiary item : allBeneficiaries) {
      if (item.isActive() || item.isVerified() || item.isFavorite()) {
        count++;
      }
    }
    return count;
  }

  @Override
  public int getItemCount() {
    return beneficiaries.size();
  }

  @Override
  public Filter getFilter() {
    return new Filter() {
      @Override
      public FilterResults performFiltering(CharSequence constraint) {
        FilterResults filterResults = new FilterResults();
        ArrayList<Beneficiary> filteredList = new ArrayList<>();

        // An empty constraint copies the whole list into a new list, so after clearing the filter
        // `beneficiaries` is a copy rather than `allBeneficiaries` itself. A null constraint would
        // throw here.
        if (constraint.length() == 0) {
          filteredList.addAll(allBeneficiaries);
        } else {
          for (Beneficiary beneficiary : allBeneficiaries) {
            // Case-insensitive substring match on account number, holder name or phone. For
            // example "AB" matches the holder "Fabio". A null field throws.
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
        filterResults.count = filteredList.size();
        filterResults.values = filteredList;
        return filterResults;
      }

      @Override
      public void publishResults(CharSequence constraint, FilterResults results) {
        // Swaps the shown list for the result and redraws every row.
        beneficiaries = (ArrayList<Beneficiary>) results.values;
        notifyDataSetChanged();
      }
    };
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    final BeneficiaryViewHolder viewHolder = (BeneficiaryViewHolder) holder;
    // Taken from the shown list, so the item matches what the filter left on screen.
    final Beneficiary user = beneficiaries.get(position);

    viewHolder.nameText.setText(user.getPhone());
    viewHolder.nameText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ((TransferListBeneficiaryActivity) context).selectBeneficiary(user);
      }
    });
    viewHolder.accountText.setText(
        String.format("%s %s", user.getHolderName(), user.getDocumentNumber()));
    viewHolder.emailText.setText(user.getEmail());
    viewHolder.aliasText.setText(user.getAccountNumber());
    // The old listener is removed before `setChecked`. Otherwise a recycled row's listener would
    // fire for the new item's state and change the favorite flag of the beneficiary it was bound
    // to before.
    viewHolder.selectedCheckBox.setOnCheckedChangeListener(null);
    viewHolder.selectedCheckBox.setChecked(user.isFavorite());
    viewHolder.selectedCheckBox
        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only checking an unverified item is capped; a verified item is already counted. With
            // 10 counted, checking an unverified row shows the message and unchecks it. That
            // `setChecked(false)` re-enters this listener with `isChecked` false, which takes the
            // else branch, clears favorite and calls `updateSelectionState`.
            if (isChecked && !user.isVerified() && countSelected() >= MAX_RECORDS) {
              showMaxRecordsMessage();
              viewHolder.selectedCheckBox.setChecked(false);
            } else {
              user.setFavorite(isChecked);
              ((TransferListBeneficiaryActivity) context).updateSelectionState();
            }
          }
        });
    // Both branches set a background because a recycled row keeps the previous item's color.
    if (user.isVerified()) {
      viewHolder.itemLayout.setBackgroundResource(R.color.backGray2);

    } else {
      viewHolder.itemLayout.setBackgroundResource(R.color.white);
    }
    viewHolder.editButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        user.setCurrency(user.getAccountNumber());
        user.setAlias(user.getEmail());
        user.setBankCode(user.getBankName());
        user.setCity(user.getCity());
        // An inactive item can't be opened once the count reaches MAX_RECORDS.
        if (!user.isActive() && countSelected() >= MAX_RECORDS) {
          showMaxRecordsMessage();
        } else {
          ((TransferListBeneficiaryActivity) context).editBeneficiary(allBeneficiaries, user);
        }
      }
    });
    // This must come after `setOnClickListener`, since setting a click listener makes the view
    // clickable again. Verified rows end up with a non-clickable edit button.
    viewHolder.editButton.setClickable(!user.isVerified());
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view;
    BeneficiaryViewHolder beneficiaryViewHolder;

    // Inflates with the parent's layout params but without attaching, as RecyclerView adds the
    // view itself.
    view = LayoutInflater
        .from(parent.getContext())
        .inflate(R.layout.item_beneficiary, parent, false);

    beneficiaryViewHolder = new BeneficiaryViewHolder(view);
    return beneficiaryViewHolder;
  }
}
