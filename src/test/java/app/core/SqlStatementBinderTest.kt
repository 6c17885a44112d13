/*
 * Exercises SqlStatementBinder, whose constructors each prepare it for a different job: binding
 * SQL arguments, writing attributes into an entity builder, splitting a URL, mapping, a
 * class-keyed cache, a background loader and a billing logger. A recording SupportSQLiteProgram
 * captures each bind as text, so both the argument order and the bind type chosen fit in one
 * comparable list. Results are read back through the generic first and second properties, cast to
 * what that constructor stores. A binder used for a job its constructor did not prepare either
 * throws ClassCastException or, when logging, catches the error and writes a log line instead.
 */
package app.core

import androidx.collection.ArrayMap
import androidx.sqlite.db.SupportSQLiteProgram
import com.android.billingclient.api.zzcg
import com.bumptech.glide.util.MultiClassKey
import com.google.android.gms.internal.play_billing.zzku
import io.requery.meta.Attribute
import io.requery.meta.AttributeBuilder
import io.requery.meta.TypeBuilder
import io.requery.proxy.ByteProperty
import io.requery.proxy.DoubleProperty
import io.requery.proxy.FloatProperty
import io.requery.proxy.IntProperty
import io.requery.proxy.PropertyState
import io.requery.proxy.ShortProperty
import io.requery.util.function.Supplier
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** SqlStatementBinder through each of its constructors' public calls. */
@RunWith(RobolectricTestRunner::class)
class SqlStatementBinderTest {
    private class RecordingProgram : SupportSQLiteProgram {
        /**
         * Each bind is stored as "index kind value". Blobs record only their length, so the list
         * stays comparable.
         */
        val bound = mutableListOf<String>()
        override fun bindNull(index: Int) { bound += "$index null" }
        override fun bindLong(index: Int, value: Long) { bound += "$index long $value" }
        override fun bindDouble(index: Int, value: Double) { bound += "$index double $value" }
        override fun bindString(index: Int, value: String) { bound += "$index string $value" }
        override fun bindBlob(index: Int, value: ByteArray) { bound += "$index blob ${value.size}" }
        override fun clearBindings() { bound.clear() }
        override fun close() {}
    }

    @Test
    fun queryBindsAndCountsItsArguments() {
        val sql = "select * from game where id = ? and live = ? and rate > ?"
        // There are six arguments for three placeholders, and argCount follows the array size, not
        // the number of ? marks. Indices start at 1: the Int 7 binds as long, true as long 1, 1.5f
        // is widened to double, null binds as null, and the String and ByteArray bind as
        // themselves.
        val query = SqlStatementBinder(sql, arrayOf<Any?>(7, true, 1.5f, null, "x", byteArrayOf(1, 2)))
        assertEquals(sql, query.sql)
        assertEquals(6, query.argCount)
        val program = RecordingProgram()
        query.bindTo(program)
        assertEquals(listOf("1 long 7", "2 long 1", "3 double 1.5", "4 null", "5 string x", "6 blob 2"), program.bound)

        val plain = SqlStatementBinder("select 1", 0)
        assertEquals("select 1", plain.sql)
        assertEquals(0, plain.argCount)
        // A binder with no arguments binds nothing and does not clear, so the six earlier entries
        // remain.
        plain.bindTo(program)
        assertEquals(6, program.bound.size)
    }

    @Test
    fun queryRefusesAnArgumentOfAnotherType() {
        try {
            // A List is none of the supported types, so bindTo throws with the value and its
            // 1-based index in the message.
            SqlStatementBinder("select ?", arrayOf<Any?>(listOf(1))).bindTo(RecordingProgram())
            fail()
        } catch (e: IllegalArgumentException) {
            assertTrue(e.message!!.startsWith("Cannot bind [1] at index 1 Supported types"))
        }
    }

    class Game
    /**
     * Plain mutable fields that the property objects below read and write.
     */
    class GameBuilder { var score = 0; var rank: Short = 0; var rate = 0.0; var period: Byte = 0; var share = 0f }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun settersWriteIntoTheEntitysBuilder() {
        // Each attribute pairs a primitive accessor with a boxed get/set on the builder, so both
        // the typed setters and the generic set can be checked.
        val score = AttributeBuilder<Game, Int>("score", Int::class.java).setBuilderProperty(object : IntProperty<GameBuilder> {
            override fun getInt(e: GameBuilder) = e.score
            override fun setInt(e: GameBuilder, v: Int) { e.score = v }
            override fun get(e: GameBuilder) = e.score
            override fun set(e: GameBuilder, v: Int?) { e.score = v!! }
        }).build() as Attribute<Any?, Int>
        val rank = AttributeBuilder<Game, Short>("rank", Short::class.java).setBuilderProperty(object : ShortProperty<GameBuilder> {
            override fun getShort(e: GameBuilder) = e.rank
            override fun setShort(e: GameBuilder, v: Short) { e.rank = v }
            override fun get(e: GameBuilder) = e.rank
            override fun set(e: GameBuilder, v: Short?) { e.rank = v!! }
        }).build() as Attribute<Any?, Short>
        val rate = AttributeBuilder<Game, Double>("rate", Double::class.java).setBuilderProperty(object : DoubleProperty<GameBuilder> {
            override fun getDouble(e: GameBuilder) = e.rate
            override fun setDouble(e: GameBuilder, v: Double) { e.rate = v }
            override fun get(e: GameBuilder) = e.rate
            override fun set(e: GameBuilder, v: Double?) { e.rate = v!! }
        }).build() as Attribute<Any?, Double>
        val period = AttributeBuilder<Game, Byte>("period", Byte::class.java).setBuilderProperty(object : ByteProperty<GameBuilder> {
            override fun getByte(e: GameBuilder) = e.period
            override fun setByte(e: GameBuilder, v: Byte) { e.period = v }
            override fun get(e: GameBuilder) = e.period
            override fun set(e: GameBuilder, v: Byte?) { e.period = v!! }
        }).build() as Attribute<Any?, Byte>
        val share = AttributeBuilder<Game, Float>("share", Float::class.java).setBuilderProperty(object : FloatProperty<GameBuilder> {
            override fun getFloat(e: GameBuilder) = e.share
            override fun setFloat(e: GameBuilder, v: Float) { e.share = v }
            override fun get(e: GameBuilder) = e.share
            override fun set(e: GameBuilder, v: Float?) { e.share = v!! }
        }).build() as Attribute<Any?, Float>
        // The factory gives the binder a fresh GameBuilder to write into.
        val type = TypeBuilder(Game::class.java, "Game").setBuilderFactory(Supplier { GameBuilder() })

