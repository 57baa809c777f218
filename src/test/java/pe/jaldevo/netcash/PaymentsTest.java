package pe.jaldevo.netcash;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;

import pe.jaldevo.netcash.ui.activity.MainActivity;

@RunWith(AppTestRunner.class)
public class PaymentsTest {

    @Test
    public void publicServicePayment() throws Exception {
        MainActivity main = AppDriver.login("00012345", "ANA", "Clave123");
        AppDriver.waitForText(main, "85000.00 PEN");
        AppDriver.tap(main, R.id.item_operate);
        AppDriver.tap(main, R.id.payment_to_public_services);
        AppDriver.waitForText(main, "AGUA");
        AppDriver.type(main, R.id.searchService, "SEDAPAL");
        AppDriver.tap(main, R.id.buttonSearch);
        AppDriver.tapRow(main, R.id.listServicePublicList, "SEDAPAL");
        Activity form = AppDriver.nextScreen();
        AppDriver.type(form, R.id.searchCancellationPending, "1234567");
        AppDriver.tap(form, R.id.btnSearchCancellationPending);
        AppDriver.waitForText(form, "SED-0001");
        AppDriver.tapInRow(form, R.id.listReceiptsPending, "SED-0001", R.id.selected);
        AppDriver.tap(form, R.id.sectionAccount);
        Activity accounts = AppDriver.nextScreen();
        AppDriver.tapRow(accounts, R.id.transfer_accounts_list, "****2345");
        AppDriver.back(accounts, form);
        AppDriver.tap(form, R.id.accept);
        Activity summary = AppDriver.nextScreen();
        AppDriver.waitForText(summary, "85.40");
        AppDriver.tap(summary, R.id.btnSign);
        Activity confirm = AppDriver.nextScreen();
        AppDriver.type(confirm, R.id.token_password, "482913");
        AppDriver.tap(confirm, R.id.acceptTransfer);
        Activity result = AppDriver.nextScreen();
        AppDriver.waitForText(result, "100%");
        AppDriver.waitForText(result, "85.40 PEN");
        // the receipt is paid: the charge shows on the account
        AppDriver.tap(main, R.id.item_account);
        AppDriver.waitForText(main, "84914.60 PEN");
    }
}
