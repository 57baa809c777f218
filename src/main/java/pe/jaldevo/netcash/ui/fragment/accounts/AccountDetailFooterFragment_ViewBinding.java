/*
 * Extends the base footer binding to bind the two action layouts of AccountDetailFooterFragment
 * and route their clicks to its handlers. The click views are kept in fields so unbind can detach
 * their listeners. It then defers to the parent's unbind.
 */
package pe.jaldevo.netcash.ui.fragment.accounts;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseFooterFragment_ViewBinding;

public class AccountDetailFooterFragment_ViewBinding extends BaseFooterFragment_ViewBinding {
  public AccountDetailFooterFragment target;

  /**
   * Kept after binding only so unbind can remove the click listener from this exact view.
   */
  public View footerActionSearchView;

  public View footerActionTransferView;

  public AccountDetailFooterFragment_ViewBinding(final AccountDetailFooterFragment target, View source) {
    // The base class binds its own fields on the same target first. The subclass then keeps its
    // own typed reference for its own fields.
    super(target, source);

    this.target = target;

    View view;
    // One required lookup serves both the field and the click handler, and the message names both,
    // so a missing ID reports which bindings it breaks.
    view = Utils.findRequiredView(source, R.id.footer_action_search, "field 'mFooterActionSearch' and method 'onFooterActionSearchClicked'");
    target.mFooterActionSearch = Utils.castView(view, R.id.footer_action_search, "field 'mFooterActionSearch'", LinearLayout.class);
    footerActionSearchView = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier one is still
    // being dispatched in the same frame, so a double tap fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFooterActionSearchClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.footer_action_transfer, "field 'mFooterActionTransfer' and method 'onFooterActionTransferClicked'");
    target.mFooterActionTransfer = Utils.castView(view, R.id.footer_action_transfer, "field 'mFooterActionTransfer'", LinearLayout.class);
    footerActionTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFooterActionTransferClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AccountDetailFooterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This class's fields and listeners are cleared before super.unbind, so the base class's guard
    // against a second unbind runs last.
    target.mFooterActionSearch = null;
    target.mFooterActionTransfer = null;

    // Removing the listener stops a retained view from calling back into a fragment whose bindings
    // are gone.
    footerActionSearchView.setOnClickListener(null);
    footerActionSearchView = null;
    footerActionTransferView.setOnClickListener(null);
    footerActionTransferView = null;

    super.unbind();
  }
}
