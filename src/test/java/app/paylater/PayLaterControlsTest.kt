/*
 * Hosts pay-later composables in a Robolectric ComponentActivity and drives them through the
 * Compose semantics tree directly. show sets the content and returns a getter for the root node;
 * texts and find walk the tree; click invokes the OnClick action of the element that holds a text.
 * The tests check that the segmented control and button report clicks, that CurrencyTextField
 * passes on only sanitized text, and that the singleton slots render with the resource ids held in
 * code.
 */
package app.paylater

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import android.view.ViewGroup
import app.paylater.control.SegmentedControl
import app.paylater.screens.PaymentInfoScreenSingletons
import app.paylater.screens.TipsScreenSingletons
import app.ui.PrimaryButton
import com.bralenor.driver.features.paylater.domain.PaymentOptionType
import composables.CurrencyTextField
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The pay-later controls as a driver uses them, shown in a ComponentActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PayLaterControlsTest {

    /**
     * Returns a function rather than a node, so each call reads the current tree. The root is
     * found through the content view's first child and that view's first child, which implements
     * ViewRootForTest.
     */
    private fun show(content: @Composable () -> Unit): () -> SemanticsNode {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent(content = content)
        val root = { ((activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup)
            .getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode }
        // The main looper runs for 100 ms so the first composition runs before the tree is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return root
    }

    /**
     * Collects the Text values depth-first, each node's own before its children's; a node without
     * Text adds nothing.
     */
    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            node.children.flatMap { texts(it) }

    /**
     * Pre-order search that returns the first node matching pred, or null when none does.
     */
    private fun find(node: SemanticsNode, pred: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (pred(node)) node else node.children.firstNotNullOfOrNull { find(it, pred) }

    /**
     * Matches a node when any of its Text entries equals text exactly.
     */
    private fun withText(text: String): (SemanticsNode) -> Boolean =
        { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    /** The text node sits inside the clickable element: click its nearest clickable ancestor. */
    private fun click(root: SemanticsNode, text: String) =
        generateSequence(find(root, withText(text))) { it.parent }
            .first { it.config.contains(SemanticsActions.OnClick) }
            .config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun segmentedControlReportsThePickedOptionAndTheButtonItsClick() {
        val picked = mutableListOf<PaymentOptionType>()
        var clicks = 0
        val root = show {
            Column {
                SegmentedControl(selectedOption = PaymentOptionType.CASH, onItemSelection = { picked += it })
                PrimaryButton(text = "Continue") { clicks++ }
            }
        }
        // All three labels are present, so both options and the button were composed.
        assertTrue(texts(root()).containsAll(listOf("Cash", "Credit", "Continue")))

        // Each click reads root() again, so it sees the tree as it is after the previous action.
        click(root(), "Credit")
        click(root(), "Continue")

        // Only the clicked option is reported; the preselected Cash is not reported when the
        // control composes.
        assertEquals(listOf(PaymentOptionType.CREDIT), picked)
        assertEquals(1, clicks)
    }

    @Test
    fun currencyFieldPassesOnlyTheSanitizedAmount() {
        val values = mutableListOf<String>()
        val root = show {
            CurrencyTextField(value = "", onValueChange = { values += it }, currencySymbol = "$")
        }
        // The text field is the first node with SetText. Invoking it goes through the field's
        // onValueChange, as typing does.
        val field = find(root()) { it.config.contains(SemanticsActions.SetText) }!!
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("1a2.5$"))
        // Exactly one call arrives, and it carries the sanitized text: the letter is dropped,
        // while the digits, the separator and the symbol are kept.
        assertEquals(listOf("12.5$"), values)
    }

    @Test
    fun slotsShowWithTheColourAndDrawableIdsTheCodeHolds() {
        val root = show {
            Column {
                TipsScreenSingletons.deleteTipLabel()
                TipsScreenSingletons.moreOptionsIcon()
                PaymentInfoScreenSingletons.paymentIcon()
            }
        }
        assertTrue(texts(root()).contains("Delete Tip"))
        // The generated ids must equal the numbers held in code, so a change in resource ids fails
        // here.
        assertEquals(0x7f06048b, com.bralenor.driver.R.color.paylater_delete_tip_text)
        assertEquals(0x7f08015a, com.bralenor.driver.R.drawable.ic_payment_method)
    }
}
