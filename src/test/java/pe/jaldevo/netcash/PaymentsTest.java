package pe.jaldevo.netcash;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;

import pe.jaldevo.netcash.ui.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(AppTestRunner.class)
public class PaymentsTest {

    @Test
    public void publicServicePayment() throws Exception {
        MainActivity main = AppDriver.login("00012345", "ANA", "Clave123");
        // the receipt is paid: the charge shows on the account
        signAndSeeTheCharge(main, serviceSummary(main), "3001", "85.40 PEN", "85.40 PEN", AppDriver.day("20/11/2026"), "84914.60 PEN",
                "AGUA SEDE CENTRAL");
        // registered as frequent from the result: it opens on the supply's next receipt, naming its holder
        Activity form = AppDriver.runFrequent(main, "AGUA SEDE CENTRAL");
        AppDriver.waitForText(form, "AGV-0002");
        AppDriver.waitForText(form, "Titular: ANDES TEXTILES SAC");
        // and pays it: the summary names the company
        AppDriver.tapInRow(form, R.id.listReceiptsPending, "AGV-0002", R.id.selected);
        Activity summary = chargeToThePenAccount(form, R.id.sectionAccount);
        AppDriver.waitForText(summary, "AGUAS DEL VALLE");
        signAndSeeTheCharge(main, summary, "3315", "91.10 PEN", "91.10 PEN", AppDriver.day("20/12/2026"), "84823.50 PEN");
    }

    @Test
    public void aPaymentLeftForSignatureIsRegisteredPending() throws Exception {
        MainActivity main = AppDriver.login("00012345", "ANA", "Clave123");
        Activity summary = serviceSummary(main);
        AppDriver.tap(summary, R.id.btnPending);
        Activity detail = AppDriver.nextScreen();
        AppDriver.waitForText(detail, "Pendiente de firma");
        AppDriver.waitForText(detail, "AGV-0001");
        AppDriver.waitForText(detail, "85.40 PEN");
        // a public service's payment carries no fixed-rate notice
        assertFalse(detail.findViewById(R.id.sectionDisclaimerFixedRates).isShown());
    }

    @Test
    public void institutionPaymentWithReceipts() throws Exception {
        MainActivity main = AppDriver.login("00012345", "ANA", "Clave123");
        Activity form = institutionForm(main, "UNIVERSIDA", "UNIVERSIDAD LOS CEDROS");
        AppDriver.typeInRow(form, R.id.listParams, "", R.id.inputDetail, "20260001");
        AppDriver.tapInRow(form, R.id.listParams, "", R.id.btnSearchCancellationPending);
        AppDriver.waitForText(form, "ULC-0002");
        AppDriver.tapInRow(form, R.id.listReceiptsPending, "ULC-0001", R.id.selected);
        // charged to the dollar account: the summary and the confirm show the amount in the institution's currency, the
        // result the dollars charged, which the bank buys at "compra" (3.70)
        AppDriver.pickAccount(form, R.id.sectionAccount, "****2346");
        AppDriver.tap(form, R.id.accept);
        Activity summary = AppDriver.nextScreen();
        AppDriver.waitForText(summary, "1250.00 PEN");
        assertEquals("1250.00 PEN", AppDriver.text(summary, R.id.amountTop));
        signAndSeeTheCharge(main, summary, "7001", "1250.00 PEN", "337.84 USD", AppDriver.day("30/11/2026"), "24662.16 USD",
                "PENSION MARIA T");
        // registered as frequent from the result: it opens naming the holder of the code's receipts, and the code
        Activity again = AppDriver.runFrequent(main, "PENSION MARIA T");
        AppDriver.waitForText(again, "Titular: MARIA TORRES");
        AppDriver.tapText(again, "Datos del pago");
        AppDriver.waitForText(again, "20260001");
    }

