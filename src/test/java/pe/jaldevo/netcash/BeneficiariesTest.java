package pe.jaldevo.netcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;

import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.ui.activity.MainActivity;
import pe.jaldevo.netcash.ui.activity.transfers.beneficiary.TransferAddBeneficiaryActivity;
import pe.jaldevo.netcash.ui.activity.transfers.beneficiary.TransferListBeneficiaryActivity;

@RunWith(AppTestRunner.class)
public class BeneficiariesTest {

    @Test
    public void addEditAndDeleteBeneficiaries() throws Exception {
        MainActivity main = AppDriver.login("00012345", "ANA", "Clave123");
        AppDriver.waitForText(main, "85000.00 PEN");
        AppDriver.menu(main, R.id.item_operate);
        AppDriver.tap(main, R.id.third_account);
        Activity form = AppDriver.nextScreen();

        // add: a new account, looked up (E24), named and registered (E25)
        // typed one key at a time: the first "0" becomes the bank's "0011", the user types the rest after it
        form.findViewById(R.id.beneficiary_account).requestFocus();
        AppDriver.typeKeys(form, R.id.beneficiary_account, "0");
        assertEquals("0011", AppDriver.text(form, R.id.beneficiary_account));
        AppDriver.typeKeys(form, R.id.beneficiary_account, "06610200067891");
        assertEquals("001106610200067891", AppDriver.text(form, R.id.beneficiary_account));
        form.findViewById(R.id.transfer_reference).requestFocus();
        waitForTheLookup(form, "PACIFICO LOGISTICA S.A. - 20698765432");
        AppDriver.tap(form, R.id.show_add_beneficiary);
        Activity add = AppDriver.nextScreen(TransferAddBeneficiaryActivity.class);
        AppDriver.waitForText(add, "PACIFICO LOGISTICA S.A.");
        AppDriver.type(add, R.id.alias_account_beneficiary, "Pacifico dolares");
        AppDriver.type(add, R.id.email_beneficiary, "tesoreria@pacifico.example");
        AppDriver.tap(add, R.id.accept);
        AppDriver.back(add, form);
        waitForTheLookup(form, "PACIFICO LOGISTICA S.A. - PACIFICO DOLARES");

        // the list (E23) shows it beside the seeded one
        AppDriver.tap(form, R.id.show_example_info);
        Activity list = AppDriver.nextScreen(TransferListBeneficiaryActivity.class);
        AppDriver.waitForText(list, "PACIFICO DOLARES");
        AppDriver.waitForText(list, "001106610200067891 USD");
        AppDriver.waitForText(list, "PACIFICO SOLES");

        // edit the seeded one's alias and e-mail
        AppDriver.tapInRow(list, R.id.recyclerView, "PACIFICO SOLES", R.id.icoEdit);
        Activity edit = AppDriver.nextScreen(TransferAddBeneficiaryActivity.class);
        AppDriver.type(edit, R.id.alias_account_beneficiary, "Pacifico planilla");
        AppDriver.type(edit, R.id.email_beneficiary, "planillas@pacifico.example");
        AppDriver.tap(edit, R.id.accept);
        AppDriver.back(edit, list);
        AppDriver.waitForText(list, "PACIFICO PLANILLA");
        AppDriver.waitForText(list, "planillas@pacifico.example");

        // delete the added one and save the changes (E26)
        AppDriver.tapInRow(list, R.id.recyclerView, "PACIFICO DOLARES", R.id.selected);
        AppDriver.tap(list, R.id.btnDelete);
        shadowOf(list).clickMenuItem(R.id.close);
        AppDriver.answerDialog("guardar los cambios", DialogInterface.BUTTON_POSITIVE);
        AppDriver.back(list, form);
        waitForTheLookup(form, "PACIFICO LOGISTICA S.A. - 20698765432");

        // the account typed is no beneficiary now: the user clears it, and the form offers the list the app has now
        form.findViewById(R.id.beneficiary_account).requestFocus();
        AppDriver.type(form, R.id.beneficiary_account, "");
        form.findViewById(R.id.transfer_reference).requestFocus();
        AppDriver.tap(form, R.id.show_example_info);
        Activity after = AppDriver.nextScreen(TransferListBeneficiaryActivity.class);
        AppDriver.waitForText(after, "PACIFICO PLANILLA");
        AppDriver.waitForText(after, "planillas@pacifico.example");
        assertFalse(Start.describe(after).contains("PACIFICO DOLARES"));
        assertFalse(Start.describe(after).contains("pagos@pacifico.example"));

        // picked from the list, the saved one fills the cleared field and the form can go on
        AppDriver.tapText(after, "PACIFICO LOGISTICA S.A.");
        AppDriver.back(after, form);
        waitForTheLookup(form, "PACIFICO LOGISTICA S.A. - PACIFICO PLANILLA");
        assertEquals("001106610100067890", AppDriver.text(form, R.id.beneficiary_account));
    }

    /** The form looks the typed account up: the user waits for the spinner to go and the holder (a saved one's alias) to show before going on. */
    private static void waitForTheLookup(Activity form, String holder) throws InterruptedException {
        AppDriver.waitFor("the account lookup's answer", () -> !((BaseActivity) form).loadingDialog.isShowing()
                && AppDriver.text(form, R.id.transmitter_text_beneficiary_name).equals(holder));
    }

    @Test
    public void interbankBeneficiariesCarryTheirDocument() throws Exception {
        MainActivity main = AppDriver.login("00012345", "ANA", "Clave123");
        AppDriver.waitForText(main, "85000.00 PEN");
        AppDriver.menu(main, R.id.item_operate);
        AppDriver.tap(main, R.id.other_account);
        Activity form = AppDriver.nextScreen();

        AppDriver.typeKeys(form, R.id.beneficiary_account, "00311000123456789012");
        assertEquals("003-110-001234567890-12", AppDriver.text(form, R.id.beneficiary_account));
        AppDriver.tap(form, R.id.show_add_beneficiary);
        Activity add = AppDriver.nextScreen(TransferAddBeneficiaryActivity.class);
        AppDriver.type(add, R.id.transmitter_text_beneficiary_name, "Rosa Medina");
        AppDriver.type(add, R.id.textDocument, "41234567");
        AppDriver.type(add, R.id.alias_account_beneficiary, "Rosa CCI");
        AppDriver.type(add, R.id.email_beneficiary, "rosa@medina.example");
        AppDriver.tap(add, R.id.accept);
        AppDriver.back(add, form);

        // the list (E23) keeps the holder and the document: its edit form shows them
        AppDriver.tap(form, R.id.show_example_info);
        Activity after = AppDriver.nextScreen(TransferListBeneficiaryActivity.class);
        AppDriver.waitForText(after, "ROSA CCI");
        AppDriver.tapInRow(after, R.id.recyclerView, "ROSA CCI", R.id.icoEdit);
        Activity rosa = AppDriver.nextScreen(TransferAddBeneficiaryActivity.class);
        AppDriver.waitForText(rosa, "41234567");
        AppDriver.waitForText(rosa, "Rosa Medina");
    }
}
