/*
 * Groups tutorial steps under a title and optional icon, parsed by Jackson and passed through a
 * Parcel. Each detail is written in place by its own writeToParcel, with no class name recorded.
 * createFromParcel therefore reads the count and then calls TutorialDetail.CREATOR directly.
 */
package com.bralenor.driver.config.models.tutorial

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class TutorialItem(
    @JsonProperty("title")
    val title: String,
    @JsonProperty("iconUrl")
    val iconUrl: String?,
    @JsonProperty("detail")
    val detail: List<TutorialDetail>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(title)
            writeString(iconUrl)
            // The count prefix tells createFromParcel how many details follow. For example, two
            // details write 2 and then 2 × 5 strings, and an empty list writes 0.
            writeInt(detail.size)
            detail.forEach { tutorialItem ->
                tutorialItem.writeToParcel(this, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<TutorialItem> {
        override fun createFromParcel(parcel: Parcel): TutorialItem {
            val title = parcel.readString()
            val iconUrl = parcel.readString()
            val mutableList = mutableListOf<TutorialDetail>()
            // Reading must consume exactly what writeToParcel wrote. Any mismatch shifts every
            // later read in the parcel.
            repeat(parcel.readInt()) {
                mutableList.add(TutorialDetail.CREATOR.createFromParcel(parcel))
            }
            // Only the title is asserted; iconUrl may be null.
            return TutorialItem(title!!, iconUrl, mutableList)
        }

        override fun newArray(size: Int): Array<TutorialItem?> {
            return arrayOfNulls(size)
        }
    }
}
