/*
 * Immutable pair of limits on line length and header count. Its Builder starts both values at -1
 * and passes them unchanged to the constructor, so DEFAULT holds -1 for each. Instances can be
 * cloned field by field.
 */
package net.torranor;

public class MessageConstraints implements Cloneable {

    final public static MessageConstraints DEFAULT = new Builder().build();

    public final int maxLineLength;
    public final int maxHeaderCount;

    /**
     * Values are stored as given, with no range check.
     */
    public MessageConstraints(int maxLineLength, int maxHeaderCount) {
        this.maxLineLength = maxLineLength;
        this.maxHeaderCount = maxHeaderCount;
    }

    @Override
    public MessageConstraints clone() throws CloneNotSupportedException {
        return (MessageConstraints) super.clone();
    }

    public int getMaxHeaderCount() {
        return maxHeaderCount;
    }

    public int getMaxLineLength() {
        return maxLineLength;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("[maxLineLength=").append(this.maxLineLength)
                .append(", maxHeaderCount=").append(this.maxHeaderCount)
                .append("]");
        return builder.toString();
    }

    public static class Builder {

        public int maxLineLength;
        public int maxHeaderCount;

        public Builder() {
            super();
            // Both stay at -1 unless a caller assigns the public fields before calling build.
            maxLineLength = -1;
            maxHeaderCount = -1;
        }

        public MessageConstraints build() {
            return new MessageConstraints(maxLineLength, maxHeaderCount);
        }

    }

}
