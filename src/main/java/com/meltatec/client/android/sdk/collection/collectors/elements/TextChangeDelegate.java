package com.meltatec.client.android.sdk.collection.collectors.elements;

import android.view.View;

/**
 * Told of each text change in a watched view; the view is null once it has been collected.
 */
public interface TextChangeDelegate {
    void onTextChanged(View view, CharSequence s, int start, int before, int count);
}
