// Stand-in for androidx.core's splash screen (shrunk a2.f_2).
package a2

import android.app.Activity
import android.view.ViewTreeObserver

open class f_2(private val activity: Activity) {
    private var keepOnScreen = { false }

    /** Installs: each frame is held back while the condition holds. */
    fun t() {
        val decorView = activity.window.decorView
        decorView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                if (keepOnScreen()) return false
                decorView.viewTreeObserver.removeOnPreDrawListener(this)
                return true
            }
        })
    }

    fun F(condition: () -> Boolean) {
        keepOnScreen = condition
    }
}
