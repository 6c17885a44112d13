/*
 * Adapts a Random supplied by a subclass to the RandomHolder calls, reading the random property
 * anew on every call.
 */
package app.random

import java.util.Random

abstract class RandomProvider : RandomHolder() {
    final override fun nextInt(until: Int): Int = random.nextInt(until)
    fun nextIntUnbounded(): Int = random.nextInt()

    abstract val random: Random
}
