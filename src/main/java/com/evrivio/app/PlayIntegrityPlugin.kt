package com.evrivio.app

import com.getcapacitor.Plugin
import com.getcapacitor.annotation.CapacitorPlugin

/** The app's own Play Integrity plugin, registered with the bridge by MainActivity. */
@CapacitorPlugin(name = "PlayIntegrity")
class PlayIntegrityPlugin : Plugin()
