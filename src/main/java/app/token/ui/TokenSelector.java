package app.token.ui;

import com.zenbetra.vinaccess.vintoken.sdk.token.TokenPub;

import app.melvavo.vintoken.VinTokenManager;
import app.ui.callback.ActionCallback;
import app.userconfig.UserConfiguration;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.domain.melledex.CargarContextToken;

public class TokenSelector {
    public ActionCallback view;

    public TokenSelector(ActionCallback view){
        this.view = view;
    }

    public final boolean hasTokens()
    {
        return !VinTokenManager.getTokens().isEmpty();
    }

    public final TokenPub getTokenAt(int index)
    {
        return VinTokenManager.getTokens().get(index);
    }

    /**
     * Linear search by exact serial over the device tokens. Returns null when none matches.
     */
    public final TokenPub findTokenBySerial(String serie)
    {
        for(int i = 0; i < VinTokenManager.getTokens().size(); i++) {
            TokenPub token = getTokenAt(i);
            if (token.serial.equals(serie)) {
                return token;
            }
        }

        return null;
    }

    /**
     * Looks for the first device token whose serial equals any signature serial. The outcome is
     * reported once, after the search. When no device token matches, the first signature serial,
     * if there is one, is reported with onDone. The first match reports its description with
     * onCancel and ends the loop.
     */
    public void selectToken()
    {
        UserConfiguration session = NetcashApp.getUserSession();
        int selectedIndex = -1;

        if (VinTokenManager.getTokenCount() > 0)
        {
            boolean foundToken = false;

            for(int tIndex = 0; tIndex< VinTokenManager.getTokenCount() && !foundToken; tIndex++) {

                for(int sIndex = 0; sIndex < session.getLoadedContext().getSignatureTokens().size() && !foundToken; sIndex++) {
                    CargarContextToken sign = session.getLoadedContext().getSignatureTokens().get(sIndex);
                    TokenPub token = VinTokenManager.getTokens().get(tIndex);

                    // A null serial in the context makes contentEquals throw.
                    if (token.serial.contentEquals(sign.getSerial())){
                        selectedIndex = tIndex;
                        foundToken = true;
                    }
                }
            }

            if (foundToken){
                TokenPub token = getTokenAt(selectedIndex);

                view.onResult(token.description);
                view.onCancel();
            } else if (session.getLoadedContext().getSignatureTokens().size() > 0) {
                //Use the first token in the list as a default
                view.onResult(session.getLoadedContext().getSignatureTokens().get(0).getSerial());
                view.onDone();
            }
        } else {
            // With no device tokens, the first signature serial is still reported, if there is
            // one.
            if(session.getLoadedContext().getSignatureTokens().size() > 0){
                //Use the first token in the list as a default
                view.onResult(session.getLoadedContext().getSignatureTokens().get(0).getSerial());
                view.onDone();
            }
        }
    }

    /**
     * Only the first signature token is checked. When a device token carries its serial, onError
     * receives what generateOtpNoRetry returns for that token and message. Otherwise it receives
     * the message as given.
     */
    public void displayMessage(String message){
        if(hasTokens() && NetcashApp.getUserSession().getLoadedContext().getSignatureTokens().size() > 0){
            CargarContextToken sign = NetcashApp.getUserSession().getLoadedContext().getSignatureTokens().get(0);
            TokenPub token = findTokenBySerial(sign.getSerial());

            if(token !=null){
                view.onError(VinTokenManager.generateOtpNoRetry(token, message));
            }else{
                view.onError(message);
            }
        }else{
            view.onError(message);
        }
    }
}
