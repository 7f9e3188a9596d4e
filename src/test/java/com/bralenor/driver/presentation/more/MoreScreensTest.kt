/*
 * Exercises the screens reached from the More tab: its tiles, the theme and navigation-app
 * pickers, invisible mode, FAQ, tutorial, feedback, licences, what's new and the web screen. Each
 * test calls open, which signs in against a backend server started for that test instance and
 * moves DriverActivity's graph to one destination. Answers from the backend arrive off the main
 * thread, so idleUntil polls the main looper until a condition holds. view, text, content and
 * title all read from the current activity, so that field must be reassigned whenever the activity
 * is recreated. The top-level signIn points AppContainer's config and driver service at the
 * backend and starts a session for store 1234 and driver d1.
 */
package com.bralenor.driver.presentation.more

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.TextView
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.QrCodeBottomSheet
import app.resources.ViewIds
import com.bralenor.deliveryrun.dto.DeliveryRunStoreInfoDto
import com.bralenor.deliveryrun.dto.DriverInfoDto
import com.bralenor.deliveryrun.dto.SessionResponseDto
import com.bralenor.driver.AppContainer
import com.bralenor.driver.bindFirebaseSessionsService
import com.bralenor.driver.R
import com.bralenor.driver.config.CDNConfigDataSource
import com.bralenor.driver.core.driverservice.RetrofitDriverServiceDataSource
import com.bralenor.driver.core.oauth.OAuthToken
import com.bralenor.driver.domain.RetrofitInterceptor
import com.bralenor.driver.presentation.DriverActivity
import com.bralenor.driver.protocol.DispatchDto
import com.bralenor.driver.util.extensions.DialogType
import com.bralenor.driver.util.extensions.navigateTo
import com.bralenor.mobile.commons.presentation.dialog.picker.AppPickerDialogFragment
import com.bralenor.mobile.commons.presentation.dialog.theme.ThemeType
import com.launchdarkly.sdk.android.LDClient
import kotlinx.coroutines.runBlocking
import net.cachapa.expandablelayout.ExpandableLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.driverbackend.DriverBackendStandIn
import java.io.File
import java.net.URL

/**
 * The screens the More tab opens, on DriverActivity's graph, with a signed-in session and the config served by the
 * back-end stand-in.
 */
