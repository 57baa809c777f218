package pe.jaldevo.netcash;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static pe.jaldevo.netcash.AppDriver.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import pe.jaldevo.netcash.ui.activity.MainActivity;

/** Signatures: the operations awaiting signature, signing them with the hard token, the inbox and its push setting. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1600dp") // a tall screen: the lists show all their rows
public class SignaturesTest {

    /** The company's operations awaiting signatures; the other tab keeps what the user has still to sign, with its detail. */
    @Test
    public void theListsShowTheOperationsAndTheirDetail() throws Exception {
        MainActivity main = login("00012345", "LUIS", "Luis2026");
        menu(main, R.id.item_signature);
        waitForText(main, "91");
        waitForText(main, "92");
        assertFalse(main.findViewById(R.id.empty_signatures_text).isShown());

        tap(main, R.id.toSignRadioButton);
        waitFor("what LUIS has still to sign", () -> !Start.describe(main).contains("91"));
        tapRow(main, R.id.expire_signatures_list, "92");
        waitForText(main, "Tipo de cambio");
        waitForText(main, "Firmas registradas: 0 %");

        // LUIS sells 500.00 dollars at the FX screen's quote and signs at half: the detail shows the rate and the result
        menu(main, R.id.item_operate);
        tap(main, R.id.tCambio_account);
        Activity form = nextScreen();
        tap(form, R.id.check_have);
        type(form, R.id.amount_edit_text, "500");
        tap(form, R.id.quotation_button);
        waitForText(form, "1855.00 PEN");
        type(form, R.id.etReference, "CAMBIO CAJA");
        tap(form, R.id.btnSign);
        Activity confirm = nextScreen();
        type(confirm, R.id.token_password, tokenCode("LUIS"));
        tap(confirm, R.id.acceptTransfer);
        back(back(confirm, form), main);
        menu(main, R.id.item_signature);
        tapRow(main, R.id.pending_signatures_list, "500.00 USD");
        waitForText(main, "Firmas registradas: 50 %");
        waitForText(main, "3.71");
        waitForText(main, "1855.00 PEN");
    }

    /**
     * A pending loan-fee payment shows the fee as the bank computes it today (late interest included), not as it was
     * saved; the list had it already, so no change of amount is noticed.
     */
    @Test
    public void aPendingLoanPaymentShowsTheFeeDueToday() throws Exception {
        MainActivity main = login("00012345", "ANA", "Clave123");
        menu(main, R.id.item_signature);
        waitForText(main, "93");
        waitForText(main, "5585.13 PEN"); // the list too, before any detail is opened
        tapRow(main, R.id.pending_signatures_list, "93");
        waitForText(main, "Firmas registradas: 50 %");
        assertFalse(Start.describe(main).contains(main.getString(R.string.title_amount_change)));
        assertTrue(text(main, R.id.amount).startsWith("5585.13"));
        waitForText(main, "5585.13 PEN");
    }

    /** The second signer completes a half-signed transfer with the hard token: it runs and debits the account. */
    @Test
    public void theSecondSignatureRunsTheOperation() throws Exception {
        MainActivity main = login("00012345", "ANA", "Clave123");
        Activity result = sign(main, tokenCode("ANA"), "91");
        waitForText(result, main.getString(R.string.signature_success_once));
        tapRow(result, R.id.success_list, "Transferencia a terceros");
        Activity detail = nextScreen();
        waitForText(detail, "Operaci\u00f3n ejecutada");
        closeTo(detail, result);

        closeTo(result, main);
        menu(main, R.id.item_account);
        waitForText(main, "83500.00 PEN");
    }

    /** All the operations selected and signed at once: each one runs, and no single amount is shown for the batch. */
    @Test
    public void aBatchIsSignedAtOnce() throws Exception {
        MainActivity main = login("00012345", "ANA", "Clave123");
        menu(main, R.id.item_signature);
        waitForText(main, "93");
        assertFalse(onScreen(main, main.findViewById(R.id.footer_action_select)));
        tap(main, R.id.footer_toogle);
        tap(main, R.id.footer_action_select);
        tap(main, R.id.footer_toogle);
        tap(main, R.id.footer_action_sign);
        Activity confirm = nextScreen();
        waitForText(confirm, "3 operaciones");
        assertFalse(confirm.findViewById(R.id.amount).isShown());
        type(confirm, R.id.token_password, tokenCode("ANA"));
        tap(confirm, R.id.accept);

        Activity result = nextScreen();
        waitForText(result, main.getString(R.string.signature_success_many));
        assertFalse(result.findViewById(R.id.amount).isShown());
        tapRow(result, R.id.success_list, "Pago de pr\u00e9stamo comercial");
        Activity detail = nextScreen();
        waitForText(detail, "Importe Pagado");
        assertTrue(text(detail, R.id.amount).startsWith("5585.13 PEN"));
        closeTo(detail, result);
        closeTo(result, main);
        menu(main, R.id.item_signature);
        waitForText(main, main.getString(R.string.signature_empty_pending));
        menu(main, R.id.item_account);
        waitForText(main, "74114.87 PEN");
    }

    /** A code that is not the one the hard token shows is refused: the result shows the bank's refusal, and nothing runs. */
    @Test
    public void aWrongTokenCodeIsRefused() throws Exception {
        MainActivity main = login("00012345", "ANA", "Clave123");
        String right = tokenCode("ANA");
        Activity result = sign(main, right.substring(0, 5) + (right.charAt(5) - '0' + 1) % 10, "91");
        waitForText(result, main.getString(R.string.signature_error_once));
        waitForText(result, "El c\u00f3digo del token es incorrecto");
        closeTo(result, main);
        // two operations signed with it: the count tells how many failed
        result = sign(main, right.substring(0, 5) + (right.charAt(5) - '0' + 1) % 10, "91", "93");
        waitForText(result, "2 operaciones con error");

        closeTo(result, main);
        menu(main, R.id.item_account);
        waitForText(main, "85000.00 PEN");
    }

    /** A 50 % signer's signature leaves the operation pending, at 50 %. */
    @Test
    public void aHalfSignerLeavesTheOperationPending() throws Exception {
        MainActivity main = login("00012345", "LUIS", "Luis2026");
        Activity result = sign(main, tokenCode("LUIS"), "92");
        waitForText(result, main.getString(R.string.signature_pending_once));
        waitForText(result, "50%");
    }

    /** A signer can't sign the same operation twice: the result shows the bank's refusal. */
    @Test
    public void aSecondSignatureBySameUserIsRefused() throws Exception {
        MainActivity main = login("00012345", "LUIS", "Luis2026");
        Activity result = sign(main, tokenCode("LUIS"), "91");
        waitForText(result, main.getString(R.string.signature_error_once));
        waitForText(result, "Usted ya firm\u00f3 esta operaci\u00f3n");
    }

    /** The inbox lists what the user still has to sign; a tapped notification opens its signing screen. */
    @Test
    public void theInboxListsWhatIsLeftToSign() throws Exception {
        MainActivity main = login("00012345", "LUIS", "Luis2026");
        menu(main, R.id.item_more_info);
        tap(main, R.id.llNotification);
        waitForText(main, "92");
        assertFalse(Start.describe(main).contains("91"));

        tapRow(main, R.id.notification_list, "92");
        Activity confirm = nextScreen();
        waitForText(confirm, "1000.00 USD");
        assertTrue(confirm.findViewById(R.id.token_password).isShown());
    }

    /** A loan-fee payment opened from the inbox shows the fee as the bank computes it today, ready to sign. */
    @Test
    public void aLoanPaymentOpensFromTheInbox() throws Exception {
        MainActivity main = login("00012345", "ANA", "Clave123");
        menu(main, R.id.item_more_info);
        tap(main, R.id.llNotification);
        waitForText(main, "5585.13 PEN"); // the inbox too, before any detail is opened
        tapRow(main, R.id.notification_list, "93");
        Activity confirm = nextScreen();
        waitForText(confirm, "Pago de pr\u00e9stamo comercial");
        waitForText(confirm, "5,585.13");
        assertTrue(confirm.findViewById(R.id.token_password).isShown());
    }

    /** Notifications marked as read or deleted in the inbox leave its list. */
    @Test
    public void readAndDeletedNotificationsLeaveTheList() throws Exception {
        MainActivity main = login("00012345", "ANA", "Clave123");
        menu(main, R.id.item_more_info);
        tap(main, R.id.llNotification);
        waitForText(main, "93");
        tapInRow(main, R.id.notification_list, "93", R.id.selected);
        tap(main, R.id.footer_toogle);
        waitForText(main, "Marcar como le\u00eddas (1)");
        tap(main, R.id.footer_action_read);
        waitFor("93 to leave the inbox", () -> !Start.describe(main).contains("93"));

        tapInRow(main, R.id.notification_list, "92", R.id.selected);
        tap(main, R.id.footer_toogle);
        waitForText(main, "Eliminar (1)");
        tap(main, R.id.footer_action_delete);
        waitFor("92 to leave the inbox", () -> !Start.describe(main).contains("92"));
        waitForText(main, "91");
    }

    /** The user leaves the push service from the inbox's settings; the settings then show it off. */
    @Test
    public void leavingThePushServiceIsKept() throws Exception {
        MainActivity main = login("00012345", "ANA", "Clave123");
        menu(main, R.id.item_more_info);
        tap(main, R.id.llNotification);
        assertFalse(onScreen(main, main.findViewById(R.id.footer_action_config)));
        tap(main, R.id.footer_toogle);
        tap(main, R.id.footer_action_config);
        waitForText(main, "Configuraci\u00f3n de notificaciones");
        // the long title leaves the menu button in the toolbar
        assertTrue(onScreen(main, main.findViewById(R.id.button_drawer)));
        assertTrue(((CheckBox) main.findViewById(R.id.affiliate)).isChecked());
        // the fold icon looks different once the options are folded
        View icon = main.findViewById(R.id.show_options_icon);
        Bitmap open = picture(icon);
        tap(main, R.id.show_options);
        assertFalse(picture(icon).sameAs(open));
        tap(main, R.id.show_options);

        tap(main, R.id.affiliate);
        waitFor("the unsubscription", () -> !NetcashApp.getUserSession().isAffiliated());
        main.onBackPressed();
        waitFor("the inbox", () -> main.findViewById(R.id.affiliate) == null);
        tap(main, R.id.footer_toogle);
        tap(main, R.id.footer_action_config);
        waitFor("the settings", () -> main.findViewById(R.id.affiliate) != null);
        assertFalse(((CheckBox) main.findViewById(R.id.affiliate)).isChecked());
    }

    /** What the view shows, drawn. */
    private static Bitmap picture(View view) {
        Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        return picture;
    }

    /** From the signatures list: the operations checked, signed with the code typed off the hard token. */
    private static Activity sign(MainActivity main, String code, String... operations) throws Exception {
        menu(main, R.id.item_signature);
        waitForText(main, operations[0]);
        for (String operation : operations)
            tapInRow(main, R.id.pending_signatures_list, operation, R.id.selected);
        tap(main, R.id.footer_toogle);
        tap(main, R.id.footer_action_sign);
        Activity confirm = nextScreen();
        type(confirm, R.id.token_password, code);
        tap(confirm, R.id.accept);
        return nextScreen();
    }
}