    @Test
    public void fixedRateInstitutionPayment() throws Exception {
        MainActivity main = AppDriver.login("00012345", "ANA", "Clave123");
        Activity form = institutionForm(main, "VILLA ALTA", "MUNICIPALIDAD DE VILLA ALTA");
        AppDriver.type(form, R.id.textNumberDocument, "20123456789");
        AppDriver.waitForText(form, "120.00 PEN");
        AppDriver.tapInRow(form, R.id.listFixedRates, "LICENCIA DE FUNCIONAMIENTO", R.id.selected);
        Activity summary = chargeToThePenAccount(form, R.id.sectionAccount);
        AppDriver.waitForText(summary, "LICENCIA DE FUNCIONAMIENTO");
        AppDriver.waitForText(summary, "120.00 PEN");
        signAndSeeTheCharge(main, summary, "7003", "120.00 PEN", "120.00 PEN", AppDriver.today(), "84880.00 PEN");
    }

    @Test
    public void institutionPaymentWithoutDatabase() throws Exception {
        MainActivity main = AppDriver.login("00012345", "ANA", "Clave123");
        Activity form = institutionForm(main, "CLUB", "CLUB NAUTICO LAS GARZAS");
        AppDriver.typeInRow(form, R.id.listParams, "socio", R.id.inputDetail, "S-1020");
        AppDriver.typeInRow(form, R.id.listParams, "Importe", R.id.inputDetail, "150");
        Activity summary = chargeToThePenAccount(form, R.id.sectionAccount);
        AppDriver.waitForText(summary, "150.00 PEN");
        // with no receipts the confirm screen shows no amount
        signAndSeeTheCharge(main, summary, "7004", "", "150.00 PEN", AppDriver.today(), "84850.00 PEN", "CUOTA CLUB");
        // registered as frequent from the result: it opens with the values typed, and pays them again
        Activity again = AppDriver.runFrequent(main, "CUOTA CLUB");
        AppDriver.waitForText(again, "S-1020");
        AppDriver.waitForText(chargeToThePenAccount(again, R.id.sectionAccount), "150.00 PEN");
    }

    @Test
    public void institutionPartialPayment() throws Exception {
        MainActivity main = AppDriver.login("00012345", "ANA", "Clave123");
        Activity form = publicServiceForm(main, "COLEGIO", "COLEGIO DE AGRIMENSORES DEL VALLE");
        AppDriver.typeInRow(form, R.id.listParams, "colegiatura", R.id.inputDetail, "CAV12345");
        AppDriver.tapInRow(form, R.id.listParams, "colegiatura", R.id.btnSearchCancellationPending);
        AppDriver.waitForText(form, "CAV-0001");
        AppDriver.tapInRow(form, R.id.listReceiptsPending, "CAV-0001", R.id.selected);
        AppDriver.type(form, R.id.amount, "120.00");
        Activity summary = chargeToThePenAccount(form, R.id.llAccount);
        AppDriver.waitForText(summary, "120.00 PEN");
        signAndSeeTheCharge(main, summary, "7002", "120.00 PEN", "120.00 PEN", AppDriver.day("31/12/2026"), "84880.00 PEN",
                "COLEGIATURA CAV");
        // registered as frequent from the result: it opens with the holder and what is left of the receipt, and pays a part
        Activity again = AppDriver.runFrequent(main, "COLEGIATURA CAV");
        AppDriver.waitForText(again, "Titular: ANA TORRES");
        AppDriver.waitForText(again, "180.00");
        AppDriver.tapInRow(again, R.id.listReceiptsPending, "CAV-0001", R.id.selected);
        AppDriver.type(again, R.id.amount, "80.00");
        summary = chargeToThePenAccount(again, R.id.llAccount);
        AppDriver.waitForText(summary, "80.00 PEN");
        signAndSeeTheCharge(main, summary, "7002", "80.00 PEN", "80.00 PEN", AppDriver.day("31/12/2026"), "84800.00 PEN");
        // the institutions list opens it with its receipts too
        form = institutionForm(main, "COLEGIO", "COLEGIO DE AGRIMENSORES DEL VALLE");
        AppDriver.typeInRow(form, R.id.listParams, "", R.id.inputDetail, "CAV12345");
        AppDriver.tapInRow(form, R.id.listParams, "", R.id.btnSearchCancellationPending);
        AppDriver.waitForText(form, "CAV-0001");
    }

