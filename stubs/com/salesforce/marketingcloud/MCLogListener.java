/*
 * Stand-in for the Marketing Cloud push SDK (not served by any registry here): the SDK's log
 * listener. The stand-in writes no log.
 */
package com.salesforce.marketingcloud;

public interface MCLogListener {

    class AndroidLogListener implements MCLogListener {
    }
}
