/*
 * Binds SignatureConfirmActivity's views and handlers. It looks up each required view in source,
 * casts it and assigns it to the activity's public fields. It also wires the list's item click,
 * the expand toggle and the accept button to activity methods. The three views that carry
 * listeners are kept so that unbind can detach them. Unbind also nulls every bound field.
 */
package pe.jaldevo.netcash.ui.activity.signatures;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.ui.view.ListViewMaxHeight;

public class SignatureConfirmActivity_ViewBinding implements Unbinder {
  public SignatureConfirmActivity target;

  public View signaturesListView;

  public View showSignaturesView;

  public View acceptView;

  public SignatureConfirmActivity_ViewBinding(final SignatureConfirmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType combines lookup and cast. The quoted string names the field in the
    // error raised if the view is absent or of another type.
    target.mAmountDetail = Utils.findRequiredViewAsType(source, R.id.amount_detail, "field 'mAmountDetail'", LinearLayout.class);
    target.mCountSelected = Utils.findRequiredViewAsType(source, R.id.count_selected, "field 'mCountSelected'", TextView.class);
    // The list needs both a field and an item listener. It is found once, cast for the field and
    // kept uncast for the listener.
    view = Utils.findRequiredView(source, R.id.signatures_list, "field 'mSignaturesList' and method 'onSignatureItemSelected'");
    target.mSignaturesList = Utils.castView(view, R.id.signatures_list, "field 'mSignaturesList'", ListViewMaxHeight.class);
    signaturesListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is passed on; the activity reads the Signature from its adapter.
        target.onSignatureItemSelected(p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_signatures, "field 'mShowSignatures' and method 'onShowSignaturesButtonClicked'");
    target.mShowSignatures = Utils.castView(view, R.id.show_signatures, "field 'mShowSignatures'", ImageButton.class);
    showSignaturesView = view;
    // The debouncing listener filters rapid repeat clicks before doClick runs.
    // onConfirmTransactionsClicked adds its own one-second guard on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowSignaturesButtonClicked(p0);
      }
    });
    target.mTokenPassword = Utils.findRequiredViewAsType(source, R.id.token_password, "field 'mTokenPassword'", EditText.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.accept, "field 'mAccept' and method 'onConfirmTransactionsClicked'");
    target.mAccept = Utils.castView(view, R.id.accept, "field 'mAccept'", Button.class);
    acceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmTransactionsClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the activity's fields be nulled after this.target is cleared; a second
    // unbind throws.
    SignatureConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAmountDetail = null;
    target.mCountSelected = null;
    target.mSignaturesList = null;
    target.mShowSignatures = null;
    target.mTokenPassword = null;
    target.mAmount = null;
    target.mAccept = null;

    ((AdapterView<?>) signaturesListView).setOnItemClickListener(null);
    signaturesListView = null;
    showSignaturesView.setOnClickListener(null);
    showSignaturesView = null;
    acceptView.setOnClickListener(null);
    acceptView = null;
  }
}
