/*
 * Stand-in for the Marketing Cloud push SDK (not served by any registry here): settings of the
 * SDK's stores.
 */
package com.salesforce.marketingcloud.storage;

public class StoreConfig {
}
