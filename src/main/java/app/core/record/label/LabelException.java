/*
 * Checked exception with only the implicit no-argument constructor.
 */
package app.core.record.label;

@SuppressWarnings("serial")
public class LabelException extends Exception {
}
