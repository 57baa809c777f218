/*
 * Drives the login screen through AppDriver. A new user is sent to the access-key change and then
 * to the main screen, a wrong key shows an error, and three wrong keys lock the user so that a
 * fourth attempt gets the lock message. Every attempt goes through enter, which fills the company
 * code, user and key and taps login.
 */
package pe.jaldevo.netcash;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;

import pe.jaldevo.netcash.ui.activity.ChangeAccessKeyActivity;
import pe.jaldevo.netcash.ui.activity.MainActivity;

/** Access: the forced change of the access key and the login's error paths. */
@RunWith(AppTestRunner.class)
public class AccessTest {

    @Test
    public void aNewUserChangesTheAccessKeyAndEntersWithIt() throws Exception {
        Activity intro = Start.launch();
        // "NUEVO" with its temporary key does not reach MainActivity; the next screen is the key
        // change, which shows the user's code.
        enter(intro, "NUEVO", "Temporal");
        Activity change = AppDriver.nextScreen();
        assertTrue(change instanceof ChangeAccessKeyActivity);
        AppDriver.waitForText(change, "NUEVO");

        // four letters in a row are refused, J to M too
        AppDriver.type(change, R.id.editText1, "SAJKLM72");
        AppDriver.type(change, R.id.editText2, "SAJKLM72");
        AppDriver.tap(change, R.id.accept);
        AppDriver.waitForText(change, "La clave no debe contener m\u00e1s de 3 caracteres correlativos");

        // The same acceptable key in both fields is accepted, and the app moves on to the main
        // screen with the balance.
        AppDriver.type(change, R.id.editText1, "SALAS729");
        AppDriver.type(change, R.id.editText2, "SALAS729");
        AppDriver.tap(change, R.id.accept);

        Activity main = AppDriver.nextScreen();
        assertTrue(main instanceof MainActivity);
        AppDriver.waitForText(main, "85000.00 PEN");
    }

    @Test
    public void aWrongAccessKeyIsRefused() throws Exception {
        Activity intro = Start.launch();
        enter(intro, "ANA", "Clave999");
        AppDriver.waitForText(intro, "Clave de Acceso son incorrectos");
    }

    @Test
    public void threeWrongAccessKeysLockTheUser() throws Exception {
        Activity intro = Start.launch();
        // Each failed attempt clears the key field. Waiting for that keeps the next attempt from
        // being typed before the previous one is answered.
        for (int i = 0; i < 3; i++) {
            enter(intro, "ANA", "Clave99" + i);
            AppDriver.waitFor("the key field cleared", () -> AppDriver.text(intro, R.id.access_key).isEmpty());
        }
        // The fourth attempt uses the key that logs ANA in elsewhere, and it still gets the lock
        // message.
        enter(intro, "ANA", "Clave123");
        AppDriver.waitForText(intro, "Usuario bloqueado");
    }

    /**
     * The company code 00012345 is fixed; only the user and key vary between tests.
     */
    private static void enter(Activity intro, String user, String key) {
        AppDriver.type(intro, R.id.code_company, "00012345");
        AppDriver.type(intro, R.id.code_user, user);
        AppDriver.type(intro, R.id.access_key, key);
        AppDriver.tap(intro, R.id.login_button);
    }
}
