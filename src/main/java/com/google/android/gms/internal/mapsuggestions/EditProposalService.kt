package com.google.android.gms.internal.mapsuggestions

import com.google.android.gms.tasks.Task

/** Submits edit proposal requests and returns a task for the result. */
interface EditProposalService {
    /**
     * GrpcSuggestionsClient sends uuid as the X-Goog-Maps-Android-Uuid header.
     */
    fun createEditProposal2(
        uuid: String,
        request: EditProposalRequest
    ): Task<*>
}
