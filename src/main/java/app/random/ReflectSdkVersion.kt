package app.random

/**
 * The Android SDK level, read once through reflection so that a JVM without android.os.Build
 * gives null (unknown) rather than failing (the Kotlin stdlib's internal ReflectSdkVersion).
 */
internal object ReflectSdkVersion {
    @JvmField
    val sdkVersion: Int? = try {
        Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
    } catch (e: Throwable) {
        null
    }?.takeIf { it > 0 }
}
