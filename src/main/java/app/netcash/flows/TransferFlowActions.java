package app.netcash.flows;

/**
 * What the frequent's notices list asks of its screen: save the frequent, or add a limit or a
 * phone entry.
 */
public interface TransferFlowActions {

    void onSaveFrequent();

    void onAddLimitEntry();

    void onAddPhoneEntry();
}
