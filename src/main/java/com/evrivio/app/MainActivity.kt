/*
 * Sets up the Capacitor bridge activity. Plugin registration, splash screen setup and edge-to-edge
 * system bar styling run before the bridge's own onCreate, and the styling is picked by SDK level.
 * Once the bridge exists, the WebView gets margins from the system bar insets. Web storage and
 * caches are wiped whenever a stored version string differs from the built-in one. Activity
 * results whose request code falls in the Google authorization range are forwarded to the
 * SocialLogin plugin instance.
 */
package com.evrivio.app

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebStorage

import androidx.activity.b0_2
import androidx.activity.c0_2
import androidx.activity.r0_2
import androidx.activity.s0_2
import androidx.activity.v_2
import androidx.activity.w_2
import androidx.activity.x_2
import androidx.activity.z_2

import com.getcapacitor.BridgeActivity

import ee.forgr.capacitor.social.login.GoogleProvider
import ee.forgr.capacitor.social.login.ModifiedMainActivityForSocialLoginPlugin
import ee.forgr.capacitor.social.login.SocialLoginPlugin

import p0.a1_2
import p0.b1_2
import p0.d0
import p0.f0_2
import p0.l1_2
import p0.n0_2
import p0.y0_2
import p0.z0_2

import r6.d_2

import a2.f_2

/**
 * MainActivity — النشاط الرئيسي للتطبيق.
 * يتحكم في إعداد شاشة البداية وأشرطة النظام وموضع WebView ومعالجة نتائج
 * تسجيل الدخول عبر Google ومسح الذاكرة المؤقتة عند تغيّر الإصدار.
 */
class MainActivity : BridgeActivity(), ModifiedMainActivityForSocialLoginPlugin {

    override fun onCreate(savedInstanceState: Bundle?) {
        // ── تسجيل مكوّن Play Integrity المخصص ──
        registerPlugin(PlayIntegrityPlugin::class.java)
        registerPlugin(SocialLoginPlugin::class.java)

        // ── تهيئة شاشة البداية ──
        val splashScreenGate =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // API 31 (S) and later take this branch; older versions use f_2, and both expose t
                // and F.
                m0.c_2(this)
            } else {
                f_2(this)
            }
        // t is called before the keep condition is set with F; that condition reads isDisabled,
        // which always returns false.
        splashScreenGate.t()
        // شرط إبقاء شاشة البداية ظاهرة.
        splashScreenGate.F { isDisabled }

        // أنماط أشرطة النظام لوضع الحافة إلى الحافة
        val statusBarStyle = s0_2(
            Color.TRANSPARENT,
            Color.TRANSPARENT,
            r0_2.a,
        )
        // Unlike the status bar style, this one takes v_2.a and v_2.b instead of two transparent
        // colors.
        val navigationBarStyle = s0_2(
            v_2.a,
            v_2.b,
            r0_2.a,
        )

