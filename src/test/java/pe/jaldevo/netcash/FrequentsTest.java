package pe.jaldevo.netcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;

import pe.jaldevo.netcash.ui.activity.MainActivity;

@RunWith(AppTestRunner.class)
public class FrequentsTest {

    @Test
    public void frequentOperationsAreListedDeletedAndUsed() throws Exception {
        MainActivity main = frequents("ANA", "Clave123");
        // the list has room for a whole row above the footer
        ViewGroup list = main.findViewById(R.id.listFrequentPayments);
        assertTrue(list.getChildAt(0).getBottom() <= list.getHeight());
        // a frequent ticked and then left out by a search is ticked no more: with no frequent ticked the footer stays
        // closed, its actions below the screen's edge
        AppDriver.tapInRow(main, R.id.listFrequentPayments, "PAGO PACIFICO", R.id.selected);
        search(main, "AGUA");
        AppDriver.tap(main, R.id.footer_toogle);
        AppDriver.waitForText(main, "Primero debe seleccionar un pago frecuente");
        assertFalse(AppDriver.onScreen(main, main.findViewById(R.id.footer_action_run)));
        search(main, "");
        act(main, "PAGO PACIFICO", R.id.footer_action_delete);
        AppDriver.tapDialog("Sí");
        AppDriver.waitFor("the deleted operation to leave the list", () -> !Start.describe(main).contains("PAGO PACIFICO"));
        act(main, "AGUA OFICINA", R.id.footer_action_edit);
        Activity edit = AppDriver.nextScreen();
        AppDriver.typeInRow(edit, R.id.recyclerView, "", R.id.aliasPartner, "AGUA SEDE NORTE");
        AppDriver.tapInRow(edit, R.id.recyclerView, "", R.id.btnCreate);
        Activity result = AppDriver.nextScreen();
        AppDriver.waitForText(result, "Los avisos se han actualizado");
        AppDriver.closeTo(result, main);
        // the list, opened again, shows the new alias
        AppDriver.menu(main, R.id.item_operate);
        AppDriver.tap(main, R.id.operationFrequent);
        AppDriver.waitForText(main, "AGUA SEDE NORTE");
        act(main, "AGUA SEDE NORTE", R.id.footer_action_run);
        Activity form = AppDriver.nextScreen();
        // the stored supply number was sent: its pending receipts are shown, ready to pay
        AppDriver.waitForText(form, "AGV-0001");
        AppDriver.waitForText(form, "85.40 PEN");
        // and paid: the summary names the company, the confirm is signed and the result shows it done
        AppDriver.tapInRow(form, R.id.listReceiptsPending, "AGV-0001", R.id.selected);
        AppDriver.pickAccount(form, R.id.sectionAccount, "****2345");
        AppDriver.tap(form, R.id.accept);
        Activity summary = AppDriver.nextScreen();
        AppDriver.waitForText(summary, "AGUAS DEL VALLE");
        AppDriver.tap(summary, R.id.btnSign);
        Activity confirm = AppDriver.nextScreen();
        AppDriver.type(confirm, R.id.token_password, AppDriver.tokenCode("ANA"));
        AppDriver.tap(confirm, R.id.acceptTransfer);
        AppDriver.waitForText(AppDriver.nextScreen(), "100%");
    }

