/*
 * Stand-in for Google Play services' dynamite module types (not served): only the version policy
 * types that the app's DynamiteLoader implements. No module is loaded.
 */
package com.google.android.gms.dynamite;

import android.content.Context;

/**
 * Play services also offers ready policies here, such as PREFER_REMOTE and PREFER_LOCAL.
 */
public final class DynamiteModule {
    private DynamiteModule() {
    }

    /** Chooses between a module's local and remote versions. */
    public interface VersionPolicy {
        SelectionResult selectModule(Context context, String moduleId, IVersions versions);

        /** The versions of a module that are at hand. */
        interface IVersions {
            /** The local version, 0 when there is none. */
            int b(Context context, String moduleId);

            /** The remote version, 0 when there is none. */
            int a(Context context, String moduleId, boolean forceStaging);
        }

        /** The versions found and the one chosen: -1 local, 1 remote, 0 none. */
        class SelectionResult {
            public int localVersion = 0;
            public int remoteVersion = 0;
            public int selection = 0;
        }
    }
}
