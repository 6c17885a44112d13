package app.core

import android.content.Context

import app.schema.Attribute
import app.schema.Entity

import billing.BillingEventLogger
import billing.BillingLogTransport

import binding.ArgumentBinder

import collection.CompactMap

import com.brightcove.player.network.c_2
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzga
import com.google.android.gms.internal.play_billing.zzge
import com.google.android.gms.internal.play_billing.zzgu
import com.google.android.gms.internal.play_billing.zzhe

import key.MultiClassKey

import lists.ListOps

import mapping.Mapper
import mapping.MappingContext

import properties.BooleanProperty
import properties.ByteProperty
import properties.DoubleProperty
import properties.FloatProperty
import properties.IntProperty
import properties.LongProperty
import properties.Property
import properties.Settable
import properties.ShortProperty

import query.RequestHandler

import sdk.BackgroundLoader
import sdk.SdkExecutors

import sizes.CollectionSizes

import text.TextCharsets

import transform.Transformer

import url.ParsedUrl
import url.UrlPart

import util.ObjectUtils

import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.FutureTask
import java.util.concurrent.atomic.AtomicReference

/**
 * Both slots are untyped and their meaning depends on the constructor used. Each method casts them
 * to what its own constructor stores, so calling it on an instance built another way throws
 * ClassCastException.
 */
open class SqlStatementBinder : RequestHandler, BillingEventLogger, Settable, Mapper {

    @JvmField
    var first: Any? = null

    @JvmField
    val second: Any?


    constructor (i: Any?, i2: Any?) {
        first = i
        second = i2
    }

    override fun map(i: MappingContext): Any? {
        return (first as Transformer).apply((second as Mapper).map(i))
    }

    override fun getSql(): String? {
        return (this.first as String?)
    }

    /**
     * Parameters are 1-based: array element 0 binds to position 1. A null array binds nothing.
     */
    override fun bindTo(re: ArgumentBinder) {
        (second as Array<Any?>?)?.forEachIndexed { index, i ->
            val position = index + 1
            // Float is widened to double and Boolean is stored as 1 or 0. Any other type throws
            // IllegalArgumentException naming the value and position.
            when (i) {
                null -> re.bindNull(position)
                is ByteArray -> re.bindBlob(position, i)
                is Float -> re.bindDouble(position, i.toDouble())
                is Double -> re.bindDouble(position, i)
                is Long -> re.bindLong(position, i)
                is Int -> re.bindLong(position, i.toLong())
                is Short -> re.bindLong(position, i.toLong())
                is Byte -> re.bindLong(position, i.toLong())
                is String -> re.bindString(position, i)
                is Boolean -> re.bindLong(position, (if (i) 1 else 0).toLong())
                else -> throw IllegalArgumentException(
                    "Cannot bind $i at index $position Supported types: null, byte[]," +
                            " float, double, long, int, short, byte, string",
                )
            }
        }
    }

    /**
     * A null event is dropped silently.
     */
    fun logDeveloperEvent(developerEvent: zzge?) {
        if (developerEvent == null) {
            return
        }
        // Any failure, including a wrong slot type, is logged and swallowed, so logging never
        // throws to the caller.
        try {
            val logzzh = zzhe.zzy()
            logzzh.zzn(first as zzgu)
            logzzh.zzm(developerEvent)
            (second as BillingLogTransport).send(logzzh.zzf())
        } catch (e: Throwable) {
            zzb.zzl("BillingLogger", "Unable to log.", e)
        }
    }

    fun logClientEvent(clientEvent: zzga?) {
        if (clientEvent == null) {
            return
        }
        try {
            val logzzh = zzhe.zzy()
            logzzh.zzn(first as zzgu)
            logzzh.zzl(clientEvent)
            (second as BillingLogTransport).send(logzzh.zzf())
        } catch (e: Throwable) {
            zzb.zzl("BillingLogger", "Unable to log.", e)
        }
    }


    constructor (i: String, i2: Int) {
        // Only mode 8 stores the string in second, with an empty set in first. Otherwise second is
        // null, so getSql returns the string and bindTo binds nothing.
        if (i2 != 8) {
            first = i
            second = null
        } else {
            first = HashSet<String>()
            second = i
        }
    }

