/*
 * Callback for a dialog click, receiving the fragment, an item id and the clicked view.
 */
package app.transfer.dialog;

import android.view.View;

import ui.base.dialog.BaseDialogFragment;

public interface ItemActionListener {

  void onItemClick(BaseDialogFragment fragment, int itemId, View view);
}
