/*
 * Passes the serial of the first requested token in the user session to the callback's onSelect;
 * the requested list must be non-empty, since get(0) throws otherwise.
 */
package app.presenter;

import java.util.List;

import app.presenter2.SelectCallback;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.domain.melledex.CargarContextToken;

public class LoanTokenNotifier {

    public SelectCallback screen;

    public LoanTokenNotifier(SelectCallback screen) {
        this.screen = screen;
    }

    public void notifyFirstToken() {
        List<CargarContextToken> loadedTokens = NetcashApp.getUserSession().getLoadedContext().getRequestedTokens();
        String firstTokenMillis = loadedTokens.get(0).getSerial();
        screen.onSelect(firstTokenMillis);
    }

}
