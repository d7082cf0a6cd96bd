// Stand-in for an outside settings store that can't be had: one store of settings under a name.
package named;

public final class NamedStore {
}
