/*
 * Screen callback contract: reload, and react to the result of an accepted or a rejected request.
 */
package app.ui.callbacks;

import app.response.melvavo.MelvaVoResult;
import app.signature.BaseView;

public interface ActionCallback extends BaseView {
	void refresh();
	void onRequestAccepted(MelvaVoResult result);
	void onRequestRejected(MelvaVoResult result);
}
