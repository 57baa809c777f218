package app.netcash.flows;

import app.signature.LoadingView;
import app.signature.SlodView;

/**
 * Signature notifications: send and list report to LoadingView, failure reports to SlodView.
 */
public interface SignatureCallback2 {

    void onSignatureSent(LoadingView view);

    void onSignatureListed(LoadingView view);

    void onSignatureFailed(SlodView view);
}
