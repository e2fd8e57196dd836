/*
 * Keeps one result callback registered in a ResultRegistry only while the lifecycle is started,
 * and unregisters its key on ON_DESTROY. On ON_START it also delivers any result that arrived
 * while the callback was absent. Such results can sit in two stores shared with the registry:
 * parsed values, which are passed through unchanged, and raw pending results, which the contract
 * parses first.
 */
package activityresult

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import contract.ResultContract

import r6.l_2

class ActivityResultLifecycleObserver<O>(
    val resultRegistry: ResultRegistry,
    val key: String,
    val callback: ResultCallback<O>,
    val contract: ResultContract<*, O>
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val pendingResults = resultRegistry.pendingResults
        val callbacks = resultRegistry.keyToCallback
        val parsedResults = resultRegistry.parsedPendingResults
        if (Lifecycle.Event.ON_START == event) {
            callbacks[key] = CallbackAndContract(contract, callback)
            // Each store is checked separately, so a key with entries in both gets two callbacks
            // in a single start.
            if (parsedResults.containsKey(key)) {
                val result = parsedResults[key]
                // The entry is removed before the callback runs, so it is delivered once; a stored
                // null is still passed on as the result.
                parsedResults.remove(key)
                @Suppress("UNCHECKED_CAST")
                callback.onResult(result as O)
            }
            // نتيجة معلّقة محفوظة في الحزمة لهذا المفتاح
            val pendingResult = l_2.s(pendingResults, key) as PendingResult?
            if (pendingResult != null) {
                pendingResults.remove(key)
                callback.onResult(contract.parseResult(pendingResult.resultCode, pendingResult.data))
            }
        } else if (Lifecycle.Event.ON_STOP == event) {
            callbacks.remove(key)
        } else if (Lifecycle.Event.ON_DESTROY == event) {
            resultRegistry.unregister(key)
        }
    }
}
