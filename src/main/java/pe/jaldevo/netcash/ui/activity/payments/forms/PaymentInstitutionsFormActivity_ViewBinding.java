/*
 * Extends the base form binding with the institution section, the institution name text and an
 * accept click that calls onClickAccept without passing the clicked view. The parent binding runs
 * first in the constructor, and unbind clears this level before handing over to the parent.
 */
package pe.jaldevo.netcash.ui.activity.payments.forms;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class PaymentInstitutionsFormActivity_ViewBinding extends PaymentFormActivity_ViewBinding {
  public PaymentInstitutionsFormActivity target;

  public View viewAccept;

  public PaymentInstitutionsFormActivity_ViewBinding(
      final PaymentInstitutionsFormActivity target, View source) {
    super(target, source);

    this.target = target;

    target.secctionInstitution = Utils.findRequiredViewAsType(source, R.id.secctionInstitution, "field 'secctionInstitution'", LinearLayout.class);
    target.textInstitutionName = Utils.findRequiredViewAsType(source, R.id.textInstitutionName, "field 'textInstitutionName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.accept, "method 'onClickAccept'");
    // Kept so unbind can remove the accept click listener.
    viewAccept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickAccept();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentInstitutionsFormActivity target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.secctionInstitution = null;
    target.textInstitutionName = null;

    viewAccept.setOnClickListener(null);
    viewAccept = null;

    // The parent's bindings are released last, after this level's fields and listener.
    super.unbind();
  }
}
