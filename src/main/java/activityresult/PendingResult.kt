package activityresult

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

/** A raw activity result that waits for its callback. */
class PendingResult(val resultCode: Int, val data: Intent?) : Parcelable {
    override fun describeContents() = 0

    /**
     * Result code first, then the intent or a null marker; read them in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        dest.writeTypedObject(data, flags)
    }
}
