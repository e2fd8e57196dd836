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
    val registryCallback: ResultContract<*, O>
) : LifecycleEventObserver {
    override fun onStateChanged(lifecycleOwner: LifecycleOwner, event: Lifecycle.Event) {
        val registry = resultRegistry
        val map = registry.pendingResults
        val map2 = registry.keyToCallback
        val map3 = registry.parsedPendingResults
        // On start the callback is registered first, then any result that arrived while stopped is
        // delivered once and removed so it is never delivered twice.
        if (Lifecycle.Event.ON_START == event) {
            map2[key] = CallbackAndContract(registryCallback, callback)
            if (map3.containsKey(key)) {
                val result = map3[key]
                map3.remove(key)
                @Suppress("UNCHECKED_CAST")
                callback.onResult(result as O)
            }
            // نتيجة معلّقة محفوظة في الحزمة لهذا المفتاح
            val arg = l_2.s(map, key) as PendingResult?
            if (arg != null) {
                map.remove(key)
                // A raw pending result is parsed through the contract here, unlike the already
                // parsed results above.
                callback.onResult(registryCallback.parseResult(arg.resultCode, arg.data))
            }
        } else if (Lifecycle.Event.ON_STOP == event) {
            // After stop, results are kept as pending rather than delivered, until the next start.
            map2.remove(key)
        } else if (Lifecycle.Event.ON_DESTROY == event) {
            // Destroy unregisters the key entirely, discarding its callback and pending state.
            registry.unregister(key)
        }
    }
}
