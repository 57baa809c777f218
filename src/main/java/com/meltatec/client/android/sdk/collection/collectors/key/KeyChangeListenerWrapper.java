/*
 * Adapts Android's TextWatcher callbacks to a TextChangeDelegate, forwarding only onTextChanged
 * together with the view being watched. The view is held through a weak reference, so the wrapper
 * does not keep it in memory.
 */
package com.meltatec.client.android.sdk.collection.collectors.key;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.meltatec.client.android.sdk.collection.collectors.elements.TextChangeDelegate;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class KeyChangeListenerWrapper implements TextWatcher {
    public final TextChangeDelegate delegate;
    /**
     * Weak, so this wrapper alone does not keep the watched view from being garbage collected.
     */
    public final WeakReference<android.view.View> textView;

    public KeyChangeListenerWrapper(View textView, TextChangeDelegate delegate) {
        Intrinsics.checkNotNullParameter(textView, "textView");
        Intrinsics.checkNotNullParameter(delegate, "delegate");

        this.delegate = delegate;
        this.textView = new WeakReference<>(textView);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
        // If the view has already been collected, get() returns null and the delegate receives a
        // null view alongside the change details.
        delegate.onTextChanged(
                textView.get(), s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
        Intrinsics.checkNotNullParameter(s, "s");
    }
}
