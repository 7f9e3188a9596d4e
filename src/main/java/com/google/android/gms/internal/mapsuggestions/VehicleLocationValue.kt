/*
 * Describes the single unary CreateEditProposal call and encodes its messages by hand in protobuf
 * wire format with CodedOutputStream and CodedInputStream. Each nested message is encoded to bytes
 * first and then written as a length-delimited field. On reading, every field number not listed is
 * skipped, and a message field seen twice keeps only its last occurrence.
 */
package com.google.android.gms.internal.mapsuggestions

import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import io.grpc.Channel
import io.grpc.MethodDescriptor
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream

/**
 * The suggestions service's gRPC descriptor: one unary call that takes a [zzcz] (parent 1,
 * proposal 2) and answers with the created [zzdf] (location 1, type 2). A location is postal
 * address 1 (repeated lines 1), point 2 (latitude 1, longitude 2) and place ID 3.
 */
object VehicleLocationValue {
  /**
   * Both directions go through the marshallers below; the full name is the service path, a slash,
   * then the method.
   */
  private val METHOD: MethodDescriptor<zzcz, zzdf> =
    MethodDescriptor.newBuilder<zzcz, zzdf>()
      .setType(MethodDescriptor.MethodType.UNARY)
      .setFullMethodName("mapsuggestions.v1.MapSuggestions/CreateEditProposal")
      .setRequestMarshaller(RequestMarshaller)
      .setResponseMarshaller(ProposalMarshaller)
      .build()

  @JvmStatic
  fun method(): MethodDescriptor<zzcz, zzdf> = METHOD

  @JvmStatic
  fun newFutureStub(channel: Channel): VehicleLocationBuilderImpl =
    VehicleLocationBuilderImpl(channel, io.grpc.CallOptions.DEFAULT)

  private object RequestMarshaller : MethodDescriptor.Marshaller<zzcz> {
    override fun stream(value: zzcz): InputStream = ByteArrayInputStream(encode { out ->
      out.writeString(1, value.parent)
      // A null proposal writes no field 2; the parent is written even when empty.
      value.editProposal?.let { out.writeByteArray(2, encodeProposal(it)) }
    })

    override fun parse(stream: InputStream): zzcz {
      val builder = zzcz.zza()
      // The field number is the tag shifted right by three; e.g. tag 18 (field 2,
      // length-delimited) gives 2.
      read(stream) { tag, input ->
        when (tag ushr 3) {
          1 -> builder.zza(input.readString())
          2 -> builder.zzb(decodeProposal(input.readByteArray()))
          else -> input.skipField(tag)
        }
      }
      return builder.zzj()
    }
  }

  private object ProposalMarshaller : MethodDescriptor.Marshaller<zzdf> {
    override fun stream(value: zzdf): InputStream = ByteArrayInputStream(encodeProposal(value))

    /**
     * Reads the whole response into memory before decoding.
     */
    override fun parse(stream: InputStream): zzdf = decodeProposal(stream.readBytes())
  }

  private fun encodeProposal(proposal: zzdf): ByteArray = encode { out ->
    proposal.location?.let { location ->
      out.writeByteArray(1, encode { loc ->
        location.postalAddress?.let { address ->
          loc.writeByteArray(1, encode { lines -> address.addressLines.forEach { lines.writeString(1, it) } })
        }
        // Doubles go out as fixed 64-bit fields, 0.0 included.
        location.latLng?.let { point ->
          loc.writeByteArray(2, encode { p ->
            p.writeDouble(1, point.latitude)
            p.writeDouble(2, point.longitude)
          })
        }
        // Always written, even as the empty default.
        loc.writeString(3, location.placeId)
      })
    }
    // Written even when 0; a negative type takes ten varint bytes.
    out.writeInt32(2, proposal.type)
  }

  private fun decodeProposal(bytes: ByteArray): zzdf {
    val builder = zzdf.zza()
    read(ByteArrayInputStream(bytes)) { tag, input ->
      when (tag ushr 3) {
        1 -> builder.zza(decodeLocation(input.readByteArray()))
        2 -> builder.zzb(input.readInt32())
        else -> input.skipField(tag)
      }
    }
    return builder.zzj()
  }

  private fun decodeLocation(bytes: ByteArray): zzdh {
    val builder = zzdh.zza()
    read(ByteArrayInputStream(bytes)) { tag, input ->
      when (tag ushr 3) {
        // Each field 1 builds a fresh address from its repeated lines, replacing any earlier one.
        1 -> {
          val lines = zzjg.zzc()
          read(ByteArrayInputStream(input.readByteArray())) { t, i ->
            if (t ushr 3 == 1) lines.zza(i.readString()) else i.skipField(t)
          }
          builder.zza(lines.zzj())
        }
        2 -> {
          val point = zzjc.zzc()
          read(ByteArrayInputStream(input.readByteArray())) { t, i ->
            when (t ushr 3) {
              // Field 1 is latitude and field 2 longitude, matching encodeProposal.
              1 -> point.zza(i.readDouble())
              2 -> point.zzb(i.readDouble())
              else -> i.skipField(t)
            }
          }
          builder.zzb(point.zzj())
        }
        3 -> builder.zzc(input.readString())
        else -> input.skipField(tag)
      }
    }
    return builder.zzj()
  }

  private fun encode(write: (CodedOutputStream) -> Unit): ByteArray {
    val bytes = ByteArrayOutputStream()
    val out = CodedOutputStream.newInstance(bytes)
    write(out)
    // CodedOutputStream buffers; without flush the array would miss the tail.
    out.flush()
    return bytes.toByteArray()
  }

  private inline fun read(stream: InputStream, field: (Int, CodedInputStream) -> Unit) {
    val input = CodedInputStream.newInstance(stream)
    while (true) {
      val tag = input.readTag()
      // readTag answers 0 at the end of input, which ends the loop.
      if (tag == 0) break
      field(tag, input)
    }
  }
}
