// Stand-in for an outside settings store that can't be had: only the type that the app names.
package source;

public interface DataSource {
}
