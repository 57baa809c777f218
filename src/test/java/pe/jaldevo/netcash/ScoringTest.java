package pe.jaldevo.netcash;

import static org.junit.Assert.assertEquals;

import com.meltatec.client.android.sdk.MeltaTecClient;
import com.meltatec.client.android.sdk.backend.communication.ServerSession;
import com.meltatec.client.android.sdk.core.lifecycle.State;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Objects;

import pe.jaldevo.netcash.ui.activity.MainActivity;

/** The device-data SDK's session, opened at the login form, runs against the scoring service. */
@RunWith(AppTestRunner.class)
public class ScoringTest {

    @Test
    public void theSessionOpenedAtLoginRunsAgainstTheScoringService() throws Exception {
        MainActivity main = AppDriver.login("00012345", "ANA", "Clave123");
        AppDriver.waitForText(main, "85000.00 PEN");

        // the session is the customer's whose id the app sent to the bank at login (initCall)
        ServerSession session = MeltaTecClient.INSTANCE.serverSession;
        assertEquals(System.getProperty(MeltaTecClient.WUP_URL_PROPERTY), session.url);
        assertEquals(((NetcashApp) main.getApplication()).getSessionManager().getCsid(), session.getCsid());
        AppDriver.waitFor("the scoring service to open the session", () -> session.getSid() != null);
        // each answer of the service carries new state tokens: moving to the signatures sends the new context
        String answered = session.getSts();
        AppDriver.menu(main, R.id.item_signature);
        AppDriver.waitFor("the scoring service to answer the session's data", () -> !Objects.equals(answered, session.getSts()));
        assertEquals(State.STARTED, MeltaTecClient.INSTANCE.stateService.getState());
    }
}
