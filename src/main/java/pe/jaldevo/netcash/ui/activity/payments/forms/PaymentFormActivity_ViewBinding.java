/*
 * Binds PaymentFormActivity to its layout: it finds each required view in the source view, assigns
 * it to the activity's field and wires the three clickable headers to the activity's handlers.
 * Each click goes through a DebouncingOnClickListener, which filters repeated clicks. The
 * clickable views are also kept in this object so that unbind can detach their listeners after the
 * activity's fields are cleared. Binding happens once, in the constructor, and unbind can be
 * called only once afterwards.
 */
package pe.jaldevo.netcash.ui.activity.payments.forms;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class PaymentFormActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws IllegalStateException.
   */
  public PaymentFormActivity target;

  /**
   * Held here, apart from the activity's fields, so unbind can still reach these views to remove
   * their listeners after the activity's references are nulled.
   */
  public View datesOptionView;
  public View cancellationPendingsView;
  public View sectionAccountView;

  /**
   * Each lookup uses a findRequired or castView call, which throws when an id is missing or has
   * the wrong view type, so a layout without any of these ids cannot be bound.
   */
  public PaymentFormActivity_ViewBinding(final PaymentFormActivity target, View source) {
    this.target = target;

    View view;
    // A clickable view is found as a plain View first so the same reference can be cast into the
    // field and also receive the click listener.
    view = Utils.findRequiredView(source, R.id.datesOption, "field 'datesOption' and method 'onClickDatesOption'");
    target.datesOption = Utils.castView(view, R.id.datesOption, "field 'datesOption'", LinearLayout.class);
    datesOptionView = view;
    // The anonymous listener holds on to the final target parameter, so it keeps the activity
    // reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickDatesOption(clicked);
      }
    });
    target.icoDates = Utils.findRequiredViewAsType(source, R.id.icoDates, "field 'icoDates'", ImageView.class);
    target.datesText = Utils.findRequiredViewAsType(source, R.id.datesText, "field 'datesText'", TextView.class);
    target.datesTextGreen = Utils.findRequiredViewAsType(source, R.id.datesTextGreen, "field 'datesTextGreen'", TextView.class);
    target.datesForm = Utils.findRequiredViewAsType(source, R.id.datesForm, "field 'datesForm'", LinearLayout.class);
    target.listParams = Utils.findRequiredViewAsType(source, R.id.listParams, "field 'listParams'", ListView.class);
    target.sectionSearch = Utils.findRequiredViewAsType(source, R.id.secctionSearch, "field 'sectionSearch'", LinearLayout.class);
    // Same pattern as the data header: field, kept view and click handler from one lookup.
    view = Utils.findRequiredView(source, R.id.cancellationPendingsOption, "field 'cancellationPendingsOption' and method 'onClickPendingsCancelOption'");
    target.cancellationPendingsOption = Utils.castView(view, R.id.cancellationPendingsOption, "field 'cancellationPendingsOption'", LinearLayout.class);
    cancellationPendingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPendingsCancelOption(clicked);
      }
    });
    target.icoCancellationPendings = Utils.findRequiredViewAsType(source, R.id.icoCancellationPendings, "field 'icoCancellationPendings'", ImageView.class);
    target.cancellationPendingsText = Utils.findRequiredViewAsType(source, R.id.cancellationPendingsText, "field 'cancellationPendingsText'", TextView.class);
    target.receiptsPending = Utils.findRequiredViewAsType(source, R.id.receiptsPending, "field 'receiptsPending'", LinearLayout.class);
    target.listReceiptsPending = Utils.findRequiredViewAsType(source, R.id.listReceiptsPending, "field 'listReceiptsPending'", ListView.class);
    // The account row's click goes to onClickSecctionAccount, which asks the presenter to load
    // data for the payment type.
    view = Utils.findRequiredView(source, R.id.sectionAccount, "field 'sectionAccount' and method 'onClickSecctionAccount'");
    target.sectionAccount = Utils.castView(view, R.id.sectionAccount, "field 'sectionAccount'", LinearLayout.class);
    sectionAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSecctionAccount(clicked);
      }
    });
    target.textAccount = Utils.findRequiredViewAsType(source, R.id.textAccount, "field 'textAccount'", TextView.class);
    target.accept = Utils.findRequiredViewAsType(source, R.id.accept, "field 'accept'", Button.class);
  }

  @Override
  public void unbind() {
    PaymentFormActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.datesOption = null;
    target.icoDates = null;
    target.datesText = null;
    target.datesTextGreen = null;
    target.datesForm = null;
    target.listParams = null;
    target.sectionSearch = null;
    target.cancellationPendingsOption = null;
    target.icoCancellationPendings = null;
    target.cancellationPendingsText = null;
    target.receiptsPending = null;
    target.listReceiptsPending = null;
    target.sectionAccount = null;
    target.textAccount = null;
    target.accept = null;

    // Detaching the listeners drops the anonymous classes that capture the activity.
    datesOptionView.setOnClickListener(null);
    datesOptionView = null;
    cancellationPendingsView.setOnClickListener(null);
    cancellationPendingsView = null;
    sectionAccountView.setOnClickListener(null);
    sectionAccountView = null;
  }
}