    /** From the operate menu to the summary of the water receipt of November, charged to the PEN account; both name the company. */
    private static Activity serviceSummary(MainActivity main) throws Exception {
        Activity form = publicServiceForm(main, "AGUAS", "AGUAS DEL VALLE");
        AppDriver.waitForText(form, "AGUAS DEL VALLE");
        AppDriver.waitForText(form, "(N\u00famero de suministro)");
        AppDriver.type(form, R.id.searchCancellationPending, "1234567");
        AppDriver.tap(form, R.id.btnSearchCancellationPending);
        AppDriver.waitForText(form, "AGV-0001");
        AppDriver.tapInRow(form, R.id.listReceiptsPending, "AGV-0001", R.id.selected);
        Activity summary = chargeToThePenAccount(form, R.id.sectionAccount);
        AppDriver.waitForText(summary, "85.40");
        AppDriver.waitForText(summary, "AGUAS DEL VALLE");
        return summary;
    }

    /** From the operate menu, through the public-services search, to the payment form of a service. */
    private static Activity publicServiceForm(MainActivity main, String search, String service) throws Exception {
        AppDriver.waitForText(main, "85000.00 PEN");
        AppDriver.menu(main, R.id.item_operate);
        AppDriver.tap(main, R.id.payment_to_public_services);
        AppDriver.waitForText(main, "AGUA");
        AppDriver.type(main, R.id.searchService, search);
        AppDriver.tap(main, R.id.buttonSearch);
        AppDriver.tapRow(main, R.id.listServicePublicList, service);
        return AppDriver.nextScreen();
    }

    /** From the operate menu, through the companies search, to the payment form of an institution. */
    private static Activity institutionForm(MainActivity main, String search, String institution) throws Exception {
        AppDriver.waitForText(main, "Cuenta ****2345");
        AppDriver.menu(main, R.id.item_operate);
        AppDriver.tap(main, R.id.payment_to_companies_institutions);
        AppDriver.type(main, R.id.searchCriteria, search);
        AppDriver.tap(main, R.id.btnSearch);
        AppDriver.waitForText(main, institution);
        AppDriver.tapRow(main, R.id.listInstitutions, institution);
        return AppDriver.nextScreen();
    }

    /** Picks the PEN account ****2345 through the form's account section and accepts: the summary. */
    private static Activity chargeToThePenAccount(Activity form, int accountSection) throws Exception {
        AppDriver.pickAccount(form, accountSection, "****2345");
        assertEquals("0011-0486-0100012345", AppDriver.text(form, R.id.textAccount));
        AppDriver.tap(form, R.id.accept);
        return AppDriver.nextScreen();
    }

    /**
     * Signs with ANA's hard token on the confirm screen, which shows the service's or institution's code and the amount to
     * sign; the result shows the amount and the date (dd/MM/yyyy, "" for none) and the account list the new balance.
     */
    private static void signAndSeeTheCharge(MainActivity main, Activity summary, String code, String toSign, String amount, String date,
            String balance) throws Exception {
        signAndSeeTheCharge(main, summary, code, toSign, amount, date, balance, null);
    }

    /** The same, registering the payment as a frequent one with the alias (when given) from its result. */
    private static void signAndSeeTheCharge(MainActivity main, Activity summary, String code, String toSign, String amount, String date,
            String balance, String alias) throws Exception {
        AppDriver.tap(summary, R.id.btnSign);
        Activity confirm = AppDriver.nextScreen();
        AppDriver.waitForText(confirm, toSign);
        assertEquals(code, AppDriver.text(confirm, R.id.receiptCode));
        AppDriver.type(confirm, R.id.token_password, AppDriver.tokenCode("ANA"));
        AppDriver.tap(confirm, R.id.acceptTransfer);
        Activity result = AppDriver.nextScreen();
        AppDriver.waitForText(result, "100%");
        AppDriver.waitForText(result, amount);
        AppDriver.showsDate(result, date);
        // the payment's detail: only the fixed-rate payment (7003) shows the fixed-rate notice
        AppDriver.tap(result, R.id.itemPayment);
        Activity detail = AppDriver.nextScreen();
        AppDriver.waitForText(detail, amount);
        assertEquals(code.equals("7003"), detail.findViewById(R.id.sectionDisclaimerFixedRates).isShown());
        AppDriver.closeTo(detail, result);
        if (alias != null) {
            AppDriver.registerFrequent(result, alias);
        }
        AppDriver.closeTo(result, main);
        AppDriver.menu(main, R.id.item_account);
        AppDriver.waitForText(main, balance);
    }
}
