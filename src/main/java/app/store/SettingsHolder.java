/*
 * Keeps a caller-supplied data source alongside the store named "common", fetched once at
 * construction.
 */
package app.store;

import source.DataSource;

import named.NamedStore;
import named.NamedStores;

public final class SettingsHolder {

    private final DataSource source;

    public SettingsHolder(DataSource source) {
        NamedStore commonPrefs = NamedStores.forName("common");
        this.source = source;
        this.commonPrefs = commonPrefs;
    }

    /**
     * Set only in the constructor, like source.
     */
    private final NamedStore commonPrefs;

}
