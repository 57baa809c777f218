/*
 * Builds a titled dialog with optional positive and negative buttons from one shared layout,
 * taking the texts from fragment arguments written by putDialogArgs. Subclasses put their own
 * views into contentLayout and override onPositiveClick or onNegativeClick. Each button is
 * identified by an Integer tag, and after the hook runs the click is also reported to an optional
 * ItemActionListener. The view fields are assigned only in onCreateDialog, so the text setters
 * need that to have run.
 */
package ui.base.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.transfer.dialog.ItemActionListener;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.ui.view.melledex.FontTextView;

/**
 * Base class for Dialogs intended for reuse on view level.
 */
public abstract class BaseDialogFragment extends BaseDialogHost
        implements View.OnClickListener {

    /**
     * Argument keys shared by putDialogArgs and onCreateDialog.
     */
    public static final String PARAM_TITLE_TEXT = "com.bbva.netcash.commons.ui.components.BaseDialogFragment.PARAM_TITLE_TEXT";
    public static final String PARAM_POSSTIVE_TEXT = "com.bbva.netcash.commons.ui.components.BaseDialogFragment.PARAM_POSSTIVE_TEXT";
    public static final String PARAM_NEGATIVE_TEXT = "com.bbva.netcash.commons.ui.components.BaseDialogFragment.PARAM_NEGATIVE_TEXT";

    public FontTextView titleView;
    public Button negativeButton;
    public Button positiveButton;
    public LinearLayout contentLayout;
    public ItemActionListener listener;

    /**
     * Does nothing when args is null. A null text later hides the negative button but leaves the
     * title and positive button visible.
     */
    public static void putDialogArgs(String title, String positiveText, String negativeText, Bundle args) {
        if (args != null) {
            args.putString(BaseDialogFragment.PARAM_TITLE_TEXT, title);
            args.putString(BaseDialogFragment.PARAM_POSSTIVE_TEXT, positiveText);
            args.putString(BaseDialogFragment.PARAM_NEGATIVE_TEXT, negativeText);
        }
    }

    @Override
    @SuppressLint("InflateParams")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BuzzDialog);
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.dialogfragment_base_netcash_dialog, null);
        dialog.setContentView(root);
        // The dialog can be dismissed with the back button or by touching outside it.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        titleView = (FontTextView) root.findViewById(R.id.titleTextView);
        negativeButton = (Button) root.findViewById(R.id.negativeButton);
        positiveButton = (Button) root.findViewById(R.id.positiveButton);
        contentLayout = (LinearLayout) root.findViewById(R.id.dialogContentLinearLayout);

        // Button tags: 2 = positive, 1 = negative
        positiveButton.setTag(Integer.valueOf(2));
        negativeButton.setTag(Integer.valueOf(1));

        // The fragment handles both buttons in onClick, which dispatches on these tags.
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);

        Bundle extras = getArguments();
        // Without arguments no setter runs, so the title and both buttons keep the visibility and
        // text of the layout itself.
        if(extras != null) {
            setTitleText(extras.getString(PARAM_TITLE_TEXT, null));
            setNegativeText(extras.getString(PARAM_NEGATIVE_TEXT, null));
            setPositiveText(extras.getString(PARAM_POSSTIVE_TEXT, null));
        }
        dialog.show();
        return dialog;
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Hides the button for null or empty text.
     */
    public void setNegativeText(String text) {
        if (text != null && !text.isEmpty()) {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(text);
        } else {
            negativeButton.setVisibility(View.GONE);
        }
    }

    /**
     * Hides only for empty text; null leaves the button visible and sets null as its text.
     */
    public void setPositiveText(String text) {
        if (text != null && text.isEmpty()) {
            positiveButton.setVisibility(View.GONE);
        } else {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setText(text);
        }
    }

    /**
     * Same rule as setPositiveText: only empty text hides the title.
     */
    public void setTitleText(String text) {
        if (text != null && text.isEmpty()) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(text);
        }
    }

    @Override
    public void onClick(View v) {
        Object tagValue = v.getTag();

        // A view without an Integer tag is ignored, so the listener is not called either.
        if(!(tagValue instanceof Integer)) {
            return;
        }
        Integer type = (Integer) tagValue;
        switch (type.intValue()) {
            case 2:
                onPositiveClick();
                break;
            case 1:
                onNegativeClick();
                break;
            default:
                break;
        }
        // Reached for any Integer tag, including values with no hook, and passes the tag as the
        // item type; for example, the positive button reports 2.
        if (listener != null)
            listener.onItemClick(this, type, v);
    }

    /**
     * Empty hooks for subclasses; they run before the listener is notified.
     */
    public void onNegativeClick() {}

    public void onPositiveClick() {}
}
