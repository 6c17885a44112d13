/*
 * Shows a user's profile and up to three favourite competitions and universities for confirmation,
 * then saves them through the view model. The data arrives as intent extras: a serialized user,
 * plus JSON arrays of competitions and universities. Gson parses these into view model fields,
 * which are then rendered into the binding. The edit buttons open the profile or favourite editor
 * with the same extras under request codes 5002 and 5003, and a RESULT_OK reply goes back through
 * the same parser. Saving calls putUser. The activity then reacts to the view model's LiveData
 * events with error or retry dialogs or, once the fans update finishes, with storing favourites
 * and moving to MainActivity.
 */
package jp.lornedex.ui.userprofileconfirm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.gson.Gson

import java.util.Calendar

import jp.lornedex.PreferencesManager
import jp.lornedex.R
import jp.lornedex.databinding.ActivityUserProfileConfirmBinding
import jp.lornedex.remote.model.response.Competition
import jp.lornedex.remote.model.response.GENDER
import jp.lornedex.remote.model.response.UnivasUser
import jp.lornedex.remote.model.response.University
import jp.lornedex.ui.BaseActivity
import jp.lornedex.ui.MainActivity
import jp.lornedex.ui.favorite.FavoriteActivity
import jp.lornedex.ui.userprofile.UserProfileActivity
import jp.lornedex.utill.showRetryAPIDialog
import jp.lornedex.utill.toFullDate
import jp.lornedex.utill.ReproProfiels
import jp.lornedex.utill.RetryAPIListener

class UserProfileConfirmActivity : BaseActivity() {
    private lateinit var viewModel: UserProfileConfirmViewModel
    lateinit var binding: ActivityUserProfileConfirmBinding
    companion object {
        fun createIntent(context: Context) =
            Intent(context, UserProfileConfirmActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_profile_confirm)
        // The view model holds the user and both favourite lists, so every screen refresh and
        // every editor launch reads the same state.
        viewModel = ViewModelProvider(this, defaultViewModelProviderFactory).get(UserProfileConfirmViewModel::class.java)
        setupView()
        setupViewModel()
    }

    private fun setupView() {
        setDataFromIntent(intent)
        binding.btnEditProfile.setOnClickListener(::onEditProfileClick)
        binding.btnEditFavorite.setOnClickListener(::onEditFavoriteClick)
        binding.btnGoNext.setOnClickListener(::onSaveProfileClick)
    }

    private fun setupViewModel() {
        // The message value is asserted non-null, so a null event value throws here instead of
        // showing an empty dialog.
        viewModel.onFailedAPIPutUser.observe(this, Observer { showErrorMessageDialog(it!!) })
        viewModel.onAPIPutUserFailure.observe(this, Observer { showRetryAPIDialog(this,retryPutUserAPI) })
        viewModel.onFailedAPIPutFans.observe(this, Observer { showErrorMessageDialog(it!!) })
        viewModel.onAPIPutFansFailure.observe(this, Observer { showRetryAPIDialog(this,retryPutFansAPI) })
        // Favourites are written to preferences as JSON before navigation, and the clear-task and
        // new-task flags remove this screen and any earlier ones, so back cannot return to the
        // confirmation.
        viewModel.onFinishedAPIPutFans.observe(this, Observer {
            val prefs = PreferencesManager(this)
            val universityValue = Gson().toJson(it.university)
            prefs.favoriteUniversitiesJson = universityValue
            val gameValue = Gson().toJson(it.games)
            prefs.favoriteCompetitionsJson = gameValue
            val intent = MainActivity.createIntent(this)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            ReproProfiels.LOGIN_STATE.sendUserProfile("ログイン")
            finish()
        })
    }

    /**
     * Each retry listener re-runs only its own failed request, passing the application context
     * instead of this activity.
     */
    private val retryPutUserAPI = object : RetryAPIListener {
        override fun onRetry() {
            viewModel.onRetryPutUser(this@UserProfileConfirmActivity.applicationContext)
        }
    }

    private val retryPutFansAPI = object : RetryAPIListener {
        override fun onRetry() {
            viewModel.onRetryPutFans(this@UserProfileConfirmActivity.applicationContext)
        }
    }

    /**
     * The editor starts from the current user, and its edited copy returns under request code 5002
     * in the same "user" extra.
     */
    private fun onEditProfileClick(view: View) {
        val intent = UserProfileActivity.createIntent(this)
        intent.putExtra("is_update_profile", true)
        intent.putExtra("user", viewModel.user)
        startActivityForResult(intent, 5002)
    }

    /**
     * Favourites are sent as JSON strings in the same format setDataFromIntent parses, so the
     * editor's reply can be fed straight back.
     */
    private fun onEditFavoriteClick(view: View) {
        val intent = FavoriteActivity.createIntent(this)
        intent.putExtra("is_update_favorite", true)
        intent.putExtra("competition_list", Gson().toJson(viewModel.favoriteCompetitions))
        intent.putExtra("university_list", Gson().toJson(viewModel.favoriteUniversities))
        startActivityForResult(intent, 5003)
    }

