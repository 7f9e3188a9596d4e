package com.dortelor.multidecisionengine.rules.segments.mobility

/** The trigger under which every segment rule is evaluated. */
const val TIME_TRIGGER_CHECK_SEGMENTS = "TIME_TRIGGER_CHECK_SEGMENTS"

/** Threshold name shared by the mobility rules; the segment rules bind it to 0.0. */
const val HOME_COUNT_THRESHOLD_KEY = "home.count.threshold"
