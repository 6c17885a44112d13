package jp.lornedex

import android.app.Activity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.config.ConfigurationRegistry
import java.io.File

/**
 * The start command (tools/app-start.sh): `mvn -q test -Dtest=AppStart [-Drobolectric.graphicsMode=NATIVE]`.
 * Not part of the suite (its name matches none of Surefire's default includes).
 * Starts the backend stand-in, boots the app as Android does (MyApplication, then the manifest's launcher
 * activity), follows each activity the app starts, and prints each screen's visible texts; with native
 * graphics (Linux x86_64) it also writes target/app-start-N-Name.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    @Test
    fun start() {
        println("=== backend stand-in: ${Backend.server.baseUrl()} ===")
        installManifestProviders()
        installPlayStore()
        val app = RuntimeEnvironment.getApplication()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val native = ConfigurationRegistry.get(GraphicsMode.Mode::class.java) == GraphicsMode.Mode.NATIVE
        var step = 1
        while (intent != null && step <= 8) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<out Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            settle(3_000)
            val root = activity.window.decorView
            println("=== $step. ${type.name} ===")
            root.visibleTexts().forEach { println("  $it") }
            if (native) {
                val png = root.saveAsPng(File("target/app-start-$step-${type.simpleName}.png"))
                println("  (screenshot: ${png.path})")
            }
            intent = shadowOf(activity).nextStartedActivity
            step++
        }
        if (!native) println("=== no screenshots: native graphics only on Linux x86_64 (-Drobolectric.graphicsMode=NATIVE) ===")
    }
}
