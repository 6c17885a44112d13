package jp.lornedex

import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import com.sun.net.httpserver.HttpServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import jp.lornedex.remote.DataModule
import stubs.backend.BackendServer
import stubs.billing.PlayStoreBilling
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration

/**
 * The backend stand-in, started once per test JVM (sandbox) on a free port; the app's base-URL settings
 * (system properties read by DataModule and WebviewActivity) point at it.
 */
object Backend {
    val server: BackendServer by lazy {
        BackendServer.start(0).also {
            System.setProperty("lornedex.serviceUrl", it.serviceUrl())
            System.setProperty("lornedex.accountUrl", it.accountUrl())
            System.setProperty("lornedex.versionUrl", it.versionUrl())
            System.setProperty("lornedex.accountWebUrl", it.webUrl())
        }
    }
}

/** Logs in through the account stand-in as the web/Apple login does: the session lands in the preferences. */
fun loginAs(sub: String): PreferencesManager {
    Backend.server
    val response = DataModule.myUnivasApiRepository.loginSiwa(sub).execute()
    return PreferencesManager(RuntimeEnvironment.getApplication()).apply {
        setEntityId(response.headers()["entity_id"]!!)
        setToken(response.headers()["token"]!!)
        isDoneTutorial = true
        isDoneAgreedTerm = true
        isForceLogout202411 = true
    }
}

/**
 * Looper mode is PAUSED: work posted to the main looper from other threads runs only when the test thread
 * idles it. Poll: idle (running delayed posts that are due), check, sleep a little.
 */
fun waitForMain(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (condition()) return
        if (System.currentTimeMillis() > deadline) throw AssertionError("condition not met in $timeoutMs ms")
        Thread.sleep(10)
    }
}

/** Lets the main looper and the app's background calls run for a while. */
fun settle(ms: Long = 1_500) {
    val end = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
}

/** Draws a view (e.g. activity.window.decorView) into a PNG. Needs GraphicsMode NATIVE for real pixels. */
fun View.saveAsPng(file: File): File {
    val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))
    file.parentFile?.mkdirs()
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file
}

/** The texts a person sees, in screen order. */
fun View.visibleTexts(out: MutableList<String> = mutableListOf()): List<String> {
    if (visibility != View.VISIBLE) return out
    if (this is TextView && !text.isNullOrBlank()) out.add(text.toString())
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).visibleTexts(out)
    return out
}

/**
 * Robolectric 4.18.1 does not install the manifest's ContentProviders, so androidx.startup (which starts
 * ProcessLifecycleOwner) never runs by itself. Call this before launching activities.
 */
fun installManifestProviders() {
    val app = RuntimeEnvironment.getApplication()
    @Suppress("DEPRECATION")
    val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
    // FileProvider keeps its roots in a static map, while each test has a files dir of its own
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    for (provider in info.providers.orEmpty()) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(provider.name) as Class<out ContentProvider>
        Robolectric.buildContentProvider(type).create(provider)   // with the manifest's flags, which FileProvider checks
    }
}

/**
 * The Play Store as a device has it: Play Billing finds its billing service (package com.android.vending)
 * and binds to [store], the stand-in by default.
 */
fun installPlayStore(store: PlayStoreBilling = PlayStoreBilling()) {
    val app = RuntimeEnvironment.getApplication()
    val component = ComponentName(PlayStoreBilling.PACKAGE, PlayStoreBilling::class.java.name)
    shadowOf(app.packageManager).addServiceIfNotPresent(component)
    shadowOf(app.packageManager).addIntentFilterForService(component, IntentFilter(PlayStoreBilling.ACTION))
    val bind = Intent(PlayStoreBilling.ACTION).setPackage(PlayStoreBilling.PACKAGE).setComponent(component)
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, component, store)
}

/** A store where this user holds a premium subscription bought at [time]: paid, for a test alone. */
fun subscribedStore(time: Long) = object : PlayStoreBilling() {
    override fun owned(type: String) = if (type != "subs") emptyList() else listOf("""{"orderId":"GPA.0000-3333",
        "packageName":"jp.lornedex","productId":"premiumplan_g","purchaseTime":$time,"purchaseState":0,"purchaseToken":"token-sub"}""")
}

/** Makes the logged-in member free again on the stand-in server, for the tests that follow. */
fun clearServerExpiry(prefs: PreferencesManager) {
    val user = DataModule.myUnivasApiRepository.getUser(prefs.token, prefs.entityId).execute().body()!!
    user.expireDate = ""
    DataModule.myUnivasApiRepository.putUser(prefs.token, prefs.entityId, user).execute()
}

/**
 * Runs [block] with the base-URL setting [property] (e.g. "lornedex.accountUrl") pointed at a server that answers
 * every call with HTTP 500 and a plain-text body, as a proxy or a crashed backend does.
 */
fun withPlainTextErrors(property: String, block: () -> Unit) {
    val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    server.createContext("/") { exchange ->
        val body = "Internal Server Error".toByteArray()
        exchange.sendResponseHeaders(500, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }
    server.start()
    val previous = System.getProperty(property)
    System.setProperty(property, "http://127.0.0.1:${server.address.port}/")
    try {
        block()
    } finally {
        if (previous == null) System.clearProperty(property) else System.setProperty(property, previous)
        server.stop(0)
    }
}
