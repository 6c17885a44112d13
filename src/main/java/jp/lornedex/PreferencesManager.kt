/*
 * Wraps one private SharedPreferences file as typed properties. Each property reads its key with a
 * fixed default (empty string, 0, false, or true for the first-launch flags) and writes through a
 * helper that opens an editor and calls apply, so the in-memory value changes at once while the
 * disk write happens later. Favorite competitions and universities are kept as Gson JSON arrays
 * and decoded into new lists on request. clearData removes only the keys listed in
 * preferencesUserKeys and then sets four onboarding flags.
 */
package jp.lornedex

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import jp.lornedex.remote.model.response.Competition
import jp.lornedex.remote.model.response.University

class PreferencesManager(context: Context) {
    companion object {
        /**
         * All keys below live in this one file; renaming any key string leaves values already
         * stored under the old name unread.
         */
        private const val PREF_NAME = "preferences"
        private const val KEY_ENTITY_ID = "entityId"
        /**
         * Used by both token and setToken, and removed by clearData through preferencesUserKeys.
         */
        private const val TOEKN_KEY = "token"
        private const val KEY_SKIP_LOGIN = "key_skip_login"
        private const val KEY_FIRST_LAUNCH = "key_first_launch"
        private const val KEY_DONE_TUTORIAL = "key_done_tutorial"
        private const val KEY_DONE_AGREED_TERM = "key_done_agreed_term"
        private const val KEY_USER_ID = "key_user_id"
        private const val KEY_PAMPHLET_MYUNIVAS_REGIST_DATE = "premium_my_univas_regist_date"
        private const val KEY_PREMIUM_PLAN = "premium_plan"
        private const val KEY_PAMPHLET_REGIST_LIMIT_DATE = "premium_regist_limit_date"
        private const val KEY_FIRST_LAUNCH_EXPIRED_TEMP_USER = "key_first_launch_expired_temp_user"
        private const val KEY_IS_STUDENT = "is_student"
        private const val KEY_IS_OS_REVIEW_DIALOG_DISPLAYED = "is_os_review_dialog_displayed"
        private const val KEY_APPLICATION_LAUNCH_COUNT = "key_application_launch_count"
        private const val KEY_APPLICATION_LAUNCH_COUNT_START_DATE = "key_application_launch_count_start_date"
        private const val KEY_DISPLAY_POPUP_REVIEW_DIALOG_DATE = "key_last_display_popup_review_dialog_date"
        private const val KEY_UUID = "key_uuid"
        private const val KEY_ACCESS_TOKEN = "key_access_token"
        private const val FCMTOKEN_KEY = "fcm_token"
        private const val KEY_HOME_VISIT_COUNT = "key_home_visit_count"
        private const val KEY_FORCE_LOGOUT_202411 = "KEY_FORCE_LOGOUT_202411"
        private const val KEY_EXPIRY_DATE = "premium_expiry_date"

        /**
         * clearData removes only these two keys; every other key, such as the user id or access
         * token, keeps its value through a clear.
         */
        private val preferencesUserKeys: List<String> = arrayListOf(
            KEY_ENTITY_ID,
            TOEKN_KEY
        )
    }
    /**
     * Android returns the same store for the same name in one process, so separate
     * PreferencesManager instances see each other's writes.
     */
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    /**
     * Each put opens its own editor and applies it, so setting several properties in a row makes
     * one apply per property rather than one batch.
     */
    private fun putBoolean(key: String, value: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    private fun putInt(key: String, value: Int) {
        val editor = sharedPreferences.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    private fun putString(key: String, value: String) {
        val editor = sharedPreferences.edit()
        editor.putString(key, value)
        editor.apply()
    }

    /**
     * Returns null only when nothing is stored. A stored "[]" gives an empty list, not null. Each
     * call decodes into a new list, so changing it does not touch the stored JSON. Malformed JSON
     * makes Gson throw.
     */
    fun getFavoriteCompetitionList(): ArrayList<Competition>? {
        if (favoriteCompetitionsJson.isNullOrEmpty()) {
            return null
        } else {
            val favoriteCompetitions =
                Gson().fromJson(favoriteCompetitionsJson, Array<Competition>::class.java)
            val competitions = ArrayList<Competition>()
            competitions.addAll(favoriteCompetitions)
            return competitions
        }
    }

    /**
     * Same decoding as getFavoriteCompetitionList, applied to the university JSON.
     */
    fun getFavoriteUniversityList(): ArrayList<University>? {
        if (favoriteUniversitiesJson.isNullOrEmpty()) {
            return null
        } else {
            val favoriteUniversities =
                Gson().fromJson(favoriteUniversitiesJson, Array<University>::class.java)
            val universities = ArrayList<University>()
            universities.addAll(favoriteUniversities)
            return universities
        }
    }

    /**
     * The key removals are applied first. Each flag setter then applies separately: isFirstLaunch
     * becomes false, isDoneTutorial and isDoneAgreedTerm become true, and
     * isFirstLaunchExpiredTempUser goes back to its default of true.
     */
    fun clearData() {
        val editor = sharedPreferences.edit()

        preferencesUserKeys.forEach { editor.remove(it) }

        editor.apply()

        isFirstLaunch = false
        isDoneTutorial = true
        isDoneAgreedTerm = true
        isFirstLaunchExpiredTempUser = true
    }

    var skipLogin: Boolean
        get() = sharedPreferences.getBoolean(KEY_SKIP_LOGIN, false)
        set(value) = putBoolean(KEY_SKIP_LOGIN, value)

    /**
     * Defaults to true, so an install that never wrote this key counts as a first launch;
     * MyApplication writes it false on that launch.
     */
    var isFirstLaunch: Boolean
        get() = sharedPreferences.getBoolean(KEY_FIRST_LAUNCH, true)
        set(value) = putBoolean(KEY_FIRST_LAUNCH, value)

    var isDoneTutorial: Boolean
        get() = sharedPreferences.getBoolean(KEY_DONE_TUTORIAL, false)
        set(value) = putBoolean(KEY_DONE_TUTORIAL, value)

    var isDoneAgreedTerm: Boolean
        get() = sharedPreferences.getBoolean(KEY_DONE_AGREED_TERM, false)
        set(value) = putBoolean(KEY_DONE_AGREED_TERM, value)

    /**
     * Read-only here, with setEntityId as its writer; empty when unset or after clearData.
     */
    val entityId: String
        get() = sharedPreferences.getString(KEY_ENTITY_ID, "") ?: ""

    val token: String
        get() = sharedPreferences.getString(TOEKN_KEY, "") ?: ""

    fun setEntityId(value: String) {
        putString(KEY_ENTITY_ID, value)
    }

    /**
     * Defaults to 0 when unset, so a stored 0 cannot be told apart from a missing value.
     */
    val userId: Int
        get() = sharedPreferences.getInt(KEY_USER_ID, 0)

    fun setUserId(value: Int) {
        putInt(KEY_USER_ID, value)
    }

    var premiumMyUnivasRegistDate: String
        get() = sharedPreferences.getString(KEY_PAMPHLET_MYUNIVAS_REGIST_DATE, "") ?: ""
        set(value) = putString(KEY_PAMPHLET_MYUNIVAS_REGIST_DATE, value)

    var premiumPlan: String
        get() = sharedPreferences.getString(KEY_PREMIUM_PLAN, "") ?: ""
        set(value) = putString(KEY_PREMIUM_PLAN, value)

    var premiumRegistLimitDate: String
        get() = sharedPreferences.getString(KEY_PAMPHLET_REGIST_LIMIT_DATE, "") ?: ""
        set(value) = putString(KEY_PAMPHLET_REGIST_LIMIT_DATE, value)

    /**
     * Defaults to true, unlike the other flags here except isFirstLaunch.
     */
    var isFirstLaunchExpiredTempUser: Boolean
        get() = sharedPreferences.getBoolean(KEY_FIRST_LAUNCH_EXPIRED_TEMP_USER, true)
        set(value) = putBoolean(KEY_FIRST_LAUNCH_EXPIRED_TEMP_USER, value)

    var isStudent: Boolean
        get() = sharedPreferences.getBoolean(KEY_IS_STUDENT, false)
        set(value) = putBoolean(KEY_IS_STUDENT, value)

    var isOsReviewDialogDisplayed: Boolean
        get() = sharedPreferences.getBoolean(KEY_IS_OS_REVIEW_DIALOG_DISPLAYED, false)
        set(value) = putBoolean(KEY_IS_OS_REVIEW_DIALOG_DISPLAYED, value)

    /**
     * Launches in the current window since applicationLaunchCountStartDate; MyApplication resets
     * it to 0 when the window is over three days old and adds one on each launch.
     */
    var applicationLaunchCount: Int
        get() = sharedPreferences.getInt(KEY_APPLICATION_LAUNCH_COUNT, 0)
        set(value) = putInt(KEY_APPLICATION_LAUNCH_COUNT, value)

    /**
     * Empty means no window has started. When set, MyApplication parses it with the yyyy-MM-dd
     * pattern, so it must be written in that form.
     */
    var applicationLaunchCountStartDate: String
        get() = sharedPreferences.getString(KEY_APPLICATION_LAUNCH_COUNT_START_DATE, "") ?: ""
        set(value) = putString(KEY_APPLICATION_LAUNCH_COUNT_START_DATE, value)

    var lastdisplaypopupReviewDialogDate: String
        get() = sharedPreferences.getString(KEY_DISPLAY_POPUP_REVIEW_DIALOG_DATE, "") ?: ""
        set(value) = putString(KEY_DISPLAY_POPUP_REVIEW_DIALOG_DATE, value)

    var uuid: String
        get() = sharedPreferences.getString(KEY_UUID, "") ?: ""
        set(value) = putString(KEY_UUID, value)

    var accessToken: String
        get() = sharedPreferences.getString(KEY_ACCESS_TOKEN, "") ?: ""
        set(value) = putString(KEY_ACCESS_TOKEN, value)

    var fcmToken: String
        get() = sharedPreferences.getString(FCMTOKEN_KEY, "") ?: ""
        set(value) = putString(FCMTOKEN_KEY, value)

    var homeVisitCount: Int
        get() = sharedPreferences.getInt(KEY_HOME_VISIT_COUNT, 0)
        set(value) = putInt(KEY_HOME_VISIT_COUNT, value)

    /**
     * Writes the same key that token reads and that clearData removes.
     */
    fun setToken(value: String) {
        putString(TOEKN_KEY, value)
    }

    var isForceLogout202411: Boolean
        get() = sharedPreferences.getBoolean(KEY_FORCE_LOGOUT_202411, false)
        set(value) = putBoolean(KEY_FORCE_LOGOUT_202411, value)

    var premiumExpiryDate:String
        get() = sharedPreferences.getString(KEY_EXPIRY_DATE,"") ?: ""
        set(value) = putString(KEY_EXPIRY_DATE,value)

    /**
     * Both order strings use literal keys rather than companion constants; their format is up to
     * callers.
     */
    var favoriteCompetitionsOrder:String
        get() = sharedPreferences.getString("favorite_competitions_order","") ?: ""
        set(value) = putString("favorite_competitions_order",value)

    var favoriteUniversitiesOrder:String
        get() = sharedPreferences.getString("favorite_universities_order","") ?: ""
        set(value) = putString("favorite_universities_order",value)

    //必ずGSONで変換してからセットします
    var favoriteCompetitionsJson:String
        get() = sharedPreferences.getString("favorite_competitions_json","") ?: ""
        set(value) = putString("favorite_competitions_json",value)

    //必ずGSONで変換してからセットします
    var favoriteUniversitiesJson:String
        get() = sharedPreferences.getString("favorite_universities_json","") ?: ""
        set(value) = putString("favorite_universities_json",value)
}