        val binder = SqlStatementBinder(type)
        // Each typed setter goes through its attribute's builder property, so the values land on
        // the builder the binder exposes as second.
        binder.setInt(score, 5, PropertyState.MODIFIED)
        binder.setShort(rank, 2, PropertyState.MODIFIED)
        binder.setDouble(rate, 0.5, PropertyState.MODIFIED)
        binder.setByte(period, 3, PropertyState.MODIFIED)
        binder.setFloat(share, 0.25f, PropertyState.MODIFIED)
        val builder = binder.second as GameBuilder
        assertEquals(5, builder.score)
        assertEquals(2.toShort(), builder.rank)
        assertEquals(0.5, builder.rate, 0.0)
        assertEquals(3.toByte(), builder.period)
        assertEquals(0.25f, builder.share, 0f)
        // The generic set writes to the same builder, replacing 5 with 9.
        binder.set(score, 9)
        assertEquals(9, builder.score)
        assertSame(type, binder.first)
    }

    @Test
    fun urlIsSplitIntoTypedParts() {
        // A mixed-case host with a trailing slash: the host is expected in lower case, the escaped
        // segment unchanged, and an empty last segment.
        val parts = SqlStatementBinder("https://Live.Example.com/games/a%20b/".toHttpUrl()).first as List<*>
        // Each part's kind number and value bytes, joined as kind:value.
        val shown = parts.map { (it as UrlPart).kind.toString() + ":" + String(it.value) }
        assertEquals(listOf("1:r", "2:https", "4:live.example.com", "8:games", "8:a%20b", "8:"), shown)
        // 0 to 16 covers the whole input, so canonicalize turns both braces into %7B and %7D and
        // leaves the other characters as they are.
        assertEquals("%7Bid%7D.example.com", canonicalize("{id}.example.com", 0, 16, "^`{}|\\", true, true))
    }

    @Test
    fun mapperCacheAndBackgroundLoaderDoTheirWork() {
        // The mapper's result passes through the transformer, giving "<mapped>".
        val mapped = SqlStatementBinder(Transformer { "<$it>" }, Mapper { "mapped" }).map(object : MappingContext {})
        assertEquals("<mapped>", mapped)

        val cache = SqlStatementBinder(5)
        val key = MultiClassKey(String::class.java, Int::class.java, Long::class.java)
        cache.putCachedList(String::class.java, Int::class.java, Long::class.java, listOf("a"))
        assertEquals(listOf("a"), (cache.second as ArrayMap<*, *>)[key])
        try {
            // The binder built from 4 holds something other than an ArrayMap in second, so
            // putCachedList fails with ClassCastException.
            SqlStatementBinder(4).putCachedList(String::class.java, Int::class.java, Long::class.java, listOf("a"))
            fail("only the mode-5 constructor holds a cache")
        } catch (expected: ClassCastException) {
        }

        val loader = SqlStatementBinder(Callable { 42 })
        // The latch counts down once the Callable has run in the background; after that, first
        // holds its value, 42.
        assertTrue((loader.second as CountDownLatch).await(10, TimeUnit.SECONDS))
        assertEquals(42, loader.first)
    }

    @Test
    fun billingEventsGoToTheTransportAndFailuresAreSwallowed() {
        ShadowLog.clear()
        val clientInfo = zzku.zzc().zzf() as zzku
        val logger = SqlStatementBinder(RuntimeEnvironment.getApplication(), clientInfo)
        // Three calls are made, null included, and two BillingLogger entries are expected
        // afterwards.
        logger.logDeveloperEvent(null)
        logger.logDeveloperEvent(zzcg.zzd(2))
        logger.logClientEvent(zzcg.zzb(2, 3, com.android.billingclient.api.BillingResult.newBuilder().setResponseCode(6).build()))
        assertEquals(2, ShadowLog.getLogsForTag("BillingLogger").size)
        // a binder built another way fails inside and logs "Unable to log." instead of throwing
        SqlStatementBinder("x", 0).logDeveloperEvent(zzcg.zzd(2))
        assertTrue(ShadowLog.getLogsForTag("BillingLogger").any { it.msg == "Unable to log." })
    }
}
