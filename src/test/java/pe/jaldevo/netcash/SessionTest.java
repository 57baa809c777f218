/*
 * Robolectric tests of the session's life. Most tests start at the intro screen from
 * Start.launch() and fill its login form through enter; the offline test logs in with AppDriver.
 * The login outcome depends on the user: MARTA gets the device challenge, FRAUDE is signed out
 * with a message, and ANA reaches the main screen. The idle test moves the shared IdleTimer's last
 * touch back in time instead of waiting. The offline test sends connectivity broadcasts built by
 * network and searches the overlay dialog's views with shows.
 */
package pe.jaldevo.netcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import app.util.IdleTimer;
import pe.jaldevo.netcash.ui.activity.DbfdActivity;
import pe.jaldevo.netcash.ui.activity.MainActivity;

/** The session: the device challenge at login, logout, the idle timeout and the offline overlay. */
@RunWith(AppTestRunner.class)
public class SessionTest {

    /**
     * MARTA's device gets the challenge screen instead of the main screen; the right hard-token
     * code closes it with ok under dbfd_result.
     */
    @Test
    public void aFlaggedDevicePassesTheChallengeWithTheHardToken() throws Exception {
        Activity intro = Start.launch();
        enter(intro, "MARTA", "Marta026");
        DbfdActivity challenge = AppDriver.nextScreen(DbfdActivity.class);

        AppDriver.type(challenge, R.id.token_password, AppDriver.tokenCode("MARTA"));
        AppDriver.tap(challenge, R.id.acceptTransfer);

        AppDriver.waitFor("the challenge to close", challenge::isFinishing);
        assertEquals("ok", shadowOf(challenge).getResultIntent().getStringExtra("dbfd_result"));
    }

    /** A device that the fraud monitor flags is logged out at login; the login form tells why. */
    @Test
    public void aDeviceFlaggedAsFraudIsLoggedOutWithItsMessage() throws Exception {
        Activity intro = Start.launch();
        enter(intro, "FRAUDE", "Fraude26");
        AppDriver.waitForText(intro, intro.getString(R.string.dbfd_text_message_fraudulent));
        assertFalse(NetcashApp.hasUserSession());
        assertTrue(intro.findViewById(R.id.login_button).isShown());
    }

    @Test
    public void logoutReturnsToTheLoginForm() throws Exception {
        Activity intro = Start.launch();
        enter(intro, "ANA", "Clave123");
        MainActivity main = AppDriver.nextScreen(MainActivity.class);
        AppDriver.waitForText(main, "85000.00 PEN");

        AppDriver.menu(main, R.id.item_logout);
        // The logout confirmation is found by its message and answered with the positive button.
        AppDriver.answerDialog(main.getString(R.string.dialog_logout), DialogInterface.BUTTON_POSITIVE);

        AppDriver.back(main, intro);
        assertFalse(NetcashApp.hasUserSession());
        assertTrue(intro.findViewById(R.id.login_button).isShown());
    }

    @Test
    public void tenIdleMinutesEndTheSession() throws Exception {
        Activity intro = Start.launch();
        enter(intro, "ANA", "Clave123");
        MainActivity main = AppDriver.nextScreen(MainActivity.class);
        AppDriver.waitForText(main, "85000.00 PEN");

        // the idle timer reads the wall clock: the user's last touch moves back instead
        IdleTimer timer = NetcashApp.inactivityTimer;
        // 9 minutes 2 seconds ago: past the nine-minute mark but short of ten.
        timer.lastActivityTime = System.currentTimeMillis() - Duration.ofMinutes(9).plusSeconds(2).toMillis();
        // A timer that is still active with no warning pending is taken as the nine-minute step
        // having run; only then is the last touch moved past ten minutes.
        AppDriver.waitFor("the nine-minute refresh", () -> !timer.warningPending && timer.active);
        timer.lastActivityTime = System.currentTimeMillis() - Duration.ofMinutes(10).plusSeconds(2).toMillis();

        AppDriver.back(main, intro);
        AppDriver.answerDialog(intro.getString(R.string.error_session_expire), DialogInterface.BUTTON_POSITIVE);
        assertTrue(intro.findViewById(R.id.login_button).isShown());
    }

    @Test
    public void losingTheConnectionCoversTheScreenUntilItComesBack() throws Exception {
        MainActivity main = AppDriver.login("00012345", "ANA", "Clave123");
        AppDriver.waitForText(main, "85000.00 PEN");
        ConnectivityManager connectivity = main.getSystemService(ConnectivityManager.class);

        // With no active network, anything that asks ConnectivityManager sees the device offline,
        // which matches the DISCONNECTED broadcast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main.sendBroadcast(network(NetworkInfo.State.DISCONNECTED));
        // Idling the main looper delivers the broadcast and lets the overlay dialog show before it
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog overlay = ShadowDialog.getLatestDialog();
        assertTrue(overlay.isShowing());
        assertTrue(shows(overlay.getWindow().getDecorView(), main.getString(R.string.network_state_wifi)));

        // Only the CONNECTED broadcast is sent and the active network stays null, yet that is
        // enough to dismiss the overlay.
        main.sendBroadcast(network(NetworkInfo.State.CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(overlay.isShowing());
    }

    /**
     * Builds the legacy connectivity broadcast: CONNECTED maps to DetailedState.CONNECTED and
     * every other state to DISCONNECTED, always as an available Wi-Fi network with subtype 0.
     */
    private static Intent network(NetworkInfo.State state) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(state == NetworkInfo.State.CONNECTED ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, state);
        return new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info);
    }

    /**
     * Depth-first search for a TextView, buttons included, whose text equals the given string
     * exactly; a view that is neither a TextView nor a ViewGroup gives false.
     */
    private static boolean shows(android.view.View view, String text) {
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText().toString().equals(text);
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fills the login form with company 00012345 and taps login without waiting; callers wait for
     * the next screen themselves.
     */
    private static void enter(Activity intro, String user, String key) {
        AppDriver.type(intro, R.id.code_company, "00012345");
        AppDriver.type(intro, R.id.code_user, user);
        AppDriver.type(intro, R.id.access_key, key);
        AppDriver.tap(intro, R.id.login_button);
    }
}
