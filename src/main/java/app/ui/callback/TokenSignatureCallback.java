package app.ui.callback;

/**
 * Host of the token fragments of the signature screen: they hand it the token result to sign with.
 */
public interface TokenSignatureCallback {

    void confirmSignature(String tokenResult, String bcAddress, String dataToSignDecoded);

    void onStateChanged(boolean enabled);
}
