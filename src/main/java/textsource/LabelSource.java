/*
 * Supplies a piece of text to whoever needs a label string.
 */
package textsource;

public interface LabelSource {

    String getText();

}
