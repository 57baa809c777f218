/*
 * Builds an alert dialog on `BaseDialogFragment` with a message and an optional "never show again"
 * checkbox. The message and the checkbox flag travel in the arguments Bundle under
 * `PARAM_MSG_TEXT` and `PARAM_SHOW_CHECK`, while title and button labels go through the base's
 * `putDialogArgs`. `onCreateDialog` inflates into the base's `contentLayout`, then reads the
 * arguments back to fill the views.
 */
package app.transfer.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import ui.base.dialog.BaseDialogFragment;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.ui.view.melledex.FontTextView;

public class AlertDialogFragment extends BaseDialogFragment implements View.OnClickListener {

  public static final String PARAM_MSG_TEXT =
      "com.bbva.netcash.commons.ui.components.NetCashAlertDialogFragment.PARAM_MSG_TEXT";
  public static final String PARAM_SHOW_CHECK =
      "com.bbva.netcash.commons.ui.components.NetCashAlertDialogFragment.PARAM_SHOW_CHECK";

  public FontTextView messageText;
  public CheckBox neverShowAgainCheckBox;
  public View neverShowAgainContainer;

  public static void buildArguments(String title, String message,
      String positiveRes, String negativeRes, boolean showCheck, Bundle args) {
    // With null `args` this class's own keys are skipped, yet `putDialogArgs` still receives the
    // null bundle.
    if (args != null) {
      args.putString(PARAM_MSG_TEXT, message);
      args.putBoolean(PARAM_SHOW_CHECK, showCheck);
    }
    putDialogArgs(title, positiveRes, negativeRes, args);
  }

  public static AlertDialogFragment newInstance(String title, String message,
      String positive, String negative, boolean showCheck, ItemActionListener clickListener) {
    AlertDialogFragment fragment = new AlertDialogFragment();
    Bundle args = new Bundle();

    buildArguments(title, message, positive, negative, showCheck, args);
    fragment.setArguments(args);
    fragment.setListener(clickListener);

    return fragment;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);

    LayoutInflater inflater = LayoutInflater.from(getActivity());
    View v = inflater.inflate(R.layout.dialogfragment_netcash_alert_dialog, contentLayout);

    messageText = v.findViewById(R.id.messageTextView);
    neverShowAgainCheckBox = v.findViewById(R.id.neverShowAgainCheckBox);
    neverShowAgainContainer = v.findViewById(R.id.neverShowAgainCheckBoxContainer);

    // Hidden by default; only a true `PARAM_SHOW_CHECK` shows it.
    neverShowAgainContainer.setVisibility(View.GONE);

    Bundle args = getArguments();
    if (args != null) {
      // A missing message comes back as null, and `setMessage` then keeps the text view visible.
      String message = args.getString(PARAM_MSG_TEXT, null);
      setMessage(message);

      boolean showCheck = args.getBoolean(PARAM_SHOW_CHECK, false);
      if (showCheck) {
        neverShowAgainContainer.setVisibility(View.VISIBLE);
      }
    }

    if (dialog != null) {
      // Touching outside the dialog does not dismiss it.
      dialog.setCanceledOnTouchOutside(false);
    }

    return dialog;
  }

  /**
   * Valid only after `onCreateDialog` has bound the checkbox; before that the field is null.
   */
  public boolean isNeverShowAgainChecked() {
    return neverShowAgainCheckBox.isChecked();
  }

  public void setMessage(String message) {
    // Only a non-null empty string hides the message; null takes the visible branch.
    if (message != null && message.isEmpty()) {
      messageText.setVisibility(View.GONE);
    } else {
      messageText.setVisibility(View.VISIBLE);
      messageText.setText(message);
    }
  }
}
