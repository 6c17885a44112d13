package jp.lornedex.remote.model.response

/**
 * Each list is split into first, second and remaining items; every accessor yields null instead of
 * throwing when the list is absent or short.
 */
data class TopApiReasponse(
    val archive: List<Archive>?,
    val posted: List<Archive>?,
    val images: List<Image>?,
    val second_images: List<Image>?,
    val live: List<Live>?,
    val message: String?,
    val success: Int?,
) {
    /**
     * Example: with a one-item archive, firstArchive is that item, while secondArchive and
     * otherArchive are null.
     */
    val firstArchive: Archive?
        get() = archive?.getOrNull(0)

    val secondArchive: Archive?
        get() = archive?.getOrNull(1)

    // Archives after the first two, or null when there are none
    val otherArchive: List<Archive>?
        get() =
            archive?.let { archive ->
                if (archive.size > 2) archive.subList(
                    2,
                    archive.size,
                ) else null
            }

    /**
     * otherPosted is a subList view over posted, not a copy.
     */
    val firstPosted: Archive?
        get() = posted?.getOrNull(0)

    val secondPosted: Archive?
        get() = posted?.getOrNull(1)

    // Posted items after the first two, or null when there are none
    val otherPosted: List<Archive>?
        get() =
            posted?.let { posted ->
                if (posted.size > 2) posted.subList(
                    2,
                    posted.size,
                ) else null
            }
}
