/*
 * Renders a multi-step pay-later sheet in Compose and supplies the small pieces it is built from.
 * PayLaterScreen collects the view model's state and picks the content object for the current
 * step. It draws a shared header: drag handle, close button, progress bars, order number, title
 * with an optional aggregator logo or name, and subtitle. It then hands the step body to the
 * matching step screen, passing the view model along. The scroll position is reported through
 * dialogDrag so the host only allows dragging while the content is at its top, and aggregator
 * details come from the app's config repository through findAgreegatorFromConfig.
 */
package com.bralenor.driver.features.paylater.presentation

import android.widget.ImageView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.rounded.CheckCircleOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.config.models.aggregator.Aggregator
import designsystem.theme.AppTypography.oneDotBold
import designsystem.theme.AppTypography.oneDotRegular
import designsystem.theme.AppTypography.styleOneDotBold
import app.paylater.screens.CompleteFailedScreen
import app.paylater.screens.PaymentInfoScreen
import app.paylater.screens.SummaryScreen
import app.paylater.screens.TipsScreen
import payment.CompleteFailedContent
import payment.PaymentContent
import payment.PaymentInfoContent
import payment.PaymentSummary
import payment.TipsContent
import java.util.Locale

/**
 * Draws a rounded pill showing one amount, where selected switches the fill, border, icon and text
 * colors together. It has no click handler, so the caller owns both the selection state and the
 * tap handling.
 */
@Composable
fun AmountView(
    amount: String,
    selected: Boolean,
) {
    val containerColor =
        if (selected) {
            colorResource(R.color.md_theme_secondaryContainer_mediumContrast)
        } else {
            colorResource(R.color.md_theme_surfaceContainerLowest_mediumContrast)
        }

    val borderColor =
        if (selected) {
            colorResource(R.color.md_theme_secondary_mediumContrast)
        } else {
            colorResource(R.color.md_theme_outlineVariant_mediumContrast)
        }

    // Background is applied before the border and padding is applied last, so the 8dp by 6dp
    // padding sits inside the 1dp border and both share the 24dp corner radius.
    Box(
        modifier =
            Modifier
                .background(
                    color = containerColor,
                    shape = RoundedCornerShape(24.dp),
                ).border(
                    width = 1.dp,
                    color = borderColor,
                    shape = RoundedCornerShape(24.dp),
                ).padding(horizontal = 8.dp, vertical = 6.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both icons are 20dp, so the pill keeps the same width whether or not it is selected.
            if (selected) {
                Icon(
                    imageVector = Icons.Rounded.CheckCircleOutline,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = colorResource(R.color.md_theme_onSecondary_mediumContrast),
                )
            } else {
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_radio_button_off),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = colorResource(R.color.md_theme_onSurface_mediumContrast),
                )
            }

            Text(
                text = amount,
                color =
                    if (selected) {
                        colorResource(R.color.md_theme_onSecondaryContainer_mediumContrast)
                    } else {
                        colorResource(R.color.md_theme_onSurfaceVariant_mediumContrast)
                    },
                style = styleOneDotBold,
            )
        }
    }
}

/**
 * The caller's modifier comes before size, so any padding the caller passes, such as the 16dp top
 * and end padding used by PayLaterScreen, lies outside the 30dp circle. Clip comes before
 * background and clickable, so the fill and the touch ripple both stay inside the circle.
 */
@Composable
fun CloseButton(
    modifier: Modifier,
    onClick: () -> Unit,
) {
    Box(
        modifier =
            modifier
                .size(30.dp)
                .clip(CircleShape)
                .background(colorResource(id = R.color.md_theme_surfaceContainerHigh_mediumContrast))
                .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "Close",
            modifier = Modifier.size(20.dp),
            tint = colorResource(id = R.color.md_theme_outline_highContrast),
        )
    }
}

/**
 * Shows a remote image through a classic ImageView hosted in Compose. The factory builds the view
 * with center-crop scaling, and update starts a new Glide load whenever it runs. A null url is
 * passed to Glide unchanged.
 */
