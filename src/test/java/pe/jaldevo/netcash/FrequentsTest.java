package pe.jaldevo.netcash;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;

import pe.jaldevo.netcash.ui.activity.MainActivity;

@RunWith(AppTestRunner.class)
public class FrequentsTest {

    @Test
    public void frequentOperationsAreListedDeletedAndUsed() throws Exception {
        MainActivity main = AppDriver.login("00012345", "ANA", "Clave123");
        AppDriver.waitForText(main, "85000.00 PEN");
        AppDriver.menu(main, R.id.item_operate);
        AppDriver.tap(main, R.id.operationFrequent);
        AppDriver.waitForText(main, "PAGO PACIFICO");
        AppDriver.tapInRow(main, R.id.listFrequentPayments, "PAGO PACIFICO", R.id.selected);
        AppDriver.tap(main, R.id.footer_action_delete);
        AppDriver.tapDialog("Sí");
        AppDriver.waitFor("the deleted operation to leave the list", () -> !Start.describe(main).contains("PAGO PACIFICO"));
        AppDriver.tapInRow(main, R.id.listFrequentPayments, "AGUA OFICINA", R.id.selected);
        AppDriver.tap(main, R.id.footer_action_edit);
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
        AppDriver.tapInRow(main, R.id.listFrequentPayments, "AGUA SEDE NORTE", R.id.selected);
        AppDriver.tap(main, R.id.footer_action_run);
        Activity form = AppDriver.nextScreen();
        // the stored supply number was sent: its pending receipts are shown, ready to pay
        AppDriver.waitForText(form, "AGV-0001");
        AppDriver.waitForText(form, "85.40 PEN");
    }
}
