package app.random

import java.util.Random

class ThreadLocalRandomProvider : RandomProvider() {
    @JvmField
    val randomStorage = ThreadLocalRandomStorage()
    /**
     * A stored null makes this throw.
     */
    override val random: Random get() = randomStorage.get()
}
