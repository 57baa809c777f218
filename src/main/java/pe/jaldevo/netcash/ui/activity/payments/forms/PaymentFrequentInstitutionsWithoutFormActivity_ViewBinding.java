/*
 * Adds the accept button to the base binding and sends its clicks to onClickAccept. The base
 * binding runs first in the constructor, and unbind detaches the accept listener before the base
 * clears its own fields.
 */
package pe.jaldevo.netcash.ui.activity.payments.forms;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class PaymentFrequentInstitutionsWithoutFormActivity_ViewBinding extends PaymentFormActivity_ViewBinding {
  public PaymentFrequentInstitutionsWithoutFormActivity target;

  /**
   * Kept so unbind can remove the listener, whose anonymous class captures the activity.
   */
  public View acceptView;

  public PaymentFrequentInstitutionsWithoutFormActivity_ViewBinding(
      final PaymentFrequentInstitutionsWithoutFormActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.accept, "method 'onClickAccept'");
    acceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickAccept();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    acceptView.setOnClickListener(null);
    acceptView = null;

    super.unbind();
  }
}
