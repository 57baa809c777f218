/*
 * Immutable holder for an application's display name, package name, permission list and first
 * install time. Each value is exposed both as a public final field and through a matching getter.
 */
package com.meltatec.client.android.sdk.collection.collectors.application;

import java.util.List;

public final class ApplicationMetadata {
    public final String getName() {
        return name;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final List<String> getPermissions() {
        return permissions;
    }

    public final long getFirstInstallTime() {
        return firstInstallTime;
    }

    public ApplicationMetadata(
        String name,
        String packageName,
        List<String> permissions,
        long firstInstallTime
    ) {
        this.name = name;
        this.packageName = packageName;
        // The list is stored by reference, so later changes to the caller's list show through this
        // object.
        this.permissions = permissions;
        this.firstInstallTime = firstInstallTime;
    }

    public final String name;
    public final String packageName;
    public final List<String> permissions;
    public final long firstInstallTime;
}
