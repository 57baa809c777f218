/*
 * Flattens a view hierarchy into a list by depth-first traversal, using an explicit stack instead
 * of recursion so that deep trees don't grow the call stack.
 */
package com.meltatec.client.android.sdk.collection.collectors.elements;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public final class DFSViewEnumerator {
    public final List<View> getAllChildren(View parent) {
        List<View> ret = new ArrayList<>();
        Stack<View> stack = new Stack<>();
        // Children are pushed in index order and popped last-first, so siblings come out reversed:
        // a group with children A, B yields group, B and B's subtree, then A and A's subtree.
        stack.push(parent);
        while (!stack.isEmpty()) {
            View child = stack.pop();
            // A null parent gets no entry, so it yields an empty list.
            if (child != null) {
                ret.add(child);
                if ((child instanceof ViewGroup)) {
                    ViewGroup parentGroup = (ViewGroup) child;
                    for (int i = 0; i < parentGroup.getChildCount(); i++) {
                        if (parentGroup.getChildAt(i) != null) {
                            stack.push(parentGroup.getChildAt(i));
                        }
                    }
                }
            }
        }
        return ret;
    }
}
