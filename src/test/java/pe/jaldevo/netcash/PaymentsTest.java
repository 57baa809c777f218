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
        Activity summary = serviceSummary(main);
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

    /** From the operate menu to the summary of the SEDAPAL receipt of November, charged to the PEN account. */
    private static Activity serviceSummary(MainActivity main) throws Exception {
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
        return summary;
    }

    @Test
    public void aPaymentLeftForSignatureIsRegisteredPending() throws Exception {
        MainActivity main = AppDriver.login("00012345", "ANA", "Clave123");
        Activity summary = serviceSummary(main);
        AppDriver.tap(summary, R.id.btnPending);
        Activity detail = AppDriver.nextScreen();
        AppDriver.waitForText(detail, "Pendiente de firma");
        AppDriver.waitForText(detail, "SED-0001");
        AppDriver.waitForText(detail, "85.40 PEN");
    }

    @Test
    public void institutionPaymentWithReceipts() throws Exception {
        MainActivity main = AppDriver.login("00012345", "ANA", "Clave123");
        AppDriver.waitForText(main, "85000.00 PEN");
        AppDriver.tap(main, R.id.item_operate);
        AppDriver.tap(main, R.id.payment_to_companies_institutions);
        AppDriver.type(main, R.id.searchCriteria, "UNIVERSIDA");
        AppDriver.tap(main, R.id.btnSearch);
        AppDriver.waitForText(main, "UNIVERSIDAD DEL PACIFICO SUR");
        AppDriver.tapRow(main, R.id.listInstitutions, "UNIVERSIDAD DEL PACIFICO SUR");
        Activity form = AppDriver.nextScreen();
        AppDriver.typeInRow(form, R.id.listParams, "", R.id.inputDetail, "20260001");
        AppDriver.tapInRow(form, R.id.listParams, "", R.id.btnSearchCancellationPending);
        AppDriver.waitForText(form, "UPS-0002");
        AppDriver.tapInRow(form, R.id.listReceiptsPending, "UPS-0001", R.id.selected);
        AppDriver.tapInRow(form, R.id.listReceiptsPending, "UPS-0002", R.id.selected);
        AppDriver.tap(form, R.id.sectionAccount);
        Activity accounts = AppDriver.nextScreen();
        AppDriver.tapRow(accounts, R.id.transfer_accounts_list, "****2345");
        AppDriver.back(accounts, form);
        AppDriver.tap(form, R.id.accept);
        Activity summary = AppDriver.nextScreen();
        AppDriver.waitForText(summary, "2500.00 PEN");
        AppDriver.tap(summary, R.id.btnSign);
        Activity confirm = AppDriver.nextScreen();
        AppDriver.type(confirm, R.id.token_password, "482913");
        AppDriver.tap(confirm, R.id.acceptTransfer);
        Activity result = AppDriver.nextScreen();
        AppDriver.waitForText(result, "100%");
        AppDriver.waitForText(result, "2500.00 PEN");
        AppDriver.tap(main, R.id.item_account);
        AppDriver.waitForText(main, "82500.00 PEN");
    }

    @Test
    public void fixedRateInstitutionPayment() throws Exception {
        MainActivity main = AppDriver.login("00012345", "ANA", "Clave123");
        AppDriver.waitForText(main, "85000.00 PEN");
        AppDriver.tap(main, R.id.item_operate);
        AppDriver.tap(main, R.id.payment_to_companies_institutions);
        AppDriver.type(main, R.id.searchCriteria, "MIRAFLORES");
        AppDriver.tap(main, R.id.btnSearch);
        AppDriver.waitForText(main, "MUNICIPALIDAD DE MIRAFLORES");
        AppDriver.tapRow(main, R.id.listInstitutions, "MUNICIPALIDAD DE MIRAFLORES");
        Activity form = AppDriver.nextScreen();
        AppDriver.type(form, R.id.textNumberDocument, "20123456789");
        AppDriver.tapInRow(form, R.id.listFixedRates, "LICENCIA DE FUNCIONAMIENTO", R.id.selected);
        AppDriver.tap(form, R.id.sectionAccount);
        Activity accounts = AppDriver.nextScreen();
        AppDriver.tapRow(accounts, R.id.transfer_accounts_list, "****2345");
        AppDriver.back(accounts, form);
        AppDriver.tap(form, R.id.accept);
        Activity summary = AppDriver.nextScreen();
        AppDriver.waitForText(summary, "LICENCIA DE FUNCIONAMIENTO");
        AppDriver.waitForText(summary, "120.00 PEN");
        AppDriver.tap(summary, R.id.btnSign);
        Activity confirm = AppDriver.nextScreen();
        AppDriver.type(confirm, R.id.token_password, "482913");
        AppDriver.tap(confirm, R.id.acceptTransfer);
        Activity result = AppDriver.nextScreen();
        AppDriver.waitForText(result, "100%");
        AppDriver.waitForText(result, "120.00 PEN");
        AppDriver.tap(main, R.id.item_account);
        AppDriver.waitForText(main, "84880.00 PEN");
    }

    @Test
    public void institutionPaymentWithoutDatabase() throws Exception {
        MainActivity main = AppDriver.login("00012345", "ANA", "Clave123");
        AppDriver.waitForText(main, "85000.00 PEN");
        AppDriver.tap(main, R.id.item_operate);
        AppDriver.tap(main, R.id.payment_to_companies_institutions);
        AppDriver.type(main, R.id.searchCriteria, "CLUB");
        AppDriver.tap(main, R.id.btnSearch);
        AppDriver.waitForText(main, "CLUB NAUTICO DEL SUR");
        AppDriver.tapRow(main, R.id.listInstitutions, "CLUB NAUTICO DEL SUR");
        Activity form = AppDriver.nextScreen();
        AppDriver.typeInRow(form, R.id.listParams, "socio", R.id.inputDetail, "S-1020");
        AppDriver.typeInRow(form, R.id.listParams, "Importe", R.id.inputDetail, "150");
        AppDriver.tap(form, R.id.sectionAccount);
        Activity accounts = AppDriver.nextScreen();
        AppDriver.tapRow(accounts, R.id.transfer_accounts_list, "****2345");
        AppDriver.back(accounts, form);
        AppDriver.tap(form, R.id.accept);
        Activity summary = AppDriver.nextScreen();
        AppDriver.waitForText(summary, "150.00 PEN");
        AppDriver.tap(summary, R.id.btnSign);
        Activity confirm = AppDriver.nextScreen();
        AppDriver.type(confirm, R.id.token_password, "482913");
        AppDriver.tap(confirm, R.id.acceptTransfer);
        Activity result = AppDriver.nextScreen();
        AppDriver.waitForText(result, "100%");
        AppDriver.waitForText(result, "150.00 PEN");
        AppDriver.tap(main, R.id.item_account);
        AppDriver.waitForText(main, "84850.00 PEN");
    }

    @Test
    public void institutionPartialPayment() throws Exception {
        MainActivity main = AppDriver.login("00012345", "ANA", "Clave123");
        AppDriver.waitForText(main, "85000.00 PEN");
        AppDriver.tap(main, R.id.item_operate);
        AppDriver.tap(main, R.id.payment_to_public_services);
        AppDriver.waitForText(main, "AGUA");
        AppDriver.type(main, R.id.searchService, "COLEGIO");
        AppDriver.tap(main, R.id.buttonSearch);
        AppDriver.tapRow(main, R.id.listServicePublicList, "COLEGIO DE INGENIEROS");
        Activity form = AppDriver.nextScreen();
        AppDriver.typeInRow(form, R.id.listParams, "colegiatura", R.id.inputDetail, "CIP12345");
        AppDriver.tapInRow(form, R.id.listParams, "colegiatura", R.id.btnSearchCancellationPending);
        AppDriver.waitForText(form, "CIP-0001");
        AppDriver.tapInRow(form, R.id.listReceiptsPending, "CIP-0001", R.id.selected);
        AppDriver.type(form, R.id.amount, "120.00");
        AppDriver.tap(form, R.id.llAccount);
        Activity accounts = AppDriver.nextScreen();
        AppDriver.tapRow(accounts, R.id.transfer_accounts_list, "****2345");
        AppDriver.back(accounts, form);
        AppDriver.tap(form, R.id.accept);
        Activity summary = AppDriver.nextScreen();
        AppDriver.waitForText(summary, "120.00 PEN");
        AppDriver.tap(summary, R.id.btnSign);
        Activity confirm = AppDriver.nextScreen();
        AppDriver.type(confirm, R.id.token_password, "482913");
        AppDriver.tap(confirm, R.id.acceptTransfer);
        Activity result = AppDriver.nextScreen();
        AppDriver.waitForText(result, "100%");
        AppDriver.waitForText(result, "120.00 PEN");
        AppDriver.tap(main, R.id.item_account);
        AppDriver.waitForText(main, "84880.00 PEN");
    }
}
