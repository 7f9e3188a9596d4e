/*
 * Enumerates user segments, each paired with an integer uniqueId, and converts between constants,
 * ids and dotted names. Constant names separate levels with a double underscore and keep single
 * underscores inside a level. toString turns each double underscore into a dot, and of(String)
 * reverses that replacement before it searches. of(Int) finds the constant with an equal id, and
 * of(String) finds the first declared constant whose name contains the converted text. Both
 * lookups throw IllegalStateException from check on malformed input and NoSuchElementException
 * when no constant matches.
 */
package com.dortelor.multidecisionengine.models

/**
 * Enum to describe SegmentIDs.
 */
enum class SegmentUid(val uniqueId: Int) {
    /**
     * Each uniqueId listed here occurs once, so a lookup by id can match at most one constant.
     */
    leisure__entertainment__bar_goer_1(10401),
    leisure__entertainment__clubber_1(10402),
    leisure__entertainment__culture_buff_1(10403),
    leisure__entertainment__gamer_1(10404),
    leisure__entertainment__music_lover_1(10405),
    leisure__entertainment__nature_lover_1(10406),
    leisure__shopping__beauty_queen_1(10500),
    leisure__shopping__brand_loyal__retail_1(10501),
    leisure__shopping__brand_loyalty__supermarket_1(10502),
    leisure__shopping__brand_loyalty_1(10503),
    leisure__shopping__fashionista_1(10600),
    leisure__shopping__foodie_1(10601),
    leisure__shopping__shopaholic_1(10602),
    leisure__wellbeing__healthy_biker_1(10700),
    leisure__wellbeing__healthy_walker_1(10701),
    leisure__wellbeing__physical_activity_1(10702),
    leisure__wellbeing__physical_activity__high_1(10703),
    leisure__wellbeing__physical_activity__limited_1(10704),
    leisure__wellbeing__physical_activity__moderate_1(10705),
    leisure__wellbeing__sportive_1(10706),
    leisure__wining_and_dining__brand_loyal__bar_1(10800),
    leisure__wining_and_dining__brand_loyal__cafe_1(10801),
    leisure__wining_and_dining__brand_loyal__restaurant_1(10802),
    leisure__wining_and_dining__brand_loyalty__restaurant_bar_1(10803),
    leisure__wining_and_dining__resto_lover__american_1(10804),
    leisure__wining_and_dining__resto_lover__asian_1(10805),
    leisure__wining_and_dining__resto_lover__barbecue_1(10806),
    leisure__wining_and_dining__resto_lover__fastfood_1(10807),
    leisure__wining_and_dining__resto_lover__french_1(10808),
    leisure__wining_and_dining__resto_lover__german_1(10809),
    leisure__wining_and_dining__resto_lover__greek_1(10810),
    leisure__wining_and_dining__resto_lover__grill_1(10811),
    leisure__wining_and_dining__resto_lover__international_1(10812),
    leisure__wining_and_dining__resto_lover__italian_1(10813),
    leisure__wining_and_dining__resto_lover__mediterranean_1(10814),
    leisure__wining_and_dining__resto_lover__mexican_1(10815),
    leisure__wining_and_dining__resto_lover__seafood_1(10816),
    leisure__wining_and_dining__resto_lover__snack_1(10817),
    leisure__wining_and_dining__resto_lover_1(10818),
    mobility__commute__easy_commuter_1(11600),
    mobility__commute__green_commuter_1(11601),
    mobility__commute__heavy_commuter_1(11602),
    mobility__commute__long_commuter_1(11603),
    mobility__commute__normal_commuter_1(11604),
    mobility__commute__short_commuter_1(11605),
    mobility__driving__aggressive_driver_1(11800),
    mobility__driving__anticipative_driver_1(11801),
    mobility__driving__brand_loyalty__gas_stations_1(11802),
    mobility__driving__city_driver_1(11803),
    mobility__driving__die_hard_driver_1(11804),
    mobility__driving__distracted_driver_1(11805),
    mobility__driving__efficient_driver_1(11806),
    mobility__driving__illegal_driver_1(11807),
    mobility__driving__legal_driver_1(11808),
    mobility__driving__motorway_driver_1(11809),
    mobility__mobility__high_1(12001),
    mobility__mobility__limited_1(12002),
    mobility__mobility__moderate_1(12003),
    mobility__transport__mobility_1(12103),
    mobility__transport__mobility__high_1(12104),
    mobility__transport__mobility__limited_1(12105),
    mobility__transport__mobility__moderate_1(12106),
    mobility__transport__public_transports_commuter_1(12107),
    mobility__transport__public_transports_user_1(12108),
    mobility__travel__frequent_flyer_1(12109),
    work_life__family__uber_parent_1(12300),
    work_life__home__city_home_1(12400),
    work_life__home__do_it_yourselver_1(12401),
    work_life__home__dog_walker_1(12402),
    work_life__home__early_bird_1(12403),
    work_life__home__home_bound_1(12404),
    work_life__home__homebody_1(12405),
    work_life__home__night_owl_1(12406),
    work_life__home__pet_owner_1(12407),
    work_life__home__recently_moved_home_1(12408),
    work_life__home__rural_home_1(12409),
    work_life__home__sleep_deprived_1(12410),
    work_life__home__town_home_1(12411),
    work_life__home__work_life_balance_1(12412),
    work_life__social__social_activity_1(12500),
    work_life__social__social_activity__high_1(12501),
    work_life__social__social_activity__limited_1(12502),
    work_life__social__social_activity__moderate_1(12503),
    work_life__work__city_worker_1(12600),
    work_life__work__fulltime_worker_1(12601),
    work_life__work__homeworker_1(12602),
    work_life__work__late_worker_1(12603),
    work_life__work__nightworker_1(12604),
    work_life__work__parttime_worker_1(12605),
    work_life__work__recently_changed_job_1(12606),
    work_life__work__rural_worker_1(12607),
    work_life__work__student_1(12608),
    work_life__work__town_worker_1(12609),
    work_life__work__work_traveller_1(12610),
    work_life__work__workaholic_1(12611);

