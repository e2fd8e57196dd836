/*
 * Launches MainActivity under Robolectric and checks its setup. The checks cover the bridge's
 * WebView and plugins, clearing the web cache once per app version, day and night bar styling, the
 * first frame not being held back, WebView margins that follow the system bar insets, and
 * forwarding activity results to the social login plugin only for its request codes.
 */
package com.evrivio.app

import android.content.Intent
import android.graphics.Insets
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View.*
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsets.Type.*
import android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
import ee.forgr.capacitor.social.login.GoogleProvider.REQUEST_AUTHORIZE_GOOGLE_MAX
import ee.forgr.capacitor.social.login.GoogleProvider.REQUEST_AUTHORIZE_GOOGLE_MIN
import ee.forgr.capacitor.social.login.SocialLoginPlugin
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * setup() drives the activity through create, start and resume, so everything done in those
     * callbacks is in place.
     */
    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun startsWithBridgeWebViewAndPlugin() {
        val activity = launch()
        assertEquals("com.evrivio.app", activity.packageName)
        assertNull(activity.actionBar)
        // The WebView must be the direct child of the content frame.
        assertSame(activity.findViewById(android.R.id.content), activity.bridge!!.webView.parent)
        assertTrue(activity.bridge!!.getPlugin("PlayIntegrity")!!.instance is PlayIntegrityPlugin)
    }

    @Test
    fun clearsWebViewCacheOnlyOnNewVersion() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("app", 0)
        // Each pair is a stored version and whether clearing is expected. A missing value or
        // "1.0.10" differs from the current "1.0.11" and triggers clearing, while a matching
        // version does not.
        for ((stored, cleared) in listOf(null to true, "1.0.10" to true, "1.0.11" to false)) {
            // commit() writes synchronously before launch, and putString with null removes the
            // key.
            prefs.edit().clear().putString("last_version", stored).commit()
            val webView = shadowOf(launch().bridge!!.webView)
            // Lets work posted to the main looper run before the checks.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(cleared, webView.wasClearCacheCalled() && webView.wasClearHistoryCalled())
            // With nothing evaluated the value is null, which "== true" counts as not cleared.
            assertEquals(cleared, webView.lastEvaluatedJavascript?.contains("caches.delete") == true)
            // The current version is stored whether or not clearing happened.
            assertEquals("1.0.11", prefs.getString("last_version", null))
        }
    }

    @Test
    fun drawsBehindBarsWithDayAndNightScrims() {
        val behindBars = SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        val darkIcons = SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        val day = launch().window
        assertEquals(0, day.statusBarColor)
        assertEquals(0xE6FFFFFF.toInt(), day.navigationBarColor)
        // Only these four bits are compared, so other flags such as LAYOUT_STABLE do not matter;
        // by day all four must be set.
        assertEquals(behindBars or darkIcons, day.decorView.systemUiVisibility and (behindBars or darkIcons))
        assertEquals(LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, day.attributes.layoutInDisplayCutoutMode)

        // Adds the night qualifier, so later launches see a night configuration.
        RuntimeEnvironment.setQualifiers("+night")
        val night = launch().window
        assertEquals(0x801B1B1B.toInt(), night.navigationBarColor)
        // At night neither light-icon flag may be set.
        assertEquals(0, night.decorView.systemUiVisibility and darkIcons)
    }

    @Test
    fun firstFrameIsNotHeldBack() {
        // true: a pre-draw listener cancelled the draw.
        assertFalse(launch().window.decorView.viewTreeObserver.dispatchOnPreDraw())
    }

    @Test
    fun keepsWebViewBetweenSystemBars() {
        val activity = launch()
        // An opaque colour on the decor view shows behind the bars, since the WebView is kept out
        // of them by margins.
        assertEquals(0xFF1E88E5.toInt(), (activity.window.decorView.background as ColorDrawable).color)
        val webView = activity.bridge!!.webView
        // Two different sizes check that the margins follow every dispatch, not only the first.
        for ((top, bottom) in listOf(24 to 48, 30 to 60)) {
            val insets = WindowInsets.Builder().setInsets(statusBars(), Insets.of(0, top, 0, 0))
                .setInsets(navigationBars(), Insets.of(0, 0, 0, bottom)).build()
            val result = webView.dispatchApplyWindowInsets(insets)
            val margins = webView.layoutParams as ViewGroup.MarginLayoutParams
            assertEquals(top to bottom, margins.topMargin to margins.bottomMargin)
            // The bar insets are returned as consumed, so views below do not pad for the bars
            // again.
            assertEquals(Insets.NONE, result.getInsets(statusBars() or navigationBars()))
        }
    }

    @Test
    fun routesOnlyGoogleRequestCodesToSocialLogin() {
        val activity = launch()
        val plugin = activity.bridge!!.getPlugin("SocialLogin")!!.instance as SocialLoginPlugin
        val min = REQUEST_AUTHORIZE_GOOGLE_MIN
        // Out of range first, while nothing has reached the plugin.
        for ((code, reaches) in listOf(min - 1 to false, REQUEST_AUTHORIZE_GOOGLE_MAX to false, min to true, min + 127 to true)) {
            val request = Intent("request $code")
            val data = Intent("data $code")
            // The request is recorded so that receiveResult can match it and call onActivityResult
            // with this code.
            activity.startActivityForResult(request, code)
            shadowOf(activity).receiveResult(request, 0, data)
            // The plugin must receive the same Intent, and because its fields persist, each
            // in-range case overwrites the previous one.
            assertEquals(if (reaches) code to data else null to null, plugin.requestCode to plugin.intent)
        }
    }
}
