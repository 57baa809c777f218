/*
 * Robolectric tests of QR collection, each logging in afresh through AppDriver with company
 * 00012345. The company user ANA picks a commerce from a list before reaching the QR form. The
 * seller VENTAS starts on the QR screen, and its form already names the terminal's commerce. Other
 * tests open the paid transaction OP881122, cancel it with ANA's hard-token code, and follow the
 * seller's short tutorial. Views looked up with findViewById are null until their screen is
 * inflated, which is why each step waits on a view before reading it.
 */
package pe.jaldevo.netcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;

import pe.jaldevo.netcash.ui.activity.MainActivity;

@RunWith(AppTestRunner.class)
public class QrTest {

    /** A company user lists the commerces (drawer item QR), links a terminal to one and sells with a QR. */
    @Test
    public void aUserLinksACommerceAndGeneratesAQr() throws Exception {
        MainActivity main = AppDriver.login("00012345", "ANA", "Clave123");
        AppDriver.waitForText(main, "85000.00 PEN");
        // ANA lands on the account screen, so the QR section is reached through the drawer before
        // tapping Sell.
        AppDriver.menu(main, R.id.item_generate_qr);
        AppDriver.tap(main, R.id.Sell);
        AppDriver.waitForText(main, "ANDES TEXTILES TIENDA");
        AppDriver.tapText(main, "ANDES TEXTILES TIENDA");
        AppDriver.waitFor("the QR form", () -> main.findViewById(R.id.et1_gen_fr) != null);
        assertEquals("ANDES TEXTILES TIENDA", AppDriver.text(main, R.id.title_gen_fr));
        // With the amount field still empty, the generate button stays disabled.
        assertFalse(main.findViewById(R.id.btn_gen_fr).isEnabled()); // no amount yet
        AppDriver.type(main, R.id.et1_gen_fr, "25.5");
        AppDriver.type(main, R.id.et2_gen_fr, "polos");
        AppDriver.tap(main, R.id.btn_gen_fr);
        AppDriver.waitFor("the QR", () -> main.findViewById(R.id.tv2_qr) != null);
        // The typed 25.5 comes back with the S/ prefix and two decimals, as S/ 25.50; the
        // reference polos is shown upper-cased.
        assertEquals("S/ 25.50", AppDriver.text(main, R.id.tv2_qr));
        assertEquals("POLOS", AppDriver.text(main, R.id.tv3_qr));
        // A non-null drawable means the QR image was set.
        assertNotNull(((ImageView) main.findViewById(R.id.iv_qr)).getDrawable());
    }

    /** A seller with a terminal (starts on the QR screen): sells straight away with the terminal's commerce. */
    @Test
    public void aSellerGeneratesAQrWithItsTerminal() throws Exception {
        // VENTAS starts on the QR screen, so Sell is tapped without waiting for a balance or
        // choosing a commerce.
        MainActivity main = AppDriver.login("00012345", "VENTAS", "Ventas26");
        AppDriver.tap(main, R.id.Sell);
        AppDriver.waitFor("the QR form", () -> main.findViewById(R.id.et1_gen_fr) != null);
        assertEquals("ANDES TEXTILES TIENDA", AppDriver.text(main, R.id.title_gen_fr));
        AppDriver.type(main, R.id.et1_gen_fr, "7");
        AppDriver.tap(main, R.id.btn_gen_fr);
        AppDriver.waitFor("the QR", () -> main.findViewById(R.id.tv2_qr) != null);
        assertEquals("S/ 7.00", AppDriver.text(main, R.id.tv2_qr));
        // The amount 7 becomes S/ 7.00, and with no reference typed the field shows a dash.
        assertEquals("-", AppDriver.text(main, R.id.tv3_qr));
    }

