/*
 * Fixed catalogue of segments that segment rules grant. Each one ties a SegmentUid and a SegmentId
 * to a user-facing name, a description and a "because" explanation. The category and sub-category
 * are not stored; they are parsed on each access from the uid's constant name, so the uid naming
 * scheme category__subcategory__name_n is what keeps them right. Segment.of maps a numeric unique
 * id back to a constant by scanning values() in declaration order.
 */
package com.dortelor.multidecisionengine.models

/**
 * The segments the rules hand out. Category and sub-category are the first two parts of the uid
 * (e.g. leisure__shopping__foodie_1 is leisure / shopping).
 */
enum class Segment(
    val uid: SegmentUid,
    val segmentId: SegmentId,
    val displayName: String,
    val description: String,
    val explanation: String,
) {
    /**
     * Arguments are positional: uid, segmentId, displayName, description, explanation. Declaration
     * order sets each ordinal and the order values() returns, so inserting a constant shifts the
     * ordinals of every constant after it; the list is kept in alphabetical order of constant
     * names.
     */
    BarGoer(SegmentUid.leisure__entertainment__bar_goer_1, SegmentId.bar_goer, "Bar Goer", "Goes out to bars regularly.", "Because you regularly visit bars."),
    DieHardDriver(SegmentUid.mobility__driving__die_hard_driver_1, SegmentId.die_hard_driver, "Die Hard Driver", "Takes the car for most trips.", "Because most of your trips are made by car."),
    EarlyBird(SegmentUid.work_life__home__early_bird_1, SegmentId.early_bird, "Early Bird", "Starts the day early.", "Because you usually leave home early in the morning."),
    EasyCommuter(SegmentUid.mobility__commute__easy_commuter_1, SegmentId.easy_commuter, "Easy Commuter", "Has a short and easy commute.", "Because your commute between home and work is short."),
    /**
     * Foodie and Shopaholic share leisure / shopping, so a filter on the shopping sub-category
     * matches both.
     */
    Foodie(SegmentUid.leisure__shopping__foodie_1, SegmentId.foodie, "Foodie", "Often shops for food.", "Because you regularly visit food shops."),
    FrequentFlyer(SegmentUid.mobility__travel__frequent_flyer_1, SegmentId.frequent_flyer, "Frequent Flyer", "Travels by plane often.", "Because you often take flights."),
    FullTimeWorker(SegmentUid.work_life__work__fulltime_worker_1, SegmentId.fulltime_worker, "Full-time Worker", "Works full-time hours.", "Because you spend full working days at work."),
    GreenCommuter(SegmentUid.mobility__commute__green_commuter_1, SegmentId.green_commuter, "Green Commuter", "Commutes on foot or by bike.", "Because you mostly walk or bike to work."),
    HealthyBiker(SegmentUid.leisure__wellbeing__healthy_biker_1, SegmentId.healthy_biker, "Healthy Biker", "Bikes regularly.", "Because you regularly ride a bike."),
    HealthyWalker(SegmentUid.leisure__wellbeing__healthy_walker_1, SegmentId.healthy_walker, "Healthy Walker", "Walks regularly.", "Because you regularly walk."),
    HeavyCommuter(SegmentUid.mobility__commute__heavy_commuter_1, SegmentId.heavy_commuter, "Heavy Commuter", "Spends a lot of time commuting.", "Because your commute takes a long time."),
    HomeBody(SegmentUid.work_life__home__homebody_1, SegmentId.homebody, "Homebody", "Spends most free time at home.", "Because you spend most of your free time at home."),
    HomeBound(SegmentUid.work_life__home__home_bound_1, SegmentId.home_bound, "Home Bound", "Rarely leaves home.", "Because you rarely leave home."),
    HomeWorker(SegmentUid.work_life__work__homeworker_1, SegmentId.homeworker, "Home Worker", "Works from home.", "Because you often work from home."),
    LateWorker(SegmentUid.work_life__work__late_worker_1, SegmentId.late_worker, "Late Worker", "Works late.", "Because you often stay at work late."),
    LongCommuter(SegmentUid.mobility__commute__long_commuter_1, SegmentId.long_commuter, "Long Commuter", "Commutes over long distances.", "Because your commute covers a long distance."),
    /**
     * Mobility, PhysicalActivity and SocialActivity describe a degree rather than a habit, as
     * their descriptions begin with "How"; their uids still follow the same three-part scheme,
     * e.g. mobility / transport here.
     */
    Mobility(SegmentUid.mobility__transport__mobility_1, SegmentId.mobility, "Mobility", "How much one travels.", "Because of the distance you travel and the frequency of your trips."),
    NatureLover(SegmentUid.leisure__entertainment__nature_lover_1, SegmentId.nature_lover, "Nature Lover", "Spends time in nature.", "Because you regularly visit parks and nature."),
    NightOwl(SegmentUid.work_life__home__night_owl_1, SegmentId.night_owl, "Night Owl", "Active late at night.", "Because you are often out late at night."),
    NightWorker(SegmentUid.work_life__work__nightworker_1, SegmentId.nightworker, "Night Worker", "Works at night.", "Because you often work at night."),
    NormalCommuter(SegmentUid.mobility__commute__normal_commuter_1, SegmentId.normal_commuter, "Normal Commuter", "Has an average commute.", "Because your commute is of average length."),
    PartTimeWorker(SegmentUid.work_life__work__parttime_worker_1, SegmentId.parttime_worker, "Part-time Worker", "Works part-time hours.", "Because you spend part of your working days at work."),
    /**
     * The segmentId carries its own double-underscore suffix, unlike the uid's name, but
     * categoryId and subCategoryId read only the uid, so this has no effect on them: the uid still
     * gives leisure / wellbeing.
     */
    PhysicalActivity(SegmentUid.leisure__wellbeing__physical_activity_1, SegmentId.physical_activity__moderate, "Physical Activity", "How physically active one is.", "Because of your daily walking, biking and sporting."),
    PublicTransportsCommuter(SegmentUid.mobility__transport__public_transports_commuter_1, SegmentId.public_transports_commuter, "Public Transports Commuter", "Commutes by public transport.", "Because you commute by tram, bus or train."),
    PublicTransportsUser(SegmentUid.mobility__transport__public_transports_user_1, SegmentId.public_transports_user, "Public Transports User", "Uses public transport.", "Because you regularly take the tram, bus or train."),
    /**
     * The sub-category wining_and_dining contains single underscores; splitting on the double
     * underscore leaves it whole, giving leisure / wining_and_dining.
     */
    RestoLover(SegmentUid.leisure__wining_and_dining__resto_lover_1, SegmentId.resto_lover, "Resto Lover", "Eats out often.", "Because you regularly visit restaurants."),
    Shopaholic(SegmentUid.leisure__shopping__shopaholic_1, SegmentId.shopaholic, "Shopaholic", "Shops a lot.", "Because you regularly visit shops."),
    ShortCommuter(SegmentUid.mobility__commute__short_commuter_1, SegmentId.short_commuter, "Short Commuter", "Lives close to work.", "Because your commute is short."),
    SleepDeprived(SegmentUid.work_life__home__sleep_deprived_1, SegmentId.sleep_deprived, "Sleep Deprived", "Spends short nights at home.", "Because your nights at home are short."),
    /**
     * Social places fall under work_life / social rather than leisure, since categoryId follows
     * the uid alone.
     */
    SocialActivity(SegmentUid.work_life__social__social_activity_1, SegmentId.social_activity, "Social Activity", "How socially active one is.", "Because of your visits to social places."),
    Sportive(SegmentUid.leisure__wellbeing__sportive_1, SegmentId.sportive, "Sportive", "Does sports regularly.", "Because you regularly visit sports venues."),
    Student(SegmentUid.work_life__work__student_1, SegmentId.student, "Student", "Goes to school or university.", "Because you regularly visit a school or university."),
    UberParent(SegmentUid.work_life__family__uber_parent_1, SegmentId.uber_parent, "Uber Parent", "Drives the children around.", "Because you often make short drives to schools."),
    Workaholic(SegmentUid.work_life__work__workaholic_1, SegmentId.workaholic, "Workaholic", "Works very long hours.", "Because you spend very long days at work."),
    WorkLifeBalance(SegmentUid.work_life__home__work_life_balance_1, SegmentId.work_life_balance, "Work-Life Balance", "Keeps work and free time in balance.", "Because you keep your evenings and weekends free of work."),
    /**
     * WorkTraveller sits under work_life / work, while FrequentFlyer, also about flights, sits
     * under mobility / travel; grouping comes from each uid alone.
     */
    WorkTraveller(SegmentUid.work_life__work__work_traveller_1, SegmentId.work_traveller, "Work Traveller", "Travels for work.", "Because you often fly on working days.");

    /**
     * Parses the uid's constant name on every call; e.g. work_life__home__early_bird_1 splits into
     * [work_life, home, early_bird_1], and index 0 gives work_life, which is passed to
     * CategoryId.of.
     */
    val categoryId: CategoryId get() = CategoryId.of(uid.name.split("__")[0])

    /**
     * Index 1 of the same split, e.g. home for EarlyBird; a uid name with fewer than two
     * double-underscore parts would throw IndexOutOfBoundsException here, which every uid listed
     * above avoids.
     */
    val subCategoryId: SubCategoryId get() = SubCategoryId.of(uid.name.split("__")[1])

    /**
     * Looks up by the uid's uniqueId with a linear scan of values(); if two uids shared a
     * uniqueId, the earlier-declared constant would win.
     */
    companion object {
        /** By the uid's unique id; throws NoSuchElementException for an id no segment has. */
        fun of(uniqueId: Int): Segment =
            values().firstOrNull { it.uid.uniqueId == uniqueId }
                ?: throw NoSuchElementException("Unsupported Index value($uniqueId) for Segment")
    }
}
