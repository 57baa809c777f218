/*
 * Click listener that does not dial straight away. It first shows a translated confirmation dialog
 * naming the chosen number, and it hands the dialog's call action to DialCallListener. That
 * listener then reads this object's number, context and activity fields to place the call.
 */
package pe.jaldevo.netcash.ui.activity.melledex;

import android.content.Context;
import android.text.Html;
import android.view.View;

import app.util.AlertDialogs;
import app.shared.helpers.LanguageLoader;

/**
 *
 *  Asks for confirmation before calling the selected telephone
 */
public class CallDialogListener implements View.OnClickListener {
	public final ErrorActivity activity;
	public final String number;
    public final Context context;

	public CallDialogListener(ErrorActivity activity, String number, Context context) {
		this.activity = activity;
		this.number = number;
        this.context = context;
	}

	@Override
	public void onClick(View v) {
		// The number is passed through translate before it is shown, so an entry that is a
		// translation key appears as its localized text. One button gets a null listener and the
		// other gets DialCallListener.
		AlertDialogs.showSpanned(activity,
				LanguageLoader.translate("textAdviceMsg"),
				Html.fromHtml(LanguageLoader.translate("textCallMsg") + "<br/>(" +
						LanguageLoader.translate(number) + ")"),
				LanguageLoader.translate("deleteTokenCancelBntMdl21"),
				LanguageLoader.translate("callBtn"),
				null,
				new DialCallListener(this));
	}
}