    fun putCachedList(model1: Class<*>, model2: Class<*>, dataClass: Class<*>, cachedList: List<*>) {
        // Locks on the map itself, so concurrent puts on one instance are serialized. Only
        // instances from the mode-5 constructor hold a CompactMap here.
        synchronized(second as CompactMap<*, *>) {
            (second as CompactMap<Any, Any>).put(MultiClassKey(model1, model2, dataClass), cachedList)
        }
    }


    // Mode 5 keeps a key reference and a cache map, every other mode two hash maps.
    constructor(i: Int) {
        if (i != 5) {
            first = HashMap<Class<*>, Any>()
            second = HashMap<String, Any>()
        } else {
            first = AtomicReference<Any>()
            second = CompactMap<Any, Any>()
        }
    }

    // Splits the URL into typed parts: 1 prefix, 2 scheme, 4 encoded host, 8 path segments.
    constructor(uri: ParsedUrl) {
        second = uri
        val charset = TextCharsets.DEFAULT_CHARSET
        val prefixPart = UrlPart("r".toByteArray(charset), 1)
        val scheme = uri.scheme
        val schemePart = UrlPart(scheme.toByteArray(charset), 2)
        val host = uri.host
        val encodedHost = ParsedUrl.canonicalize(host, 0, host.length, "^`{}|\\", true, true)
        val hostPart = UrlPart(encodedHost.toByteArray(charset), 4)
        val leadingParts = ObjectUtils.asList(arrayOf(prefixPart, schemePart, hostPart))
        val url = uri.url
        var segmentStart = url.indexOf('/', scheme.length + 3)
        val pathEnd = ParsedUrl.delimiterOffset(segmentStart, url.length, url, "?#")
        val pathSegments = ArrayList<String>()
        while (segmentStart < pathEnd) {
            // Skips the '/' itself, so a trailing slash yields an empty final segment.
            segmentStart++
            val segmentEnd = ParsedUrl.delimiterOffset(segmentStart, pathEnd, url, "/")
            pathSegments.add(url.substring(segmentStart, segmentEnd))
            segmentStart = segmentEnd
        }
        val list2 = ArrayList<UrlPart>(CollectionSizes.sizeOrDefault(pathSegments))
        for (pathSegment in pathSegments) {
            list2.add(UrlPart(pathSegment.toByteArray(TextCharsets.DEFAULT_CHARSET), 8))
        }
        first = ListOps.concat(list2, leadingParts)
    }


    constructor(c: Context, i: zzgu) {
        second = BillingLogTransport(c);
        first = i
    }

    constructor(i: Entity) {
        // Each binder gets its own builder from the entity's factory. The setters below write into
        // it through second.
        second = i.builderFactory.get()
        first = i
    }


    constructor(task: BackgroundLoader) {
        // The latch exists before the task is submitted, so the task can count it down as soon as
        // it runs.
        second = CountDownLatch(1)
        SdkExecutors.getExecutor().execute(FutureTask<Any?>(c_2(1, this, task)))
    }


    override fun setShort(field: Attribute, af: Short) {
        (field.setter as ShortProperty).setShort()
    }

    override fun setLong(field: Attribute, j: Long) {
        (field.setter as LongProperty).setLong(second, j)
    }

    override fun setByte(field: Attribute, b: Byte) {
        (field.setter as ByteProperty).setByte()
    }

    override fun setBoolean(field: Attribute, bool: Boolean) {
        (field.setter as BooleanProperty).setBoolean(second, bool)
    }

    override fun setDouble(field: Attribute, d: Double) {
        (field.setter as DoubleProperty).setDouble()
    }

    override fun setFloat(field: Attribute, f: Float) {
        (field.setter as FloatProperty).setFloat()
    }

    override fun setInt(field: Attribute, fs: Int) {
        (field.setter as IntProperty).setInt(second, fs)
    }

    override fun setObject(field: Attribute, value: Any?, type: Property) {
        (field.setter).set(second, value)
    }


}
