package app.signature;

import app.api.response.CancelParser;

/**
 * Contacts are handed over as a CancelParser object, not a list.
 */
public interface ContactListView extends BaseView {

    void showContacts(CancelParser contacts);
}
