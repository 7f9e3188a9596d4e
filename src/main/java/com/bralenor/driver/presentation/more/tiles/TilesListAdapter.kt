/*
 * Feeds a RecyclerView with one tile per entry of the given list, which is normally built by
 * getListOfTiles. Every row is a TileItemLayout created in onCreateViewHolder. onBindViewHolder
 * maps each tile kind to an icon, a title string, an optional new badge, an enabled state and the
 * matching TilesListener callback, then passes them to the layout's bind. The badge and enabled
 * state are read from the session manager at bind time, so they change on screen only when a row
 * is rebound.
 */
package com.bralenor.driver.presentation.more.tiles

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R

class TilesListAdapter(private var tileList: ArrayList<TilesListAdapter.Companion.Tiles>, private val listener: TilesListener) : RecyclerView.Adapter<TilesListAdapter.TileViewHolder>(){

    companion object
    {
        // The share tile is only listed while its remote config flag is enabled
        fun getListOfTiles(): ArrayList<Tiles>
        {
            // Starts from every enum value in declaration order, so the enum order is the display
            // order. For example, with the share flag off the list has six tiles: WHATS_NEW, then
            // FAQ, then the rest.
            val tiles = ArrayList(Tiles.values().toList())
            if (!AppContainer.remoteConfigDataSource.isShareAppFlagEnabled) {
                tiles.remove(Tiles.SHARE)
            }
            return tiles
        }

        enum class Tiles {
            WHATS_NEW, SHARE, FAQ, SURVEY, FEEDBACK, TUTORIAL, LICENSES
        }

    }

    /**
     * Has one method per tile kind, and each is used in onBindViewHolder as that tile's click
     * action.
     */
    interface TilesListener {
        fun onFeedbackClicked()
        fun onTutorialClicked()
        fun onLicencesClicked()
        fun onShareAppClicked()
        fun onWhatsNewClicked()
        fun onFAQClicked()
        fun onSurveyClicked()
    }

    override fun getItemCount(): Int {
        return tileList.size
    }

    /**
     * Holds no extra state; the row is reached through itemView.
     */
    inner class TileViewHolder(view: View): RecyclerView.ViewHolder(view)

    override fun onBindViewHolder(holder: TileViewHolder, position: Int) {

        /**
         * The cast holds because onCreateViewHolder creates only TileItemLayout rows.
         */
        val tileItem = holder.itemView as TileItemLayout
        /**
         * Stays false for every tile except WHATS_NEW, which reads its badge flag from the
         * session.
         */
        var showNewBadge = false
        /**
         * Left unassigned here; each branch of the when below assigns drawable and appName exactly
         * once.
         */
        val drawable: Drawable?
        val appName: String?
        tileItem.binding.root.isEnabled = true
        /**
         * The row was reset to enabled just above because a recycled row may still be disabled
         * from a SURVEY or FEEDBACK tile. The when covers every enum value, and each branch's last
         * expression, a bound reference to a listener method, becomes the click action.
         */
        val clickListener: () -> Unit = when (tileList[position]) {
            Tiles.WHATS_NEW -> {
                drawable = AppCompatResources.getDrawable(tileItem.context, R.drawable.ic_whats_new)
                showNewBadge = AppContainer.sessionManager.shouldShowWhatsNewBadge
                appName = tileItem.context?.getString(R.string.whats_new_title)
                listener::onWhatsNewClicked
            }
            Tiles.SHARE -> {
                drawable = AppCompatResources.getDrawable(tileItem.context, R.drawable.ic_share_app)
                appName = tileItem.context?.getString(R.string.share_this_app)
                listener::onShareAppClicked
            }
            Tiles.FAQ -> {
                drawable = AppCompatResources.getDrawable(tileItem.context, R.drawable.ic_faq)
                appName = tileItem.context?.getString(R.string.boxing_day_fags)
                listener::onFAQClicked

            }
            Tiles.SURVEY -> {
                drawable = AppCompatResources.getDrawable(tileItem.context, R.drawable.ic_full_post_run_survey)
                appName = tileItem.context?.getString(R.string.survey)
                // Only SURVEY and FEEDBACK can leave a row disabled, each through its own session
                // flag.
                tileItem.binding.root.isEnabled = AppContainer.sessionManager.surveyEnabled
                listener::onSurveyClicked

            }
            Tiles.FEEDBACK -> {
                drawable = AppCompatResources.getDrawable(tileItem.context, R.drawable.ic_more_feedback)
                appName = tileItem.context?.getString(R.string.feedback_from_more_page)
                tileItem.binding.root.isEnabled = AppContainer.sessionManager.feedbackEnabled
                listener::onFeedbackClicked
            }
            Tiles.TUTORIAL -> {
                drawable = AppCompatResources.getDrawable(tileItem.context, R.drawable.ic_quick_action_help)
                appName = tileItem.context?.getString(R.string.tutorial_help_more_page)
                listener::onTutorialClicked

            }
            Tiles.LICENSES -> {
                drawable = AppCompatResources.getDrawable(tileItem.context, R.drawable.ic_credits)
                appName = tileItem.context?.getString(R.string.organisations_more_page)
                listener::onLicencesClicked
            }
        }

        /**
         * The title may be null if the row has no context, and bind then shows no title text.
         */
        tileItem.bind(drawable, appName, showNewBadge, clickListener)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileViewHolder {
        // Each row takes the full width the RecyclerView gives it, and its height wraps the card
        // content.
        return TileViewHolder(TileItemLayout(parent.context).apply {
            layoutParams= RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })
    }

}
