/*
 * Declares loading the cash context, reporting the outcome through a ResultCallback.
 */
package app.session.token;

import app.ui.callbacks.ResultCallback;
import app.model.codes.HemisphereCodes;

public interface CashContextContract {
    void loadCashContext(ResultCallback callback, HemisphereCodes hemisphereCodes);
}
