// Stand-in for androidx.core's window insets classes (shrunk names), over the platform's.
package p0

import android.graphics.Insets
import android.view.View
import android.view.WindowInsets
import f0.c_2

class l1_2(val platform: WindowInsets) {
    val a = Impl()

    inner class Impl {
        /** Insets of the types in the mask: 1 status, 2 navigation bars. */
        fun f(typeMask: Int) = platform.getInsets(typeMask).run { c_2(left, top, right, bottom) }
    }
}

/** Builds new insets from given ones; API 30 and later, as the host is. */
abstract class b1_2(insets: l1_2) {
    private val builder = WindowInsets.Builder(insets.platform)

    fun c(typeMask: Int, insets: c_2) {
        builder.setInsets(typeMask, Insets.of(insets.a, insets.b, insets.c, insets.d))
    }

    fun b() = l1_2(builder.build())
}

class a1_2(insets: l1_2) : b1_2(insets)

class z0_2(insets: l1_2) : b1_2(insets)

class y0_2(insets: l1_2) : b1_2(insets)

object f0_2 {
    fun l(view: View, listener: (View, l1_2) -> l1_2) {
        view.setOnApplyWindowInsetsListener { v, insets -> listener(v, l1_2(insets)).platform }
    }
}

object d0 {
    fun c(view: View) = view.requestApplyInsets()
}

/** MainActivity only reads this shrunk member; nothing more is known of it, so a plain value. */
object n0_2 {
    val a = Any()
}
