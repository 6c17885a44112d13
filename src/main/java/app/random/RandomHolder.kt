/*
 * Default is a serializable proxy whose calls all forward to the single RandomProvider in
 * implementation, built once when the companion object initializes. Serializing the proxy writes
 * the SerializedRandomHolder singleton instead, and its readResolve hands back Default, so
 * deserializing yields the shared instance.
 */
package app.random

import java.io.Serializable

sealed class RandomHolder {
    abstract fun nextInt(until: Int): Int

    class RandomProxy : RandomHolder(), Serializable {
        override fun nextInt(until: Int): Int = implementation.nextInt(until)
        fun nextIntUnbounded(): Int = implementation.nextIntUnbounded()

        object SerializedRandomHolder : Serializable {
            private fun readResolve(): Any = Default
        }

        private fun writeReplace(): Any = SerializedRandomHolder
    }

    companion object {
        @JvmField
        val Default: RandomProxy = RandomProxy()
        // Picks the implementation by the reported SDK level; unknown counts as new
        @JvmField
        val implementation: RandomProvider = run {
            val sdkVersion = ReflectSdkVersion.sdkVersion
            if (sdkVersion == null || sdkVersion >= 34) PlatformThreadLocalRandom() else ThreadLocalRandomProvider()
        }
    }
}
