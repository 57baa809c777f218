/*
 * Contract for logging in and changing a password, each taking account and credential maps and a
 * remember flag, and reporting to a SlodView.
 */
package app.netcash.flows;

import app.signature.SlodView;

import java.util.Map;

public interface LoginCallback {

    void loginWithPassword(Map<String, String> currentAccount, Map<String, String> credentials, boolean isRemember, boolean isEnabled, final SlodView view);

    void changePassword(Map<String, String> currentAccount, Map<String, String> credentials, boolean isRemember, final SlodView view);
}