    /**
     * Only double underscores are replaced, so leisure__entertainment__bar_goer_1 prints as
     * leisure.entertainment.bar_goer_1 and the single underscores inside bar_goer_1 remain.
     */
    override fun toString(): String {
        return super.toString().replace("__", ".")
    }

    companion object {
        /**
         * Scans the constants in declaration order and returns the one whose uniqueId equals the
         * argument, so 10702 gives leisure__wellbeing__physical_activity_1.
         */
        @Throws(NoSuchElementException::class, IllegalStateException::class)
        fun of(uniqueId: Int): SegmentUid {
            // A negative id makes check throw IllegalStateException before any search. Zero passes
            // this check and then fails the search with NoSuchElementException.
            check(uniqueId >= 0) { "uniqueId must be a positive integer" }
            for (segmentUid in values()) {
                if (segmentUid.uniqueId == uniqueId) {
                    return segmentUid
                }
            }
            throw NoSuchElementException("Unsupported Index value($uniqueId) for SegmentUid")
        }

        /**
         * Accepts a dotted name, such as the output of toString, and returns a constant whose name
         * contains that name once its dots become double underscores.
         */
        @Throws(NoSuchElementException::class, IllegalStateException::class)
        fun of(name: String) : SegmentUid {
            // An empty string is rejected here because every name contains the empty string, so it
            // would otherwise match the first constant.
            check(name.isNotEmpty()) { "Name can not be empty" }
            // Dots are counted one character at a time. At least two are required, so a category
            // and subcategory alone, such as leisure.entertainment, fail the next check with
            // IllegalStateException.
            var dotCount = 0
            for(c in name.indices) {
                if(name[c] == '.') {
                   dotCount++
                }
            }
            check(dotCount >= 2) {"UID must be in the format of <category>.<subCategory>.<segmentId>_#"}
            // Each dot becomes a double underscore, so mobility.transport.mobility.high_1 becomes
            // mobility__transport__mobility__high_1.
            val segmentName: String = name.replace(".", "__")
            for(segmentUid in values()) {
                // The match is by substring in declaration order.
                // leisure.wellbeing.physical_activity becomes
                // leisure__wellbeing__physical_activity, which the _1, __high_1, __limited_1 and
                // __moderate_1 constants all contain, and the first declared,
                // leisure__wellbeing__physical_activity_1, is returned.
                if(segmentUid.name.contains(segmentName)) {
                    return segmentUid
                }
            }
            throw NoSuchElementException("Unsupported Name value($name) for SegmentUid")
        }


    }
}
