/*
 * Immutable socket options: timeout, address reuse, linger, keep-alive, no-delay, send and receive
 * buffer sizes, and backlog. custom() returns a Builder whose setters each store one value and
 * return the same builder, so calls chain. build() copies every field into a new instance
 * unchanged. DEFAULT is an untouched builder: linger -1, no-delay true, every other int 0 and
 * every other boolean false.
 */
package net.torranor;

public class SocketConfig implements Cloneable {

    final public static SocketConfig DEFAULT = new Builder().build();

    public final int soTimeout;
    public final boolean soReuseAddress;
    public final int soLinger;
    public final boolean soKeepAlive;
    public final boolean tcpNoDelay;
    public final int sndBufSize;
    public final int rcvBufSize;
    public final int backlogSize;

    /**
     * Stores each value as given, with no validation; negative sizes pass through.
     */
    public SocketConfig(
            final int soTimeout,
            final boolean soReuseAddress,
            final int soLinger,
            final boolean soKeepAlive,
            final boolean tcpNoDelay,
            final int sndBufSize,
            final int rcvBufSize,
            final int backlogSize) {
        super();
        this.soTimeout = soTimeout;
        this.soReuseAddress = soReuseAddress;
        this.soLinger = soLinger;
        this.soKeepAlive = soKeepAlive;
        this.tcpNoDelay = tcpNoDelay;
        this.sndBufSize = sndBufSize;
        this.rcvBufSize = rcvBufSize;
        this.backlogSize = backlogSize;
    }

    public static Builder custom() {
        return new Builder();
    }

    @Override
    public SocketConfig clone() throws CloneNotSupportedException {
        // Shallow copy via Object.clone. Every field is a primitive, so the clone is fully
        // independent.
        return (SocketConfig) super.clone();
    }

    public int getBacklogSize() {
        return this.backlogSize;
    }

    public int getRcvBufSize() {
        return this.rcvBufSize;
    }

    public int getSndBufSize() {
        return this.sndBufSize;
    }

    public int getSoLinger() {
        return this.soLinger;
    }

    public int getSoTimeout() {
        return this.soTimeout;
    }

    public boolean isSoKeepAlive() {
        return this.soKeepAlive;
    }

    public boolean isSoReuseAddress() {
        return this.soReuseAddress;
    }

    public boolean isTcpNoDelay() {
        return this.tcpNoDelay;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("[soTimeout=").append(this.soTimeout)
                .append(", soReuseAddress=").append(this.soReuseAddress)
                .append(", soLinger=").append(this.soLinger)
                .append(", soKeepAlive=").append(this.soKeepAlive)
                .append(", tcpNoDelay=").append(this.tcpNoDelay)
                .append(", sndBufSize=").append(this.sndBufSize)
                .append(", rcvBufSize=").append(this.rcvBufSize)
                .append(", backlogSize=").append(this.backlogSize)
                .append("]");
        return builder.toString();
    }

    public static class Builder {

        public int soTimeout;
        public boolean soReuseAddress;
        public int soLinger;
        public boolean soKeepAlive;
        public boolean tcpNoDelay;
        public int sndBufSize;
        public int rcvBufSize;
        public int backlogSize;

        /**
         * Only these two fields differ from Java's zero defaults; all others start at 0 or false.
         */
        public Builder() {
            soLinger = -1;
            tcpNoDelay = true;
        }

        /**
         * Each call snapshots the current field values, so later setter calls do not change
         * configs already built.
         */
        public SocketConfig build() {
            return new SocketConfig(
                    soTimeout,
                    soReuseAddress,
                    soLinger,
                    soKeepAlive,
                    tcpNoDelay,
                    sndBufSize,
                    rcvBufSize,
                    backlogSize);
        }

        /**
         * Returning this lets calls chain, for example
         * custom().setSoTimeout(5000).setTcpNoDelay(false).build().
         */
        public Builder setBacklogSize(final int backlogSize) {
            this.backlogSize = backlogSize;
            return this;
        }

        public Builder setRcvBufSize(final int rcvBufSize) {
            this.rcvBufSize = rcvBufSize;
            return this;
        }

        public Builder setSndBufSize(final int sndBufSize) {
            this.sndBufSize = sndBufSize;
            return this;
        }

        public Builder setSoKeepAlive(final boolean soKeepAlive) {
            this.soKeepAlive = soKeepAlive;
            return this;
        }

        /**
         * Overwrites the -1 default; build passes the value on untouched, negative or not.
         */
        public Builder setSoLinger(final int soLinger) {
            this.soLinger = soLinger;
            return this;
        }

        public Builder setSoReuseAddress(final boolean soReuseAddress) {
            this.soReuseAddress = soReuseAddress;
            return this;
        }

        public Builder setSoTimeout(final int soTimeout) {
            this.soTimeout = soTimeout;
            return this;
        }

        public Builder setTcpNoDelay(final boolean tcpNoDelay) {
            this.tcpNoDelay = tcpNoDelay;
            return this;
        }

    }

}
