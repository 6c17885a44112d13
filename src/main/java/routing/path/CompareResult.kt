package routing.path

/**
 * Compare result model.
 */
data class CompareResult(

    /**
     * Placeholder value.
     */
    val placeholderValue: String,

    /**
     * Whether the match was against an empty configurable path segment.
     */
    val isEmptyConfigurablePathSegmentMatch: Boolean
)
