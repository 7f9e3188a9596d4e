/*
 * A theme choice with its type, its label and whether it is selected. isChecked is mutable so the
 * dialog can record the pick on the same instance it hands on. It is Parcelable so a list of
 * options can be passed in the dialog's arguments.
 */
package app.theme

import android.os.Parcel
import android.os.Parcelable
import com.bralenor.mobile.commons.presentation.dialog.theme.ThemeType

data class ThemeOption(
  val type: ThemeType,
  val name: String,
  var isChecked: Boolean
) : Parcelable {

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (javaClass != other?.javaClass) {
      return false
    }
    other as ThemeOption
    if (type != other.type) {
      return false
    }
    if (name != other.name) {
      return false
    }
    return isChecked == other.isChecked
  }

  override fun hashCode(): Int {
    var result = type.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + (if (isChecked) 1 else 0)
    return result
  }

  override fun toString(): String {
    return "Theme(type=$type, name=$name, isChecked=$isChecked)"
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // The enum is stored by its constant name and restored with ThemeType.valueOf, which throws if
    // the name read back is not a ThemeType constant.
    parcel.writeString(this.type.name)
    parcel.writeString(this.name)
    parcel.writeInt(if (isChecked) 1 else 0)
  }

  companion object CREATOR : Parcelable.Creator<ThemeOption> {

    override fun createFromParcel(parcel: Parcel): ThemeOption {
      return ThemeOption(
        ThemeType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readInt() != 0
      )
    }

    override fun newArray(size: Int): Array<ThemeOption?> {
      return arrayOfNulls(size)
    }
  }
}
