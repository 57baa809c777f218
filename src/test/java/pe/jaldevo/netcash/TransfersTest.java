package pe.jaldevo.netcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

import pe.jaldevo.netcash.domain.transfer.Exchange;
import pe.jaldevo.netcash.ui.activity.MainActivity;

/**
 * Transfers from the operate menu (drawer 112): each form simulates, is signed with ANA's hard token on the confirm
 * screen, reaches the result screen, and the account list then shows the moved money.
 */
@RunWith(AppTestRunner.class)
public class TransfersTest {

    @Test
    public void anOwnTransferMovesTheMoneyBetweenTheAccounts() throws Exception {
        MainActivity main = AppDriver.operate(R.id.owner_account);
        Activity form = AppDriver.nextScreen();
        ownForm(form, "****2345", "2347", "1500.00");
        AppDriver.waitForText(form, "1500.00 PEN");
        AppDriver.closeTo(sign(form, R.id.amount_top, "1500.00 PEN", R.id.commissions, "0.00 PEN", R.id.credit_amount, "1500.00 PEN"), main);
        AppDriver.menu(main, R.id.item_account);
        AppDriver.waitForText(main, "83500.00 PEN");
        AppDriver.waitForText(main, "13500.00 PEN");
        // between currencies the summary shows the quote: the USD debit sells the dollars at "compra" 3.70 and the
        // preferential rate is a cent better; once its validity has run out, signing asks to quote again
        AppDriver.menu(main, R.id.item_operate);
        AppDriver.tap(main, R.id.owner_account);
        form = AppDriver.nextScreen();
        ownForm(form, "****2346", "2345", "1900.00");
        AppDriver.waitForText(form, "512.13 USD");
        assertEquals("3.71 PEN", AppDriver.text(form, R.id.account_tc_quote));
        assertEquals("3.70 PEN", AppDriver.text(form, R.id.tc_ventanilla));
        assertEquals("5.12 PEN", AppDriver.text(form, R.id.importe_ahorrado));
        requoted(form);
        // the confirm and the detail opened from it go on counting down the quote's validity
        AppDriver.closeTo(confirm(pending(form, R.id.time, "", R.id.account_valid_until, matching("01:5\\d|02:00"),
                R.id.account_num_quote, matching(".+")),
                R.id.signature_detail_tc_contratado, "3.71 PEN", R.id.transfer_tc_windows, "3.70 PEN",
                R.id.import_save, "5.12 PEN", R.id.signature_detail_num_contract, matching("C\\d+")), main);
        AppDriver.menu(main, R.id.item_account);
        AppDriver.waitForText(main, "85400.00 PEN");
        AppDriver.waitForText(main, "24487.87 USD");
    }

