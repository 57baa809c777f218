/*
 * Stand-in for the Marketing Cloud push SDK (not served by any registry here): device
 * registration. The stand-in registers with no server, so no registration event ever arrives.
 */
package com.salesforce.marketingcloud.registration;

public class RegistrationManager {

    public interface RegistrationEventListener {
        void onRegistrationReceived(Registration registration);
    }

    public void registerForRegistrationEvents(RegistrationEventListener listener) {
    }

    public Editor edit() {
        return new Editor();
    }

    public class Editor {
        public Editor setContactKey(String contactKey) {
            return this;
        }

        public boolean commit() {
            return true;
        }
    }
}
