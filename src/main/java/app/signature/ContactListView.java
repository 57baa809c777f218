package app.signature;

import app.api.response.CancelParser;

/**
 * The cancellation is handed over as a CancelParser object.
 */
public interface ContactListView extends BaseView {

    void showCancel(CancelParser cancelParser);
}
