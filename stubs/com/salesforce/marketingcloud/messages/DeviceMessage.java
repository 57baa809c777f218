/*
 * Stand-in for the Marketing Cloud push SDK (not served by any registry here): a message sent from
 * the device.
 */
package com.salesforce.marketingcloud.messages;

public interface DeviceMessage {

    String getId();

    String getContent();
}
