/*
 * Checks ZippedSpeedTileStore against the SDK's real startup order: subscribe, then
 * SdkStartedEvent, which leaves the store's schema version in the key-value store. Tiles are added
 * the way the helpers mimic a download: the zip is written to getTileFile's path, then updateTile
 * records the tile. The tests cover lookup by quad key, a file with no update, and a tile that
 * fails to parse. A tile that fails to parse yields null on each parse, yet only one
 * ExceptionEvent is published.
 */
package com.dortelor.sdk.tile

import android.app.Application
import com.dortelor.core.model.events.ExceptionEvent
import com.dortelor.core.model.events.SdkStartedEvent
import com.dortelor.protobuf.ByteString
import com.dortelor.protobuf.CodedOutputStream
import com.dortelor.sdk.awaitMain
import com.dortelor.sdk.events.EventBus
import com.dortelor.sdk.initSdk
import com.dortelor.sdk.inject.Injector
import com.dortelor.sdk.published
import com.dortelor.sdk.tile.speed.store.ZippedSpeedTileStore
import com.dortelor.sdk.util.KeyValueStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpeedTileStoreTest {

    /** The SDK's speed tile store, started as the SDK starts its components (subscribe, then SdkStartedEvent). */
    private fun startedStore(): ZippedSpeedTileStore {
        val app = initSdk()
        // The injector is set up and cleared before the store is fetched, so the store starts from
        // this test's injector.
        Injector.init(app)
        Injector.clear()
        val store = Injector.get(ZippedSpeedTileStore::class.java)
        store.subscribe()
        // Published only after subscribe, so the store receives the start event.
        Injector.get(EventBus::class.java).publish(SdkStartedEvent.Builder())
        // the first start finds no cached schema version, clears the store and keeps the version
        awaitMain { Injector.get(KeyValueStore::class.java).getInt("tile_schema_ver", -1) == store.schemaVersion }
        return store
    }

    /** A tile as a download leaves it: the zip at the store's tile file, then its info row. */
    private fun putTile(store: ZippedSpeedTileStore, quadKey: String, zipped: ByteArray, time: Long) {
        // The file goes first, then the info row. updateTile takes the same time as both of its
        // time arguments.
        File(store.getTileFile(quadKey).path).writeBytes(zipped)
        store.updateTile(quadKey, time, time)
    }

    private fun zip(content: ByteArray): ByteArray {
        val out = ByteArrayOutputStream()
        // A zip with a single entry named "tile" holding the given bytes.
        ZipOutputStream(out).use { it.putNextEntry(ZipEntry("tile")); it.write(content) }
        return out.toByteArray()
    }

    private fun speedTile(limits: ByteArray): ByteArray {
        val out = ByteArrayOutputStream()
        // Encodes the limits as length-delimited field 1. parseTile hands them back as
        // speedLimits.
        CodedOutputStream.newInstance(out).apply { writeBytes(1, ByteString.copyFrom(limits)); flush() }
        return out.toByteArray()
    }

    @Test
    fun aStoredTileIsLookedUpByItsQuadKey() {
        val store = startedStore()
        putTile(store, "0231", zip(speedTile(byteArrayOf(50, 80, 120))), 1000L)

        assertEquals(listOf("0231"), store.allTiles.map { it.key })
        assertEquals(ByteString.copyFrom(byteArrayOf(50, 80, 120)), store.parseTile("0231")!!.speedLimits)
        // A quad key that was never stored parses to null.
        assertNull(store.parseTile("0232"))
        // a file without its info row is no tile
        File(store.getTileFile("0233").path).writeBytes(zip(speedTile(byteArrayOf(30))))
        assertFalse(store.hasTile("0233"))
    }

    @Test
    fun aTileThatDoesNotParseIsReportedOnceADay() {
        val store = startedStore()
        val reported = published(ExceptionEvent::class.java)
        // Zipped content that the test expects not to parse as a speed tile.
        putTile(store, "1200", zip(byteArrayOf(0x0A, 0x7F)), 1000L)

        // Both parses fail and return null, but the test expects only the first to be reported.
        assertNull(store.parseTile("1200"))
        assertNull(store.parseTile("1200"))
        awaitMain { reported.size >= 1 }
        // Gives a second report time to arrive before asserting there is exactly one.
        Thread.sleep(200)
        assertEquals(1, reported.size)
    }
}
