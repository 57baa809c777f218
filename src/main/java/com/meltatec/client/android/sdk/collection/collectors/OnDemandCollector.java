/*
 * Turns one synchronous collection run into the collection that the Collector base returns.
 * collect logs the friendly name, calls the subclass's runCollection and wraps a non-null result
 * in a one-element immutable list. A null result and a failure both come back as null, so callers
 * cannot tell them apart.
 */
package com.meltatec.client.android.sdk.collection.collectors;

import android.content.pm.PackageManager;

import com.meltatec.client.android.sdk.backend.CollectionItem;
import com.meltatec.client.android.sdk.core.exceptions.OperationFailedException;
import com.meltatec.client.android.sdk.core.logging.Log;

import java.net.SocketException;
import java.util.Collection;

import org.json.JSONException;

import static java.util.Collections.singletonList;

public abstract class OnDemandCollector<TModel extends CollectionItem> extends Collector {

    @Override
    public Collection<CollectionItem> collect() {
        Log.Companion.getLogger().debug("collecting " + getFriendlyName());
        try {
            final TModel model = runCollection();

            if (model != null)
                return singletonList(model);

            return null;
        } catch (Throwable e) {
            Log.Companion.getLogger().error("An error has occurred while collecting the " + getFriendlyName() + " collector", e);
        }

        return null;
    }

    public abstract TModel runCollection()
            throws PackageManager.NameNotFoundException, OperationFailedException, SocketException, JSONException;

}
