/*
 * Describes one entry to request: the permission strings, a name and description for display, an
 * icon resource, optional extras and whether the entry is required. It can travel in a Parcel, so
 * writeToParcel and CREATOR.createFromParcel must keep the same field order.
 */
package app.permission

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

data class Permission(
  val permissionRequest: Array<String>,
  val name: String,
  val description: String,
  @DrawableRes val imageId: Int,
  val extras: String? = null,
  val isRequired: Boolean = true
) : Parcelable {

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (javaClass != other?.javaClass) {
      return false
    }
    other as Permission
    // Arrays are compared by reference, as in a generated data class equals
    if (permissionRequest != other.permissionRequest) {
      return false
    }
    if (name != other.name) {
      return false
    }
    if (description != other.description) {
      return false
    }
    if (imageId != other.imageId) {
      return false
    }
    if (extras != other.extras) {
      return false
    }
    return isRequired == other.isRequired
  }

  override fun hashCode(): Int {
    // The array is hashed by its contents; each later field is folded in by multiplying by 31 and
    // adding its hash, with null extras adding 0 and isRequired adding 1 or 0.
    var result = permissionRequest.contentHashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + description.hashCode()
    result = 31 * result + imageId
    result = 31 * result + (extras?.hashCode() ?: 0)
    result = 31 * result + (if (isRequired) 1 else 0)
    return result
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeStringArray(this.permissionRequest)
    parcel.writeString(this.name)
    parcel.writeString(this.description)
    parcel.writeInt(this.imageId)
    parcel.writeString(this.extras)
    // The boolean is written as an int, 1 for true, because it is read back as readInt() != 0.
    parcel.writeInt(if (isRequired) 1 else 0)
  }

  companion object CREATOR : Parcelable.Creator<Permission> {

    override fun createFromParcel(parcel: Parcel): Permission {
      // Fields are read in the exact order writeToParcel wrote them, and the !! throws if the
      // array, name or description comes back null.
      return Permission(
        parcel.createStringArray()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt() != 0
      )
    }

    override fun newArray(size: Int): Array<Permission?> {
      return arrayOfNulls(size)
    }
  }
}
