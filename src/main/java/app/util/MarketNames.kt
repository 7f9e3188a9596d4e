package app.util

import android.content.res.Resources
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R

/**
 * Finds the StringRes for the given [market] and returns that string.
 *
 * @param market A string representing the inputted market from the config endpoint
 * @param resources The [Resources] object from where the market names can be retrieved
 *
 * @return A string representing the title case name of the market
 */
fun getDisplayName(market: String, resources: Resources): String {
    // Matching uses the exact, case-sensitive API identifier. An unknown market returns the
    // identifier itself, so it still has a display name without a string resource.
    return when (market) {
        "ARUBA" -> R.string.aruba
        "AUSTRALIA" -> R.string.australia
        "BELGIUM" -> R.string.belgium
        "CANADA" -> R.string.canada
        "COLOMBIA" -> R.string.colombia
        "CROATIA" -> R.string.croatia
        "DENMARK" -> R.string.denmark
        "DOMINICAN_REPUBLIC" -> R.string.dominican_republic
        "ECUADOR" -> R.string.ecuador
        "FRANCE" -> R.string.france
        "GERMANY" -> R.string.germany
        "GUAM" -> R.string.guam
        "GUATEMALA" -> R.string.guatemala
        "ICELAND" -> R.string.iceland
        "IRELAND" -> R.string.ireland
        "JAPAN" -> R.string.japan
        "MEXICO" -> R.string.mexico
        "NETHERLANDS" -> R.string.netherlands
        "NEW_ZEALAND" -> R.string.new_zealand
        "NORWAY" -> R.string.norway
        "PANAMA" -> R.string.panama
        "PUERTO_RICO" -> R.string.puerto_rico
        "SPAIN" -> R.string.spain
        "ST_KITTS" -> R.string.st_kitts
        "ST_MAARTEN" -> R.string.st_maarten
        "SWEDEN" -> R.string.sweden
        "TRINIDAD" -> R.string.trinidad
        "UNITED_KINGDOM" -> R.string.united_kingdom
        "UNITED_STATES" -> R.string.united_states
        else -> null
    }?.let { resources.getString(it) } ?: market
}

/**
 * Gets a list of markets and their display names from [ConfigRepository]
 *
 * @param resources The [Resources] object from where the market names can be retrieved
 *
 * @return A list of pairs where the first is the market name used by the API, and the second is the name to display to the driver
 */
fun getMarketList(resources: Resources): List<Pair<String, String>> =
    AppContainer.configRepository.getMarketList().map { market -> market to getDisplayName(market, resources) }
