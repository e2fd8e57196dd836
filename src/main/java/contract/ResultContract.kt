package contract

import android.content.Intent

/** Turns a raw activity result into an O; the caller hands it in. */
interface ResultContract<I, O> {
    /**
     * Gets the raw result code; intent is null when no data came back.
     */
    fun parseResult(resultCode: Int, intent: Intent?): O
}
