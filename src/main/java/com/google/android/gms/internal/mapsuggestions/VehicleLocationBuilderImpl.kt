/*
 * A gRPC future stub bound to a channel and call options, created by
 * VehicleLocationValue.newFutureStub.
 */
package com.google.android.gms.internal.mapsuggestions

import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.stub.AbstractFutureStub

/** Future stub of the suggestions service ([VehicleLocationValue]). */
class VehicleLocationBuilderImpl internal constructor(channel: Channel, callOptions: CallOptions) :
  AbstractFutureStub<VehicleLocationBuilderImpl>(channel, callOptions) {

  /**
   * AbstractStub calls this when a with-method derives a stub with changed options.
   */
  override fun build(channel: Channel, callOptions: CallOptions): VehicleLocationBuilderImpl =
    VehicleLocationBuilderImpl(channel, callOptions)

  fun channel(): Channel = getChannel()

  fun callOptions(): CallOptions = getCallOptions()
}
