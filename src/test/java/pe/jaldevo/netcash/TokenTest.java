package pe.jaldevo.netcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;

import app.melvavo.vintoken.VinTokenManager;
import pe.jaldevo.netcash.ui.activity.MainActivity;
import pe.jaldevo.netcash.ui.view.melledex.CompleteEditText;

/**
 * The soft-token jobs. The token SDK refuses to start (error 1004: its properties file's signature can't be checked
 * against the blank key), so no soft token can be installed: each job runs up to that point.
 */
@RunWith(AppTestRunner.class)
public class TokenTest {

    /** A soft token pending activation opens the activation at login; SMS code, PIN and name lead to the SDK, which refused to start. */
    @Test
    public void aPendingSoftTokenIsActivatedUpToTheRefusingSdk() throws Exception {
        AppDriver.login("00012345", "MOVIL", "Movil123");
        Activity token = AppDriver.nextScreen();
        AppDriver.tap(token, R.id.requestSmsButton);
        AppDriver.waitForText(token, "Te enviaremos un SMS con el c\u00f3digo");
        AppDriver.waitForText(token, "C\u00f3digo recibido por SMS");
        ((CompleteEditText) token.findViewById(R.id.customEditText)).setText("4821");
        ((CompleteEditText) token.findViewById(R.id.customEmailEditText)).setText("3307");
        AppDriver.tap(token, R.id.continueButton);
        AppDriver.waitFor("the PIN form", () -> token.findViewById(R.id.pinEditText) != null);
        ((CompleteEditText) token.findViewById(R.id.pinEditText)).setText("135790");
        ((CompleteEditText) token.findViewById(R.id.pin2EditText)).setText("135790");
        AppDriver.tap(token, R.id.continueButton);
        AppDriver.waitFor("the name form", () -> token.findViewById(R.id.nameEditText) != null);
        ((CompleteEditText) token.findViewById(R.id.nameEditText)).setText("Mi celular");
        AppDriver.tap(token, R.id.continueButton);

        assertTrue(token.findViewById(R.id.progressLayout).isShown());
        assertNull(VinTokenManager.sdk);
        assertEquals(0, VinTokenManager.getTokenCount());
    }

    /**
     * The login screen's "generate code" shows only with a token installed, and its menu's token item only on a
     * device where a soft-token user has logged in: after such a login there is no "generate code", and the token item
     * lists no token.
     */
    @Test
    public void generatingACodeFindsNoInstalledToken() throws Exception {
        Activity intro = Start.launch();
        AppDriver.type(intro, R.id.code_company, "00012345");
        AppDriver.type(intro, R.id.code_user, "MOVIL");
        AppDriver.type(intro, R.id.access_key, "Movil123");
        AppDriver.tap(intro, R.id.login_button);
        MainActivity main = AppDriver.nextScreen(MainActivity.class);
        Activity activation = AppDriver.nextScreen();
        AppDriver.tap(activation, R.id.closeButton);
        AppDriver.back(activation, main);
        AppDriver.menu(main, R.id.item_logout);
        AppDriver.answerDialog(main.getString(R.string.dialog_logout), DialogInterface.BUTTON_POSITIVE);
        AppDriver.back(main, intro);

        assertFalse(intro.findViewById(R.id.generate_code).isShown());
        AppDriver.menu(intro, R.id.item_token);
        AppDriver.waitForText(intro, "Gestionar tokens");
        assertEquals(0, ((ViewGroup) intro.findViewById(R.id.listToken)).getChildCount());
    }

    /** The token item of the menu (shown once a soft-token user has logged in) opens the token management: the user's token is not on this device. */
    @Test
    public void theTokenManagementShowsNoTokenOnTheDevice() throws Exception {
        MainActivity main = movilWithoutActivation();
        AppDriver.menu(main, R.id.item_token);
        AppDriver.waitForText(main, main.getString(R.string.manage_tokens_hint_text_yes_melledex));
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.listToken)).getChildCount());
    }

    /** Before signing, the token context is loaded again; a soft token still pending activation can't sign. */
    @Test
    public void theSyncBeforeSigningFindsTheSoftTokenNotActive() throws Exception {
        MainActivity main = movilWithoutActivation();
        Activity confirm = AppDriver.cancelQrTransaction(main);
        AppDriver.waitForText(confirm, "No tienes tokens activos");
    }

    /** The token activation's rule: the PIN must be typed twice alike. */
    @Test
    public void twoDifferentPinsAreRefused() throws Exception {
        AppDriver.login("00012345", "MOVIL", "Movil123");
        Activity token = AppDriver.nextScreen();
        ((CompleteEditText) token.findViewById(R.id.customEditText)).setText("4821");
        ((CompleteEditText) token.findViewById(R.id.customEmailEditText)).setText("3307");
        AppDriver.tap(token, R.id.continueButton);
        AppDriver.waitFor("the PIN form", () -> token.findViewById(R.id.pinEditText) != null);
        ((CompleteEditText) token.findViewById(R.id.pinEditText)).setText("135790");
        ((CompleteEditText) token.findViewById(R.id.pin2EditText)).setText("135791");
        AppDriver.tap(token, R.id.continueButton);
        AppDriver.waitForText(token, "Los PIN ingresados no coinciden.");
        assertTrue(token.findViewById(R.id.pinEditText).isShown());
    }

    /** MOVIL logs in and closes the activation of the soft token that the login offers. */
    private static MainActivity movilWithoutActivation() throws Exception {
        MainActivity main = AppDriver.login("00012345", "MOVIL", "Movil123");
        Activity activation = AppDriver.nextScreen();
        AppDriver.tap(activation, R.id.closeButton);
        AppDriver.back(activation, main);
        return main;
    }
}
