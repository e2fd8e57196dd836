// Stand-in for a shrunk androidx.core Bundle helper (r6.l_2).
package r6

import android.os.Bundle
import android.os.Parcelable

object l_2 {
    /** The Parcelable kept under the key, or null. */
    @Suppress("DEPRECATION")
    fun s(bundle: Bundle, key: String): Parcelable? = bundle.getParcelable(key)
}
