/*
 * Holds one mutable static int, initialValue, which starts at 1.
 */
package app.puzzle;

public class DefaultSettings {

    public static int initialValue = 1;
}
