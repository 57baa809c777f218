/*
 * A single callback hands a TrackingResponse to the service filter screen.
 */
package app.signature;

import app.api.response.TrackingResponse;

public interface ServiceFilterView extends BaseView {
    void showTracking(TrackingResponse trackingResponse);
}