@Composable
fun GlideImage(
    url: String?,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    requestOptions: RequestOptions = RequestOptions(),
) {
    AndroidView(
        factory = { context ->
            ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                // The description is set only when it is non-null, so an empty string, as
                // PayLaterScreen passes, is still applied.
                contentDescription?.let { this.contentDescription = it }
            }
        },
        modifier = modifier,
        update = { imageView ->
            Glide
                .with(imageView.context)
                .load(url)
                .apply(requestOptions)
                .into(imageView)
        },
    )
}

@Composable
fun PayLaterScreen(
    viewModel: PayLaterViewModel,
    onCloseClick: () -> Unit,
    dialogDrag: (Boolean) -> Unit,
) {
    // The state is collected with lifecycle awareness, and every field read below comes from this
    // single snapshot.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val scrollState = rememberScrollState()
    // Each step has its own nullable content slot in the state, so the chosen step can still have
    // no content yet.
    val screen: PaymentContent? =
        when (state.currentScreen) {
            PayLaterScreen.ORDER -> state.order
            PayLaterScreen.TIPS -> state.tips
            PayLaterScreen.SUMMARY -> state.summary
            PayLaterScreen.COMPLETE_FAILED -> state.completeFailed
        }

    // A missing source URI is replaced with an empty string, and an empty id skips the config lookup.
    val agregatorId = state.sourceOganizationUri ?: ""

    // The lookup runs on every recomposition; a blank id yields null, which later sends the title
    // row to the text fallback.
    val aggregator = if (agregatorId.isEmpty()) null else findAgreegatorFromConfig(agregatorId)

    // With no content for the current step the function returns early, so neither the scroll
    // effect nor the back handler below is registered, and nothing is drawn.
    screen ?: return

    // The dialog may only be dragged while the content is scrolled to the top.
    LaunchedEffect(scrollState.canScrollBackward) {
        // The effect is keyed on the boolean, so the callback fires once at first composition and
        // again only when scrolling leaves or returns to the top.
        dialogDrag.invoke(!scrollState.canScrollBackward)
    }

    BackHandler(enabled = false, onBack = onCloseClick)

    // The whole sheet, header included, scrolls as one column, and only the top two corners are
    // rounded.
    Surface(
        modifier =
            Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                .verticalScroll(scrollState),
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Size comes before padding, so the visible handle is 36dp wide and 7dp tall: 15dp
            // minus the 8dp top padding.
            Box(
                modifier =
                    Modifier
                        .align(Alignment.CenterHorizontally)
                        .size(36.dp, 15.dp)
                        .padding(top = 8.dp)
                        .background(
                            colorResource(id = R.color.md_theme_surfaceContainerHigh_mediumContrast),
                            shape = RoundedCornerShape(8.dp),
                        ),
            )

            CloseButton(
                modifier =
                    Modifier
                        .align(Alignment.End)
                        .padding(top = 16.dp, end = 16.dp),
                onClick = onCloseClick,
            )

            Column(
                modifier = Modifier.padding(vertical = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // For content that reports a failed retry, the whole header is skipped and only
                // the step body below is shown.
                if (!screen.isCompleteRetryFailed()) {
                    Column(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The bar count is one less than the step count. For example, a
                        // screenCount of 4 gives 3 bars, and the bar index is the enum ordinal of
                        // the current step.
                        ProgressBarsRow(
                            barCount = state.screenCount - 1,
                            currentIndex = state.currentScreen.ordinal,
                        )

                        Text(
                            modifier = Modifier.padding(top = 32.dp),
                            text = stringResource(R.string.pay_later_order_number, state.orderNumber),
                            color = colorResource(id = R.color.md_theme_surfaceTint_highContrast),
                            style =
                                TextStyle(
                                    fontSize = 16.sp,
                                    fontFamily = oneDotBold,
                                ),
                        )

                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                                text = stringResource(id = screen.titleRes),
                                color = colorResource(id = R.color.md_theme_primary_mediumContrast),
                                style =
                                    TextStyle(
                                        fontSize = 24.sp,
                                        fontFamily = oneDotBold,
                                    ),
                            )

                            // The logo area is shown only when the remote flag is on and the
                            // localized title contains the localized aggregator word. Both strings
                            // are resolved in the current locale, so the match depends on the
                            // translations agreeing.
                            val showAggregator =
                                AppContainer.remoteConfigDataSource.thirdPartyOrderLabelEnabled &&
                                    stringResource(id = screen.titleRes).contains(
                                        stringResource(id = R.string.pay_later_agregator),
                                    )

                            if (showAggregator) {
                                // When a configured aggregator was found, its logo is shown, using
                                // the dark or light URL to match the system theme. Otherwise the
                                // name from the state is shown as text, and a null name becomes an
                                // empty string.
                                aggregator?.let { agregator ->
                                    GlideImage(
                                        modifier =
                                            Modifier.size(
                                                width = 48.dp,
                                                height = 24.dp,
                                            ),
                                        url =
                                            if (isSystemInDarkTheme()) {
                                                agregator.imgDarkUrl
                                            } else {
                                                agregator.imgLightUrl
                                            },
                                        contentDescription = "",
                                    )
                                } ?: run {
                                    Text(
                                        text = state.agregatorName ?: "",
                                        color = colorResource(id = R.color.md_theme_primary_mediumContrast),
                                        style =
                                            TextStyle(
                                                fontSize = 16.sp,
                                                fontFamily = oneDotBold,
                                            ),
                                    )
                                }
                            }
                        }

                        // The subtitle line and its 16dp bottom gap appear only when the content
                        // has a subtitle.
                        screen.subTitle?.let { text ->
                            Text(
                                modifier = Modifier.padding(bottom = 16.dp),
                                text = text,
                                color = colorResource(id = R.color.md_theme_primary_mediumContrast),
                                style =
                                    TextStyle(
                                        fontSize = 16.sp,
                                        fontFamily = oneDotRegular,
                                    ),
                            )
                        }
                    }
                }
            }

            // The runtime type of the content picks the step body, and each body receives the view
            // model so it can send its events back.
            when (screen) {
                is PaymentInfoContent -> PaymentInfoScreen(
                    viewModel,
                    screen
                )

                is TipsContent -> TipsScreen(viewModel, screen)
                is PaymentSummary -> SummaryScreen(viewModel, screen)
                is CompleteFailedContent -> CompleteFailedScreen(
                    viewModel,
                    screen,
                )
            }
        }
    }
}

