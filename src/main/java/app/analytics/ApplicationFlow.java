/*
 * Holds the current application flow for analytics: each setter keeps a field and, for most
 * attributes, mirrors the value into a map shared with the other tracking objects
 * (TrackingData.init hands the same HashMap to PageInfo, UserProperties and this class). setFlow
 * derives the flow description and, through TransactionCodeGenerator, the flow key. reset empties
 * the fields and removes the application keys from the shared map. Getters read the fields, except
 * getCta, which reads the map, and some setters write only to the map, so their values reach map
 * readers but no getter here.
 */
package app.analytics;

import android.content.Context;

import java.util.Map;

public class ApplicationFlow {

    public String description, flowKey;
    public String flowName;
    /**
     * Kept only in the field, never in the store; reset does not touch it, so it survives a flow
     * reset.
     */
    public String taskEnabled = "";
    public String state, step, qualifiedVisits, globalApplication, customFields, flowId, fulfillmentModel,
            process, offer, typology;
    /**
     * Not owned here: it is the map passed in, so every put and remove is seen by every holder of
     * the same map.
     */
    public Map store;
    public Context context;
    public TransactionCodeGenerator tracker;

    /**
     * Strings start empty except qualifiedVisits, which starts as the text false, the same value
     * reset restores. Nothing is written to the map here.
     */
    public ApplicationFlow(Map map, Context context) {
        this.description = "";
        this.flowName = "";
        this.flowId = "";
        this.fulfillmentModel = "";
        this.typology = "";
        this.offer = "";
        this.process = "";
        this.step = "";
        this.qualifiedVisits = "false";
        this.state = "";
        this.customFields = "";
        this.globalApplication = "";
        this.flowKey = "";
        this.context = context;
        this.store = map;
        new SessionPrefs(context);
    }

    /**
     * Also removes keys that no setter in this class writes (transaction ID, earnings, expenses
     * and similar), so the whole application group in the map is cleared; taskEnabled and tracker
     * are left as they are.
     */
    public void reset() {
        this.flowKey = "";
        this.globalApplication = "";
        this.customFields = "";
        this.state = "";
        this.qualifiedVisits = "false";
        this.step = "";
        this.process = "";
        this.offer = "";
        this.typology = "";
        this.fulfillmentModel = "";
        this.flowId = "";
        this.flowName = "";
        this.description = "";
        store.remove("applicationFlowDescription");
        store.remove("application_transactionID");
        this.store.remove("application_fulfillmentModel");
        store.remove("application_typology");
        store.remove("application_programTypeHired");
        store.remove("application_offer");
        store.remove("application_operationNumber");
        store.remove("application_process");
        store.remove("application_step");
        store.remove("isQualifiedVisits");
        store.remove("application_state");
        store.remove("application_errorType");
        store.remove("application_earnings");
        store.remove("application_expenses");
        store.remove("application_customFields");
        store.remove("application_globalApplication");
        store.remove("application_serialization");
        store.remove("application_operationType");
        store.remove("application_currency");
        store.remove("application_clientType");
        store.remove("application_exchangeRate");
        store.remove("application_channel");
    }

    public String isQualifiedVisits() {
        return qualifiedVisits;
    }

    public String getFlowKey() {
        return flowKey;
    }

    public String getState() {
        return state;
    }

    public String getStep() {
        return step;
    }

    /**
     * Both values are stored even when the guard fails. If either is non-empty the description is
     * name:id, e.g. setFlow("checkout", "") gives checkout: and puts it in the map, and the flow
     * key then comes from a new TransactionCodeGenerator. If both are empty, the description, its
     * map entry and flowKey keep their previous values. A null argument passes the guard and is
     * concatenated as the text null.
     */
    public void setFlow(String flowName, String flowId) {
        this.flowId = flowId;
        this.flowName = flowName;

        if(!"".equals(this.flowName) || !"".equals(this.flowId)) {
            this.description = this.flowName + ":" + this.flowId;
            this.store.put("applicationFlowDescription", this.description);

            this.tracker = new TransactionCodeGenerator();
            String transactionCode = this.tracker.generateCode(this.flowName, this.flowId);

            setFlowKey(transactionCode);
        }
    }

    public void setCustomFields(String customFields) {
        this.customFields = customFields;
        this.store.put("application_customFields", this.customFields);
    }

    public void setFulfillmentModel(String fulfillmenModel) {
        this.fulfillmentModel = fulfillmenModel;
        this.store.put("application_fulfillmentModel", this.fulfillmentModel);
    }

    public void setGlobalApplication(String globalApplication) {
        this.globalApplication = globalApplication;
        this.store.put("application_globalApplication", this.globalApplication);
    }

    public void setQualifiedVisits(String typeQualification) {
        this.qualifiedVisits = typeQualification;
        this.store.put("isQualifiedVisits", this.qualifiedVisits);
    }

    public void setOffer(String offer) {
        this.offer = offer;
        this.store.put("application_offer", this.offer);
    }

    public void setProcess(String process) {
        this.process = process;
        this.store.put("application_process", this.process);
    }

    /**
     * Only the field changes; unlike the other setters, nothing goes into the map.
     */
    public void setFlowKey(String flowKey) {
        this.flowKey = flowKey;
    }

    public void setState(String state) {
        this.state = state;
        this.store.put("application_state", this.state);
    }

    public void setStep(String step) {
        this.step = step;
        this.store.put("application_step", this.step);
    }

    public void setTypology(String typology) {
        this.typology = typology;
        this.store.put("application_typology", this.typology);
    }

    public String getFlowName() {
        return flowName;
    }

    /**
     * The call to action set on the shared store (TrackingData.setCta writes it there).
     */
    public String getCta() {
        // Returns null when no cta entry exists, and the cast throws ClassCastException if a
        // non-String was stored under that key.
        return (String) store.get("cta");
    }

    /**
     * "true" when task events are tracked; set by setTrackingEnabled.
     */
    public String getTaskEnabled() {
        return taskEnabled;
    }

    public void setTrackingEnabled(String taskEnabled) {
        this.taskEnabled = taskEnabled;
    }

    /**
     * This and the next four setters write only to the map, with no backing field; reset removes
     * each of their keys.
     */
    public void setOperationType(String operationType) {
        this.store.put("application_operationType", operationType);
    }

    public void setCurrency(String currency) {
        this.store.put("application_currency", currency);
    }

    public void setClientType(String clientType) {
        this.store.put("application_clientType", clientType);
    }

    public void setExchangeRate(String exchangeRate) {
        this.store.put("application_exchangeRate", exchangeRate);
    }

    public void setChannel(String channel) {
        this.store.put("application_channel", channel);
    }

}
