/*
 * Walks the registration flow screen by screen. UserProfileActivity passes an edited UnivasUser to
 * FavoriteActivity, which collects competitions and universities from its pickers and hands
 * everything to UserProfileConfirmActivity, which saves and starts MainActivity. Each screen is
 * built from the intent the previous one started, so the extras are the contract under test: the
 * user as a Serializable and the two lists as Gson JSON strings. Pickers report back through
 * receiveResult with request and result codes, including cancel and code 100. Several tests
 * recreate a screen mid-flow to check that its state survives and that no tap or save runs twice.
 */
package jp.lornedex.login

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.View.MeasureSpec
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import jp.lornedex.Backend
import jp.lornedex.PreferencesManager
import jp.lornedex.R
import jp.lornedex.remote.DataModule
import jp.lornedex.remote.model.response.Competition
import jp.lornedex.remote.model.response.UnivasUser
import jp.lornedex.remote.model.response.University
import jp.lornedex.ui.MainActivity
import jp.lornedex.ui.competitionfavorite.SelectFavoriteCompetitionActivity
import jp.lornedex.ui.favorite.FavoriteActivity
import jp.lornedex.ui.universityfavorite.PrefectureListActivity
import jp.lornedex.ui.universityfavorite.RegionListActivity
import jp.lornedex.ui.universityfavorite.UniversityListActivity
import jp.lornedex.ui.userprofile.SelectBirthdayBottomSheetFragment
import jp.lornedex.ui.userprofile.UserProfileActivity
import jp.lornedex.ui.userprofileconfirm.UserProfileConfirmActivity
import jp.lornedex.settle
import jp.lornedex.waitForMain
import jp.lornedex.withPlainTextErrors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Jobs 13-17: profile entry, favourites and their pickers, confirm and save, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest {
    /**
     * A getter, so each use fetches the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Builds the JSON list extras and reads results back into arrays.
     */
    private val gson = Gson()

    @Before
    fun standIn() {
        Backend.server
        // Empties starts left over from earlier tests, so the first start read belongs to this
        // test.
        drainStarted()
    }

    private fun drainStarted() {
        // Pops recorded starts until none remain; the loop body does nothing.
        while (shadowOf(app).nextStartedActivity != null) Unit
    }

    /**
     * A new member logged in as the app stores a login, whose server record already holds a profile
     * and a bought plan's expire_date (as after a purchase) but no favourites.
     */
    private fun newMemberWithProfile(): UnivasUser {
        val repository = DataModule.myUnivasApiRepository
        // A sub made unique with nanoTime gives a fresh member on every call.
        val login = repository.loginSiwa("reg.${System.nanoTime()}").execute()
        val token = login.headers()["token"]!!
        val entityId = login.headers()["entity_id"]!!
        // Stores token and entity id as a login does, so the screens built next act as this
        // member.
        PreferencesManager(app).setEntityId(entityId)
        PreferencesManager(app).setToken(token)
        // The profile the server will hold; gender "1" must show as woman, and expireDate must
        // survive every later save.
        val user = UnivasUser(entityId = entityId, firstName = "一郎", lastName = "鈴木", firstNameKana = "イチロウ",
            lastNameKana = "スズキ", gender = "1", birthDate = "2001-02-03", email = "ichiro@example.com",
            expireDate = "2030-04-01 12:00")
        // The test stops here unless the server accepted the profile.
        assertTrue(repository.putUser(token, entityId, user).execute().isSuccessful)
        return user
    }

    /**
     * Reads the member back from the server with the stored login, to check what a save wrote.
     */
    private fun serverUser(): UnivasUser {
        val prefs = PreferencesManager(app)
        return DataModule.myUnivasApiRepository.getUser(prefs.token, prefs.entityId).execute().body()!!
    }

    /**
     * True when any showing dialog has exactly this message; a dialog with no message view
     * compares as the text null and does not match.
     */
    private fun dialogShown(message: String) = ShadowDialog.getShownDialogs()
        .any { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text.toString() == message }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Lays the list out tall enough for every row, then the row at [position]. */
    private fun RecyclerView.row(position: Int): View {
        // 1080x20000 is tall enough for every row to get a view holder; a row left unlaid would
        // make findViewHolderForAdapterPosition return null and the !! throw.
        measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun RecyclerView.names(): List<String> = (0 until adapter!!.itemCount).map {
        // Each row's name is taken from its cb_select checkbox if it has one, else from txt_name.
        val row = row(it)
        (row.findViewById<TextView>(R.id.cb_select) ?: row.findViewById(R.id.txt_name)).text.toString()
    }

    private fun RecyclerView.click(position: Int) {
        // Taps the checkbox when the row has one, otherwise the row itself, then settles so the
        // lists update.
        val row = row(position)
        (row.findViewById<View>(R.id.cb_select) ?: row).performClick()
        settle(200)
    }

    /**
     * Serialises Competition objects built from minimal JSON; each gets its id and a name of a
     * fixed prefix plus that id, so competitions("2", "4") gives two entries ending in 2 and 4.
     */
    private fun competitions(vararg ids: String): String = gson.toJson(ids.map { id ->
        gson.fromJson("{\"id\":\"$id\",\"name\":\"競技$id\"}", Competition::class.java)
    })

    /**
     * The same for University, keyed by entity_id.
     */
    private fun universities(vararg ids: String): String = gson.toJson(ids.map { id ->
        gson.fromJson("{\"entity_id\":\"$id\",\"name\":\"大学$id\"}", University::class.java)
    })

    @Test
    fun profileIsFetchedEditedAndPassedToFavourites() {
        // The screen fetches the stored profile; the email filling in marks the fetch as done.
        val stored = newMemberWithProfile()
        val activity = Robolectric.buildActivity(UserProfileActivity::class.java).setup().get()
        waitForMain { activity.binding.editMail.text.toString() == stored.email }
        assertEquals("鈴木", activity.binding.editLastName.text.toString())
        assertEquals("イチロウ", activity.binding.editFirstNameKana.text.toString())
        // Gender "1" checks the woman box.
        assertTrue(activity.binding.cbWoman.isChecked)
        assertEquals(app.getString(R.string.year_text, 2001), activity.binding.txtBirthdayYear.text.toString())

        activity.binding.viewBirthday.performClick()
        settle(300)
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<SelectBirthdayBottomSheetFragment>().single()
        // The year picker is the first child of singleDayPicker.
        val year = sheet.binding.singleDayPicker.getChildAt(0) as NumberPicker
        assertEquals(2001, year.value)
        year.value = 1999
        // Setting value in code does not call the listener, so the test calls it with the old and
        // new years as a user scroll would.
        shadowOf(year).onValueChangeListener.onValueChange(year, 2001, 1999)
        sheet.binding.btnChoose.performClick()
        settle(300)
        assertEquals(app.getString(R.string.year_text, 1999), activity.binding.txtBirthdayYear.text.toString())

        activity.binding.editFirstName.setText("次郎")
        // Next builds the UnivasUser extra from the edited fields, starts favourites and finishes
        // the profile screen.
        activity.binding.btnGoNext.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(FavoriteActivity::class.java.name, next.component!!.className)
        val user = next.getSerializableExtra("user") as UnivasUser
        assertEquals("次郎", user.firstName)
        assertEquals("1999-02-03", user.birthDate)
        assertEquals("1", user.gender)
        assertEquals("2030-04-01 12:00", user.expireDate)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun birthdaySheetOpenWhileTheScreenIsRecreatedFillsTheNewScreen() {
        // The user extra holds only an email, so there is no birth date and the sheet's choice
        // comes out as 1990.
        val intent = Intent(app, UserProfileActivity::class.java).putExtra("user", UnivasUser(email = "a@example.com"))
        val controller = Robolectric.buildActivity(UserProfileActivity::class.java, intent).setup()
        val old = controller.get()
        val oldYear = old.binding.txtBirthdayYear.text.toString()
        old.binding.viewBirthday.performClick()
        settle(300)
        // Recreated while the birthday sheet is open; the restored sheet belongs to the new
        // activity.
        controller.recreate()
        settle(300)
        val activity = controller.get()
        activity.supportFragmentManager.fragments.filterIsInstance<SelectBirthdayBottomSheetFragment>().single()
            .binding.btnChoose.performClick()
        settle(300)
        // Choosing in the restored sheet fills the new screen; the old screen's year is left as it
        // was.
        assertEquals(app.getString(R.string.year_text, 1990), activity.binding.txtBirthdayYear.text.toString())
        assertEquals(oldYear, old.binding.txtBirthdayYear.text.toString())

        // With no user extra the screen loads the profile; under withPlainTextErrors for this key
        // that load ends in the api_fail dialog.
        withPlainTextErrors("lornedex.accountUrl") {
            Robolectric.buildActivity(UserProfileActivity::class.java).setup()
            waitForMain { dialogShown(app.getString(R.string.api_fail)) }
        }
    }

    @Test
    fun badKanaAndEmailShowTheScreensErrors() {
        val intent = Intent(app, UserProfileActivity::class.java).putExtra("user", UnivasUser(email = "a@example.com"))
        val activity = Robolectric.buildActivity(UserProfileActivity::class.java, intent).setup().get()
        // Hiragana in a kana field and an email with no at sign both fail on Next.
        activity.binding.editLastNameKana.setText("すずき")
        activity.binding.editMail.setText("no-at-sign")
        activity.binding.btnGoNext.performClick()
        assertEquals(View.VISIBLE, activity.binding.txtInvalidKana.visibility)
        assertEquals(View.VISIBLE, activity.binding.txtInvalidEmail.visibility)
        assertEquals("カタカナで入力してください", activity.binding.txtInvalidKana.text.toString())
        assertEquals("メールアドレスの形式が正しくありません", activity.binding.txtInvalidEmail.text.toString())
        // Invalid input starts nothing and keeps the screen open.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)

        activity.binding.editLastNameKana.setText("スズキ")
        activity.binding.editMail.setText("suzuki@example.com")
        activity.binding.btnGoNext.performClick()
        // Once both are fixed, the errors are GONE and Next opens favourites.
        assertEquals(View.GONE, activity.binding.txtInvalidKana.visibility)
        assertEquals(View.GONE, activity.binding.txtInvalidEmail.visibility)
        assertEquals(FavoriteActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun favouritesTakeThePickersResultsAndGoOnToConfirm() {
        val user = UnivasUser(firstName = "一郎")
        val intent = Intent(app, FavoriteActivity::class.java).putExtra("user", user)
            .putExtra("competition_list", competitions("2", "4")).putExtra("university_list", universities("300006"))
        // Two competitions and one university fill their first slots; unused slots show the empty
        // string.
        val activity = Robolectric.buildActivity(FavoriteActivity::class.java, intent).setup().get()
        assertEquals("競技4", activity.binding.txtCompetitionFavorite2.text.toString())
        assertEquals(app.getString(R.string.empty), activity.binding.txtCompetitionFavorite3.text.toString())
        assertEquals("大学300006", activity.binding.txtUniversityFavorite1.text.toString())

        activity.binding.btnSelectCompetitionFavorite.performClick()
        val competitionPick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SelectFavoriteCompetitionActivity::class.java.name, competitionPick.intent.component!!.className)
        // The competition picker is started for result with code 5000.
        assertEquals(5000, competitionPick.requestCode)
        shadowOf(activity).receiveResult(competitionPick.intent, Activity.RESULT_OK,
            Intent().putExtra("competition_list", competitions("1", "2", "3")))
        // A RESULT_OK list of three replaces the two, filling slot 3.
        assertEquals("競技3", activity.binding.txtCompetitionFavorite3.text.toString())

        activity.binding.btnSelectUniversityFavorite.performClick()
        val universityPick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(RegionListActivity::class.java.name, universityPick.intent.component!!.className)
        // Universities go through RegionListActivity with code 5001.
        assertEquals(5001, universityPick.requestCode)
        shadowOf(activity).receiveResult(universityPick.intent, Activity.RESULT_CANCELED,
            Intent().putExtra("university_list", universities()))
        // RESULT_CANCELED with an empty list leaves the earlier university in place.
        assertEquals("大学300006", activity.binding.txtUniversityFavorite1.text.toString())
        shadowOf(activity).receiveResult(universityPick.intent, Activity.RESULT_OK,
            Intent().putExtra("university_list", universities("300007", "300008")))
        // RESULT_OK replaces it with the two returned.
        assertEquals("大学300008", activity.binding.txtUniversityFavorite2.text.toString())

        // Drains the picker starts, so the next start read is the confirm screen.
        drainStarted()
        activity.binding.btnGoNext.performClick()
        val confirm = shadowOf(activity).nextStartedActivity
        assertEquals(UserProfileConfirmActivity::class.java.name, confirm.component!!.className)
        // Confirm receives the same user and the latest lists, both as JSON.
        assertEquals(user, confirm.getSerializableExtra("user"))
        assertEquals(listOf("1", "2", "3"),
            gson.fromJson(confirm.getStringExtra("competition_list"), Array<Competition>::class.java).map { it.id })
        assertEquals(listOf("300007", "300008"),
            gson.fromJson(confirm.getStringExtra("university_list"), Array<University>::class.java).map { it.entityId })
    }

    @Test
    fun competitionPickerSortsByKanaAndTakesAtMostThree() {
        // The picker opens with competition 2 already chosen.
        val intent = Intent(app, SelectFavoriteCompetitionActivity::class.java).putExtra("competition_list", competitions("2"))
        val activity = Robolectric.buildActivity(SelectFavoriteCompetitionActivity::class.java, intent).setup().get()
        val list = activity.binding.rcvSelectFavoriteCompetition
        // Waits until all 16 competitions have loaded.
        waitForMain { list.adapter!!.itemCount == 16 }
        val names = list.names()
        assertEquals("アメリカンフットボール", names[0])
        assertEquals(listOf("アメリカンフットボール", "剣道", "サッカー"), names.take(3))
        // Row 2 is checked because its id matches the preselected 2, even though the extra gave
        // that competition a different name.
        assertTrue((list.row(2).findViewById<CheckBox>(R.id.cb_select)).isChecked)

        list.click(0)
        list.click(1)
        list.click(3)   // a fourth: refused
        assertFalse(list.row(3).findViewById<CheckBox>(R.id.cb_select).isChecked)
        val chosen = activity.binding.rcvSelectedFavoriteCompetition
        // Chosen slots keep pick order: the preselected one first, then rows 0 and 1.
        assertEquals(listOf("競技2", "アメリカンフットボール", "剣道"), chosen.names())

        chosen.row(1).findViewById<View>(R.id.btn_delete).performClick()
        settle(200)
        // Deleting slot 1 moves the later pick up, leaves the last slot empty and unchecks row 0.
        assertEquals(listOf("競技2", "剣道", app.getString(R.string.empty)), chosen.names())
        assertFalse(list.row(0).findViewById<CheckBox>(R.id.cb_select).isChecked)

        activity.binding.btnSelect.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = gson.fromJson(shadowOf(activity).resultIntent.getStringExtra("competition_list"), Array<Competition>::class.java)
        // The result lists ids in slot order, 2 then 10, the id of the row picked second.
        assertEquals(listOf("2", "10"), result.map { it.id })
        assertTrue(activity.isFinishing)
    }

    @Test
    fun universityPickerSearchesThenWalksRegionPrefectureUniversity() {
        val regionIntent = Intent(app, RegionListActivity::class.java).putExtra("university_list", universities("300001"))
        val region = Robolectric.buildActivity(RegionListActivity::class.java, regionIntent).setup().get()
        val regions = region.findViewById<RecyclerView>(R.id.rcv_region_list)
        // Eight regions in a fixed order.
        assertEquals(listOf("北海道", "東北", "関東", "中部", "近畿", "中国", "四国", "九州・沖縄"), regions.names())

        val key = region.findViewById<EditText>(R.id.edit_key_word)
        key.setText("文理")
        // The search action shows matching universities in a separate list.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val found = region.findViewById<RecyclerView>(R.id.rcv_university_list)
        waitForMain { found.visibility == View.VISIBLE }
        val foundNames = found.names()
        assertTrue(foundNames.isNotEmpty() && foundNames.all { it.contains("文理") })
        assertEquals(listOf("江戸川文理大学", "北都文理大学"), foundNames.filter { it == "北都文理大学" || it == "江戸川文理大学" })
        // The preselected 300001 is shown checked among the results.
        assertTrue(found.row(foundNames.indexOf("北都文理大学")).findViewById<CheckBox>(R.id.cb_select).isChecked)

        // Region 2 opens the prefecture list, again with code 5001.
        regions.click(2)
        val toPrefecture = shadowOf(region).nextStartedActivityForResult
        assertEquals(5001, toPrefecture.requestCode)
        val prefecture = Robolectric.buildActivity(PrefectureListActivity::class.java, toPrefecture.intent).setup().get()
        val prefectures = prefecture.findViewById<RecyclerView>(R.id.rcv_prefecture_list)
        assertEquals(listOf("茨城県", "栃木県", "群馬県", "埼玉県", "千葉県", "東京都", "神奈川県"), prefectures.names())

        // Prefecture 5 lists five universities in no fixed order, hence the sorted compare.
        prefectures.click(5)
        val toUniversity = shadowOf(prefecture).nextStartedActivityForResult
        val university = Robolectric.buildActivity(UniversityListActivity::class.java, toUniversity.intent).setup().get()
        val list = university.findViewById<RecyclerView>(R.id.rcv_university_list)
        waitForMain { list.adapter!!.itemCount == 5 }
        assertEquals(listOf("城南スポーツ科学大学", "多摩丘陵大学", "東都学院大学", "武蔵国際体育大学", "江戸川文理大学").sorted(), list.names().sorted())
        // The pick joins 300001 in the chosen list.
        list.click(list.names().indexOf("東都学院大学"))
        university.findViewById<View>(R.id.btn_select).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(university).resultCode)
        val chosen = shadowOf(university).resultIntent

        // RESULT_OK is passed up unchanged: each screen finishes with it.
        shadowOf(prefecture).receiveResult(toUniversity.intent, Activity.RESULT_OK, chosen)
        assertEquals(Activity.RESULT_OK, shadowOf(prefecture).resultCode)
        assertTrue(prefecture.isFinishing)
        shadowOf(region).receiveResult(toPrefecture.intent, Activity.RESULT_OK, shadowOf(prefecture).resultIntent)
        assertTrue(region.isFinishing)
        val result = gson.fromJson(shadowOf(region).resultIntent.getStringExtra("university_list"), Array<University>::class.java)
        // The region screen's result holds the preselected 300001 and the new pick, 300006.
        assertEquals(listOf("300001", "300006"), result.map { it.entityId })
    }

    @Test
    fun cancelledAndClosedPickersPassTheirResultsBack() {
        fun regionIntent() = Intent(app, RegionListActivity::class.java).putExtra("university_list", universities("300001"))
        val region = Robolectric.buildActivity(RegionListActivity::class.java, regionIntent()).setup().get()
        region.findViewById<RecyclerView>(R.id.rcv_region_list).click(0)
        val toPrefecture = shadowOf(region).nextStartedActivityForResult
        val prefecture = Robolectric.buildActivity(PrefectureListActivity::class.java, toPrefecture.intent).setup().get()

        // Cancel returns the list edited below: the parent takes it and stays open.
        prefecture.findViewById<RecyclerView>(R.id.rcv_selected_favorite_university).row(0)
            .findViewById<View>(R.id.btn_delete).performClick()
        settle(200)
        // Cancel still sends back the edited list, which is now empty.
        prefecture.findViewById<View>(R.id.btn_cancel).performClick()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(prefecture).resultCode)
        shadowOf(region).receiveResult(toPrefecture.intent, Activity.RESULT_CANCELED, shadowOf(prefecture).resultIntent)
        // RESULT_CANCELED keeps the region screen open, but its list now matches the child's.
        assertFalse(region.isFinishing)
        region.findViewById<View>(R.id.btn_select).performClick()
        // Selecting returns an empty JSON array.
        assertEquals("[]", shadowOf(region).resultIntent.getStringExtra("university_list"))

        // Code 100 (the header's back) closes the whole chain.
        val region2 = Robolectric.buildActivity(RegionListActivity::class.java, regionIntent()).setup().get()
        region2.findViewById<RecyclerView>(R.id.rcv_region_list).click(0)
        val again = shadowOf(region2).nextStartedActivityForResult
        // Result code 100 from the child finishes the region screen as well.
        shadowOf(region2).receiveResult(again.intent, 100, Intent().putExtra("university_list", universities("300001")))
        assertTrue(region2.isFinishing)
    }

    /**
     * Each picker recreated (rotation) keeps its lists and choices and replays no tap; a later tap is
     * handled by the live screen, which redraws.
     */
    @Test
    fun recreatedUniversityPickersKeepTheirChoicesAndHandleLaterTaps() {
        val region = Robolectric.buildActivity(RegionListActivity::class.java,
            Intent(app, RegionListActivity::class.java).putExtra("university_list", universities("300001"))).setup()
        fun started() = shadowOf(region.get()).nextStartedActivityForResult
        fun chosen(activity: Activity) = activity.findViewById<RecyclerView>(R.id.rcv_selected_favorite_university)
        fun names(activity: Activity) = gson.fromJson(shadowOf(activity).resultIntent.getStringExtra("university_list"),
            Array<University>::class.java).map { it.name }
        val empty = app.getString(R.string.empty)
        // Taps region 2 and keeps the started intent before recreating.
        region.get().findViewById<RecyclerView>(R.id.rcv_region_list).click(2)
        val toPrefecture = started()
        region.recreate()
        // The rebuilt screen starts nothing: the tap is not replayed.
        assertNull(started())
        assertEquals(8, region.get().findViewById<RecyclerView>(R.id.rcv_region_list).adapter!!.itemCount)
        // The lists and the three chosen slots are rebuilt; the deletion below acts on the live
        // screen.
        assertEquals(listOf("大学300001", empty, empty), chosen(region.get()).names())
        chosen(region.get()).row(0).findViewById<View>(R.id.btn_delete).performClick(); settle(200)
        assertEquals(listOf(empty, empty, empty), chosen(region.get()).names())

        // Built from the intent captured before the deletion, so the prefecture screen still
        // carries 300001.
        val prefecture = Robolectric.buildActivity(PrefectureListActivity::class.java, toPrefecture.intent).setup()
        prefecture.get().findViewById<RecyclerView>(R.id.rcv_prefecture_list).click(5)
        val toUniversity = started()
        prefecture.recreate()
        assertNull(started())
        assertEquals(7, prefecture.get().findViewById<RecyclerView>(R.id.rcv_prefecture_list).adapter!!.itemCount)
        assertEquals(listOf("大学300001", empty, empty), chosen(prefecture.get()).names())
        chosen(prefecture.get()).row(0).findViewById<View>(R.id.btn_delete).performClick(); settle(200)
        assertEquals(listOf(empty, empty, empty), chosen(prefecture.get()).names())

        val university = Robolectric.buildActivity(UniversityListActivity::class.java, toUniversity.intent).setup()
        // list() fetches the view from the current activity on each call, because recreate
        // replaces it.
        fun list() = university.get().findViewById<RecyclerView>(R.id.rcv_university_list).also { l -> waitForMain { l.adapter!!.itemCount == 5 } }
        list().click(list().names().indexOf("東都学院大学"))
        university.recreate()
        // The earlier pick survives recreation in slot 2.
        assertEquals(listOf("大学300001", "東都学院大学", empty), chosen(university.get()).names())
        list().click(list().names().indexOf("多摩丘陵大学"))
        assertEquals(listOf("大学300001", "東都学院大学", "多摩丘陵大学"), chosen(university.get()).names())
        university.get().findViewById<View>(R.id.btn_select).performClick()
        // The university screen returns all three names.
        assertEquals(listOf("大学300001", "東都学院大学", "多摩丘陵大学"), names(university.get()))
        prefecture.get().findViewById<View>(R.id.btn_select).performClick()
        // The prefecture screen returns its own emptied list, because the university result was
        // never passed to it here.
        assertEquals(listOf<String>(), names(prefecture.get()))
    }

    @Test
    fun confirmShowsEditsAndSavesProfileThenFavourites() {
        val stored = newMemberWithProfile()
        val profile = Robolectric.buildActivity(UserProfileActivity::class.java).setup().get()
        waitForMain { profile.binding.editMail.text.toString() == stored.email }
        profile.binding.btnGoNext.performClick()
        // Each next screen is built from the intent the previous one started.
        val favourite = Robolectric.buildActivity(FavoriteActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        favourite.binding.btnSelectCompetitionFavorite.performClick()
        shadowOf(favourite).receiveResult(shadowOf(favourite).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("competition_list", competitions("2", "4")))
        // Drains the picker start, so the next start read is the confirm screen.
        drainStarted()
        favourite.binding.btnGoNext.performClick()
        val activity = Robolectric.buildActivity(UserProfileConfirmActivity::class.java, shadowOf(favourite).nextStartedActivity).setup().get()
        assertEquals("鈴木", text(activity, R.id.txt_last_name))
        // Gender shows as the woman string.
        assertEquals(app.getString(R.string.woman), activity.binding.txtGender.text.toString())
        assertEquals("競技4", activity.binding.txtCompetitionFavorite2.text.toString())

        // Edit profile reopens UserProfileActivity for result with code 5002 and is_update_profile
        // true; edit favourites uses FavoriteActivity with 5003.
        activity.binding.btnEditProfile.performClick()
        val editProfile = shadowOf(activity).nextStartedActivityForResult
        assertEquals(UserProfileActivity::class.java.name, editProfile.intent.component!!.className)
        assertEquals(5002, editProfile.requestCode)
        assertTrue(editProfile.intent.getBooleanExtra("is_update_profile", false))
        activity.binding.btnEditFavorite.performClick()
        val editFavourite = shadowOf(activity).nextStartedActivityForResult
        assertEquals(FavoriteActivity::class.java.name, editFavourite.intent.component!!.className)
        assertEquals(5003, editFavourite.requestCode)
        shadowOf(activity).receiveResult(editFavourite.intent, Activity.RESULT_OK, Intent()
            .putExtra("competition_list", competitions("4")).putExtra("university_list", universities("300025")))
        // The favourites returned by the edit replace those shown.
        assertEquals("大学300025", activity.binding.txtUniversityFavorite1.text.toString())

        drainStarted()
        activity.binding.btnGoNext.performClick()
        var main: Intent? = null
        // The save is not finished on the click, so the test polls until a MainActivity start
        // appears.
        waitForMain { main = shadowOf(activity).nextStartedActivity; main != null }
        assertEquals(MainActivity::class.java.name, main!!.component!!.className)
        // The favourite universities are also written to preferences as JSON.
        assertTrue(PreferencesManager(app).favoriteUniversitiesJson.contains("300025"))
        val saved = serverUser()
        // The save keeps the expire and birth dates from the server record.
        assertEquals("2030-04-01 12:00", saved.expireDate)
        assertEquals("2001-02-03", saved.birthDate)
        val prefs = PreferencesManager(app)
        val fans = DataModule.myUnivasApiRepository.getFans(prefs.token, prefs.entityId).execute().body()!!
        // The server's favourites are the edited ones, not the first picks.
        assertEquals(listOf("300025"), fans.university.map { it.entityId })
        assertEquals(listOf("4"), fans.games.map { it.id })
    }

    @Test
    fun saveRefusedByTheServerShowsItsDetail() {
        val user = newMemberWithProfile()
        val intent = Intent(app, UserProfileConfirmActivity::class.java).putExtra("user", user)
            .putExtra("competition_list", competitions("2")).putExtra("university_list", universities("999999"))
        val activity = Robolectric.buildActivity(UserProfileConfirmActivity::class.java, intent).setup().get()
        // University 999999 is refused, and the dialog shows the server's own message, which
        // includes the id.
        activity.binding.btnGoNext.performClick()
        waitForMain {
            ShadowDialog.getShownDialogs().any {
                it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text.toString() == "存在しない大学が指定されています。(999999)"
            }
        }
        // A refused save starts nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun confirmShowsAPlainTextFailureAndAfterARecreateSavesOnce() {
        val user = newMemberWithProfile()
        val intent = Intent(app, UserProfileConfirmActivity::class.java).putExtra("user", user)
            .putExtra("competition_list", competitions("2")).putExtra("university_list", universities("300006"))
        val controller = Robolectric.buildActivity(UserProfileConfirmActivity::class.java, intent).setup()
        // The first save fails with a plain-text error and shows api_fail.
        withPlainTextErrors("lornedex.accountUrl") {
            controller.get().binding.btnGoNext.performClick()
            waitForMain { dialogShown(app.getString(R.string.api_fail)) }
        }
        // Recreate, drain, then tap again on the new instance.
        controller.recreate()
        drainStarted()
        controller.get().binding.btnGoNext.performClick()
        // Starts are read from the app-wide queue, since the activity instance has changed.
        waitForMain { shadowOf(app).nextStartedActivity?.component?.className == MainActivity::class.java.name }
        settle(300)
        // No second MainActivity start, so the profile is saved only once.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
