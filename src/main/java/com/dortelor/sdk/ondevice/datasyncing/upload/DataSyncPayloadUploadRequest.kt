/*
 * Tracks one upload request split into chunks, each holding the payload ids it carries and its
 * in-flight network call. The request's own monitor guards its chunk list and finished flag.
 * onSuccess, onFailure and cancel each set finished only if it was unset, so the handler hears
 * about completion at most once, and the callback runs after the lock is released.
 */
package com.dortelor.sdk.ondevice.datasyncing.upload

import com.dortelor.okhttp3.Call
import java.util.UUID

class DataSyncPayloadUploadRequest(
        val tag: String,
        val forceUpload: Boolean = false,
        val handler: HardEvents? = null,
        val id: String = UUID.randomUUID().toString()
) {
    private val chunks = mutableListOf<Chunk>()
    var finished: Boolean = false

    internal fun <T> runSynchronized(block : () -> T) =
        synchronized(this) {
            block()
        }

    /**
     * Gives the first chunk not yet finished, or null when the request is done, has no chunks, or
     * every chunk is finished.
     */
    fun nextUnfinishedChunk() = runSynchronized {
        if (finished) return@runSynchronized null
        chunks.firstOrNull {
            !it.finished
        }
    }

    fun onSuccess() {
        val notifyOfSuccess = runSynchronized {
            if (finished) return@runSynchronized false
            finished = true

            true
        }
        if (notifyOfSuccess) {
            handler?.onSuccess(this@DataSyncPayloadUploadRequest)
        }
    }

    fun onFailure(message: String, exception: Exception? = null) {
        val notifyOfFailure = runSynchronized {
            if (finished) return@runSynchronized false
            finished = true

            true
        }
        if (notifyOfFailure) {
            handler?.onFailure(this@DataSyncPayloadUploadRequest, message, exception)
        }
    }
    fun cancel() {
        var notifyOfSuccess = false
        var errorMessage = ""
        // With two chunks where one is still running, this reports failure with "Request
        // cancelled." and cancels the running chunk's call; with none left running it reports
        // success.
        val notifyOfCompletion = runSynchronized {
            if (finished) return@runSynchronized false

            finished = true

            if (chunks.isEmpty() || chunks.all { it.finished }) {
                notifyOfSuccess = true
            } else {
                errorMessage = "Request cancelled."
            }

            chunks.filter { !it.finished }.forEach {
                it.cancel()
            }

            true
        }
        if (notifyOfCompletion) {
            if (notifyOfSuccess) {
                handler?.onSuccess(this@DataSyncPayloadUploadRequest)
            } else {
                handler?.onFailure(this@DataSyncPayloadUploadRequest, errorMessage, null)
            }
        }
    }

    fun addChunk(chunk: Chunk) {
        runSynchronized {
            // Chunks added after completion are dropped and never cancelled by this request.
            if (!finished) {
                chunks.add(chunk)
            }
        }
    }

    override fun toString(): String {
        return "DataSyncPayloadUploadRequest(id='$id', tag='$tag', forceUpload=$forceUpload, handler=$handler, isFinished=$finished, chunks=$chunks)"
    }

    inner class Chunk(val payloadIds: List<String>, val ongoingCall: Call) {
        var finished: Boolean = false
        val id = UUID.randomUUID().toString()

        /**
         * Marks the chunk done so nextUnfinishedChunk skips it, then aborts its call.
         */
        fun cancel() {
            finished = true
            ongoingCall.cancel()
        }

        override fun toString(): String {
            return "Chunk(payloadIds=$payloadIds, ongoingCall=$ongoingCall, id='$id', isFinished=$finished)"
        }
    }
}