    /** The quote counts down from its validity; when it has run out, signing asks to quote again and the user does. */
    private static void requoted(Activity form) throws Exception {
        assertTrue(AppDriver.text(form, R.id.account_valid_until).matches("01:5\\d|02:00"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals("00:00", AppDriver.text(form, R.id.account_valid_until));
        AppDriver.tap(form, R.id.sign);
        AppDriver.answerDialog("Estimado cliente, el tiempo de vigencia para esta operaci\u00f3n ha terminado", DialogInterface.BUTTON_POSITIVE);
        AppDriver.waitFor("a new quote", () -> AppDriver.text(form, R.id.account_valid_until).matches("01:5\\d|02:00"));
    }

    @Test
    public void aTransferBeyondTheBalanceIsRefused() throws Exception {
        MainActivity main = AppDriver.operate(R.id.owner_account);
        Activity form = AppDriver.nextScreen();
        ownForm(form, "****2347", "2345", "20000.00");
        AppDriver.waitForText(form, "Saldo insuficiente en la cuenta 0011-0486-0300012347");
        // the user leaves the form with its close item and says yes to leaving
        shadowOf(form).clickMenuItem(R.id.close);
        AppDriver.answerDialog(form.getString(R.string.dialog_leave_process), DialogInterface.BUTTON_POSITIVE);
        AppDriver.back(form, main);
        AppDriver.menu(main, R.id.item_account);
        AppDriver.waitForText(main, "12000.00 PEN");
    }

    @Test
    public void aTransferLeftForSignatureMovesNoMoney() throws Exception {
        MainActivity main = AppDriver.operate(R.id.owner_account);
        Activity form = AppDriver.nextScreen();
        ownForm(form, "****2345", "2347", "1500.00");
        AppDriver.waitForText(form, "1500.00 PEN");
        AppDriver.tap(form, R.id.pending);
        AppDriver.back(form, main);
        AppDriver.waitForText(main, "Tienes una operación pendiente con ANDES TEXTILES S.A.C.");
        AppDriver.menu(main, R.id.item_account);
        AppDriver.waitForText(main, "85000.00 PEN");
        AppDriver.waitForText(main, "12000.00 PEN");
    }

    @Test
    public void anExchangeSellsDollarsAtTheQuotedRate() throws Exception {
        MainActivity main = AppDriver.operate(R.id.tCambio_account);
        Activity form = AppDriver.nextScreen();
        AppDriver.tap(form, R.id.check_have);
        AppDriver.type(form, R.id.amount_edit_text, "1000");
        AppDriver.tap(form, R.id.quotation_button);
        AppDriver.waitForText(form, "3710.00 PEN");
        AppDriver.waitForText(form, "Cotizaci\u00f3n v\u00e1lida hasta las ");
        AppDriver.type(form, R.id.etReference, "CAMBIO");
        AppDriver.tap(form, R.id.btnSign);
        // the operation's detail, opened from the confirm, shows the exchange result and no label where a value belongs
        Activity confirm = AppDriver.nextScreen();
        AppDriver.tap(confirm, R.id.item_transfer);
        Activity pending = AppDriver.nextScreen();
        assertEquals("3710.00 PEN", AppDriver.text(pending, R.id.result_change_2));
        assertEquals("", AppDriver.text(pending, R.id.time));
        AppDriver.closeTo(pending, confirm);
        // the detail shows the operation number, the contracted rate (today) and the window rate (at the operation's
        // time), the saving and the charge account's holder
        AppDriver.closeTo(confirm(confirm, R.id.credit_account_holder, "ANDES TEXTILES S.A.C.", R.id.credit_amount, "3710.00 PEN",
                R.id.transaction_number, matching("\\d+  1"), R.id.signature_detail_tc_contratado, "3.71 " + AppDriver.today(),
                R.id.transfer_tc_windows, matching("3\\.70 \\d\\d:\\d\\d:\\d\\d"), R.id.import_save, "10.00 PEN",
                R.id.credit_account_holder_charge, "ANDES TEXTILES S.A.C."), main);
        AppDriver.menu(main, R.id.item_account);
        AppDriver.waitForText(main, "24000.00 USD");
        AppDriver.waitForText(main, "88710.00 PEN");
    }

    /** A detail row's text that the pattern matches whole. */
    private static Object matching(String pattern) {
        return new Object() {
            @Override
            public boolean equals(Object shown) {
                return shown != null && shown.toString().matches(pattern);
            }

            @Override
            public String toString() {
                return pattern;
            }
        };
    }

    @Test
    public void aThirdPartyTransferPaysTheBeneficiarysAccount() throws Exception {
        MainActivity main = AppDriver.operate(R.id.third_account);
        Activity form = AppDriver.thirdPartyForm();
        AppDriver.waitForText(form, "2000.00 PEN");
        AppDriver.closeTo(sign(form), main);
        AppDriver.menu(main, R.id.item_account);
        AppDriver.waitForText(main, "83000.00 PEN");
        // from the dollar account the summary quotes the soles (at "compra" 3.70, a cent better), the exchange result in
        // dollars and the saving
        AppDriver.menu(main, R.id.item_operate);
        AppDriver.tap(main, R.id.third_account);
        form = AppDriver.nextScreen();
        AppDriver.pickAccount(form, R.id.transmitter_show_accounts, "****2346");
        form.findViewById(R.id.beneficiary_account).requestFocus();
        AppDriver.typeKeys(form, R.id.beneficiary_account, "PACIFICO SOLES");
        form.findViewById(R.id.transfer_reference).requestFocus();
        AppDriver.waitForText(form, "PACIFICO LOGISTICA S.A. - 001106610100067890");
        AppDriver.type(form, R.id.amount, "1900.00");
        AppDriver.type(form, R.id.transfer_reference, "FACTURA 78");
        AppDriver.tap(form, R.id.accept);
        AppDriver.waitForText(form, "512.13 USD");
        assertEquals("3.71 " + AppDriver.today(), AppDriver.text(form, R.id.account_tc_quote));
        assertEquals("3.70 PEN", AppDriver.text(form, R.id.tc_ventanilla));
        assertEquals("5.12 PEN", AppDriver.text(form, R.id.amountSaved));
        requoted(form);
        AppDriver.closeTo(sign(form, R.id.signature_detail_tc_contratado, "3.71 PEN", R.id.transfer_tc_windows, "3.70 PEN",
                R.id.import_save, "5.12 PEN", R.id.signature_detail_num_contract, matching("C\\d+")), main);
        AppDriver.menu(main, R.id.item_account);
        AppDriver.waitForText(main, "24487.87 USD");
        // the beneficiary sees the credit on his account, posted at its office
        MainActivity beneficiary = AppDriver.login("00067890", "CARLOS", "Pacific1");
        AppDriver.waitForText(beneficiary, "Cuenta ****7890");
        AppDriver.tapText(beneficiary, "Cuenta ****7890");
        AppDriver.waitForText(beneficiary, "2000.00 PEN");
        AppDriver.tapRow(beneficiary, R.id.transactions_list, "2000.00 PEN");
        AppDriver.waitFor("the movement's detail", () -> beneficiary.findViewById(R.id.office) != null);
        assertEquals("0661", AppDriver.text(beneficiary, R.id.office));
    }

    @Test
    public void anInterbankTransferPaysTheAmountCommissionAndTax() throws Exception {
        MainActivity main = AppDriver.operate(R.id.other_account);
        // Over the immediate limit only the deferred option is offered; the user goes back and lowers the amount
        Activity form = interbankOptions("32000.00");
        AppDriver.waitForText(form, "PEN  32007.00");
        assertFalse(form.findViewById(R.id.rdb_immediate).isShown());
        // lowered, and to a CCI that no bank keeps, the immediate transfer is refused; the user types the right CCI
        AppDriver.tap(form, R.id.transmitter_option);
        AppDriver.type(form, R.id.beneficiary_account, "00219300123456789099");
        AppDriver.type(form, R.id.amount, "1000.00");
        AppDriver.tap(form, R.id.btnNext);
        AppDriver.waitForText(form, "PEN  1007.00");
        AppDriver.tap(form, R.id.rdb_immediate);
        AppDriver.tap(form, R.id.accept);
        AppDriver.waitForText(form, "La cuenta interbancaria 00219300123456789099 no est\u00e1 registrada en el banco de destino");
        AppDriver.tap(form, R.id.transmitter_option);
        AppDriver.type(form, R.id.beneficiary_account, "00219300123456789012");
        AppDriver.tap(form, R.id.btnNext);
        // each option shows its commission and the total to pay
        AppDriver.waitForText(form, "PEN  7.00");
        AppDriver.waitForText(form, "PEN  1007.00");
        AppDriver.tap(form, R.id.rdb_immediate);
        // the immediate option asks for no beneficiary: the summary and the result's detail name the account's holder
        AppDriver.tap(form, R.id.accept);
        AppDriver.waitForText(form, "1007.05 PEN");
        AppDriver.waitForText(form, "Inmediata");
        assertEquals("INSUMOS DEL SUR SRL", AppDriver.text(form, R.id.beneficiary_name_det));
        assertEquals("R-20455667788", AppDriver.text(form, R.id.beneficiary_document_det));
        AppDriver.tap(form, R.id.check_terms_conditions);
        Activity result = sign(form, R.id.exchange_rate, null,
                R.id.beneficiary_name, "INSUMOS DEL SUR SRL", R.id.beneficiary_document, "R-20455667788");
        AppDriver.waitForText(result, "1000.00 PEN");
        AppDriver.registerFrequent(result, "INSUMOS CCI");
        AppDriver.closeTo(result, main);
        AppDriver.menu(main, R.id.item_account);
        AppDriver.waitForText(main, "83992.95 PEN");
        // the frequent registered from the result opens the form with its accounts and beneficiary
        Activity again = AppDriver.runFrequent(main, "INSUMOS CCI");
        assertEquals("0011-0486-0100012345", AppDriver.text(again, R.id.transmitter_account));
        assertEquals("002-193-001234567890-12", AppDriver.text(again, R.id.beneficiary_account));
        assertEquals("INSUMOS DEL SUR SRL", AppDriver.text(again, R.id.beneficiary_name));
        assertEquals("20455667788", AppDriver.text(again, R.id.beneficiary_document));
        // and runs: only the amount is typed on the way to the summary
        toTheSummary(again, "1000.00", "PEN  1007.00", R.id.rdb_immediate, "1007.05 PEN");
    }

    /** A deferred interbank transfer's summary tells, in plain letters, that it is credited on the clearing house's schedule. */
    @Test
    public void aDeferredInterbankTransferIsCreditedOnTheClearingSchedule() throws Exception {
        MainActivity main = AppDriver.operate(R.id.other_account);
        Activity form = interbankOptions("1000.00");
        AppDriver.waitForText(form, "PEN  1007.00");
        // 100.00 dollars from the soles account cost 380.00 at the bank's selling rate, plus the commission
        android.widget.Spinner currency = form.findViewById(R.id.exchange_spinner);
        for (int i = 0; i < currency.getCount(); i++) {
            if ("USD".equals(((Exchange) currency.getItemAtPosition(i)).getCode())) {
                currency.setSelection(i);
            }
        }
        // to a CCI that no directory knows: the beneficiary is typed
        AppDriver.tap(form, R.id.transmitter_option);
        AppDriver.type(form, R.id.beneficiary_account, "00311000123456789077");
        AppDriver.type(form, R.id.amount, "100.00");
        AppDriver.tap(form, R.id.btnNext);
        AppDriver.waitForText(form, "PEN  387.00");
        AppDriver.tap(form, R.id.rdb_by_schedule);
        beneficiary(form);
        AppDriver.waitForText(form, "Se abonar\u00e1 seg\u00fan el horario de la C\u00e1mara de Compensaci\u00f3n");
        // the summary and the detail opened from the confirm show the rate charged, the amount and the CCI
        assertEquals("3.80", AppDriver.text(form, R.id.exchange_rate));
        AppDriver.tap(form, R.id.check_terms_conditions);
        Activity result = confirm(pending(form, R.id.time, "", R.id.amount_top, "100.00 USD",
                R.id.credit_account, "00311000123456789077", R.id.exchange_rate, "3.80"));
        // registered as frequent from the result, it opens with the beneficiary typed and runs on to the summary
        AppDriver.registerFrequent(result, "INSUMOS DIFERIDA");
        AppDriver.closeTo(result, main);
        Activity again = AppDriver.runFrequent(main, "INSUMOS DIFERIDA");
        assertEquals("INSUMOS DEL SUR SRL", AppDriver.text(again, R.id.beneficiary_name));
        assertEquals("45678912", AppDriver.text(again, R.id.beneficiary_document));
        toTheSummary(again, "230.00", "PEN  237.00", R.id.rdb_by_schedule, "L-45678912");
    }

    /** On a frequent's interbank form: the amount typed, the options' total shown, one option picked and its summary shown. */
    private static void toTheSummary(Activity form, String amount, String total, int option, String shown) throws Exception {
        AppDriver.type(form, R.id.amount, amount);
        AppDriver.tap(form, R.id.btnNext);
        AppDriver.waitForText(form, total);
        AppDriver.tap(form, option);
        AppDriver.tap(form, R.id.accept);
        AppDriver.waitForText(form, shown);
    }

    /** The interbank form, opened from the operate menu, asks for the transfer's options from ANA's soles account. */
    private static Activity interbankOptions(String amount) throws Exception {
        Activity form = AppDriver.nextScreen();
        AppDriver.pickAccount(form, R.id.transmitter_show_accounts, "****2345");
        AppDriver.type(form, R.id.beneficiary_account, "00219300123456789012");
        AppDriver.type(form, R.id.amount, amount);
        AppDriver.tap(form, R.id.btnNext);
        return form;
    }

    private static void beneficiary(Activity form) {
        AppDriver.type(form, R.id.beneficiary_name, "INSUMOS DEL SUR SRL");
        AppDriver.type(form, R.id.beneficiary_document, "45678912");
        AppDriver.tap(form, R.id.accept);
    }

    private static void ownForm(Activity form, String from, String to, String amount) throws Exception {
        AppDriver.pickAccount(form, R.id.transmitter_show_accounts, from);
        AppDriver.pickAccount(form, R.id.show_beneficiary_accounts, to);
        AppDriver.type(form, R.id.amount, amount);
        AppDriver.type(form, R.id.transmitter_text_reference, "FONDO CAJA");
        AppDriver.tap(form, R.id.accept);
    }

    private static Activity sign(Activity form, Object... detailRows) throws Exception {
        // the operation's detail, opened from the confirm, shows no label where a value belongs
        return confirm(pending(form, R.id.time, ""), detailRows);
    }

    /** Signs from the summary: the confirm shows no expired quote, and the operation's detail opened from it shows the rows. */
    private static Activity pending(Activity form, Object... rows) throws Exception {
        AppDriver.tap(form, R.id.sign);
        Activity confirm = AppDriver.nextScreen();
        android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("the confirm's quote has run out", shown == null || !shown.isShowing());
        AppDriver.tap(confirm, R.id.item_transfer);
        Activity pending = AppDriver.nextScreen();
        rows(pending, rows);
        return AppDriver.closeTo(pending, confirm);
    }

    /** The rows (view id, then its text, or null when it isn't shown) that the screen shows. */
    private static void rows(Activity screen, Object... rows) {
        for (int i = 0; i < rows.length; i += 2) {
            TextView row = screen.findViewById((Integer) rows[i]);
            assertEquals(rows[i + 1], row.isShown() ? row.getText().toString() : null);
        }
    }

    /**
     * The confirm screen: ANA signs alone with her hard token; the result shows the full signature. Both show the
     * operation's date, today, and so does the result's detail, whose rows (view id, then its text, or null when it
     * isn't shown) are checked.
     */
    private static Activity confirm(Object... detailRows) throws Exception {
        return confirm(AppDriver.nextScreen(), detailRows);
    }

    /** The same, on the confirm screen that shows. */
    private static Activity confirm(Activity confirm, Object... detailRows) throws Exception {
        AppDriver.waitForText(confirm, "TK0012345");
        AppDriver.showsDate(confirm, AppDriver.today());
        AppDriver.type(confirm, R.id.token_password, AppDriver.tokenCode("ANA"));
        AppDriver.tap(confirm, R.id.acceptTransfer);
        Activity result = AppDriver.nextScreen();
        AppDriver.waitForText(result, "100%");
        AppDriver.showsDate(result, AppDriver.today());
        AppDriver.tap(result, R.id.transfer_item);
        Activity detail = AppDriver.nextScreen();
        AppDriver.waitForText(detail, AppDriver.today());
        assertTrue(AppDriver.text(detail, R.id.time).matches("\\d\\d:\\d\\d:\\d\\d"));
        rows(detail, detailRows);
        return AppDriver.closeTo(detail, result);
    }
}
