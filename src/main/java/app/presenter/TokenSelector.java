/*
 * Matches the tokens stored by VinTokenManager against the token serials of the user's loaded
 * context and reports the outcome to a DialogCallback. selectDefaultToken picks which message and
 * close callback to send. sendWithToken sends either an OTP or the raw challenge as the title.
 * Both methods read NetcashApp.getUserSession() each time and expect its loaded context and token
 * list to be non-null.
 */
package app.presenter;

import com.zenbetra.vinaccess.vintoken.sdk.token.TokenPub;

import java.security.SecureRandom;

import app.melvavo.vintoken.VinTokenManager;
import app.presenter2.DialogCallback;
import app.userconfig.UserConfiguration;
import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.domain.melledex.CargarContextToken;

public class TokenSelector {

    public DialogCallback view;

    public TokenSelector(DialogCallback view  ){
        // the generator is created but not kept
        new SecureRandom();
        this.view = view;
    }

    public final boolean isRegistered(String serial){
        return VinTokenManager.hasToken(serial);
    }

    /**
     * index must be below the number of tokens that VinTokenManager.getTokens() returns.
     */
    public final TokenPub getTokenAt(int index){
        return VinTokenManager.getTokens().get(index);
    }

    /**
     * Linear scan that returns the first token with an equal serial, or null when none matches.
     */
    public final TokenPub findTokenBySerial(String serial){
        for(int i = 0 ; i < VinTokenManager.getTokens().size();i++){
            TokenPub token = getTokenAt(i);
            if(token.serial.equals(serial)){
                return token;
            }
        }
        return null;
    }
    public void selectDefaultToken(){
        UserConfiguration userConfiguration = NetcashApp.getUserSession();
        if( VinTokenManager.getTokenCount() >0) {
            TokenPub token = null;
            int index = -1;
            boolean finded = false;
            // The outer loop runs over local tokens and the inner loop over context tokens; finded
            // stops both at the first match. Example: with local [A, B] and context [B], A fails
            // against B, then B matches at i = 1, so index is 1.
            for ( int i = 0; i < VinTokenManager.getTokenCount() && !finded; i++) {
                for (int j = 0; j < userConfiguration.getLoadedContext().getTokenList().size() && ! finded; j++) {
                    token = getTokenAt(i);
                    CargarContextToken context = userConfiguration.getLoadedContext().getTokenList().get(j);
                    if (token.serial.contentEquals(context.getSerial())) {
                        index = i;
                        finded = true;

                    }
                }
            }
                // This check runs once after both loops. Without a match it reports the first
                // context serial, if the context lists one, and calls onDismiss. A match reports that
                // token's description and calls onCancel.
                if(finded){
                    view.onMessage(getTokenAt(index).description);
                    view.onCancel();

                }else if(userConfiguration.getLoadedContext().getTokenList().size()>0){
                    view.onMessage(userConfiguration.getLoadedContext().getTokenList().get(0).getSerial());
                    view.onDismiss();
                }

        }else{
            // With no local tokens, a context holding at least one token reports its first serial
            // and calls onDismiss. When both are empty, no callback runs.
            if(userConfiguration.getLoadedContext().getTokenList().size()>0) {
                view.onMessage(userConfiguration.getLoadedContext().getTokenList().get(0).getSerial());
                view.onDismiss();
            }
        }
    }

    public void sendWithToken(String challenge) {
        UserConfiguration userConfiguration = NetcashApp.getUserSession();

        // Only the first context token is used, so the list must not be empty.
        String serial = userConfiguration.getLoadedContext().getTokenList().get(0).getSerial();
        // Verificamos si el serial esta registrado
        if (isRegistered(serial)) {
            // Si el serial del token esta registrado, entonces generamos el OTP con el challenge
            TokenPub token = findTokenBySerial(serial);

            String counter = VinTokenManager.generateOtpNoRetry(token, challenge);
            view.onTitle(counter);
        } else {
            view.onTitle(challenge);
        }


    }


}
