package app.core

/**
 * The input a Mapper maps from.
 */
interface MappingContext

/**
 * Maps a context to a value.
 */
fun interface Mapper {
    fun map(context: MappingContext): Any?
}

/**
 * Turns one value into another; SqlStatementBinder applies it to what its Mapper produced.
 */
fun interface Transformer {
    fun apply(value: Any?): Any?
}
