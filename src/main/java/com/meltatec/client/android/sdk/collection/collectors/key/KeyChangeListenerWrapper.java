package com.meltatec.client.android.sdk.collection.collectors.key;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.meltatec.client.android.sdk.collection.collectors.elements.TextChangeDelegate;

import f.l.b.d_2;

import java.lang.ref.WeakReference;

/**
 * Holds the view through a WeakReference so this watcher does not keep it alive; only
 * onTextChanged is passed on to the delegate.
 */
public final class KeyChangeListenerWrapper implements TextWatcher {
    public final TextChangeDelegate delegate;
    public final WeakReference<android.view.View> textView;

    public KeyChangeListenerWrapper(View textView, TextChangeDelegate delegate) {
        d_2.e(textView, "textView");
        d_2.e(delegate, "delegate");

        this.delegate = delegate;
        this.textView = new WeakReference<>(textView);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        d_2.e(s, "s");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        d_2.e(s, "s");
        // Once the view has been garbage-collected, get() returns null and the delegate receives a
        // null view.
        delegate.onTextChanged(
                textView.get(), s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
        d_2.e(s, "s");
    }
}
