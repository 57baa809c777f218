/*
 * Second step of the call flow: when the confirmation dialog's call button is pressed, it dials
 * the translated number held by the CallDialogListener and turns off the transition animation.
 */
package pe.jaldevo.netcash.ui.activity.melledex;

import android.view.View;

import app.util.DeviceUtils;
import app.shared.helpers.LanguageLoader;

import pe.jaldevo.netcash.R;

public class DialCallListener implements View.OnClickListener {
	public final CallDialogListener outer;

	public DialCallListener(CallDialogListener outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		DeviceUtils.dial(outer.context, LanguageLoader.translate(outer.number));
		outer.activity.overridePendingTransition(R.anim.no_change, R.anim.no_change);
	}
}