    private fun onSaveProfileClick(view: View) {
        viewModel.putUser(this)
    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled results are ignored, leaving the shown data unchanged.
        if ((requestCode == 5002 || requestCode == 5003) && resultCode == Activity.RESULT_OK) {
            setDataFromIntent(data)
        }
    }

    /**
     * Each extra is handled on its own, and a missing extra leaves its field and views as they
     * were. For example, a reply that carries only "competition_list" refreshes just the
     * competition slots.
     */
    private fun setDataFromIntent(intent: Intent?) {
        if (intent != null && intent.hasExtra("user")) {
            // The cast allows a null user, and setProfileData then clears the name and mail fields
            // through the safe calls.
            viewModel.user = intent.getSerializableExtra("user") as UnivasUser?
            setProfileData(viewModel.user)
        }
        if (intent != null && intent.hasExtra("competition_list")) {
            val strJson = intent.getStringExtra("competition_list")
            val gameList = Gson().fromJson(strJson, Array<Competition>::class.java)
            viewModel.favoriteCompetitions = gameList.toCollection(ArrayList())
            setFavoriteCompetition()
        }
        if (intent != null && intent.hasExtra("university_list")) {
            val strJson = intent.getStringExtra("university_list")
            val universityList = Gson().fromJson(strJson, Array<University>::class.java)
            viewModel.favoriteUniversities = universityList.toCollection(ArrayList())
            setFavoriteUniversity()
        }
    }

    private fun setProfileData(user: UnivasUser?) {
        binding.txtFirstName.text = user?.firstName
        binding.txtLastName.text = user?.lastName
        binding.txtFirstNameKana.text = user?.firstNameKana
        binding.txtLastNameKana.text = user?.lastNameKana
        binding.txtMail.text = user?.email
        // There is no else branch, so a gender matching none of the cases keeps the previous text.
        // A null gender counts as such a case, because the isEmpty check yields null, not true.
        when {
            user?.gender == GENDER.MAN.value -> {
                binding.txtGender.text = getString(R.string.man)
            }
            user?.gender == GENDER.WOMAN.value -> {
                binding.txtGender.text = getString(R.string.woman)
            }
            user?.gender == GENDER.NOT_ANSWER.value -> {
                binding.txtGender.text = getString(R.string.not_answer)
            }
            user?.gender?.isEmpty() == true -> {
                binding.txtGender.text = ""
            }
        }
        // An empty or missing birth date skips this block, so the previous year, month and day
        // texts stay.
        if (user?.birthDate?.isNotEmpty() == true) {
            val calendar = Calendar.getInstance()
            calendar.time = user?.birthDate?.toFullDate()
            binding.txtBirthdayYear.text = getString(R.string.year_text, calendar[Calendar.YEAR])
            // Calendar months are zero-based, so a March date gives 2 and is shown as 3.
            binding.txtBirthdayMonth.text = getString(R.string.month_text, calendar[Calendar.MONTH] + 1)
            binding.txtBirthdayDay.text = getString(R.string.day_text, calendar[Calendar.DAY_OF_MONTH])
        }
    }

    /**
     * All three slots are cleared first so a shorter list does not leave stale names. Only the
     * first three universities are shown; for example, a list of two fills slots one and two and
     * leaves slot three empty.
     */
    private fun setFavoriteUniversity() {
        binding.txtUniversityFavorite1.text = getString(R.string.empty)
        binding.txtUniversityFavorite2.text = getString(R.string.empty)
        binding.txtUniversityFavorite3.text = getString(R.string.empty)
        if (viewModel.favoriteUniversities.size > 0) {
            binding.txtUniversityFavorite1.text =
                viewModel.favoriteUniversities[0].name
        }
        if (viewModel.favoriteUniversities.size > 1) {
            binding.txtUniversityFavorite2.text =
                viewModel.favoriteUniversities[1].name
        }
        if (viewModel.favoriteUniversities.size > 2) {
            binding.txtUniversityFavorite3.text =
                viewModel.favoriteUniversities[2].name
        }
    }

    /**
     * Competitions use the same clear-then-fill rule, so any entries past the third are not
     * displayed.
     */
    private fun setFavoriteCompetition() {
        binding.txtCompetitionFavorite1.text = getString(R.string.empty)
        binding.txtCompetitionFavorite2.text = getString(R.string.empty)
        binding.txtCompetitionFavorite3.text = getString(R.string.empty)
        if (viewModel.favoriteCompetitions.size > 0) {
            binding.txtCompetitionFavorite1.text =
                viewModel.favoriteCompetitions[0].name
        }
        if (viewModel.favoriteCompetitions.size > 1) {
            binding.txtCompetitionFavorite2.text =
                viewModel.favoriteCompetitions[1].name
        }
        if (viewModel.favoriteCompetitions.size > 2) {
            binding.txtCompetitionFavorite3.text =
                viewModel.favoriteCompetitions[2].name
        }
    }
}
