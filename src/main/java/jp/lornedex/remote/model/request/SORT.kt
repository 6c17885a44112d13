package jp.lornedex.remote.model.request

/**
 * Order of media/eventlist, sent as the sort query value.
 */
enum class SORT(val value: String) {
    DESC("desc"),
    ASC("asc")
}
