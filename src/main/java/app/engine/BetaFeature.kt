package app.engine

/** Marks engine functions that are still in trial; callers opt in with @OptIn(BetaFeature::class). */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class BetaFeature
