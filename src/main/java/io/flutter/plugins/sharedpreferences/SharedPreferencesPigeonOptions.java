/*
 * Carries a preferences file name and a data-store flag, and flattens them into a two-element list
 * for the channel codec, with the name first.
 */
package io.flutter.plugins.sharedpreferences;

import java.util.Arrays;
import java.util.List;

public final class SharedPreferencesPigeonOptions {
    public final String fileName;
    public final boolean useDataStore;

    public SharedPreferencesPigeonOptions(String fileName, boolean useDataStore) {
        this.fileName = fileName;
        this.useDataStore = useDataStore;
    }

    /** In the order the codec reads. */
    public final List<Object> toList() {
        return Arrays.asList(fileName, useDataStore);
    }
}
