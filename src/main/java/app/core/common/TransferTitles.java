/*
 * Maps an operation type code to the string resource of its toolbar title.
 */
package app.core.common;

import pe.jaldevo.netcash.R;

/**
 * Toolbar title of each operation type (the same titles the forms set).
 */
public final class TransferTitles {

    public static int forType(int type) {
        switch (type) {
            case 350:
                return R.string.transfer_own_tCambio;
            case 513:
                return R.string.transfer_external_accounts;
            case 612:
                return R.string.transfer_interbank_accounts;
            case 613:
                return R.string.toolbar_payment_of_services;
            case 614:
                return R.string.toolbar_payment_an_institutions;
            // Any code not listed, including 0 or a negative value, falls back to the own-accounts
            // title rather than failing.
            default:
                return R.string.transfer_own_accounts;
        }
    }
}
