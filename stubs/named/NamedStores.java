// Stand-in for an outside settings store that can't be had: gives one store for each name.
package named;

import java.util.HashMap;
import java.util.Map;

public final class NamedStores {

    private static final Map<String, NamedStore> STORES = new HashMap<>();

    public static synchronized NamedStore forName(String name) {
        return STORES.computeIfAbsent(name, key -> new NamedStore());
    }
}
