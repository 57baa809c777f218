package app.netcash.flows;

import app.signature.SlodView;

import java.util.Map;

/**
 * Sends loan and debit-account parameter maps and reports to the given view.
 */
public interface MapRequestListener extends Callback {

    void onRequestSent(Map<String, String> loanParams, Map<String, String> debtAccountParam, SlodView slodView);
}
