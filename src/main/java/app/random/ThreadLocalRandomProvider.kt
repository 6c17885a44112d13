package app.random

import java.util.Random

class ThreadLocalRandomProvider : RandomProvider() {
    @JvmField
    val randomStorage = ThreadLocalRandomStorage()
    /**
     * A stored value that is null or not a Random makes this cast throw.
     */
    override val random: Random get() = randomStorage.get() as Random
}
