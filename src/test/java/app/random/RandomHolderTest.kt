/*
 * Runs under Robolectric and checks three things about RandomHolder when the reported SDK level is
 * 35. It must pick PlatformThreadLocalRandom, its Default generator must stay within bounds and
 * reject a zero bound, and a serialized RandomProxy must read back as the same Default instance. A
 * second test checks that ThreadLocalRandomProvider gives each thread its own java.util.Random,
 * while repeated calls on one thread return the same object.
 */
package app.random

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/** RandomHolder's default under SDK 35, and the per-thread fallback it uses below SDK 34. */
@RunWith(RobolectricTestRunner::class)
class RandomHolderTest {
    @Test
    fun defaultPicksThePlatformRandomFromSdk34On() {
        // This guards the premise: the implementation check below depends on the runner reporting
        // SDK 35.
        assertEquals(35, ReflectSdkVersion.sdkVersion)
        assertTrue(RandomHolder.implementation is PlatformThreadLocalRandom)
        repeat(100) { assertTrue(RandomHolder.Default.nextInt(10) in 0 until 10) }
        // Only checks that the call does not throw, since any int is a valid result.
        RandomHolder.Default.nextIntUnbounded()
        try {
            RandomHolder.Default.nextInt(0)
            fail()
        } catch (expected: IllegalArgumentException) {
        }

        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { it.writeObject(RandomHolder.RandomProxy()) }
        val read = ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).use { it.readObject() }
        // Deserialization must resolve to the singleton rather than a fresh object, so identity is
        // asserted, not equality.
        assertSame(RandomHolder.Default, read)
    }

    @Test
    fun fallbackKeepsOneRandomPerThread() {
        val provider = ThreadLocalRandomProvider()
        assertSame(provider.random, provider.random)
        var other: java.util.Random? = null
        // join makes the write to other visible to this thread before the comparison below.
        Thread { other = provider.random }.apply { start(); join() }
        assertNotSame(provider.random, other)
        assertTrue(provider.nextInt(3) in 0 until 3)
    }
}
