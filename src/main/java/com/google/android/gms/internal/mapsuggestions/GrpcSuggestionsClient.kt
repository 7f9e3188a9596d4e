package com.google.android.gms.internal.mapsuggestions

import com.google.android.gms.tasks.Task
import io.grpc.ClientInterceptor
import io.grpc.Metadata
import io.grpc.stub.ClientCalls
import io.grpc.stub.MetadataUtils

/** Sends edit proposals over gRPC, attaching identifying headers to each call. */
class GrpcSuggestionsClient(
  private val apiConfig: ApiConfig,
  private val grpcStub: VehicleLocationBuilderImpl
) :
  EditProposalService {

  /**
   * Headers are rebuilt on every call, so each request carries the uuid it was given.
   * ResponseMapper runs only when the call succeeds.
   */
  override fun createEditProposal2(
    uuid: String,
    request: EditProposalRequest
  ): Task<*> {
    // Headers attached to this request.
    val context = Metadata()
    // ASCII_STRING_MARSHALLER accepts only ASCII values, so uuid, key and package name must be
    // ASCII.
    context.put(
      Metadata.Key.of("X-Goog-Maps-Android-Uuid", Metadata.ASCII_STRING_MARSHALLER),
      uuid
    )
    context.put(
      Metadata.Key.of("X-Goog-Api-Key", Metadata.ASCII_STRING_MARSHALLER),
      apiConfig.apiKey
    )
    context.put(
      Metadata.Key.of("X-Android-Package", Metadata.ASCII_STRING_MARSHALLER),
      apiConfig.packageName
    )
    val interceptors: Array<ClientInterceptor> = arrayOf<ClientInterceptor>(
      MetadataUtils.newAttachHeadersInterceptor(context)
    )
    // The headers are attached to the stub returned here, not to grpcStub.
    val stub: VehicleLocationBuilderImpl = grpcStub.withInterceptors(*interceptors)

    // Make a single unary call on the stub's channel.
    val listenableFuture =
      ClientCalls.futureUnaryCall(
        stub.channel().newCall(
          VehicleLocationValue.method(),
          stub.callOptions()
        ),
        request
      )

    // Convert the future into a task and map its successful result.
    return FutureTasks.toTask<Any>(listenableFuture)
      .onSuccessTask(ResponseMapper)
      .continueWithTask(PassThroughContinuation)
  }
}
