/*
 * Stand-in for the Marketing Cloud push SDK (not served by any registry here): the SDK's settings.
 * The stand-in contacts no server, so it keeps none of them.
 */
package com.salesforce.marketingcloud;

import android.content.Context;

import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions;

public class MarketingCloudConfig {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setApplicationId(String value) { return this; }
        public Builder setAccessToken(String value) { return this; }
        public Builder setSenderId(String value) { return this; }
        public Builder setMarketingCloudServerUrl(String value) { return this; }
        public Builder setMid(String value) { return this; }
        public Builder setAnalyticsEnabled(boolean value) { return this; }
        public Builder setGeofencingEnabled(boolean value) { return this; }
        public Builder setInboxEnabled(boolean value) { return this; }
        public Builder setPiAnalyticsEnabled(boolean value) { return this; }
        public Builder setProximityEnabled(boolean value) { return this; }
        public Builder setUseLegacyPiIdentifier(boolean value) { return this; }
        public Builder setNotificationCustomizationOptions(NotificationCustomizationOptions options) { return this; }

        /**
         * Every setter ignores its value and build checks nothing, unlike the SDK, whose build
         * rejects a config missing required values such as the application id.
         */
        public MarketingCloudConfig build(Context context) {
            return new MarketingCloudConfig();
        }
    }
}