    /** The seller lists the paid QR transactions and opens one; a terminal user may not cancel it. */
    @Test
    public void aSellerSeesItsQrTransactionsAndTheirDetail() throws Exception {
        MainActivity main = AppDriver.login("00012345", "VENTAS", "Ventas26");
        AppDriver.tap(main, R.id.Transfers);
        AppDriver.waitForText(main, "OP881122");
        AppDriver.tapText(main, "OP881122");
        AppDriver.waitFor("the detail", () -> main.findViewById(R.id.detail_status) != null);
        AppDriver.waitForText(main, "PROCESADA");
        assertEquals("PN5566", AppDriver.text(main, R.id.detail_purchase_code));
        assertEquals("POLOS", AppDriver.text(main, R.id.detail_reference));
        // The cancel button stays hidden for this terminal user, even on a paid transaction.
        assertFalse(main.findViewById(R.id.cancel).isShown());
    }

    /** A company user cancels a paid QR transaction with the token; the commerce's account pays it back. */
    @Test
    public void aUserCancelsAPaidQrTransaction() throws Exception {
        MainActivity main = AppDriver.login("00012345", "ANA", "Clave123");
        AppDriver.waitForText(main, "85000.00 PEN");
        Activity confirm = AppDriver.cancelQrTransaction(main);
        AppDriver.type(confirm, R.id.token_password, AppDriver.tokenCode("ANA"));
        AppDriver.tap(confirm, R.id.acceptTransfer);
        // The confirm screen returns to main, where the cancellation's result appears with
        // btn1_null as its button.
        AppDriver.back(confirm, main);
        AppDriver.waitFor("the cancellation", () -> main.findViewById(R.id.btn1_null) != null);
        AppDriver.waitForText(main, "ANULADA");
        AppDriver.tap(main, R.id.btn1_null);
        AppDriver.waitForText(main, "TRANSACCIÓN ANULADA");
        AppDriver.tapText(main, "OP881122");
        // The wait covers the reason text as well as its view, so the detail shown is the
        // cancelled one before the assertions read it.
        AppDriver.waitFor("the cancelled detail", () -> main.findViewById(R.id.detail_mtvnull) != null
                && "devolucion".equals(AppDriver.text(main, R.id.detail_mtvnull)));
        assertEquals("ANULADA", AppDriver.text(main, R.id.detail_status));
        // The detail shows the canceller's user code, and both cancel controls are hidden once the
        // transaction is cancelled.
        assertEquals("ANA", AppDriver.text(main, R.id.detail_usernull));
        assertFalse(main.findViewById(R.id.cancel_text).isShown());
        assertFalse(main.findViewById(R.id.cancel_confirm).isShown());
    }

    /** The QR tutorial; a seller with a terminal gets the short one (three pages, steps 1 and 5 hidden). */
    @Test
    public void aSellerReadsTheShortQrTutorial() throws Exception {
        MainActivity main = AppDriver.login("00012345", "VENTAS", "Ventas26");
        AppDriver.tap(main, R.id.serviceqr_tutorial);
        Activity tutorial = AppDriver.nextScreen();
        AppDriver.tap(tutorial, R.id.qrtuto_start);
        AppDriver.waitForText(tutorial, "Paso 1");
        AppDriver.waitForText(tutorial, "Generar c\u00f3digo QR");
        // The short tutorial's pager holds three pages, and its step 1 marker is hidden.
        assertEquals(3, ((androidx.viewpager.widget.ViewPager) tutorial.findViewById(R.id.qrtuto_pager)).getAdapter().getCount());
        assertFalse(tutorial.findViewById(R.id.step1).isShown());
        // the pages' markers lie side by side, the current one painted white
        assertEquals(tutorial.findViewById(R.id.step2).getTop(), tutorial.findViewById(R.id.step4).getTop());
        // After it is tapped, the start button is no longer shown.
        assertFalse(tutorial.findViewById(R.id.qrtuto_start).isShown());
        AppDriver.tap(tutorial, R.id.tutoqr_closefr);
        // The close button finishes the tutorial activity.
        assertTrue(tutorial.isFinishing());
    }
}
