// Stand-in for androidx.activity's edge-to-edge interface (shrunk r6.d_2).
package r6

import android.view.View
import android.view.Window
import androidx.activity.s0_2

interface d_2 {
    fun S(
        statusBarStyle: s0_2, navigationBarStyle: s0_2, window: Window, view: View,
        statusBarIsDark: Boolean, navigationBarIsDark: Boolean,
    )

    fun b(window: Window)
}
