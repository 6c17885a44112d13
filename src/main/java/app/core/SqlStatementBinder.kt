/*
 * Two untyped fields, first and second, hold different things depending on the constructor, and
 * each method reads them according to one form. A SQL string with an argument array serves getSql,
 * getArgCount and bindTo; a Transformer and a Mapper serve map; a zzku with a BillingLogTransport
 * serves the log methods; a requery Type with its builder serves the setters; mode 5 serves
 * putCachedList.
 */
package app.core

import android.content.Context

import io.requery.meta.Attribute
import io.requery.meta.Type

import androidx.collection.ArrayMap

import androidx.sqlite.db.SupportSQLiteProgram

import com.bumptech.glide.util.MultiClassKey

import com.facebook.FacebookSdk
import com.google.android.gms.internal.play_billing.zze
import com.google.android.gms.internal.play_billing.zzjz
import com.google.android.gms.internal.play_billing.zzkd
import com.google.android.gms.internal.play_billing.zzku
import com.google.android.gms.internal.play_billing.zzlk

import io.requery.proxy.BooleanProperty
import io.requery.proxy.ByteProperty
import io.requery.proxy.DoubleProperty
import io.requery.proxy.FloatProperty
import io.requery.proxy.IntProperty
import io.requery.proxy.LongProperty
import io.requery.proxy.Property
import io.requery.proxy.PropertyState
import io.requery.proxy.Settable
import io.requery.proxy.ShortProperty

import androidx.sqlite.db.SupportSQLiteQuery

import okhttp3.HttpUrl
import okhttp3.internal.delimiterOffset

import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.FutureTask
import java.util.concurrent.atomic.AtomicReference

open class SqlStatementBinder : SupportSQLiteQuery, Settable<Any?>, Mapper {

    @JvmField
    var first: Any? = null

    @JvmField
    val second: Any?


    constructor (first: Any?, second: Any?) {
        this.first = first
        this.second = second
    }

    /**
     * Runs second as a Mapper on the context, then applies first as a Transformer to that result;
     * both casts assume the primary constructor received these types.
     */
    override fun map(context: MappingContext): Any? {
        return (first as Transformer).apply((second as Mapper).map(context))
    }

    override fun getSql(): String? {
        return (this.first as String?)
    }

    /**
     * A null argument array counts as 0, and bindTo then binds nothing.
     */
    override fun getArgCount(): Int = (second as Array<Any?>?)?.size ?: 0

    /**
     * Argument i is bound at 1-based position i+1. Floats widen to double and Booleans become 1 or
     * 0, so [5, "a", true, null] binds long 5, string "a", long 1 and null at positions 1 to 4.
     * Any other type, such as a Char, throws IllegalArgumentException after the earlier positions
     * are already bound.
     */
    override fun bindTo(statement: SupportSQLiteProgram) {
        (second as Array<Any?>?)?.forEachIndexed { index, arg ->
            val position = index + 1
            when (arg) {
                null -> statement.bindNull(position)
                is ByteArray -> statement.bindBlob(position, arg)
                is Float -> statement.bindDouble(position, arg.toDouble())
                is Double -> statement.bindDouble(position, arg)
                is Long -> statement.bindLong(position, arg)
                is Int -> statement.bindLong(position, arg.toLong())
                is Short -> statement.bindLong(position, arg.toLong())
                is Byte -> statement.bindLong(position, arg.toLong())
                is String -> statement.bindString(position, arg)
                is Boolean -> statement.bindLong(position, (if (arg) 1 else 0).toLong())
                else -> throw IllegalArgumentException(
                    "Cannot bind $arg at index $position Supported types: null, byte[]," +
                            " float, double, long, int, short, byte, string",
                )
            }
        }
    }

