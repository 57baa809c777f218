/*
 * Captures one display's color depth, pixel size and x/y density, and serializes them as a
 * seven-slot positional array under the static field name of CollectorID.Display.
 */
package com.meltatec.client.android.sdk.collection.collectors.hardware;

import com.meltatec.client.android.sdk.collection.CollectorID;
import com.meltatec.client.android.sdk.collection.StaticCollectionItem;
import com.meltatec.client.android.sdk.collection.exceptions.MissingStaticFieldNameException;

import org.json.JSONArray;
import org.json.JSONException;

public final class DisplayModel extends StaticCollectionItem {

    public final int colorDepth;

    public final int width;

    public final int height;

    public final float xdpi;

    public final float ydpi;

    /**
     * Values are stored without checks. Width and height are integers, while the densities keep
     * float precision.
     */
    public DisplayModel(int colorDepth, int width, int height, float xdpi, float ydpi) {
        this.colorDepth = colorDepth;
        this.width = width;
        this.height = height;
        this.xdpi = xdpi;
        this.ydpi = ydpi;
    }

    public final int getColorDepth() {
        return this.colorDepth;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getWidth() {
        return this.width;
    }

    public final float getXdpi() {
        return this.xdpi;
    }

    public final float getYdpi() {
        return this.ydpi;
    }

    @Override // com.meltatec.client.android.sdk.collection.StaticCollectionItem
    public JSONArray toJSONArray() throws MissingStaticFieldNameException, JSONException {
        // Slot order is fixed: colorDepth, width, height, -1, -1, xdpi, ydpi. Any reader that
        // indexes this array by position depends on it, so moving or inserting a value shifts xdpi
        // and ydpi off indexes 5 and 6.
        JSONArray array = new JSONArray();
        array.put(this.colorDepth);
        array.put(this.width);
        array.put(this.height);
        array.put(-1);
        array.put(-1);
        array.put(this.xdpi);
        array.put(this.ydpi);
        return buildStatic(CollectorID.Display.getStaticFieldName(), array);
    }
}
