package com.dortelor.sdk.ondevice.datasyncing.upload

/**
 * Told once how a data-sync upload request ended.
 */
interface HardEvents {
    fun onSuccess(request: DataSyncPayloadUploadRequest)

    fun onFailure(request: DataSyncPayloadUploadRequest, message: String, exception: Exception?)
}