    /**
     * A zzlk is built through zzc, given first through zzo and the event through zzm, then the zzf
     * result is sent through the transport in second. A null event is dropped; any Throwable,
     * including a failed cast, is logged under "BillingLogger" and swallowed.
     */
    fun logDeveloperEvent(developerEvent: zzkd?) {
        if (developerEvent == null) {
            return
        }
        try {
            val logEvent = zzlk.zzc()
            logEvent.zzo(first as zzku)
            logEvent.zzm(developerEvent)
            (second as BillingLogTransport).send(logEvent.zzf() as zzlk)
        } catch (e: Throwable) {
            zze.zzm("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * Follows the same path as logDeveloperEvent, except that the event is attached with zza.
     */
    fun logClientEvent(clientEvent: zzjz?) {
        if (clientEvent == null) {
            return
        }
        try {
            val logEvent = zzlk.zzc()
            logEvent.zzo(first as zzku)
            logEvent.zza(clientEvent)
            (second as BillingLogTransport).send(logEvent.zzf() as zzlk)
        } catch (e: Throwable) {
            zze.zzm("BillingLogger", "Unable to log.", e)
        }
    }


    /**
     * Mode 8 puts the query in second and an empty HashSet in first. Any other mode makes the
     * query the SQL with no arguments, so getSql returns it and getArgCount is 0.
     */
    constructor (query: String, mode: Int) {
        if (mode != 8) {
            first = query
            second = null
        } else {
            first = HashSet<String>()
            second = query
        }
    }

    fun putCachedList(model1: Class<*>, model2: Class<*>, dataClass: Class<*>, cachedList: List<*>) {
        // Locks on the map itself, so concurrent puts on one instance are serialized. Only
        // instances from the mode-5 constructor hold an ArrayMap here.
        synchronized(second as ArrayMap<*, *>) {
            (second as ArrayMap<Any, Any>).put(MultiClassKey(model1, model2, dataClass), cachedList)
        }
    }


    // Mode 5 keeps a key reference and a cache map, every other mode two hash maps.
    constructor(mode: Int) {
        if (mode != 5) {
            // Here first is keyed by Class and second by String.
            first = HashMap<Class<*>, Any>()
            second = HashMap<String, Any>()
        } else {
            first = AtomicReference<Any>()
            second = ArrayMap<Any, Any>()
        }
    }

    // Splits the URL into typed parts: 1 prefix, 2 scheme, 4 encoded host, 8 path segments.
    constructor(uri: HttpUrl) {
        second = uri
        val charset = Charsets.UTF_8
        val prefixPart = UrlPart("r".toByteArray(charset), 1)
        val scheme = uri.scheme
        val schemePart = UrlPart(scheme.toByteArray(charset), 2)
        val host = uri.host
        // Only the host goes through canonicalize; the scheme and the path segments are kept as
        // their raw UTF-8 bytes.
        val encodedHost = canonicalize(host, 0, host.length, "^`{}|\\", true, true)
        val hostPart = UrlPart(encodedHost.toByteArray(charset), 4)
        val leadingParts = listOf(prefixPart, schemePart, hostPart)
        val url = uri.toString()
        var segmentStart = url.indexOf('/', scheme.length + 3)
        val pathEnd = url.delimiterOffset("?#", segmentStart, url.length)
        val pathSegments = ArrayList<String>()
        while (segmentStart < pathEnd) {
            segmentStart++
            val segmentEnd = url.delimiterOffset("/", segmentStart, pathEnd)
            pathSegments.add(url.substring(segmentStart, segmentEnd))
            segmentStart = segmentEnd
        }
        val segmentParts = ArrayList<UrlPart>(pathSegments.size)
        for (pathSegment in pathSegments) {
            segmentParts.add(UrlPart(pathSegment.toByteArray(Charsets.UTF_8), 8))
        }
        first = leadingParts + segmentParts
    }


    /**
     * Both log methods need this form: the zzku in first and a transport built on the context in
     * second.
     */
    constructor(context: Context, clientInfo: zzku) {
        second = BillingLogTransport(context)
        first = clientInfo
    }

    /**
     * Starts an empty builder from the type's builder factory; the setters below write into that
     * builder.
     */
    constructor(type: Type<*>) {
        second = type.getBuilderFactory<Any?>().get()
        first = type
    }


    /**
     * Returns at once while task runs on the FacebookSdk executor. The finally counts the latch
     * down even if task throws, in which case first stays null. A reader should await the latch
     * before reading first.
     */
    constructor(task: Callable<*>) {
        second = CountDownLatch(1)
        FacebookSdk.getExecutor().execute(FutureTask<Any?>(Callable {
            try {
                first = task.call()
            } finally {
                (second as CountDownLatch).countDown()
            }
        }))
    }

    /**
     * Without an explicit state the value is recorded as LOADED; both overloads end in setObject.
     */
    override fun <V> set(attribute: Attribute<Any?, V>, value: V) {
        set(attribute, value, PropertyState.LOADED)
    }

    override fun <V> set(attribute: Attribute<Any?, V>, value: V, state: PropertyState) {
        setObject(attribute, value, state)
    }


    /**
     * The typed setters write through the attribute's builder property into the builder in second;
     * state is not used.
     */
    override fun setShort(field: Attribute<Any?, Short>, value: Short, state: PropertyState) {
        (field.builderProperty as ShortProperty<Any?>).setShort(second, value)
    }

    override fun setLong(field: Attribute<Any?, Long>, value: Long, state: PropertyState) {
        (field.builderProperty as LongProperty<Any?>).setLong(second, value)
    }

    override fun setByte(field: Attribute<Any?, Byte>, value: Byte, state: PropertyState) {
        (field.builderProperty as ByteProperty<Any?>).setByte(second, value)
    }

    override fun setBoolean(field: Attribute<Any?, Boolean>, value: Boolean, state: PropertyState) {
        (field.builderProperty as BooleanProperty<Any?>).setBoolean(second, value)
    }

    override fun setDouble(field: Attribute<Any?, Double>, value: Double, state: PropertyState) {
        (field.builderProperty as DoubleProperty<Any?>).setDouble(second, value)
    }

    override fun setFloat(field: Attribute<Any?, Float>, value: Float, state: PropertyState) {
        (field.builderProperty as FloatProperty<Any?>).setFloat(second, value)
    }

    override fun setInt(field: Attribute<Any?, Int>, value: Int, state: PropertyState) {
        (field.builderProperty as IntProperty<Any?>).setInt(second, value)
    }

    override fun setObject(field: Attribute<Any?, *>, value: Any?, state: PropertyState) {
        (field.builderProperty as Property<Any?, Any?>).set(second, value)
    }


}
