// Stand-in for androidx.activity's edge-to-edge support (shrunk names).
@file:Suppress("DEPRECATION")

package androidx.activity

import android.content.res.Configuration
import android.content.res.Resources
import android.view.View
import android.view.Window
import android.view.WindowManager
import r6.d_2

class s0_2(val lightScrim: Int, val darkScrim: Int, val detectDarkMode: (Resources) -> Boolean)

object r0_2 {
    val a: (Resources) -> Boolean = {
        it.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }
}

object v_2 {
    val a = 0xE6FFFFFF.toInt()
    val b = 0x801B1B1B.toInt()
}

/** Through the system UI flags, which every level honours; before 26 the navigation icons stay light. */
open class w_2 : d_2 {
    override fun S(
        statusBarStyle: s0_2, navigationBarStyle: s0_2, window: Window, view: View,
        statusBarIsDark: Boolean, navigationBarIsDark: Boolean,
    ) {
        window.statusBarColor = if (statusBarIsDark) statusBarStyle.darkScrim else statusBarStyle.lightScrim
        window.navigationBarColor = if (navigationBarIsDark) navigationBarStyle.darkScrim else navigationBarStyle.lightScrim
        view.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            (if (statusBarIsDark) 0 else View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) or
            if (navigationBarIsDark) 0 else View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
    }

    override fun b(window: Window) {}
}

open class x_2 : w_2()

/** API 28: the window draws into the display cutout on the short edges. */
open class z_2 : x_2() {
    override fun b(window: Window) {
        window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}

open class b0_2 : z_2()

open class c0_2 : b0_2()
