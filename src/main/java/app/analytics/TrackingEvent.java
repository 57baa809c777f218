/*
 * Holds one analytics product entry as nineteen public string slots, filled in constructor order,
 * plus a completion flag. Callers build it once with every slot and read values through the
 * getters or the public fields directly. They call markCompleted when the entry is done, and no
 * method here changes a string slot after construction. getProductString joins five of the slots
 * into one text, and buildTaskName joins whatever prefix and number it is given.
 */
package app.analytics;

import java.io.Serializable;

/**
 * A product of the analytics data, given by position: unused slots are passed as empty strings.
 * Its product string follows the "category;product;quantity;price" layout.
 */
public class TrackingEvent implements Serializable {
    public String category, subtype, name, id, quantity, amount, paymentAmount, firstEvent, secondEvent,
            thirdEvent, serviceCharge, currency, taskPrefix, taskNumber, term, rate, status, channel, promotion;
    /**
     * Starts false from the field default; markCompleted is the only code here that sets it, and
     * nothing resets it.
     */
    public boolean completed;

    public TrackingEvent(String category, String subtype, String name, String id, String quantity, String amount,
                         String paymentAmount, String firstEvent, String secondEvent, String thirdEvent,
                         String serviceCharge, String currency, String taskPrefix, String taskNumber, String term,
                         String rate, String status, String channel, String promotion) {
        this.category = category;
        this.subtype = subtype;
        this.name = name;
        this.id = id;
        this.quantity = quantity;
        this.amount = amount;
        this.paymentAmount = paymentAmount;
        this.firstEvent = firstEvent;
        this.secondEvent = secondEvent;
        this.thirdEvent = thirdEvent;
        this.serviceCharge = serviceCharge;
        this.currency = currency;
        this.taskPrefix = taskPrefix;
        this.taskNumber = taskNumber;
        this.term = term;
        this.rate = rate;
        this.status = status;
        this.channel = channel;
        this.promotion = promotion;
    }

    public String getProductString() {
        return category + ";" + subtype + ":" + name + ";" + quantity + ";" + amount;
    }

    public String getId() {
        return id;
    }

    public void markCompleted() {
        completed = true;
    }

    public String getFirstEvent() {
        return firstEvent;
    }

    public String getSecondEvent() {
        return secondEvent;
    }

    public String getThirdEvent() {
        return thirdEvent;
    }

    public String getTaskPrefix() {
        return taskPrefix;
    }

    public String getTaskNumber() {
        return taskNumber;
    }

    /**
     * For example "alta" and "3" give "alta:3".
     */
    public String buildTaskName(String prefix, String number) {
        // Uses only its arguments, not taskPrefix or taskNumber, so a caller that wants the stored
        // task must pass getTaskPrefix() and getTaskNumber(); a null argument appears as the text
        // null.
        return prefix + ":" + number;
    }
}
