package com.bralenor.driver

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.bralenor.driver.presentation.DriverActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.driverbackend.DriverBackendStandIn
import java.io.File
import java.time.Duration

/**
 * The start command (README "Start"; left out of the normal test run): Robolectric as the host boots the app through
 * its manifest, with the driver back-end stand-in on 127.0.0.1:18080 (the setting R.string.driver_backend_url),
 * shows the launcher activity and, for each screen it shows, saves a screenshot to target/screens/ and prints the
 * texts on screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartLauncher {

    @Test
    fun start() {
        val backend = DriverBackendStandIn().start(18080)
        try {
            bindFirebaseSessionsService()
            val activity = Robolectric.buildActivity(DriverActivity::class.java).setup().get()
            val navHost = activity.supportFragmentManager.findFragmentById(R.id.activity_nav_host) as NavHostFragment
            val screens = File("target/screens").apply { mkdirs() }
            var shown: CharSequence? = null
            var count = 0
            val end = System.currentTimeMillis() + 20_000
            while (System.currentTimeMillis() < end) {
                // The host's clock moves on as time passes, so the splash's delayed step comes due.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                val screen = navHost.navController.currentDestination?.let { activity.resources.getResourceEntryName(it.id) }
                if (screen != shown) {
                    shown = screen
                    Thread.sleep(500)
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                    val root = activity.window.decorView
                    val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                    root.draw(Canvas(bitmap))
                    val file = File(screens, "%02d-%s.png".format(++count, screen.toString().replace(Regex("\\W+"), "_")))
                    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                    println("== screen $count: $screen -> $file")
                    texts(root).forEach { println("   $it") }
                }
                Thread.sleep(100)
            }
        } finally {
            backend.stop()
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
