// Stand-in for the map suggestions service (mapsuggestions.googleapis.com:443), for tests: a gRPC
// server on 127.0.0.1 that takes CreateEditProposal calls and answers from the addresses it holds:
// the nearest one to the proposed point, within 250 m, or NOT_FOUND.
package stubs.mapsuggestions

import com.google.android.gms.internal.mapsuggestions.VehicleLocationValue
import com.google.android.gms.internal.mapsuggestions.zzcz
import com.google.android.gms.internal.mapsuggestions.zzdf
import com.google.android.gms.internal.mapsuggestions.zzdh
import com.google.android.gms.internal.mapsuggestions.zzjc
import com.google.android.gms.internal.mapsuggestions.zzjg
import io.grpc.InsecureServerCredentials
import io.grpc.Metadata
import io.grpc.Server
import io.grpc.ServerCall
import io.grpc.ServerCallHandler
import io.grpc.ServerInterceptor
import io.grpc.ServerInterceptors
import io.grpc.ServerServiceDefinition
import io.grpc.Status
import io.grpc.okhttp.OkHttpServerBuilder
import io.grpc.stub.ServerCalls
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class MapSuggestionsStandIn(private val addresses: List<Address> = DEFAULT_ADDRESSES) : AutoCloseable {
  class Address(val placeId: String, val lines: List<String>, val latitude: Double, val longitude: Double)

  /** Each call's request and its X-Goog-Api-Key header, in order. */
  val requests = CopyOnWriteArrayList<zzcz>()
  val apiKeys = CopyOnWriteArrayList<String>()

  private val server: Server = OkHttpServerBuilder
    .forPort(InetSocketAddress("127.0.0.1", 0), InsecureServerCredentials.create())
    .addService(ServerInterceptors.intercept(service(), KeyRecorder()))
    .build()
    .start()

  /** The host:port to set as the "mapsuggestions.target" system property. */
  val target: String get() = "127.0.0.1:${server.port}"

  override fun close() {
    server.shutdownNow()
  }

  private fun service(): ServerServiceDefinition =
    ServerServiceDefinition.builder(VehicleLocationValue.method().serviceName!!)
      .addMethod(VehicleLocationValue.method(), ServerCalls.asyncUnaryCall { request, response ->
        requests.add(request)
        val point = request.editProposal.location.latLng
        val nearest = addresses.minByOrNull { metres(point.latitude, point.longitude, it) }
        if (nearest == null || metres(point.latitude, point.longitude, nearest) > 250.0) {
          response.onError(Status.NOT_FOUND.withDescription("No address within 250 m").asRuntimeException())
        } else {
          response.onNext(proposalFor(nearest, request.editProposal.type))
          response.onCompleted()
        }
      })
      .build()

  private fun proposalFor(address: Address, type: Int): zzdf {
    val lines = zzjg.zzc()
    address.lines.forEach { lines.zza(it) }
    val location = zzdh.zza()
      .zza(lines.zzj())
      .zzb(zzjc.zzc().zza(address.latitude).zzb(address.longitude).zzj())
      .zzc(address.placeId)
    return zzdf.zza().zza(location.zzj()).zzb(type).zzj()
  }

  /** Great-circle distance in metres. */
  private fun metres(latitude: Double, longitude: Double, to: Address): Double {
    val dLat = Math.toRadians(to.latitude - latitude)
    val dLng = Math.toRadians(to.longitude - longitude)
    val h = sin(dLat / 2).pow(2) +
      cos(Math.toRadians(latitude)) * cos(Math.toRadians(to.latitude)) * sin(dLng / 2).pow(2)
    return 2 * 6_371_000.0 * asin(sqrt(h))
  }

  private inner class KeyRecorder : ServerInterceptor {
    override fun <Q, R> interceptCall(
      call: ServerCall<Q, R>, headers: Metadata, next: ServerCallHandler<Q, R>
    ): ServerCall.Listener<Q> {
      apiKeys.add(headers.get(Metadata.Key.of("X-Goog-Api-Key", Metadata.ASCII_STRING_MARSHALLER)) ?: "")
      return next.startCall(call, headers)
    }
  }

  companion object {
    val DEFAULT_ADDRESSES = listOf(
      Address("place-mill-lane-12", listOf("12 Mill Lane", "Riverside"), 52.20510, 0.11920),
      Address("place-mill-lane-30", listOf("30 Mill Lane", "Riverside"), 52.20460, 0.12110),
      Address("place-station-road-4", listOf("4 Station Road", "Riverside"), 52.19420, 0.13710),
    )
  }
}
