/*
 * Runs as a WorkManager job that turns its input data into an edit proposal and sends it with
 * createEditProposal2. It then blocks for the reply and reports a timeout or a success to
 * GeocodingSuggestion.resultHandler, while ApiException failures reach the handler through
 * ProposalCompletionHandler. GeocodingSuggestion.initialize and startActivity must have run in
 * this process first, because createSuggestionsComponent reads the lateinit fields they set.
 */
package com.google.android.libraries.mapsplatform.mapsuggestions.widgets.geocodingsuggestion

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.google.android.gms.internal.mapsuggestions.zzcz
import com.google.android.gms.internal.mapsuggestions.zzdf
import com.google.android.gms.internal.mapsuggestions.zzdh
import com.google.android.gms.internal.mapsuggestions.zzjc
import com.google.android.gms.internal.mapsuggestions.zzjg
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/** Work to create and send the user's submitted edit proposal to the server. */
class CreateEditProposalTask(context: Context, workerParams: WorkerParameters) :
  Worker(context, workerParams) {

  override fun doWork(): Result {
    val proposalBuilder = zzcz.zza()
    val requestBuilder = zzdf.zza()
    val addressLines = inputData.getStringArray("addressLines")
    val locationBuilder = zzdh.zza()
    val linesBuilder = zzjg.zzc()

    // A missing addressLines array leaves linesBuilder empty, but its zzj() result is still passed
    // on.
    addressLines?.let { lines ->
      for (i in lines.indices) {
        linesBuilder.zza(lines[i])
      }
    }
    locationBuilder.zza(linesBuilder.zzj())

    val latLngBuilder = zzjc.zzc()
    // A missing latitude or longitude falls back to DEFAULT_CODE as a double, 0.0.
    latLngBuilder.zza(
      inputData.getDouble("latitude", DEFAULT_CODE.toDouble())
    )
    latLngBuilder.zzb(
      inputData.getDouble("longitude", DEFAULT_CODE.toDouble())
    )

    locationBuilder.zzb(latLngBuilder.zzj())

    // The place ID is set only when the input holds one.
    inputData.getString("placeId")?.let {
      locationBuilder.zzc(it)
    }
    requestBuilder.zza(locationBuilder.zzj())

    requestBuilder.zzb(4)
    val proposalRequest = requestBuilder.zzj()
    proposalBuilder.zzb(proposalRequest)
    // The project ID gets the projects/ prefix, so abc becomes projects/abc.
    proposalBuilder.zza(
      "projects/" + inputData.getString("projectId")
    )

    val proposal = proposalBuilder.zzj()
    val uuid = inputData.getString("userUuid") ?: "Error: No uuid!"

    // The listener is attached before the wait, so an ApiException failure reaches the result
    // handler through ProposalCompletionHandler.
    val editProposalTask =
      (GeocodingSuggestion.createSuggestionsComponent()
        .suggestionsService!!
        .createEditProposal2(uuid, proposal) as Task<Any>)
        .addOnCompleteListener(ProposalCompletionHandler)
    try {
      // Blocks this worker thread for at most DEFAULT_TIMEOUT_SECONDS, which is 10 seconds.
      Tasks.await(editProposalTask, DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
    } catch (e: TimeoutException) {
      // A timeout is reported as a failure with no exception, and the work is marked failed.
      GeocodingSuggestion.resultHandler?.geocodingSuggestionResponse(false, null)
      return Result.failure()
    }
    if (editProposalTask.isSuccessful) {
      GeocodingSuggestion.resultHandler?.geocodingSuggestionResponse(true, null)
    }
    return Result.success()
  }

  companion object {
    private const val DEFAULT_TIMEOUT_SECONDS: Long = 10
    const val DEFAULT_CODE = 0
  }
}
