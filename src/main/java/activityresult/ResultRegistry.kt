package activityresult

import android.os.Bundle

class ResultRegistry {
    // A pending result is kept in the bundle under its key.
    val pendingResults = Bundle()
    val keyToCallback = mutableMapOf<String, CallbackAndContract<*>>()
    /**
     * Results already parsed; a value may be null, so test for the key.
     */
    val parsedPendingResults = mutableMapOf<String, Any?>()

    /** Drops the key's callback and both kinds of pending result. */
    fun unregister(key: String) {
        keyToCallback.remove(key)
        pendingResults.remove(key)
        parsedPendingResults.remove(key)
    }
}
