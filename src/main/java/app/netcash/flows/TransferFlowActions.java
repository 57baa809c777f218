package app.netcash.flows;

/**
 * Step lifecycle callbacks: started, finished or failed.
 */
public interface TransferFlowActions {

    void onStepStarted();

    void onStepFinished();

    void onStepFailed();
}
