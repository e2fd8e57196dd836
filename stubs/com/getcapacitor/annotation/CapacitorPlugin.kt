// Stand-in for Capacitor's plugin annotation: the name the bridge finds a plugin by.
package com.getcapacitor.annotation

annotation class CapacitorPlugin(val name: String)
