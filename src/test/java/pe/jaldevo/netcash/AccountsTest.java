package pe.jaldevo.netcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import pe.jaldevo.netcash.ui.activity.MainActivity;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1600dp") // a tall screen: the movement lists show all their rows
public class AccountsTest {

    /**
     * The global position, an account's last movements, one movement's detail, on a phone's screen
     * (360x640 dp at density 3), where the last movement, scrolled to, shows whole above the collapsed footer.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void anAccountShowsItsMovementsAndAMovementItsDetail() throws Exception {
        MainActivity main = AppDriver.login("00012345", "ANA", "Clave123");
        AppDriver.waitForText(main, "Cuenta ****2345");

        AppDriver.tapText(main, "Cuenta ****2345");
        AppDriver.waitForText(main, "-6000.00 PEN");
        AppDriver.waitForText(main, "DEPOSITO EN EFECTIVO");
        ListView movements = main.findViewById(R.id.transactions_list);
        movements.setSelection(movements.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View lastRow = movements.getChildAt(movements.getChildCount() - 1);
        int[] last = new int[2];
        int[] footer = new int[2];
        lastRow.getLocationOnScreen(last);
        main.findViewById(R.id.footer_toogle).getLocationOnScreen(footer);
        assertTrue("the last movement lies under the footer", last[1] + lastRow.getHeight() <= footer[1]);

        AppDriver.tapRow(main, R.id.transactions_list, "PAGO PLANILLA");
        AppDriver.waitForText(main, AppDriver.day("05/12/2026 11:40:10"));
        AppDriver.waitForText(main, "0011-0486-0100012345");
    }

    /** The detail's "transfer" opens the operate menu on the account; once its banner is closed, a transfer starts with none. */
    @Test
    public void anAccountsTransferBannerOnceClosedChoosesNoAccount() throws Exception {
        MainActivity main = anasAccount("Cuenta ****2346", "TRANSF. EXTERIOR");
        AppDriver.tap(main, R.id.footer_toogle);
        AppDriver.tap(main, R.id.footer_action_transfer);
        AppDriver.waitForText(main, "0011-0486-00012346");
        AppDriver.tap(main, R.id.close_dialog);
        AppDriver.tap(main, R.id.owner_account);
        assertEquals("", AppDriver.text(AppDriver.nextScreen(), R.id.transmitter_account));
    }

    /** The search screen returns a date range and the account's movements are filtered to it. */
    @Test
    public void aSearchByDatesListsTheMovementsInTheRange() throws Exception {
        MainActivity main = anasAccount("Cuenta ****2345", "PAGO PLANILLA");

        assertFalse(AppDriver.onScreen(main, main.findViewById(R.id.footer_action_search)));
        AppDriver.tap(main, R.id.footer_toogle);
        AppDriver.tap(main, R.id.footer_action_search);
        Activity search = AppDriver.nextScreen();
        AppDriver.tap(search, R.id.begin_date);
        AppDriver.pickDate("02/12/2026");
        assertEquals("", AppDriver.text(search, R.id.end_text));
        AppDriver.tap(search, R.id.end_date);
        AppDriver.pickDate("09/12/2026");
        AppDriver.tap(search, R.id.search);
        AppDriver.back(search, main);

        AppDriver.waitForText(main, "PAGO PLANILLA");
        assertFalse(Start.describe(main).contains("DEPOSITO EN EFECTIVO"));
        assertFalse(Start.describe(main).contains("COMISION MANTENIMIENTO"));

        AppDriver.tapRow(main, R.id.transactions_list, "PAGO PLANILLA");
        AppDriver.waitForText(main, AppDriver.day("05/12/2026 11:40:10"));
    }

    /** More information on an account: its numbers and its retentions. */
    @Test
    public void moreInfoShowsTheAccountsRetentions() throws Exception {
        MainActivity main = anasAccount("Cuenta ****2345", "PAGO PLANILLA");

        AppDriver.tap(main, R.id.show_more_info);
        AppDriver.waitForText(main, "EMBARGO JUDICIAL");
        AppDriver.waitForText(main, "2500.00 PEN");
        AppDriver.waitForText(main, "011-486-000100012345-12");
    }

    /** A transfer abroad is followed through the banks of SWIFT GPI. */
    @Test
    public void aTransferAbroadIsTrackedThroughItsBanks() throws Exception {
        MainActivity main = AppDriver.login("00012345", "ANA", "Clave123");
        AppDriver.waitForText(main, "Cuenta ****2346");
        AppDriver.tapText(main, "Cuenta ****2346");
        AppDriver.waitForText(main, "TRANSF. EXTERIOR LIQ:GPI2026ABC");
        AppDriver.tapRow(main, R.id.transactions_list, "TRANSF. EXTERIOR LIQ:GPI2026ABC");
        AppDriver.waitForText(main, AppDriver.day("03/12/2026 10:00:00"));

        AppDriver.tap(main, R.id.tracking);
        AppDriver.waitForText(main, "ACCC");
        AppDriver.waitForText(main, "FIRST HARBOR BANK");
        AppDriver.waitForText(main, "USD 3985.00");
    }

    /** An account whose movements the user may not see (a term deposit): the bank refuses and the list stays. */
    @Test
    public void aTermDepositsMovementsAreRefused() throws Exception {
        MainActivity main = AppDriver.login("00012345", "ANA", "Clave123");
        AppDriver.waitForText(main, "Cuenta ****2348");

        AppDriver.tapText(main, "Cuenta ****2348");
        AppDriver.waitForText(main, "No tiene permiso para ver los movimientos de la cuenta 0011-0486-9600012348");
        AppDriver.waitForText(main, "Cuenta ****2345");
    }

    /** ANA logs in and opens one of her accounts, whose detail shows the given movement. */
    private static MainActivity anasAccount(String account, String movement) throws Exception {
        MainActivity main = AppDriver.login("00012345", "ANA", "Clave123");
        AppDriver.waitForText(main, account);
        AppDriver.tapText(main, account);
        AppDriver.waitForText(main, movement);
        return main;
    }
}
