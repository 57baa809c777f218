/*
 * Adapts Android's TextWatcher callbacks to a TextChangeDelegate. Only onTextChanged is forwarded,
 * together with the watched view, while the before and after callbacks just check their argument.
 * The view is held weakly, so the delegate can receive null once the view has been collected.
 */
package com.meltatec.client.android.sdk.collection.collectors.elements;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class TextListenerWrapper implements TextWatcher {
    public final TextChangeDelegate delegate;
    /**
     * Weak so that this watcher, while registered, does not by itself keep the view alive.
     */
    public final WeakReference<View> textView;

    public TextListenerWrapper(View textView, TextChangeDelegate delegate) {
        Intrinsics.checkNotNullParameter(textView, "textView");
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
        this.textView = new WeakReference<>(textView);
    }

    @Override
    public void afterTextChanged(Editable s) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
        // textView.get() returns null if the view was reclaimed, and the delegate then receives
        // that null.
        delegate.onTextChanged(textView.get(), s, start, before, count);
    }
}