/**
 * Splits the full width into barCount equal bars with 8dp gaps between them. Bars at or before
 * currentIndex get the highlight color. For example, 3 bars with currentIndex 1 highlights bars 0
 * and 1 and dims bar 2. A barCount of zero or less draws an empty 4dp row.
 */
@Composable
fun ProgressBarsRow(
    barCount: Int,
    currentIndex: Int,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        for (i in 0 until barCount) {
            val barColor =
                if (i <= currentIndex) {
                    colorResource(id = R.color.md_theme_inversePrimary_highContrast)
                } else {
                    colorResource(id = R.color.md_theme_secondary_fixedDim_mediumContrast)
                }

            Box(
                modifier =
                    Modifier
                        .weight(1f)
                        .height(4.dp)
                        .background(
                            barColor,
                            RoundedCornerShape(4.dp),
                        ),
            )
        }
    }
}

/**
 * Returns the first configured aggregator, in list order, whose source organization URI contains
 * the id as a substring. Only the stored URI is lowercased; the id is compared exactly as given.
 * Null is returned when the config has no aggregator list or nothing matches.
 */
private fun findAgreegatorFromConfig(agregatorId: String): Aggregator? = AppContainer.configRepository
    .aggregators
    ?.aggregators
    ?.firstOrNull { aggregator ->
        aggregator.sourceOrganizationUri.lowercase(Locale.ROOT).contains(agregatorId)
    }