    /** A third-party transfer registered as frequent from its result, found again in the list and used for another transfer. */
    @Test
    public void aFrequentRegisteredFromAThirdPartyResultIsUsedAgain() throws Exception {
        MainActivity main = AppDriver.operate(R.id.third_account);
        Activity form = AppDriver.thirdPartyForm();
        AppDriver.waitForText(form, "2000.00 PEN");
        Activity result = sign(form, "ANA");
        AppDriver.tap(result, R.id.switchPaymentFrequent);
        AppDriver.type(result, R.id.aliasPartner, "PROVEEDOR LOGISTICA");
        // a reminder on day 13, by e-mail and by SMS
        AppDriver.tap(result, R.id.reminderNotice);
        ((Spinner) result.findViewById(R.id.dayOfEachMonth)).setSelection(12);
        AppDriver.tap(result, R.id.icoPlusMail);
        notice(result, 0, "cobranzas@pacifico.example");
        AppDriver.tap(result, R.id.icoPlusSms);
        notice(result, 1, "951753852");
        AppDriver.tap(result, R.id.btnCreate);
        Activity registered = AppDriver.nextScreen();
        AppDriver.waitForText(registered, "PROVEEDOR LOGISTICA");
        AppDriver.closeTo(registered, result);
        AppDriver.closeTo(result, main);
        AppDriver.menu(main, R.id.item_operate);
        AppDriver.tap(main, R.id.operationFrequent);
        AppDriver.waitForText(main, "PAGO PACIFICO");
        AppDriver.type(main, R.id.searchFrequent, "proveedor");
        AppDriver.tap(main, R.id.buttonSearch);
        AppDriver.waitForText(main, "PROVEEDOR LOGISTICA");
        // its row names its operation, as the seed's rows do
        ViewGroup list = main.findViewById(R.id.listFrequentPayments);
        assertEquals("TRANSFERENCIA A TERCEROS", ((TextView) list.getChildAt(0).findViewById(R.id.payment_type)).getText().toString());
        act(main, "PROVEEDOR LOGISTICA", R.id.footer_action_run);
        // the stored accounts are filled in: only the amount and the reference are typed
        Activity again = AppDriver.nextScreen();
        AppDriver.waitForText(again, "PACIFICO LOGISTICA S.A.");
        again.findViewById(R.id.transfer_reference).requestFocus();
        AppDriver.type(again, R.id.amount, "500.00");
        AppDriver.type(again, R.id.transfer_reference, "FACTURA 78");
        AppDriver.tap(again, R.id.accept);
        AppDriver.waitForText(again, "500.00 PEN");
        AppDriver.closeTo(sign(again, "ANA"), main);
        AppDriver.menu(main, R.id.item_account);
        AppDriver.waitForText(main, "82500.00 PEN");
        // its notices were saved as typed
        AppDriver.menu(main, R.id.item_operate);
        AppDriver.tap(main, R.id.operationFrequent);
        AppDriver.type(main, R.id.searchFrequent, "proveedor");
        AppDriver.tap(main, R.id.buttonSearch);
        AppDriver.waitForText(main, "PROVEEDOR LOGISTICA");
        act(main, "PROVEEDOR LOGISTICA", R.id.footer_action_edit);
        listsNotices(AppDriver.nextScreen(), "13", "951753852 - Claro", "cobranzas@pacifico.example");
    }

    /** LUIS renames a frequent that sends its notices by e-mail; the result shows the saved alias and the e-mail row. */
    @Test
    public void anEditedFrequentShowsItsAliasAndItsNotices() throws Exception {
        MainActivity main = frequents("LUIS", "Luis2026");
        act(main, "PAGO PACIFICO", R.id.footer_action_edit);
        Activity edit = AppDriver.nextScreen();
        // a phone that doesn't start with 9 is refused, saying so
        AppDriver.tapInRow(edit, R.id.recyclerView, "SMS", R.id.icoPlus);
        Activity phone = AppDriver.nextScreen();
        ((Spinner) phone.findViewById(R.id.operator)).setSelection(1);
        AppDriver.type(phone, R.id.phone, "887654321");
        AppDriver.tap(phone, R.id.accept);
        AppDriver.waitForText(phone, "El tel\u00e9fono debe empezar con 9");
        AppDriver.closeTo(phone, edit);
        // a second e-mail beside the one it had, and two phones
        AppDriver.tapInRow(edit, R.id.recyclerView, "Email", R.id.icoPlus);
        notice(edit, 0, "avisos@andes.example");
        AppDriver.tapInRow(edit, R.id.recyclerView, "SMS", R.id.icoPlus);
        notice(edit, 1, "987654321");
        AppDriver.tapInRow(edit, R.id.recyclerView, "SMS", R.id.icoPlus);
        notice(edit, 2, "912345678");
        AppDriver.typeInRow(edit, R.id.recyclerView, "", R.id.aliasPartner, "PACIFICO FLETES");
        // the user scrolls down to the button
        RecyclerView rows = edit.findViewById(R.id.recyclerView);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        AppDriver.tapInRow(edit, R.id.recyclerView, "", R.id.btnCreate);
        Activity result = AppDriver.nextScreen();
        AppDriver.waitForText(result, "Los avisos se han actualizado");
        assertEquals("PACIFICO FLETES", AppDriver.text(result, R.id.textAliasPartner));
        // each list as tall as its rows (two e-mails, two phones); the screen scrolls down to the rows below them
        ListView emails = result.findViewById(R.id.listEmails);
        assertEquals(2, emails.getChildCount());
        assertEquals(emails.getChildAt(0).getHeight() * 2, emails.getHeight());
        assertEquals(2, ((ListView) result.findViewById(R.id.listPhones)).getChildCount());
        ScrollView page = result.findViewById(R.id.content);
        page.scrollTo(0, page.getChildAt(0).getHeight());
        View alias = result.findViewById(R.id.textAliasPartner);
        assertTrue(alias.getHeight() > 0 && AppDriver.onScreen(result, alias));
        assertTrue(result.findViewById(R.id.txtBack).getHeight() > 0);
        // the notices were saved as typed: the edit form lists them again
        AppDriver.closeTo(result, main);
        AppDriver.menu(main, R.id.item_operate);
        AppDriver.tap(main, R.id.operationFrequent);
        AppDriver.waitForText(main, "PACIFICO FLETES");
        act(main, "PACIFICO FLETES", R.id.footer_action_edit);
        listsNotices(AppDriver.nextScreen(), "987654321 - Claro", "912345678 - Movistar", "pagos@andes.example", "avisos@andes.example");
    }

