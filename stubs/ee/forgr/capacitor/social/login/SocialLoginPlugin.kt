// Stand-in for the social login plugin (npm @capgo/capacitor-social-login), a sign-in service:
// it only keeps the result that it is handed.
package ee.forgr.capacitor.social.login

import android.content.Intent
import com.getcapacitor.Plugin
import com.getcapacitor.annotation.CapacitorPlugin

interface ModifiedMainActivityForSocialLoginPlugin {
    fun IHaveModifiedTheMainActivityForTheUseWithSocialLoginPlugin()
}

object GoogleProvider {
    const val REQUEST_AUTHORIZE_GOOGLE_MIN = 583892990
    const val REQUEST_AUTHORIZE_GOOGLE_MAX = REQUEST_AUTHORIZE_GOOGLE_MIN + 128
}

@CapacitorPlugin(name = "SocialLogin")
class SocialLoginPlugin : Plugin() {
    var requestCode: Int? = null
    var intent: Intent? = null

    fun handleGoogleLoginIntent(requestCode: Int, intent: Intent?) {
        this.requestCode = requestCode
        this.intent = intent
    }
}
