package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Each call uses the calling thread's java.util.concurrent.ThreadLocalRandom (the Kotlin stdlib's
 * internal PlatformThreadLocalRandom).
 */
class PlatformThreadLocalRandom : RandomProvider() {
    override val random: Random get() = ThreadLocalRandom.current()
}