@Suppress("UNCHECKED_CAST")
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.bralenor.driver"])
class MoreScreensTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own server; tearDown stops
     * it.
     */
    private val backend = DriverBackendStandIn().start()
    private lateinit var controller: ActivityController<DriverActivity>
    private lateinit var activity: DriverActivity

    @After
    fun tearDown() {
        backend.stop()
        // Clears the flags path so that a flag set by one test doesn't reach the next.
        System.clearProperty(LDClient.FLAGS_PROPERTY)
    }

    /** The session signed in on the stand-in, and DriverActivity showing [destination] of its graph. */
    private fun open(destination: Int, args: android.os.Bundle? = null) {
        signIn(backend)
        controller = Robolectric.buildActivity(DriverActivity::class.java).setup()
        activity = controller.get()
        AppContainer.navHostHelper.navigateByActivity(destination, args)
        // Navigation is asynchronous, so this waits until the activity graph reports the
        // destination.
        idleUntil { currentDestination() == destination }
    }

    /** The driver (location allowed) on the driver shell taps the More tab. */
    private fun openMoreTab(): MoreFragment {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        open(R.id.driverFragment)
        view<View>(R.id.dest_more).performClick()
        // The tab's fragment appears only after the inner navigation has settled.
        idleUntil { moreTab() != null }
        return moreTab()!!
    }

    /**
     * Walks three nav hosts in turn: the activity graph's primary fragment (the shell), the
     * shell's nav_host_fragment, and that host's primary fragment. It returns null until that
     * fragment is a MoreFragment with a view, so callers can poll on it.
     */
    private fun moreTab(): MoreFragment? {
        val shell = activity.supportFragmentManager.findFragmentById(R.id.activity_nav_host)!!.childFragmentManager.primaryNavigationFragment
        val tabs = shell?.childFragmentManager?.findFragmentById(R.id.nav_host_fragment) ?: return null
        return (tabs.childFragmentManager.primaryNavigationFragment as? MoreFragment)?.takeIf { it.view != null }
    }

    private fun currentDestination() =
        (activity.supportFragmentManager.findFragmentById(R.id.activity_nav_host) as NavHostFragment).navController.currentDestination?.id

    /**
     * Runs up to 100 rounds of looper idling with a 50 ms sleep between them, about 5 s of wall
     * time in all. It throws AssertionError if the condition never holds.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("condition not met")
    }

    /**
     * The cast is unchecked, so a wrong T only fails where the caller uses the view; a nullable T
     * lets a missing view through as null.
     */
    private fun <T : View?> view(id: Int): T = activity.findViewById<View>(id) as T

    private fun text(id: Int) = view<TextView>(id).text.toString()

    /** The content a toolbar screen shows below its toolbar (lists and the web view are the content's root). */
    private fun <T : View> content(): T? = activity.findViewById<android.view.ViewGroup>(R.id.base_content_layout)?.getChildAt(0) as T?

    private fun title() = activity.findViewById<Toolbar>(R.id.base_toolbar).title.toString()

    /** With the share flag on and a survey link in the market config, each tile opens its screen (share: the QR sheet). */
    @Test
    fun moreTabTilesOpenTheirScreens() {
        // A temporary properties file that turns one flag on; its path goes to LDClient through
        // the system property that tearDown clears.
        val flags = File.createTempFile("flags", ".properties").apply { deleteOnExit() }
        flags.writeText("c9e02510-24ff-4f01-ad67-f1e0d80a6994=true\n")
        System.setProperty(LDClient.FLAGS_PROPERTY, flags.path)
        // The market is set and the remote config notified before the shell opens.
        AppContainer.sessionManager.market = "UNITED_STATES"
        AppContainer.remoteConfigDataSource.onMarketSelected(RuntimeEnvironment.getApplication())
        val config = "mobile/driver/market/UNITED_STATES/config.json"
        // Rewrites the config the backend serves so that survey is a URL on the backend instead of
        // null.
        backend.put(config, URL(backend.baseUrl + config).readText().replace("\"survey\":null", "\"survey\":\"${backend.baseUrl}survey?run=1\""))
        openMoreTab()

        // Tiles in adapter order. Null marks the share tile, which opens a bottom sheet rather
        // than a destination.
        val screens = listOf(
            R.id.whats_new_fragment, null, R.id.frequently_asked_questions_fragment, R.id.webFragment,
            R.id.feedback_fragment, R.id.videos_fragment, R.id.licenses_fragment
        )
        assertEquals(screens.size, view<RecyclerView>(R.id.recyclerViewTiles).adapter!!.itemCount)
        // The tile is scrolled into view and looked up again through moreTab() after each return,
        // because the tab's fragment and views may be new instances after navigating back.
        screens.forEachIndexed { index, screen ->
            val tile = {
                moreTab()?.view?.findViewById<RecyclerView>(R.id.recyclerViewTiles)?.apply { scrollToPosition(index) }
                    ?.findViewHolderForAdapterPosition(index)?.itemView
            }
            idleUntil { tile() != null }
            tile()!!.performClick()
            if (screen == null) {
                val sheet = { moreTab()!!.childFragmentManager.fragments.filterIsInstance<QrCodeBottomSheet>().firstOrNull() }
                // Waits until the sheet's dialog is actually showing, then dismisses it so the
                // next tile can be tapped.
                idleUntil { sheet()?.dialog?.isShowing == true }
                sheet()!!.dismiss()
                return@forEachIndexed
            }
            idleUntil { currentDestination() == screen && content<View>() != null }
            if (screen == R.id.webFragment) {
                // The survey URL is loaded with the language appended as lang=en-en.
                assertEquals(backend.baseUrl + "survey?run=1&lang=en-en", shadowOf(content<WebView>()).lastLoadedUrl)
            }
            // Back returns to the driver shell before the next tile is tapped.
            activity.onBackPressedDispatcher.onBackPressed()
            idleUntil { currentDestination() == R.id.driverFragment }
        }
    }

    @Test
    fun choosingTheDarkThemeStoresItAndRecreatesTheAppAtNight() {
        val more = openMoreTab()
        view<View>(R.id.moreThemeView).performClick()
        idleUntil { more.childFragmentManager.findFragmentByTag(DialogType.THEME.name)?.view != null }
        val themes = more.childFragmentManager.findFragmentByTag(DialogType.THEME.name)!!.requireView()
            .findViewById<RadioGroup>(R.id.themeRadioGroup)
        // Choosing dark recreates DriverActivity. The old reference lets the test notice when the
        // controller holds a new instance.
        val before = activity
        (0 until themes.childCount).map { themes.getChildAt(it) as RadioButton }
            .first { it.text == activity.getString(R.string.theme_dark) }.performClick()
        idleUntil { controller.get() !== before }
        // Every helper reads activity, so it must now point at the recreated instance.
        activity = controller.get()
        idleUntil { moreTab() != null }

        assertEquals(ThemeType.DARK, AppContainer.sessionManager.getCurrentTheme())
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The recreated activity's own configuration is in night mode, not just the stored
        // setting.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        assertEquals(activity.getString(R.string.theme_dark), text(R.id.themeValueTextView))
    }

    /** With a run assigned, the switch turns invisible mode on; the picked navigation app is stored and named. */
    @Test
    fun invisibleModeAndThePickedNavigationAppAreStoredAndShown() {
        // Installs Maps and Waze, each with an activity that handles geo VIEW intents, so the
        // navigation-app picker can list both.
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        listOf("com.google.android.apps.maps" to "Maps", "com.waze" to "Waze").forEach { (name, label) ->
            packages.installPackage(PackageInfo().apply {
                packageName = name
                applicationInfo = ApplicationInfo().apply { packageName = name; nonLocalizedLabel = label }
            })
            packages.setApplicationIcon(name, ColorDrawable(Color.BLUE))
            val component = ComponentName(name, "$name.Navigate")
            packages.addActivityIfNotPresent(component)
            packages.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("geo") })
        }
        AppContainer.runManager.onRunAssigned(DispatchDto("r1"))
        val more = openMoreTab()

        view<View>(R.id.invisibleModeSwitch).performClick()
        // The tap updates both the run manager's state and the switch itself.
        assertTrue(AppContainer.runManager.isInvisibleModeChecked)
        assertTrue(view<CompoundButton>(R.id.invisibleModeSwitch).isChecked)

        view<View>(R.id.moreNavigationView).performClick()
        // The picker's row at adapter position 1, polled until the dialog's list has bound it; the
        // assertions show it is Waze.
        val row = {
            more.childFragmentManager.fragments.filterIsInstance<AppPickerDialogFragment>().firstOrNull()?.view
                ?.findViewById<RecyclerView>(ViewIds.appPickerRecyclerView)?.findViewHolderForAdapterPosition(1)?.itemView
        }
        idleUntil { row() != null }
        row()!!.performClick()
        assertEquals("com.waze", AppContainer.sessionManager.getMapAppPackageName())
        assertEquals("Waze", text(R.id.navigationAppValueTextView))
    }

    @Test
    fun faqListsTheServedQuestionsAndATapExpandsTheAnswer() {
        open(R.id.frequently_asked_questions_fragment)
        // The served file has three questions, so the list has loaded once it shows three rows.
        idleUntil { view<RecyclerView?>(R.id.faqRecyclerView)?.childCount == 3 }
        assertEquals(View.INVISIBLE, view<View>(R.id.progressBar).visibility)
        // The questions were requested from the backend's English faq.json.
        assertTrue(backend.requests.contains("mobile/driver/en/faq.json"))

        val first = view<RecyclerView>(R.id.faqRecyclerView).getChildAt(0)
        val answer = first.findViewById<ExpandableLayout>(R.id.faq_detail_expandable_layout)
        assertEquals("How do I start a delivery?", first.findViewById<TextView>(R.id.faq_title_text_view).text)
        assertFalse(answer.isExpanded)
        first.findViewById<View>(R.id.faq_title_text_view).performClick()
        // The answer expands into a nested list of two rows.
        idleUntil { first.findViewById<RecyclerView>(R.id.faq_detail_recycler_view).childCount == 2 }
        assertTrue(answer.isExpanded)

        // The opened row recycled for another question shows that one closed.
        val list = view<RecyclerView>(R.id.faqRecyclerView)
        @Suppress("UNCHECKED_CAST")
        (list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(list.getChildViewHolder(first), 1)
        assertFalse(answer.isExpanded)
        assertEquals(View.GONE, first.findViewById<View>(R.id.faq_divider).visibility)
    }

    @Test
    fun aMissingFaqFileShowsTheErrorView() {
        // With the file removed, the FAQ screen gets no data and has to show its error view.
        backend.remove("mobile/driver/en/faq.json")
        open(R.id.frequently_asked_questions_fragment)
        idleUntil { view<View>(R.id.faqErrorView).visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.faq_error_title), text(R.id.error_title_view))
        assertEquals(View.INVISIBLE, view<View>(R.id.progressBar).visibility)
    }

    @Test
    fun tutorialGoesFromTheWelcomeToTheListToAnItem() {
        open(R.id.tutorialFragment)
        idleUntil { activity.findViewById<View?>(R.id.welcome_tutorial_button) != null }
        view<View>(R.id.welcome_tutorial_button).performClick()
        // The tutorial list has three entries, and the first is Orders.
        idleUntil { view<RecyclerView?>(R.id.tutorial_list_view)?.childCount == 3 }
        assertEquals(activity.getString(R.string.tutorial_list_title), title())

        val first = view<RecyclerView>(R.id.tutorial_list_view).getChildAt(0)
        assertEquals("Orders", first.findViewById<TextView>(R.id.tutorial_list_item_text_view).text)
        first.performClick()
        // The item screen's content is a list of two rows, and its title is the tapped entry's
        // name.
        idleUntil { currentDestination() == R.id.tutorialItemFragment && content<RecyclerView>()?.childCount == 2 }
        assertEquals("Orders", title())
    }

    @Test
    fun feedbackIsSentToTheDriverServiceOnlyWithARatingAndAComment() {
        // The button label arrives as a navigation argument under key_submit_button_text.
        open(R.id.feedback_fragment, bundleOf("key_submit_button_text" to "Submit"))
        idleUntil { activity.findViewById<View?>(R.id.submitFeedbackButton) != null }
        val submit = view<TextView>(R.id.submitFeedbackButton)
        assertEquals("Submit", submit.text.toString())
        view<RatingBar>(R.id.feedbackRatingView).rating = 4f
        // A comment of only whitespace keeps submit disabled even with a rating of 4.
        view<TextView>(R.id.feedbackCommentsEditText).text = "   "
        assertFalse(submit.isEnabled)

        view<TextView>(R.id.feedbackCommentsEditText).text = "The map is great"
        assertTrue(submit.isEnabled)
        submit.performClick()
        idleUntil { currentDestination() != R.id.feedback_fragment }
        // The backend keeps feedback under store/driver, 1234/d1 from signIn, with the rating sent
        // as the integer 4.
        assertEquals(listOf(mapOf("rating" to 4, "comment" to "The map is great")), backend.feedback["1234/d1"])
        assertEquals(activity.getString(R.string.feedback_sent), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun licencesListTheLibrariesAndATapShowsTheLicence() {
        open(R.id.licenses_fragment)
        // Four libraries are listed, and the first is Jackson.
        idleUntil { content<RecyclerView>()?.childCount == 4 }
        val row = content<RecyclerView>()!!.getChildAt(0)
        assertEquals("Jackson", row.findViewById<TextView>(R.id.licenses_text_view).text)
        val licence = row.findViewById<TextView>(R.id.licenses_library_text_view)
        assertEquals(View.GONE, licence.visibility)
        // The tap toggles the licence text from GONE to VISIBLE without any looper idling.
        row.findViewById<View>(R.id.licenses_constraint_layout).performClick()
        assertEquals(View.VISIBLE, licence.visibility)
        assertTrue(licence.text.startsWith("Apache License"))
    }

    @Test
    fun whatsNewShowsTheReleaseAndClearsTheBadge() {
        open(R.id.whats_new_fragment)
        idleUntil { activity.findViewById<View?>(R.id.whats_new_version_textView) != null }
        assertEquals(activity.getString(R.string.main_menu_whats_new), title())
        assertEquals(
            activity.getString(R.string.whats_new_version_header, AppContainer.deviceDataSource.appVersionNumber),
            text(R.id.whats_new_version_header_view)
        )
        // Opening the screen clears the session's what's-new badge flag.
        assertFalse(AppContainer.sessionManager.shouldShowWhatsNewBadge)
    }

    @Test
    fun aWebPageOpensWithItsTitleAndUrl() {
        open(R.id.whats_new_fragment)
        // The title ends up on the toolbar and the URL is loaded in the web view.
        navigateTo(backend.baseUrl + "legal/terms.html", "Terms")
        idleUntil { currentDestination() == R.id.webFragment && content<WebView>() != null }
        assertEquals("Terms", title())
        assertEquals(backend.baseUrl + "legal/terms.html", shadowOf(content<WebView>()).lastLoadedUrl)
    }
}

/**
 * Test host: the app's data sources on the [backend] stand-in (as the market config's service URLs set them) and a
 * signed-in session as the sign-in starts it, with the Firebase sessions' service bound as Android would bind it.
 */
fun signIn(backend: DriverBackendStandIn) {
    bindFirebaseSessionsService()
    with(AppContainer) {
        // Both clients point at the backend, under mobile/driver/ and das/. This has to happen
        // before fetchGlobalConfig below.
        configDataSource = CDNConfigDataSource(backend.baseUrl + "mobile/driver/")
        driverServiceDataSource = RetrofitDriverServiceDataSource(
            backend.baseUrl + "das/", RuntimeEnvironment.getApplication(), RetrofitInterceptor(), false, false
        )
        sessionManager.market = "UNITED_STATES"
        // Store 1234 and driver d1 build the keys the backend records under, such as 1234/d1 for
        // feedback.
        sessionManager.setStoreId("1234")
        sessionManager.onSessionStarted(
            "d1", OAuthToken("bearer", 3600, "refresh", "access"),
            SessionResponseDto(DeliveryRunStoreInfoDto("1234", null, null, null, null), DriverInfoDto("Ann", "Lee", null, "1234", "d1")),
            false
        )
        // Blocks until the global config is fetched, so any screen opened afterwards finds it
        // loaded.
        runBlocking { configRepository.fetchGlobalConfig() }
    }
}
