/*
 * Starts a StringBuilder that already holds the given text.
 */
package unnamed;

public class StringBuilderHelper {
    public static StringBuilder startWith(String text) {
        return new StringBuilder(text);
    }
}
