package app.netcash.flows;

import app.signature.SlodView;

import java.util.Map;

/**
 * Sends the login request and reports to the given view.
 */
public interface MapRequestListener extends Callback {

    void login(Map<String, String> urlParams, Map<String, String> params, SlodView view);
}
