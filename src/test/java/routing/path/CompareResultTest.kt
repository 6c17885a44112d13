/*
 * Checks that CompareResult instances with the same placeholder value and flag are equal and share
 * a hash code, and that copy with a changed field gives an unequal or matching result.
 */
package routing.path

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

/** CompareResult compares by both values, as the deep-link matcher relies on. */
class CompareResultTest {
    @Test
    fun equalByPlaceholderValueAndEmptySegmentFlag() {
        val result = CompareResult("game-1", false)
        assertEquals(CompareResult("game-1", false), result)
        assertEquals(CompareResult("game-1", false).hashCode(), result.hashCode())
        // Only the flag differs here, so this assertion fails if equality ignores that flag.
        assertNotEquals(result.copy(isEmptyConfigurablePathSegmentMatch = true), result)
        assertEquals(CompareResult("", true), result.copy(placeholderValue = "", isEmptyConfigurablePathSegmentMatch = true))
    }
}
