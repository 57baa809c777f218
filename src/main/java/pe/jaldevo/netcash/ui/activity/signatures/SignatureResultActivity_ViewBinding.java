/*
 * Connects SignatureResultActivity's layout to its fields and handlers using ButterKnife. The
 * constructor looks up each view by id in the given root and stores it in the activity. It
 * attaches item-click listeners to the success and pending lists, and click listeners to the three
 * expand buttons. Views that get a listener are also kept in this object's own fields, so that
 * unbind can detach those listeners after it has nulled every activity field. A second unbind
 * throws.
 */
package pe.jaldevo.netcash.ui.activity.signatures;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class SignatureResultActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null and uses that null as its sign
   * that the bindings are already cleared.
   */
  public SignatureResultActivity target;

  /**
   * Held only so that unbind can remove the item-click listener. The server error list gets no
   * listener, so it has no matching field here.
   */
  public View viewSuccessList;

  public View viewPendingList;

  public View viewExpandSuccessList;

  public View viewExpandPendingList;

  public View viewExpandServerErrorList;

  /**
   * Each required lookup throws if the id is absent from source or the view is not of the expected
   * class, and the quoted text names the field and method in that error. Lookups run in order, so
   * a failure leaves the earlier activity fields set and the later ones unset.
   */
  public SignatureResultActivity_ViewBinding(final SignatureResultActivity target, View source) {
    this.target = target;

    View view;
    target.mSuccessParent = Utils.findRequiredViewAsType(source, R.id.success_parent, "field 'mSuccessParent'", LinearLayout.class);
    target.mPendingParent = Utils.findRequiredViewAsType(source, R.id.pending_parent, "field 'mPendingParent'", LinearLayout.class);
    target.mServerErrorParent = Utils.findRequiredViewAsType(source, R.id.server_error_parent, "field 'mServerErrorParent'", LinearLayout.class);
    // The view is looked up once and used for both the field and the listener, so the listener
    // sits on the same view the activity holds.
    view = Utils.findRequiredView(source, R.id.success_list, "field 'mSuccessList' and method 'onSuccessListItemSelected'");
    target.mSuccessList = Utils.castView(view, R.id.success_list, "field 'mSuccessList'", ListView.class);
    viewSuccessList = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the position is passed on; the parent, the item view and the row id are dropped.
        target.onSuccessListItemSelected(position);
      }
    });
    view = Utils.findRequiredView(source, R.id.pending_list, "field 'mPendingList' and method 'onErrorListItemSelected'");
    target.mPendingList = Utils.castView(view, R.id.pending_list, "field 'mPendingList'", ListView.class);
    viewPendingList = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Taps on the pending list go to onErrorListItemSelected, so renaming either side means
        // changing this call too.
        target.onErrorListItemSelected(position);
      }
    });
    target.mServerErrorList = Utils.findRequiredViewAsType(source, R.id.server_error_list, "field 'mServerErrorList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.expand_success_list, "field 'mExpandSuccessList' and method 'onExpandSuccessListButtonClicked'");
    target.mExpandSuccessList = Utils.castView(view, R.id.expand_success_list, "field 'mExpandSuccessList'", ImageView.class);
    viewExpandSuccessList = view;
    // DebouncingOnClickListener ignores a click that comes too quickly after another, so a rapid
    // double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExpandSuccessListButtonClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.expand_pending_list, "field 'mExpandPendingList' and method 'onExpandErrorListButtonClicked'");
    target.mExpandPendingList = Utils.castView(view, R.id.expand_pending_list, "field 'mExpandPendingList'", ImageView.class);
    viewExpandPendingList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExpandErrorListButtonClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.expand_server_error_list, "field 'mExpandServerErrorList' and method 'onExpandServerErrorListButtonClicked'");
    target.mExpandServerErrorList = Utils.castView(view, R.id.expand_server_error_list, "field 'mExpandServerErrorList'", ImageView.class);
    viewExpandServerErrorList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExpandServerErrorListButtonClicked(v);
      }
    });
    // The remaining views are plain lookups with no listeners, so unbind only has to null their
    // activity fields.
    target.mCountSuccessSignatures = Utils.findRequiredViewAsType(source, R.id.count_success_signatures, "field 'mCountSuccessSignatures'", TextView.class);
    target.mCountPendingSignatures = Utils.findRequiredViewAsType(source, R.id.count_pending_signatures, "field 'mCountPendingSignatures'", TextView.class);
    target.mCountServerErrorSignatures = Utils.findRequiredViewAsType(source, R.id.count_server_error_signatures, "field 'mCountServerErrorSignatures'", TextView.class);
    target.mCountSuccessText = Utils.findRequiredViewAsType(source, R.id.count_success_text, "field 'mCountSuccessText'", TextView.class);
    target.mPendingText = Utils.findRequiredViewAsType(source, R.id.count_pending_text, "field 'mPendingText'", TextView.class);
    target.mCountServerErrorText = Utils.findRequiredViewAsType(source, R.id.count_server_error_text, "field 'mCountServerErrorText'", TextView.class);
    target.mAmountDetail = Utils.findRequiredViewAsType(source, R.id.amount_detail, "field 'mAmountDetail'", LinearLayout.class);
    target.mCountTransaction = Utils.findRequiredViewAsType(source, R.id.count_transaction, "field 'mCountTransaction'", TextView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmount'", TextView.class);
    target.lnlSuccesFranja = Utils.findRequiredViewAsType(source, R.id.lnl_succes_franja, "field 'lnlSuccesFranja'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SignatureResultActivity target = this.target;
    // Guards against a second unbind. The target field is cleared before any other step, so later
    // calls fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSuccessParent = null;
    target.mPendingParent = null;
    target.mServerErrorParent = null;
    target.mSuccessList = null;
    target.mPendingList = null;
    target.mServerErrorList = null;
    target.mExpandSuccessList = null;
    target.mExpandPendingList = null;
    target.mExpandServerErrorList = null;
    target.mCountSuccessSignatures = null;
    target.mCountPendingSignatures = null;
    target.mCountServerErrorSignatures = null;
    target.mCountSuccessText = null;
    target.mPendingText = null;
    target.mCountServerErrorText = null;
    target.mAmountDetail = null;
    target.mCountTransaction = null;
    target.mAmount = null;
    target.lnlSuccesFranja = null;

    ((AdapterView<?>) viewSuccessList).setOnItemClickListener(null);
    viewSuccessList = null;
    ((AdapterView<?>) viewPendingList).setOnItemClickListener(null);
    viewPendingList = null;
    viewExpandSuccessList.setOnClickListener(null);
    viewExpandSuccessList = null;
    viewExpandPendingList.setOnClickListener(null);
    viewExpandPendingList = null;
    viewExpandServerErrorList.setOnClickListener(null);
    viewExpandServerErrorList = null;
  }
}
