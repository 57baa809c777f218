/*
 * Looks up the twelve views of the operation-detail layout and assigns each one to the matching
 * field of an OperationFrequentDetailFragment. Only fields are bound here; no listeners are
 * registered. So unbind, which may run once, just sets those fields back to null.
 */
package pe.jaldevo.netcash.ui.fragment.frequents;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class OperationFrequentDetailFragment_ViewBinding implements Unbinder {
  public OperationFrequentDetailFragment target;

  public OperationFrequentDetailFragment_ViewBinding(OperationFrequentDetailFragment target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, makes the binding throw
    // with the field named in the message.
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", TextView.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", TextView.class);
    target.titleTypePayment = Utils.findRequiredViewAsType(source, R.id.titleTypePayment, "field 'titleTypePayment'", TextView.class);
    target.nameOwner = Utils.findRequiredViewAsType(source, R.id.nameOwner, "field 'nameOwner'", TextView.class);
    target.nameCompany = Utils.findRequiredViewAsType(source, R.id.nameCompany, "field 'nameCompany'", TextView.class);
    target.listParamsDetails = Utils.findRequiredViewAsType(source, R.id.listParamsDetails, "field 'listParamsDetails'", ListView.class);
    target.llExtraData = Utils.findRequiredViewAsType(source, R.id.llExtraData, "field 'llExtraData'", LinearLayout.class);
    target.emailValue = Utils.findRequiredViewAsType(source, R.id.emailValue, "field 'emailValue'", TextView.class);
    target.smsValue = Utils.findRequiredViewAsType(source, R.id.smsValue, "field 'smsValue'", TextView.class);
    target.dayValue = Utils.findRequiredViewAsType(source, R.id.dayValue, "field 'dayValue'", TextView.class);
    target.imgReceiver = Utils.findRequiredViewAsType(source, R.id.imgReceiver, "field 'imgReceiver'", ImageView.class);
  }

  @Override
  public void unbind() {
    OperationFrequentDetailFragment target = this.target;
    // A second unbind throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the released views be collected while the fragment object lives on;
    // any later use of them throws NullPointerException.
    target.day = null;
    target.month = null;
    target.year = null;
    target.titleTypePayment = null;
    target.nameOwner = null;
    target.nameCompany = null;
    target.listParamsDetails = null;
    target.llExtraData = null;
    target.emailValue = null;
    target.smsValue = null;
    target.dayValue = null;
    target.imgReceiver = null;
  }
}
