/*
 * Calls the account repository from DataModule synchronously against the local backend. A login
 * returns a token and an entity id in the response headers, and every later call passes both back.
 * The tests read and write the user, and check that the fans record goes from null to stored lists
 * and rejects an unknown university. They also check the 401 path, where the repository posts an
 * AuthenticateEvent on EventBus; the subscriber in this class counts those posts. Error text is
 * read from the JSON error body at error.detail.
 */
package jp.lornedex.remote

import jp.lornedex.Backend
import jp.lornedex.eventbus.AuthenticateEvent
import jp.lornedex.remote.model.request.PutFansRequest
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account client (MyU*ApiRepository: ResponseInterceptor, token header) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountRepositoryTest {
    /**
     * A getter, so each use reads DataModule's current repository instead of one captured when the
     * test object was made.
     */
    private val repository get() = DataModule.myUnivasApiRepository
    /**
     * JUnit makes a new instance for each test, so the count starts at 0 in every test.
     */
    private var authenticateEvents = 0

    @Before
    fun pointAtStandIn() {
        // Touching Backend.server starts it and sets the service URL before any repository call is
        // made.
        Backend.server
    }

    /**
     * EventBus calls this on the posting thread by default. The count is read right after execute
     * returns, so the event must be posted during the call.
     */
    @Subscribe
    internal fun onAuthenticate(event: AuthenticateEvent) {
        authenticateEvents++
    }

    /** Sign in with Apple as WebViewViewModel does: the session comes back in the headers. */
    private fun login(sub: String): Pair<String, String> {
        // The same sub in two tests logs into the same backend account, so its stored user and
        // fans carry over between tests.
        val response = repository.loginSiwa(sub).execute()
        assertTrue(response.isSuccessful)
        // The session comes back in the headers, and !! fails the test if either header is
        // missing.
        return response.headers()["token"]!! to response.headers()["entity_id"]!!
    }

    /** What the view models show for an unsuccessful account call. */
    private fun detail(errorBody: ResponseBody?): String =
        JSONObject(errorBody!!.string()).getJSONObject("error").getString("detail")

    @Test
    fun userIsReadThenWrittenBack() {
        val (token, entityId) = login("000123.apple.taro")
        val user = repository.getUser(token, entityId).execute().body()!!
        assertEquals(entityId, user.entityId)
        assertEquals("ヤマダ", user.lastNameKana)
        assertEquals("2003-05-10", user.birthDate)

        // Changes only expireDate. The later read also checks that an untouched field,
        // firstNameKana, survives the put.
        user.expireDate = "2030-04-01 12:00"
        val put = repository.putUser(token, entityId, user).execute()
        assertTrue(put.isSuccessful)
        assertEquals("2030-04-01 12:00", put.body()!!.expireDate)
        val again = repository.getUser(token, entityId).execute().body()!!
        assertEquals("2030-04-01 12:00", again.expireDate)
        assertEquals("タロウ", again.firstNameKana)
    }

    @Test
    fun fansAreNullUntilRegisteredThenStored() {
        val (token, entityId) = login("000456.apple.hanako")
        val before = repository.getFans(token, entityId).execute().body()!!
        // Before any put, both fields are null rather than empty lists.
        assertNull(before.university)
        assertNull(before.games)

        // The request lists start empty and are filled with ids. The response turns them back into
        // objects, read through entityId and id.
        val request = PutFansRequest()
        request.university.add("300006")
        request.games.add("2")
        request.games.add("4")
        val put = repository.putFans(token, entityId, request).execute().body()!!
        assertEquals(listOf("300006"), put.university.map { it.entityId })
        assertEquals(listOf("2", "4"), put.games.map { it.id })
        val after = repository.getFans(token, entityId).execute().body()!!
        assertEquals(listOf("300006"), after.university.map { it.entityId })
        assertEquals(listOf("2", "4"), after.games.map { it.id })

        val unknown = PutFansRequest()
        unknown.university.add("no-such-university")
        // An unknown university id gets a 400 whose detail names that id.
        val rejected = repository.putFans(token, entityId, unknown).execute()
        assertEquals(400, rejected.code())
        assertTrue(detail(rejected.errorBody()).contains("no-such-university"))
    }

    @Test
    fun unauthorizedPostsAuthenticateEventAndGuestDoesNot() {
        val (_, entityId) = login("000123.apple.taro")
        // Registered after login, so only events from the calls below are counted.
        EventBus.getDefault().register(this)
        try {
            // A bad token for a known entity gets a 401, which posts exactly one
            // AuthenticateEvent.
            val expired = repository.getFans("not-a-token", entityId).execute()
            assertEquals(401, expired.code())
            assertEquals(1, authenticateEvents)
            assertEquals("ログインの有効期限が切れました。再度ログインしてください。", detail(expired.errorBody()))

            // An empty token and entity id fail the call, but no event is posted, so the count
            // stays at 1.
            val guest = repository.getUser("", "").execute()
            assertFalse(guest.isSuccessful)
            assertEquals(1, authenticateEvents)
            assertEquals("会員IDが指定されていません。", detail(guest.errorBody()))
        } finally {
            // Unregistering in finally stops this instance from counting events posted by later
            // tests.
            EventBus.getDefault().unregister(this)
        }
    }
}
