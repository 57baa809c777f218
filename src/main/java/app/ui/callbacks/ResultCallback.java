/*
 * View callback that receives a CashContextResponse through onTransferResult.
 */
package app.ui.callbacks;

import app.response.melvavo.CashContextResponse;
import app.signature.BaseView;

public interface ResultCallback extends BaseView {
	void onTransferResult(CashContextResponse result);
}
