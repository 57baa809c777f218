package pe.jaldevo.netcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pe.jaldevo.netcash.AppDriver.*;

import android.app.Activity;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.math.RoundingMode;

import pe.jaldevo.netcash.ui.activity.MainActivity;

@RunWith(AppTestRunner.class)
public class FinancingTest {

    /** The oldest overdue fee of the commercial loan is paid with the hard token; the loan then falls due at the next fee. */
    @Test
    public void payingAnOverdueFeeMovesTheLoanToItsNextFee() throws Exception {
        MainActivity main = login("00012345", "ANA", "Clave123");
        Activity result = payTheOldestFee(main, "ANA", "****2346");
        waitForText(result, "100%");
        BigDecimal paid = new BigDecimal(text(result, R.id.amount).split(" ")[0].replace(",", ""));

        closeTo(result, main);
        menu(main, R.id.item_account);
        // charged to the dollar account: the bank buys the dollars at "compra" (3.70)
        waitForText(main, new BigDecimal("25000.00").subtract(paid.divide(new BigDecimal("3.70"), 2, RoundingMode.HALF_UP)) + " USD");
        menu(main, R.id.item_financing);
        tap(main, R.id.payment);
        waitForText(main, "Vence " + day("15/12/2026"));
    }

    /** The liquid-credit line: the fees due on its loans, its movements, the loans drawn on it, a loan's schedule and its fees. */
    @Test
    public void aCreditLineShowsItsMovementsLoansAndSchedule() throws Exception {
        MainActivity main = login("00012345", "ANA", "Clave123");
        menu(main, R.id.item_financing);
        tap(main, R.id.fast_cash);
        waitForText(main, "40000.00 PEN");
        // the line's detail: its amount in its currency
        tapRow(main, R.id.listLiquidCredit, "40000.00 PEN");
        waitForText(main, "50000.00 PEN");
        main.onBackPressed();
        waitForText(main, "40000.00 PEN");
        tap(main, R.id.frTab4);
        waitForText(main, "10309.89 PEN");
        waitForText(main, "Importe a Pagar");
        assertFalse(main.findViewById(R.id.empty_transactions_text).isShown());
        main.onBackPressed();
        waitForText(main, "40000.00 PEN");
        tap(main, R.id.selected);
        tap(main, R.id.frTab2);
        waitForText(main, "DISPOSICION PL-200001");
        assertFalse(main.findViewById(R.id.empty_transactions_text).isShown());
        main.onBackPressed();
        waitForText(main, "40000.00 PEN");
        tap(main, R.id.selected);
        tap(main, R.id.frTab3);
        waitForText(main, "*0001");
        tap(main, R.id.selected);
        tap(main, R.id.frTab1);
        waitForText(main, "Detalle del Pr\u00e9stamo");
        waitForText(main, "19.3500 %");
        assertEquals("10000.00 PEN", text(main, R.id.amountBlue));
        assertEquals("18.50 %", text(main, R.id.TextTEA));
        main.onBackPressed();
        waitForText(main, "*0001");
        tap(main, R.id.frTab2); // the loan's fees: its rates as the schedule gives them
        waitForText(main, "8.00 %");
    }

    /**
     * A disbursement of the credit line, simulated and signed with the hard token, credits the account chosen, in
     * that account's currency (6000.00 PEN at the bank's 3.80).
     */
    @Test
    public void aSignedDisbursementCreditsTheChosenAccount() throws Exception {
        MainActivity main = login("00012345", "ANA", "Clave123");
        Activity result = disburse(main, "ANA", "****2346");
        waitForText(result, "100%");
        closeTo(result, main);
        menu(main, R.id.item_account);
        waitForText(main, "26578.95 USD");
        waitForText(main, "85000.00 PEN");
    }

    /** A half signer's disbursement waits in Firmas, where the second signer opens its detail and signs it through. */
    @Test
    public void aHalfSignersDisbursementIsSignedInFirmas() throws Exception {
        Activity pending = disburse(login("00012345", "LUIS", "Luis2026"), "LUIS", "****2347");
        waitForText(pending, "Pendiente de firma");
        MainActivity main = login("00012345", "ANA", "Clave123");
        // the inbox opens its signing screen too
        menu(main, R.id.item_more_info);
        tap(main, R.id.llNotification);
        tapRow(main, R.id.notification_list, "6000.00 PEN");
        Activity opened = nextScreen();
        waitForText(opened, "Disposici\u00f3n de cr\u00e9dito l\u00edquido");
        shadowOf(opened).clickMenuItem(R.id.close);
        answerDialog(opened.getString(R.string.dialog_leave_process), DialogInterface.BUTTON_POSITIVE);
        back(opened, main);
        menu(main, R.id.item_signature);
        tapRow(main, R.id.pending_signatures_list, "Disposici\u00f3n de cr\u00e9dito l\u00edquido");
        waitForText(main, "Firmas registradas: 50 %");
        tapText(main, "Ver Detalle de Cronograma");
        Activity schedule = nextScreen();
        waitForText(schedule, "1054.65 PEN");
        // upright, the schedule shows its list, not the table for a turned screen
        assertFalse(schedule.findViewById(R.id.frmLandscape).isShown());
        tapToolbarIcon(schedule);
        back(schedule, main);

        menu(main, R.id.item_signature);
        tapInRow(main, R.id.pending_signatures_list, "Disposici\u00f3n de cr\u00e9dito l\u00edquido", R.id.selected);
        tap(main, R.id.footer_toogle);
        tap(main, R.id.footer_action_sign);
        Activity confirm = nextScreen();
        type(confirm, R.id.token_password, tokenCode("ANA"));
        tap(confirm, R.id.accept);
        Activity result = nextScreen();
        waitForText(result, main.getString(R.string.signature_success_once));
        closeTo(result, main);
        menu(main, R.id.item_account);
        waitForText(main, "18000.00 PEN");
    }

