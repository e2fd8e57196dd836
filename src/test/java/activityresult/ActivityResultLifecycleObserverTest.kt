/*
 * Tests the observer that hands the results waiting in a ResultRegistry under the key "pick" to
 * its callback. Results under other keys must stay untouched. On a start, a parsed result is
 * delivered as it is and a raw PendingResult is first turned into a String by the contract; both
 * are then removed from the registry. A stop removes the key's callback entry, and a later start
 * delivers again. A destroy also drops results that arrive after the last start.
 */
package activityresult

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Lifecycle.Event.*
import androidx.lifecycle.LifecycleOwner
import contract.ResultContract
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivityResultLifecycleObserverTest {
    private val registry = ResultRegistry()
    private val delivered = mutableListOf<String>()
    private val contract = object : ResultContract<Unit, String> {
        // The raw result (-1, action "raw") becomes "-1 raw", and a null intent becomes "0 null".
        override fun parseResult(resultCode: Int, intent: Intent?) = "$resultCode ${intent?.action}"
    }
    private val observer = ActivityResultLifecycleObserver(registry, "pick", { delivered += it }, contract)
    private val owner = object : LifecycleOwner {
        // The getter throws, so the tests fail if the observer ever reads the owner's lifecycle.
        override val lifecycle: Lifecycle get() = error("not read")
    }

    private fun move(event: Lifecycle.Event) = observer.onStateChanged(owner, event)

    /**
     * Lists callback keys, then parsed keys, then raw keys, so one key can appear up to three
     * times and the order matters in the asserts.
     */
    private fun keys() =
        registry.keyToCallback.keys.toList() + registry.parsedPendingResults.keys + registry.pendingResults.keySet()

    @Test
    fun deliversWaitingResultsOnceWhileStarted() {
        for (key in listOf("pick", "other")) {
            registry.parsedPendingResults[key] = "parsed"
            registry.pendingResults.putParcelable(key, PendingResult(-1, Intent("raw")))
        }
        move(ON_START)
        // The parsed result comes before the raw one, and nothing under "other" is delivered.
        assertEquals(listOf("parsed", "-1 raw"), delivered)
        assertEquals(listOf("pick", "other", "other"), keys())
        move(ON_STOP)
        assertEquals(listOf("other", "other"), keys())
        registry.pendingResults.putParcelable("pick", PendingResult(0, null))
        move(ON_START)
        assertEquals(listOf("parsed", "-1 raw", "0 null"), delivered)
        registry.parsedPendingResults["pick"] = "late"
        move(ON_DESTROY)
        assertEquals(listOf("other", "other"), keys())
    }

    @Test
    fun startWithNothingPendingDeliversNothing() {
        move(ON_START)
        assertEquals(listOf<String>(), delivered)
        assertEquals(listOf("pick"), keys())
    }
}
