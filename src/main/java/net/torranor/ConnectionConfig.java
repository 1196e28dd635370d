/*
 * Immutable connection settings: buffer size, fragment size hint, charset with its two coding
 * error actions, and message constraints. The Builder fills unset values at build time, and
 * DEFAULT is a Builder with nothing set. clone() copies the fields shallowly, so the clone shares
 * the charset, the actions and the constraints object.
 */
package net.torranor;

import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;

import org.apache.httpcore.Consts;

public class ConnectionConfig implements Cloneable {

    /**
     * With nothing set, this gives an 8192-byte buffer, a hint of 8192, a null charset, null
     * actions and null constraints.
     */
    final public static ConnectionConfig DEFAULT = new Builder().build();

    public final int bufferSize;
    public final int fragmentSizeHint;
    public final Charset charset;
    public final CodingErrorAction malformedInputAction;
    public final CodingErrorAction unmappableInputAction;
    public final MessageConstraints messageConstraints;

    /**
     * Arguments are stored unchecked; defaults are applied only in Builder.build.
     */
    public ConnectionConfig(
            int buffersize,
            int fragmentSizeHint,
            Charset charset,
            CodingErrorAction malformedInputAction,
            CodingErrorAction unmappableInputAction,
            MessageConstraints messageConstraints) {
        this.bufferSize = buffersize;
        this.fragmentSizeHint = fragmentSizeHint;
        this.charset = charset;
        this.malformedInputAction = malformedInputAction;
        this.unmappableInputAction = unmappableInputAction;
        this.messageConstraints = messageConstraints;
    }

    @Override
    public ConnectionConfig clone() throws CloneNotSupportedException {
        // Object.clone copies each field; it is permitted because the class implements Cloneable.
        return (ConnectionConfig) super.clone();
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public Charset getCharset() {
        return charset;
    }

    public int getFragmentSizeHint() {
        return fragmentSizeHint;
    }

    public CodingErrorAction getMalformedInputAction() {
        return malformedInputAction;
    }

    public MessageConstraints getMessageConstraints() {
        return messageConstraints;
    }

    public CodingErrorAction getUnmappableInputAction() {
        return unmappableInputAction;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("[bufferSize=").append(this.bufferSize)
                .append(", fragmentSizeHint=").append(this.fragmentSizeHint)
                .append(", charset=").append(this.charset)
                .append(", malformedInputAction=").append(this.malformedInputAction)
                .append(", unmappableInputAction=").append(this.unmappableInputAction)
                .append(", messageConstraints=").append(this.messageConstraints)
                .append("]");
        return builder.toString();
    }

    public static class Builder {
        public int bufferSize;
        /**
         * -1 marks the hint as unset, so that 0 remains a value that can be chosen.
         */
        public int fragmentSizeHint = -1;
        public Charset charset;
        public CodingErrorAction malformedInputAction;
        public CodingErrorAction unmappableInputAction;
        /**
         * Left null when unset; build does not substitute MessageConstraints.DEFAULT.
         */
        public MessageConstraints messageConstraints;
        public ConnectionConfig build() {
            // A default charset is only needed when coding error actions are set
            final Charset cs = charset != null ? charset :
                    ((malformedInputAction != null || unmappableInputAction != null) ? Consts.ASCII : null);
            // Any value of 0 or below counts as unset: 0 or -5 both become 8 * 1024 = 8192.
            final int bufsize = bufferSize > 0 ? bufferSize : 8 * 1024;
            // A negative hint follows the buffer size: bufferSize 4096 with hint -1 gives 4096,
            // while a hint of 0 stays 0.
            final int fragmentHintSize = fragmentSizeHint >= 0 ? fragmentSizeHint : bufsize;
            return new ConnectionConfig(
                    bufsize,
                    fragmentHintSize,
                    cs,
                    malformedInputAction,
                    unmappableInputAction,
                    messageConstraints);
        }
    }

}
