package activityresult

import contract.ResultContract

/** Receives a parsed activity result. */
fun interface ResultCallback<O> {
    fun onResult(result: O)
}

/**
 * Ties a callback to the contract whose output type it takes.
 */
class CallbackAndContract<O>(val contract: ResultContract<*, O>, val callback: ResultCallback<O>)