    /** An own-accounts frequent fills the form with its charge and credit accounts and moves the money that way. */
    @Test
    public void anOwnAccountsFrequentMovesTheMoneyFromItsChargeAccount() throws Exception {
        MainActivity main = frequents("ANA", "Clave123");
        AppDriver.type(main, R.id.searchFrequent, "caja chica");
        AppDriver.tap(main, R.id.buttonSearch);
        AppDriver.waitForText(main, "TRASPASO CAJA CHICA");
        act(main, "TRASPASO CAJA CHICA", R.id.footer_action_run);
        Activity form = AppDriver.nextScreen();
        AppDriver.waitForText(form, "ANDES TEXTILES S.A.C.");
        assertEquals("0011-0486-0100012345", AppDriver.text(form, R.id.transmitter_account));
        assertEquals("0011-0486-0300012347", AppDriver.text(form, R.id.beneficiary_account));
        AppDriver.type(form, R.id.amount, "300.00");
        AppDriver.type(form, R.id.transmitter_text_reference, "CAJA CHICA");
        AppDriver.tap(form, R.id.accept);
        AppDriver.waitForText(form, "300.00 PEN");
        AppDriver.closeTo(sign(form, "ANA"), main);
        AppDriver.menu(main, R.id.item_account);
        AppDriver.waitForText(main, "84700.00 PEN");
        AppDriver.waitForText(main, "12300.00 PEN");
    }

    /** The user logs in and opens the frequent operations from the operate menu. */
    private static MainActivity frequents(String user, String password) throws Exception {
        MainActivity main = AppDriver.login("00012345", user, password);
        AppDriver.waitForText(main, "85000.00 PEN");
        AppDriver.menu(main, R.id.item_operate);
        AppDriver.tap(main, R.id.operationFrequent);
        AppDriver.waitForText(main, "PAGO PACIFICO");
        return main;
    }

    /** In the notice form the screen has opened: a phone with its operator (its place in the list) or, with operator 0, an e-mail. */
    private static void notice(Activity screen, int operator, String value) throws InterruptedException {
        Activity form = AppDriver.nextScreen();
        if (operator > 0) {
            ((Spinner) form.findViewById(R.id.operator)).setSelection(operator);
        }
        AppDriver.type(form, operator > 0 ? R.id.phone : R.id.mail, value);
        AppDriver.tap(form, R.id.accept);
        AppDriver.back(form, screen);
    }

    /** The user scrolls the edit form's rows down one at a time: each notice shows on the way. */
    private static void listsNotices(Activity edit, String... notices) {
        RecyclerView rows = edit.findViewById(R.id.recyclerView);
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            seen.append(Start.describe(edit));
        }
        for (String notice : notices) {
            assertTrue(notice + " in " + seen, seen.indexOf(notice) >= 0);
        }
    }

    private static void search(MainActivity main, String text) {
        AppDriver.type(main, R.id.searchFrequent, text);
        AppDriver.tap(main, R.id.buttonSearch);
    }

    /** Ticks the frequent operation with the alias, opens the footer and taps one of its actions. */
    private static void act(MainActivity main, String alias, int action) throws InterruptedException {
        AppDriver.tapInRow(main, R.id.listFrequentPayments, alias, R.id.selected);
        AppDriver.tap(main, R.id.footer_toogle);
        AppDriver.tap(main, action);
    }

    /** Signs the simulated transfer with the user's hard token: the result screen, fully signed. */
    private static Activity sign(Activity form, String user) throws Exception {
        AppDriver.tap(form, R.id.sign);
        Activity confirm = AppDriver.nextScreen();
        AppDriver.type(confirm, R.id.token_password, AppDriver.tokenCode(user));
        AppDriver.tap(confirm, R.id.acceptTransfer);
        Activity result = AppDriver.nextScreen();
        AppDriver.waitForText(result, "100%");
        return result;
    }
}
