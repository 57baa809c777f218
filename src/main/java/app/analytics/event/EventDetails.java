/*
 * Holds the push-open flag and the object id list shared by concrete details payloads, and gives
 * them value equality over those two fields.
 */
package app.analytics.event;

import java.util.List;

public abstract class EventDetails extends DetailsPayload.Details {
    public final boolean openFromPush;
    public final List<String> objectIds;

    public EventDetails(boolean openFromPush, List<String> objectIds) {
        this.openFromPush = openFromPush;
        // objectIds must not be null, and the list is stored as the same reference that was passed
        // in.
        if (objectIds == null) {
            throw new NullPointerException("Null objectIds");
        }
        this.objectIds = objectIds;
    }

    @Override
    public boolean isOpenFromPush() {
        return openFromPush;
    }

    @Override
    public List<String> getObjectIds() {
        return objectIds;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Comparison goes through the Details getters, so any Details instance with the same flag
        // and an equal id list counts as equal.
        if (o instanceof DetailsPayload.Details) {
            DetailsPayload.Details that = (DetailsPayload.Details) o;
            return openFromPush == that.isOpenFromPush() && objectIds.equals(that.getObjectIds());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines 1231 or 1237 for the flag with the id list's hash, using xor and multiplication
        // by 1000003.
        return ((openFromPush ? 1231 : 1237) ^ 1000003) * 1000003 ^ objectIds.hashCode();
    }

    @Override
    public String toString() {
        return "EventDetails{openFromPush=" + openFromPush + ", objectIds=" + objectIds + "}";
    }
}
