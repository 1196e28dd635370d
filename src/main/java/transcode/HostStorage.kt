/*
 * Keeps per-host key-value strings behind one replaceable CredentialStore. Callers go through
 * store, which starts as an in-memory map until register replaces it. The field is volatile, so a
 * store registered on one thread is seen by others. Values written to the memory store before
 * registration are not carried over.
 */
package transcode

/**
 * Values that book sources keep per host: the cookies the engine gets and sends. They live in the
 * registered CredentialStore (the database); until one is registered, in memory.
 */
object HostStorage {

    interface CredentialStore {
        fun clear(host: String)
        fun getValue(host: String, key: String): String
        fun getKeys(host: String): Array<String>
        fun putValue(host: String, key: String, value: String)
        fun removeValue(host: String, key: String)
        fun countKeys(host: String): Int
    }

    @Volatile
    var store: CredentialStore = MemoryStore()
        private set

    fun register(store: CredentialStore) {
        this.store = store
    }

    private class MemoryStore : CredentialStore {
        private val hosts = mutableMapOf<String, MutableMap<String, String>>()

        /**
         * getOrPut creates an empty map for an unknown host, so even a read adds the host. Callers
         * already hold the same lock, and Kotlin's synchronized is reentrant.
         */
        private fun of(host: String) = synchronized(hosts) { hosts.getOrPut(host) { mutableMapOf() } }

        override fun clear(host: String) = synchronized(hosts) { of(host).clear() }
        /**
         * A missing key reads as an empty string, never null.
         */
        override fun getValue(host: String, key: String) = synchronized(hosts) { of(host)[key].orEmpty() }
        override fun getKeys(host: String) = synchronized(hosts) { of(host).keys.toTypedArray() }
        override fun putValue(host: String, key: String, value: String) = synchronized(hosts) { of(host).set(key, value) }
        override fun removeValue(host: String, key: String) {
            synchronized(hosts) { of(host).remove(key) }
        }
        override fun countKeys(host: String) = synchronized(hosts) { of(host).size }
    }
}
