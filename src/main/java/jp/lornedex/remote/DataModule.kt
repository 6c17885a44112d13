/*
 * Builds Retrofit clients for the app's backends and hands out repositories, Play Store links and
 * web page URLs. Each repository getter wraps a Retrofit from one of three providers, which read
 * their base URL from a system property with a built-in default. All clients share body logging,
 * fixed timeouts, main-looper callbacks and a Gson converter with custom date, long and version
 * deserializers; createUnivasRetrofit swaps Basic authentication for ResponseInterceptor.
 */
package jp.lornedex.remote

import android.net.Uri
import android.os.Handler
import android.os.Looper

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException

import f5.a_2

import java.io.IOException
import java.lang.reflect.Type
import java.nio.charset.StandardCharsets
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import jp.lornedex.remote.model.response.VersionInfo
import jp.lornedex.remote.repository.AccountApiRepository
import jp.lornedex.remote.repository.EventApiRepository
import jp.lornedex.remote.repository.MyUnivasApiRepository
import jp.lornedex.remote.repository.ProductApiRepository
import jp.lornedex.remote.repository.RankingApiRepository
import jp.lornedex.remote.repository.VersionInfoRepository
import jp.lornedex.utill.ResponseInterceptor

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import okio.ByteString.Companion.toByteString

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object DataModule {
    /**
     * Checked by provideRetrofit; while it is null, a new Retrofit is built there.
     */
    private var retrofitInstance: Retrofit? = null

    //region Repository
    // APIのresponseをGson型にAdapterを入れてパースしてくれるようにするためのやつ
    private fun createGson(): Gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapter(Date::class.java,
                DateTypeDeserializer())
            .registerTypeAdapter(Long::class.javaPrimitiveType,
                LongTypeDeserializer())
            .registerTypeAdapter(VersionInfo::class.java,
                VersionTypeDeserializer())
            .create()


    /**
     * Each read of a repository property builds a new repository object and calls its provider
     * again, so callers that keep the result avoid repeated construction.
     */
    val accountApiRepository: AccountApiRepository
        get() = AccountApiRepository(provideRetrofit())

    val eventApiRepository: EventApiRepository
        get() = EventApiRepository(provideRetrofit())

    val productRepository: ProductApiRepository
        get() = ProductApiRepository(provideRetrofit())

    val rankingApiRepository: RankingApiRepository
        get() = RankingApiRepository(provideRetrofit())

    val myUnivasApiRepository: MyUnivasApiRepository
        get() = MyUnivasApiRepository(provideUnivasRetrofit())

    val versionInfoRepository: VersionInfoRepository
        get() = VersionInfoRepository(provideVersionRetrofit())
    //endregion


    //region javaのinterfaceを作って渡してる
    private fun provideRetrofit(): Retrofit {
        // Reuses retrofitInstance when it is set; otherwise builds from the lornedex.serviceUrl
        // system property, falling back to the default base URL.
        return if (retrofitInstance == null) {
            val baseUrl = System.getProperty("lornedex.serviceUrl", "https://service.example/api/")
            createRetrofit(baseUrl)
        } else {
            retrofitInstance!!
        }
    }

    /**
     * No instance is kept here: each call reads lornedex.accountUrl and builds a new client.
     */
    private fun provideUnivasRetrofit(): Retrofit {
        val baseUrl = System.getProperty("lornedex.accountUrl", "https://account.example/api/")
        return createUnivasRetrofit(baseUrl)
    }

    private fun provideVersionRetrofit(): Retrofit {
        val baseUrl = System.getProperty("lornedex.versionUrl", "https://app.service.example/mobile_app/")
        return createRetrofit(baseUrl)
    }


    private fun createRetrofit(baseUrl: String): Retrofit {
        //ログを取るようにするやつ
        val interceptor = HttpLoggingInterceptor()
        //ログ出力レベル
        interceptor.level = HttpLoggingInterceptor.Level.BODY

        //設定されたclientを生成
        val clientBuilder = OkHttpClient.Builder()
        // OkHttp runs application interceptors in the order added, so this logger sees the request
        // before the later interceptors change it; the Authorization header set below does not
        // appear in the logged request.
        clientBuilder.addInterceptor(interceptor)

        //Interceptorを生成して付与
        clientBuilder.addInterceptor(a_2())
        clientBuilder.addInterceptor(BasicAuthInterceptor("BASIC_AUTH_USER", "BASIC_AUTH_PASSWORD"))


        // Connects and writes time out after 20 seconds each, and reads after 30; a call that
        // exceeds one fails with an IOException passed to the callback.
        clientBuilder.connectTimeout(20, TimeUnit.SECONDS)
        clientBuilder.writeTimeout(20, TimeUnit.SECONDS)
        clientBuilder.readTimeout(30, TimeUnit.SECONDS)

        val client = clientBuilder.build()

        //ターゲットのURLとクライアントを構築
        val retrofitBuilder = Retrofit.Builder()
        retrofitBuilder.baseUrl(baseUrl)
        retrofitBuilder.client(client)
        // Callbacks on the main thread, as Retrofit delivers them on a device (its JVM default is OkHttp's thread)
        retrofitBuilder.callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        // Each client gets its own Gson from createGson with lower-case underscore naming, so a
        // Kotlin field userName maps to the JSON key user_name.
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(createGson()))
        return retrofitBuilder.build()
    }



    private fun createUnivasRetrofit(baseUrl: String): Retrofit {
        //ログを取るようにするやつ
        val interceptor = HttpLoggingInterceptor()
        //ログ出力レベル
        interceptor.level = HttpLoggingInterceptor.Level.BODY

        //設定されたclientを生成
        val clientBuilder = OkHttpClient.Builder()
        clientBuilder.addInterceptor(interceptor)

        //Interceptorを生成して付与
        clientBuilder.addInterceptor(a_2())
        // This interceptor is the only difference from createRetrofit: ResponseInterceptor takes
        // the place of BasicAuthInterceptor.
        clientBuilder.addInterceptor(ResponseInterceptor())

        clientBuilder.connectTimeout(20, TimeUnit.SECONDS)
        clientBuilder.writeTimeout(20, TimeUnit.SECONDS)
        clientBuilder.readTimeout(30, TimeUnit.SECONDS)

        val client = clientBuilder.build()

        //ターゲットのURLとクライアントを構築
        val retrofitBuilder = Retrofit.Builder()
        retrofitBuilder.baseUrl(baseUrl)
        retrofitBuilder.client(client)
        // Callbacks on the main thread, as Retrofit delivers them on a device (its JVM default is OkHttp's thread)
        retrofitBuilder.callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(createGson()))
        return retrofitBuilder.build()
    }


    class DateTypeDeserializer : JsonDeserializer<Date> {
        //Date型用のデシリアライザー. JSONでは全てのDateが String型として変換されます. ただし, フォーマットがあまり決まってない場合もある
        //対応しているフォーマットで変換出来るまでループして変換出来るまで

        @Throws(JsonParseException::class)
        override fun deserialize(
            jsonElement: JsonElement,
            type: Type?,
            context: JsonDeserializationContext?,
        ): Date {
            var date: Date? = null
            // Patterns are tried from most to least detailed and the first that parses wins; a
            // date-only string fails the first two, which need the 'T' and a time, and is read by
            // the last.
            for (format in DATE_FORMATS) {
                try {
                    // A new formatter is made for each attempt, so no SimpleDateFormat instance is
                    // shared between calls. A trailing Z (or an offset) is read as the time zone,
                    // so a UTC time stays UTC; the other patterns use the default time zone.
                    val dateFormat = SimpleDateFormat(format, Locale.JAPAN)
                    // DateFormat.parse may leave trailing text unread, so a time with fractional
                    // seconds but no zone fails the first pattern and is accepted by the second,
                    // dropping the fraction.
                    date = dateFormat.parse(jsonElement.asString)
                } catch (e: ParseException) {
                    continue
                }
                break
            }
            if (date == null) {
                throw JsonParseException("""
                    Unparseable date: "${jsonElement.asString}". Supported formats: 
                    ${DATE_FORMATS.contentToString()}
                    """.trimIndent())
            }
            return date
        }

        private val DATE_FORMATS = arrayOf(
            "yyyy-MM-dd'T'HH:mm:ss.SSSX",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd"
        )
    }

    /**
     * Registered only for primitive long, so boxed Long fields keep Gson's default handling.
     */
    class LongTypeDeserializer : JsonDeserializer<Long?> {
        @Throws(JsonParseException::class)
        override fun deserialize(
            jsonElement: JsonElement,
            type: Type?,
            context: JsonDeserializationContext?,
        ): Long? {
            return try {
                // Reading through asString accepts both the JSON number 42 and the string "42";
                // text such as "4.5" or a value past Long.MAX_VALUE throws NumberFormatException
                // and becomes null.
                jsonElement.asString.toLong()
            } catch (e: NumberFormatException) {
                null
            }
        }
    }

    class VersionTypeDeserializer : JsonDeserializer<VersionInfo?> {
        //- ターゲットOSオブジェクトを変換するデシリアライザー

        @Throws(JsonParseException::class)
        override fun deserialize(
            jsonElement: JsonElement,
            type: Type?,
            context: JsonDeserializationContext?,
        ): VersionInfo? {
            // Takes the Android member of the top-level object; if it is absent, the value is null
            // and fromJson returns null, while a non-object element makes asJsonObject throw
            // IllegalStateException.
            val targetOS = jsonElement.asJsonObject["Android"]
            // A plain Gson parses the nested object, so the naming policy and the adapters from
            // createGson do not apply to it, and this adapter is not entered again.
            return Gson().fromJson(targetOS, VersionInfo::class.java)
        }
    }
    //バージョン制御用データここまで

    class BasicAuthInterceptor(user: String, password: String) : Interceptor {
        private val credentials: String
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val authenticatedRequest = request.newBuilder()
            // header replaces any Authorization value already on the request instead of adding a
            // second one.
            authenticatedRequest.header("Authorization", credentials)
            return chain.proceed(authenticatedRequest.build())

        }

        init {
            // "user:password" を ISO-8859-1 で Base64 化して Basic 認証ヘッダー値にする
            val bytes = "$user:$password".toByteArray(StandardCharsets.ISO_8859_1)
            // For user u and password p, the bytes of u:p encode to dTpw, giving the header value
            // Basic dTpw.
            credentials = "Basic " + bytes.toByteString().base64()
        }
    }

    /**
     * Builds the market-scheme URI for the package; getPlayStoreWebUri builds the browser form of
     * the same page with hl=ja.
     */
    fun getPlayStoreSchemeUri(packageName: String): Uri {
        return Uri.parse("market://details?id=$packageName")
    }

    fun getPlayStoreWebUri(packageName: String): Uri {
        return Uri.parse("https://play.google.com/store/apps/details?id=$packageName&hl=ja")
    }

    /**
     * token and entityId go into the query as given, so the caller must escape any value that
     * needs URL escaping; getPlanHelpUrl builds the same query on another page.
     */
    fun getPlanCancelUrl(entityId:String, token:String):String{
        return "https://account.example/plan-withdrawal?token=${token}&entityID=${entityId}"
    }

    fun getPlanHelpUrl(entityId:String, token:String):String{
        return "https://account.example/plan-temp-user?token=${token}&entityID=${entityId}"
    }

    /**
     * gameId becomes a path segment, so 7 gives a URL ending in /game/7/og.
     */
    fun getWebGameUrl(gameId: Int): String {
        return "https://service.example/game/${gameId}/og"
    }
}
