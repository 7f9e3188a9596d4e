/*
 * Decides which detected segment uids SegmentDetector keeps before saving. The switch names the
 * uids to exclude, among them brand-loyalty, restaurant-cuisine, shopping, entertainment and home
 * or work location segments. Any listed uid returns false, and every other value, including enum
 * constants not named here, returns true and is kept.
 */
package com.dortelor.sdk.segments;

import com.dortelor.multidecisionengine.models.SegmentUid;

class SegmentUidFilter {

    /**
     * Switching on an enum throws NullPointerException for a null uid, so callers must pass a
     * non-null value.
     */
    static boolean isNotExcluded(SegmentUid segmentUid) {
        switch (segmentUid) {
            case leisure__shopping__beauty_queen_1:
            case leisure__wining_and_dining__brand_loyal__bar_1:
            case leisure__wining_and_dining__brand_loyal__cafe_1:
            case mobility__driving__brand_loyalty__gas_stations_1:
            case leisure__wining_and_dining__brand_loyal__restaurant_1:
            case leisure__shopping__brand_loyal__retail_1:
            case leisure__shopping__brand_loyalty__supermarket_1:
            case leisure__shopping__brand_loyalty_1:
            case leisure__entertainment__clubber_1:
            case work_life__home__do_it_yourselver_1:
            case leisure__shopping__fashionista_1:
            case leisure__entertainment__gamer_1:
            case leisure__wining_and_dining__resto_lover__american_1:
            case leisure__wining_and_dining__resto_lover__asian_1:
            case leisure__wining_and_dining__resto_lover__fastfood_1:
            case leisure__wining_and_dining__resto_lover__french_1:
            case leisure__wining_and_dining__resto_lover__german_1:
            case leisure__wining_and_dining__resto_lover__greek_1:
            case leisure__wining_and_dining__resto_lover__grill_1:
            case leisure__wining_and_dining__resto_lover__international_1:
            case leisure__wining_and_dining__resto_lover__italian_1:
            case leisure__wining_and_dining__resto_lover__mexican_1:
            case leisure__wining_and_dining__resto_lover__seafood_1:
            case leisure__wining_and_dining__resto_lover__snack_1:
            case leisure__wining_and_dining__brand_loyalty__restaurant_bar_1:
            case leisure__wining_and_dining__resto_lover__barbecue_1:
            case leisure__wining_and_dining__resto_lover__mediterranean_1:
            case work_life__home__pet_owner_1:
            case work_life__home__city_home_1:
            case work_life__work__city_worker_1:
            case work_life__home__rural_home_1:
            case work_life__work__rural_worker_1:
            case work_life__home__town_home_1:
            case work_life__work__town_worker_1:
                // A false result makes SegmentDetector drop the entry, so it is neither saved nor
                // listed in the detection log.
                return false;
            default:
                // Unlisted uids are kept, so a new enum constant passes through unless it is added
                // to the cases above.
                return true;
        }
    }
}
