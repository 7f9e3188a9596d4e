package com.google.android.gms.internal.mapsuggestions

/** The readable name of the create-edit-proposal request message. */
typealias EditProposalRequest = zzcz
