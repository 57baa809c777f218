/*
 * Reports the serial of the first token code in the session's loaded context to the callback.
 */
package app.token.ui;

import java.util.List;

import app.ui.callback.ResultCallback;
import app.userconfig.UserConfiguration;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.domain.melledex.CargarContextToken;

public class TokenContextLoader {
    public ResultCallback view;

    public TokenContextLoader(ResultCallback view) {
        this.view = view;
    }

    public void loadContextToken()
    {
        UserConfiguration session = NetcashApp.getUserSession();
        List<CargarContextToken> tokens = session.getLoadedContext().getTokenCodes();
        // This needs a non-empty token-code list; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        view.onResult(tokens.get(0).getSerial());
    }
}
