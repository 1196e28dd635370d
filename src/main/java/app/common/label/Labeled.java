/*
 * Contract for any type that exposes a String label through getLabel.
 */
package app.common.label;

public interface Labeled {
  String getLabel();
}
