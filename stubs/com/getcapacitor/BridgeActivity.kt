// Stand-in for Capacitor's Android bridge (npm @capacitor/android): an Activity that shows one
// WebView and finds the plugins registered before onCreate by their @CapacitorPlugin name.
package com.getcapacitor

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView
import com.getcapacitor.annotation.CapacitorPlugin

open class Plugin

class PluginHandle(val instance: Plugin)

class Bridge(val webView: WebView, private val plugins: Map<String, PluginHandle>) {
    fun getPlugin(name: String) = plugins[name]
}

open class BridgeActivity : Activity() {
    private val pluginClasses = mutableListOf<Class<out Plugin>>()
    var bridge: Bridge? = null

    fun registerPlugin(plugin: Class<out Plugin>) = pluginClasses.add(plugin)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        bridge = Bridge(webView, pluginClasses.associate {
            it.getAnnotation(CapacitorPlugin::class.java)!!.name to PluginHandle(it.getDeclaredConstructor().newInstance())
        })
    }
}
