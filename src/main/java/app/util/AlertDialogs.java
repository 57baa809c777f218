/*
 * Builds every dialog through one private show method. The public helpers call it with preset
 * titles and button labels from resources, and showError and showMessage are showAccept with or
 * without a listener. Dialogs are not cancelable, so only a button closes them, and the button
 * handlers are attached after the dialog is shown.
 */
package app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import pe.jaldevo.netcash.R;

/**
 * The app's notice dialogs. Each button closes the dialog and then calls its listener, if any.
 */
public class AlertDialogs {

    public static AlertDialog showConfirm(Context context, String title, String message, String negative,
                                          String positive, View.OnClickListener onNegative,
                                          View.OnClickListener onPositive) {
        return show(context, title, message, negative, positive, onNegative, onPositive);
    }

    public static AlertDialog showSpanned(Context context, String title, CharSequence message, String negative,
                                          String positive, View.OnClickListener onNegative,
                                          View.OnClickListener onPositive) {
        return show(context, title, message, negative, positive, onNegative, onPositive);
    }

    /**
     * Pairs the notice title with no as the negative button and yes as the positive one.
     */
    public static AlertDialog showWarning(Context context, String message, View.OnClickListener onNegative,
                                          View.OnClickListener onPositive) {
        return show(context, context.getString(R.string.dialog_notice), message,
                context.getString(R.string.no), context.getString(R.string.yes), onNegative, onPositive);
    }

    public static AlertDialog showOk(Context context, String title, String message, String button,
                                     View.OnClickListener listener) {
        // A null negative label leaves out the second button, which gives a single-button notice.
        return show(context, title, message, null, button, null, listener);
    }

    public static AlertDialog showAccept(Context context, String message, View.OnClickListener listener) {
        return showOk(context, context.getString(R.string.dialog_notice), message,
                context.getString(R.string.accept), listener);
    }

    public static AlertDialog showError(Context context, String message, View.OnClickListener listener) {
        return showAccept(context, message, listener);
    }

    public static AlertDialog showMessage(Context context, String message) {
        return showAccept(context, message, null);
    }

    private static AlertDialog show(Context context, String title, CharSequence message, String negative,
                                    String positive, final View.OnClickListener onNegative,
                                    final View.OnClickListener onPositive) {
        // Buttons are added here with no listener and handled in onShow, because the button views
        // exist only once the dialog is shown.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positive, null);
        if (negative != null) {
            builder.setNegativeButton(negative, null);
        }
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface shown) {
                // A View.OnClickListener set directly on a button replaces the dialog's own click
                // handling, which would otherwise dismiss it, so bind dismisses the dialog itself.
                bind(dialog, dialog.getButton(DialogInterface.BUTTON_POSITIVE), onPositive);
                bind(dialog, dialog.getButton(DialogInterface.BUTTON_NEGATIVE), onNegative);
            }
        });
        dialog.show();
        return dialog;
    }

    private static void bind(final AlertDialog dialog, Button button, final View.OnClickListener listener) {
        // A button the dialog does not return is skipped, leaving nothing to bind.
        if (button == null) {
            return;
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the dialog is already closing when the listener runs,
                // even if the listener throws.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
