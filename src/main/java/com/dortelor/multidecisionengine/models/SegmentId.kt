/*
 * Catalogue of user segments, each with a fixed integer id, looked up by id or by dotted name.
 * Constant names use a double underscore where the external form has a dot. toString and of(name)
 * convert between the two forms, so of(x.toString()) returns x for every constant.
 */
package com.dortelor.multidecisionengine.models

enum class SegmentId(val uniqueId: Int) {
    aggressive_driver(20000),
    anticipative_driver(20001),
    bar_goer(20002),
    beauty_queen(20003),
    /**
     * A double underscore marks the dot in the external name, e.g. brand_loyal__bar prints as
     * brand_loyal.bar.
     */
    brand_loyal__bar(20100),
    brand_loyal__cafe(20101),
    brand_loyal__restaurant(20102),
    brand_loyal__retail(20103),
    brand_loyalty(20104),
    brand_loyalty__gas_stations(20105),
    brand_loyalty__restaurant_bar(20106),
    brand_loyalty__supermarket(20107),
    city_driver(20200),
    city_home(20201),
    city_worker(20202),
    clubber(20300),
    couch_potato(20301),
    culture_buff(20302),
    die_hard_driver(20303),
    distracted_driver(20304),
    do_it_yourselver(20305),
    dog_walker(20306),
    early_bird(20307),
    easy_commuter(20308),
    efficient_driver(20309),
    fashionista(20310),
    foodie(20311),
    frequent_flyer(20312),
    fulltime_worker(20313),
    gamer(20314),
    green_commuter(20315),
    healthy_biker(20400),
    healthy_walker(20401),
    heavy_commuter(20500),
    home__antwerp(20600),
    home__brussels(20601),
    home__ghent(20602),
    home_bound(20700),
    homebody(20701),
    homeworker(20702),
    illegal_driver(20703),
    late_worker(20704),
    legal_driver(20705),
    long_commuter(20706),
    mobility(20800),
    mobility__high(20801),
    mobility__limited(20802),
    mobility__moderate(20803),
    motorway_driver(20900),
    music_lover(20901),
    nature_lover(20902),
    night_owl(20903),
    nightworker(20904),
    normal_commuter(20905),
    parttime_worker(20906),
    pet_owner(20907),
    physical_activity__high(21000),
    physical_activity__limited(21001),
    physical_activity__moderate(21002),
    public_transports_commuter(21100),
    public_transports_user(21101),
    recently_changed_job(21200),
    recently_moved_home(21201),
    resto_lover(21300),
    resto_lover__american(21301),
    resto_lover__asian(21302),
    resto_lover__barbecue(21303),
    resto_lover__fastfood(21304),
    resto_lover__french(21305),
    resto_lover__german(21306),
    resto_lover__greek(21307),
    resto_lover__grill(21308),
    resto_lover__international(21309),
    resto_lover__italian(21310),
    resto_lover__mediterranean(21311),
    resto_lover__mexican(21312),
    resto_lover__seafood(21313),
    resto_lover__snack(21314),
    rural_home(21400),
    rural_worker(21401),
    shopaholic(21402),
    short_commuter(21403),
    sleep_deprived(21404),
    social_activity(21500),
    social_activity__high(21501),
    social_activity__limited(21502),
    social_activity__moderate(21503),
    sportive(21600),
    student(21601),
    town_home(21602),
    town_worker(21603),
    uber_parent(21604),
    work__antwerp(21700),
    work__brussels(21701),
    work__ghent(21702),
    work_life_balance(21800),
    work_traveller(21801),
    workaholic(21802),
    ;

    companion object {
        /**
         * Linear scan over all constants comparing uniqueId; e.g. 20311 returns foodie.
         */
        fun of(uniqueId: Int): SegmentId {
            // A negative id fails here with IllegalStateException. Zero passes the check but
            // matches no constant, so it ends in NoSuchElementException like any other unknown id.
            check(uniqueId >= 0) {
                "uniqueId must be a positive integer"
            }
            for (value in values()) {
                if (value.uniqueId == uniqueId) {
                    return value
                }
            }
            throw NoSuchElementException("Unsupported Index value($uniqueId) for SegmentId")
        }

        /**
         * Accepts either form of a name: dots become double underscores before an exact,
         * case-sensitive match against the constant names, so "resto_lover.asian" and
         * "resto_lover__asian" both return resto_lover__asian.
         */
        fun of(name: String): SegmentId {
            // An empty name fails with IllegalStateException rather than NoSuchElementException.
            check(name.isNotEmpty()) { "Name can not be empty" }
            val normalizedName = name.replace(".", "__")
            for (value in values()) {
                if (value.name == normalizedName) {
                    return value
                }
            }
            throw NoSuchElementException("Unsupported Name value($name) for SegmentId")
        }
    }

    /**
     * Produces the dotted external name, the inverse of the normalisation in of(name); names
     * without a double underscore print unchanged.
     */
    override fun toString(): String {
        return super.toString().replace("__", ".")
    }
}
