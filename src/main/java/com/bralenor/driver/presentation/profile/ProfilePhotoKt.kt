/*
 * Helpers for taking a profile photo with the device camera app and for turning images into and
 * out of base64 text. captureProfilePhoto empties the app's external pictures folder and creates a
 * new temp JPEG there. It keeps that file in the top-level currentPhotoOutput, which is null if
 * the file could not be created. It then passes a FileProvider URI for the file to the camera and
 * starts it for a result under CAMERA_REQUEST_CODE. toCompressedByteArray scales a saved photo to
 * 180 by 180 JPEG bytes, and the base64 helpers convert between those bytes and text. Both base64
 * helpers return null instead of throwing.
 */
package com.bralenor.driver.presentation.profile

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.bralenor.mobile.commons.util.extensions.TAG
import timber.log.Timber
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

var currentPhotoOutput: File? = null

@Throws(IOException::class)
fun Context.createProfilePhotoFile(): File {
	// If the external folder is unavailable, the receiver is null and createTempFile falls back to
	// the system temp folder.
	return getExternalFilesDir(Environment.DIRECTORY_PICTURES).run {
		File.createTempFile("profilePhoto", ".jpg", this)
	}
}

/**
 * Deletes every file in the folder, not only earlier profile photos; does nothing if the folder or
 * its listing is null.
 */
fun Context.deleteImageFiles() =
		getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.listFiles()?.forEach { it.delete() }

fun Fragment.captureProfilePhoto() {
	Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
		// Extras asking the camera app to open the front camera
		putExtra(CAMERA_FACING, 1)
		putExtra(LENS_FACING_FRONT, 1)
		putExtra(USE_FRONT_CAMERA, true)
	}.also { intent ->
		currentPhotoOutput =
				try {
					// Clears old photos first, so only the newest capture stays on disk.
					context!!.deleteImageFiles()
					context!!.createProfilePhotoFile()
				} catch (ex: IOException) {
					// On failure currentPhotoOutput becomes null and the camera is not started.
					null
				}?.also { photoFile ->
					val photoUri: Uri = FileProvider.getUriForFile(
							context!!,
							FILE_PROVIDER,
							photoFile
					)
					intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
					startActivityForResult(intent, CAMERA_REQUEST_CODE)
				}
	}
}

fun String.getBase64ToByteArray(): ByteArray? {
	return try {
		// Drops everything up to the first comma, so "data:image/jpeg;base64,AAAA" becomes "AAAA";
		// with no comma, indexOf gives -1, +1 gives 0, and the whole string is decoded.
		val base64Data = this.substring(this.indexOf(",", 0) + 1)
		Base64.decode(base64Data, Base64.DEFAULT)
	} catch (e: Exception) {
		Timber.d(TAG, "Failed to decode image")
		null
	}
}

fun ByteArray.getToBase64String(): String? {
	return try {
		Base64.encodeToString(this, Base64.NO_WRAP)
	} catch (e: Exception) {
		Timber.d(TAG, "Failed to encode image")
		null
	}
}

fun File.toCompressedByteArray(): ByteArray {
	val byteArrayOutputStream = ByteArrayOutputStream()
	// Stretches to 180 by 180 whatever the aspect ratio, without filtering, then stores JPEG at
	// quality 100.
	Bitmap.createScaledBitmap(BitmapFactory.decodeFile(path), PROFILE_IMAGE_SIZE, PROFILE_IMAGE_SIZE, false)
			.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
	return byteArrayOutputStream.toByteArray()
}

private const val USE_FRONT_CAMERA = "android.intent.extra.USE_FRONT_CAMERA"

private const val LENS_FACING_FRONT = "android.intent.extras.LENS_FACING_FRONT"

private const val CAMERA_FACING = "android.intent.extras.CAMERA_FACING"

const val CAMERA_REQUEST_CODE = 2000

private const val PROFILE_IMAGE_SIZE = 180

private const val FILE_PROVIDER = "com.bralenor.driver.app.android.fileprovider"