    /**
     * A signer with half the signing power: the payment waits for a second signature and charges nothing yet; its
     * Firmas detail shows what it will charge to the dollar account.
     */
    @Test
    @Config(qualifiers = "h1600dp") // a tall screen: the Firmas detail shows all its rows
    public void aHalfSignersPaymentWaitsForASecondSignature() throws Exception {
        MainActivity main = login("00012345", "LUIS", "Luis2026");
        Activity pending = payTheOldestFee(main, "LUIS", "****2346");
        waitForText(pending, "Pendiente de firma");
        waitFor("the notice to stay folded", () -> !Start.describe(pending).contains("Pago pendiente de firma"));
        tapToolbarIcon(pending);
        waitForText(pending, "Pago pendiente de firma");
        waitForText(pending, today());
        closeTo(pending, main);
        menu(main, R.id.item_account);
        waitForText(main, "25000.00 USD");
        // its Firmas detail shows the dollars it will charge
        menu(main, R.id.item_signature);
        waitForText(main, "94");
        tapRow(main, R.id.pending_signatures_list, "94");
        waitForText(main, "Importe cargado");
        BigDecimal fee = new BigDecimal(text(main, R.id.amount).split(" ")[0].replace(",", ""));
        waitForText(main, fee.divide(new BigDecimal("3.70"), 2, RoundingMode.HALF_UP) + " USD");
    }

    /** From the financing menu: 6000.00 drawn on the credit line in 6 fees, credited to the account and signed with the hard token. */
    private static Activity disburse(MainActivity main, String user, String account) throws Exception {
        menu(main, R.id.item_financing);
        tap(main, R.id.fast_cash);
        waitForText(main, "40000.00 PEN");
        tap(main, R.id.selected);
        tap(main, R.id.frTab1);

        Activity form = nextScreen();
        type(form, R.id.TextAmount, "6000");
        type(form, R.id.TextFee, "6");
        pickAccount(form, R.id.sectionAccount, account);
        tap(form, R.id.accept);
        Activity summary = nextScreen();
        waitForText(summary, "1054.65 PEN");
        waitForText(summary, account.substring(3));
        waitFor("the sign button", () -> summary.findViewById(R.id.btnSign).isShown());
        tap(summary, R.id.btnSign);

        Activity confirm = nextScreen();
        type(confirm, R.id.token_password, tokenCode(user));
        tap(confirm, R.id.acceptTransfer);
        return nextScreen();
    }

    /** From the financing menu: the loan's oldest overdue fee, charged to the account and signed with the hard token. */
    private static Activity payTheOldestFee(MainActivity main, String user, String account) throws Exception {
        menu(main, R.id.item_financing);
        tap(main, R.id.payment);
        waitForText(main, "Vence " + day("15/11/2026"));
        tap(main, R.id.selected);
        tap(main, R.id.lnl_pay);

        Activity form = nextScreen();
        waitForText(form, "6/11");
        tap(form, R.id.cbxPayment);
        // a fee is chosen but no charge account yet: accept waits for it
        waitForText(form, "Cuenta de Cargo");
        assertFalse(form.findViewById(R.id.accept).isEnabled());
        // Leaving pending and signing come only with the simulation, in place of accept
        assertFalse(form.findViewById(R.id.btnPending).isShown() || form.findViewById(R.id.btnSign).isShown());
        pickAccount(form, R.id.sectionAccount, account);
        tap(form, R.id.accept);
        waitFor("the simulation", () -> form.findViewById(R.id.btnSign).isShown());
        assertTrue(form.findViewById(R.id.btnPending).isShown() && !form.findViewById(R.id.accept).isShown());
        tap(form, R.id.btnSign);

        Activity confirm = nextScreen();
        type(confirm, R.id.token_password, tokenCode(user));
        tap(confirm, R.id.acceptTransfer);
        return nextScreen();
    }
}
