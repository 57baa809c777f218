package app.netcash.flows;

import app.signature.LoadingView;
import app.signature.SlodView;

/**
 * Push subscription: subscribing and leaving report to a LoadingView, the subscription made at
 * login to a SlodView.
 */
public interface SignatureCallback2 {

    void unsubscribePush(LoadingView view);

    void subscribePush(LoadingView view);

    void subscribePushAtLogin(SlodView view);
}