        // تحديد الوضع الداكن من موارد النافذة
        val statusBarIsDark = r0_2.a(window.decorView.resources)
        // Both flags come from the same call on the same resources, so they are always equal.
        val navigationBarIsDark = r0_2.a(window.decorView.resources)
        // The first matching level wins: R (30), Q (29), P (28), O (26), otherwise w_2; for
        // example, API 29 selects b0_2.
        val edgeToEdgeImpl: d_2 = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> c0_2()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> b0_2()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> z_2()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> x_2()
            else -> w_2()
        }
        edgeToEdgeImpl.S(
            statusBarStyle,
            navigationBarStyle,
            window,
            window.decorView,
            statusBarIsDark,
            navigationBarIsDark,
        )

        // ضبط إضافي للنافذة في وضع الحافة إلى الحافة
        edgeToEdgeImpl.b(window)

        // The helpers below read bridge, so they run only after super.onCreate.
        super.onCreate(savedInstanceState)

        keepWebViewBetweenSystemBars()
        clearWebViewCacheOnVersionChange()
    }

    private fun keepWebViewBetweenSystemBars() {
        // If bridge or its webView is null, nothing changes, including the window background.
        bridge?.webView?.let { wv ->
            // 1. جعل خلفية النافذة باللون الأزرق خلف أشرطة النظام
            window.decorView.setBackgroundColor(Color.parseColor("#1E88E5"))

            // 2. تطبيق هوامش أشرطة النظام على WebView واستهلاك الـ Insets الخاصة بها
            n0_2.a.let {
                // Every insets dispatch to the WebView goes through applyWindowInsets, and d0.c is
                // called only after this listener is set.
                f0_2.l(wv) { view, insets -> applyWindowInsets(view, insets) }
            }
            d0.c(wv)
        }
    }

    private fun clearWebViewCacheOnVersionChange() {
        val prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
        val currentVersion = "1.0.11"
        // The default is empty, so a first run with no stored value always differs from
        // currentVersion and triggers clearing.
        val lastVersion = prefs.getString(KEY_LAST_VERSION, "")

        if (currentVersion != lastVersion) {
            WebStorage.getInstance().deleteAllData()
            // If the WebView is null, WebStorage is still wiped but the version is not saved, so
            // clearing repeats on the next launch.
            bridge?.webView?.let { wv ->
                wv.clearCache(true)
                wv.clearHistory()
                // Cache Storage entries are deleted by page JavaScript queued with post; the guard
                // skips pages that lack the caches API.
                wv.post {
                    wv.evaluateJavascript(
                        "if('caches' in window){caches.keys().then(n=>n.forEach(k=>caches.delete(k)))}",
                        null
                    )
                }
                // The version is saved right away with apply, without waiting for the posted
                // script to run.
                prefs.edit().putString(KEY_LAST_VERSION, currentVersion).apply()
            }
        }
    }

    companion object {
        private const val PREFS_NAME = "app"
        private const val KEY_LAST_VERSION = "last_version"

        /** شرط إبقاء شاشة البداية ظاهرة؛ يعيد false دائماً. */
        val isDisabled: Boolean
            get() = disabledByOnCreate()

        private fun disabledByOnCreate(): Boolean = false

        /** مستمع يطبّق هوامش شريط الحالة وشريط التنقل على العرض ويستهلك الـ Insets الخاصة بهما. */
        fun applyWindowInsets(view: View, insets: l1_2): l1_2 {
            return applyInsets(view, insets)
        }

        private fun applyInsets(view: View, insets: l1_2): l1_2 {
            val statusBars = insets.a.f(1)
            val navigationBars = insets.a.f(2)

            // تحديث الهوامش فقط عند اختلاف القيم.
            val lp = view.layoutParams
            // Margins are compared first so layoutParams is reassigned only on change; for
            // example, a top margin of 0 with statusBars.b of 63 is updated once, and later
            // dispatches with the same values skip it. Views without MarginLayoutParams are left
            // alone.
            if (lp is ViewGroup.MarginLayoutParams && (lp.topMargin != statusBars.b || lp.bottomMargin != navigationBars.d)) {
                lp.topMargin = statusBars.b
                lp.bottomMargin = navigationBars.d
                view.layoutParams = lp
            }

            // The builder copies insets and is chosen by SDK level: R uses a1_2, Q uses z0_2,
            // anything older uses y0_2.
            val builder: b1_2 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                a1_2(insets)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                z0_2(insets)
            } else {
                y0_2(insets)
            }
            // Types 1 and 2 are both set to f0.c_2.e on the copy, and that copy, not the original
            // insets, is returned.
            builder.c(1, f0.c_2.e)
            builder.c(2, f0.c_2.e)
            return builder.b()
        }
    }

    /**
     * معالجة نتائج تسجيل الدخول عبر Google
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // super runs first for every request code, including those outside the Google range.
        super.onActivityResult(requestCode, resultCode, data)
        // The range is half-open: MIN is included and MAX is excluded.
        if (requestCode < GoogleProvider.REQUEST_AUTHORIZE_GOOGLE_MIN
            || requestCode >= GoogleProvider.REQUEST_AUTHORIZE_GOOGLE_MAX
        ) {
            return
        }
        // The plugin is looked up by the name "SocialLogin"; a missing handle or a wrong instance
        // type is only logged.
        val socialLoginPlugin = bridge?.getPlugin("SocialLogin")
        if (socialLoginPlugin == null) {
            Log.i("Google Activity Result", "SocialLogin plugin handle is null")
            return
        }
        val pluginInstance = socialLoginPlugin.instance
        if (pluginInstance !is SocialLoginPlugin) {
            Log.i("Google Activity Result", "SocialLogin plugin instance is not SocialLoginPlugin")
            return
        }
        // Only the request code and the possibly null data are passed on; resultCode is not.
        pluginInstance.handleGoogleLoginIntent(requestCode, data)
    }

    /**
     * Empty on purpose; the interface requires this marker method.
     */
    override fun IHaveModifiedTheMainActivityForTheUseWithSocialLoginPlugin() {}
}
