// Stand-in for androidx.core's splash screen from Android 12 on (shrunk m0.c_2): the platform
// draws the splash there, so only the hold of the first frame is left.
package m0

import a2.f_2
import android.app.Activity

class c_2(activity: Activity) : f_2(activity)
