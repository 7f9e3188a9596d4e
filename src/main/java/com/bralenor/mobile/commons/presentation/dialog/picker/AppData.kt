/*
 * Carries an app's package name, optional label and optional icon resource as a Parcelable. When
 * an icon is present it is written as a 1 followed by its value; when absent, a single 0 is
 * written. The creator reads the icon back the same way.
 */
package com.bralenor.mobile.commons.presentation.dialog.picker

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

data class AppData(val packageName: String, var appName: String? = null, @DrawableRes var appIconId: Int? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(packageName)
        out.writeString(appName)
        out.writeInt(appIconId
            ?.let {
                out.writeInt(1)
                it
            }
            ?: 0)
    }

    class AppDataCreator : Parcelable.Creator<AppData> {
        override fun createFromParcel(parcel: Parcel): AppData {
            // Fields must be read in the same order writeToParcel writes them. packageName is
            // required, so a null read there throws.
            return AppData(
                packageName = parcel.readString()!!,
                appName = parcel.readString(),
                appIconId = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AppData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppData> = AppDataCreator()
    }
}
