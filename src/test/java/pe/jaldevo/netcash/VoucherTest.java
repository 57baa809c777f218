/*
 * Drives the app through a third-party transfer and an interbank transfer with the AppDriver
 * helpers, then opens each transfer's voucher, checks the amounts shown and mails the voucher.
 * Each step acts on the current Activity and then takes the next one from AppDriver.nextScreen.
 * Before a tap or assertion that depends on a screen having loaded, the test waits for a view or a
 * text, so the calls must stay in this order.
 */
package pe.jaldevo.netcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;


@RunWith(AppTestRunner.class)
public class VoucherTest {

    @Test
    public void theVoucherOfAThirdPartyTransferGoesToTheBeneficiarysMail() throws Exception {
        AppDriver.operate(R.id.third_account);
        Activity form = AppDriver.thirdPartyForm();
        // The wait guarantees the sign button is already shown when the next line taps it.
        AppDriver.waitFor("the sign button", () -> form.findViewById(R.id.sign).isShown());
        AppDriver.tap(form, R.id.sign);
        Activity confirm = AppDriver.nextScreen();
        // Seeing the amount on the confirmation screen shows the 2000.00 PEN transfer got this
        // far, before the token code is typed.
        AppDriver.waitForText(confirm, "2000.00 PEN");
        AppDriver.type(confirm, R.id.token_password, AppDriver.tokenCode("ANA"));
        AppDriver.tap(confirm, R.id.acceptTransfer);
        Activity result = AppDriver.nextScreen();
        AppDriver.tap(result, R.id.transfer_item);
        Activity detail = AppDriver.nextScreen();
        AppDriver.waitForText(detail, "PACIFICO LOGISTICA S.A.");
        assertEquals(AppDriver.today(), AppDriver.text(detail, R.id.date));
        assertEquals("0.00 PEN", AppDriver.text(detail, R.id.commissions));
        // The two formats differ on purpose: commissions put the amount first, while the credit
        // amount puts the currency first.
        assertEquals("PEN 2000.00", AppDriver.text(detail, R.id.credit_amount));
        // The pattern is a 1, five more digits, two spaces and a 1, for example "123456  1".
        assertTrue(AppDriver.text(detail, R.id.transaction_number).matches("1\\d{5}  1"));
        AppDriver.tap(detail, R.id.switchSendMail);
        // Once the switch is on, the beneficiary's mail address must appear before the message is
        // typed.
        AppDriver.waitForText(detail, "pagos@pacifico.example");
        AppDriver.type(detail, R.id.textMessage, "Pago factura 77");
        AppDriver.tap(detail, R.id.btnSendMail);
        AppDriver.waitFor("the mail sent banner", () -> detail.findViewById(R.id.sectionSuccessSendMail).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theVoucherOfAnInterbankTransferCarriesNoMessage() throws Exception {
        AppDriver.operate(R.id.other_account);
        Activity form = AppDriver.nextScreen();
        AppDriver.pickAccount(form, R.id.transmitter_show_accounts, "****2345");
        AppDriver.type(form, R.id.beneficiary_account, "00219300123456789012");
        AppDriver.type(form, R.id.amount, "1000.00");
        AppDriver.tap(form, R.id.btnNext);
        // The schedule option is only tapped after the wait sees it shown, which happens after
        // Next.
        AppDriver.waitFor("the schedule choice", () -> form.findViewById(R.id.rdb_by_schedule).isShown());
        AppDriver.tap(form, R.id.rdb_by_schedule);
        AppDriver.type(form, R.id.beneficiary_name, "INSUMOS DEL SUR SRL");
        AppDriver.type(form, R.id.beneficiary_document, "45678912");
        AppDriver.tap(form, R.id.accept);
        AppDriver.waitFor("the sign button", () -> form.findViewById(R.id.sign).isShown());
        AppDriver.tap(form, R.id.check_terms_conditions);
        AppDriver.tap(form, R.id.sign);
        Activity confirm = AppDriver.nextScreen();
        AppDriver.type(confirm, R.id.token_password, AppDriver.tokenCode("ANA"));
        AppDriver.tap(confirm, R.id.acceptTransfer);
        Activity result = AppDriver.nextScreen();
        AppDriver.tap(result, R.id.transfer_item);
        Activity detail = AppDriver.nextScreen();
        assertEquals("1000.00 PEN", AppDriver.text(detail, R.id.amount_top));
        assertEquals("7.00 PEN", AppDriver.text(detail, R.id.commissions));
        // 1007.05 is the 1000.00 amount plus the 7.00 commission plus 0.05 more, so the total
        // charged must include a charge beyond the commission.
        assertEquals("1007.05 PEN", AppDriver.text(detail, R.id.charge_amount));
        AppDriver.tap(detail, R.id.switchSendMail);
        AppDriver.waitForText(detail, "cobranzas@insumos.example");
        // Unlike the third-party voucher, where a message is typed, the interbank voucher's
        // message field must be hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.textMessage).getVisibility());
        AppDriver.tap(detail, R.id.btnSendMail);
        AppDriver.waitFor("the mail sent banner", () -> detail.findViewById(R.id.sectionSuccessSendMail).getVisibility() == View.VISIBLE);
    }
}
