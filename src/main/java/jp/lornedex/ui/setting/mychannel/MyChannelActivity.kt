/*
 * Lets the user view and change their favourite competitions and universities. Favourites travel
 * as JSON arrays in the extras "competition_list" and "university_list", both at launch and back
 * from the selection screens started with request codes 5000 and 5001. Decoded lists are stored on
 * the view model and shown in three fixed text slots per kind. After a successful put, the
 * returned lists are saved to preferences, sent as profile values, and a dialog lets the user
 * close the screen.
 */
package jp.lornedex.ui.setting.mychannel

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import jp.lornedex.PreferencesManager
import jp.lornedex.R
import jp.lornedex.databinding.ActivityMyChannelBinding
import jp.lornedex.remote.model.response.Competition
import jp.lornedex.remote.model.response.University
import jp.lornedex.ui.BaseActivity
import jp.lornedex.ui.competitionfavorite.SelectFavoriteCompetitionActivity
import jp.lornedex.ui.universityfavorite.RegionListActivity
import jp.lornedex.utill.RetryAPIListener
import jp.lornedex.utill.ReproProfiels
import jp.lornedex.utill.showRetryAPIDialog

class MyChannelActivity : BaseActivity() {
    companion object {
        fun createIntent(
                context: Context
        ): Intent {
            return Intent(context, MyChannelActivity::class.java)
        }
    }

    lateinit var binding: ActivityMyChannelBinding
    private lateinit var viewModel: MyChannelViewModel

    /**
     * Does nothing when the intent is null or lacks the extra. Otherwise it decodes the JSON array
     * with Gson, replaces the view model's list with a new ArrayList and redraws the competition
     * slots.
     */
    private fun setCompetitionDataFromIntent(intent: Intent?) {
        if (intent != null && intent.hasExtra("competition_list")) {
            val jsonString = intent.getStringExtra("competition_list")
            var competitions: MutableList<Competition> = arrayListOf()
            competitions.addAll(Gson().fromJson(jsonString, Array<Competition>::class.java))
            viewModel.favoriteCompetitions = ArrayList(competitions)
            setFavoriteCompetition()
        }
    }

    /**
     * All three slots are blanked first so a shorter list leaves no stale names. For example, with
     * two competitions slots 1 and 2 get names and slot 3 stays empty. Entries past the third are
     * not shown, and a null name shows as blank.
     */
    private fun setFavoriteCompetition() {
        binding.txtCompetitionFavorite1.text = resources.getString(R.string.empty)
        binding.txtCompetitionFavorite2.text = resources.getString(R.string.empty)
        binding.txtCompetitionFavorite3.text = resources.getString(R.string.empty)

        if (viewModel.favoriteCompetitions.size > 0) {
            binding.txtCompetitionFavorite1.text = viewModel.favoriteCompetitions.get(0).name ?: ""
        }
        if (viewModel.favoriteCompetitions.size > 1) {
            binding.txtCompetitionFavorite2.text = viewModel.favoriteCompetitions.get(1).name ?: ""
        }
        if (viewModel.favoriteCompetitions.size > 2) {
            binding.txtCompetitionFavorite3.text = viewModel.favoriteCompetitions.get(2).name ?: ""
        }
    }

    /**
     * Same three-slot rendering as for competitions, read from the view model's university list.
     */
    private fun setFavoriteUniversity() {
        binding.txtUniversityFavorite1.text = resources.getString(R.string.empty)
        binding.txtUniversityFavorite2.text = resources.getString(R.string.empty)
        binding.txtUniversityFavorite3.text = resources.getString(R.string.empty)

        if (viewModel.favoriteUniversities.size > 0) {
            binding.txtUniversityFavorite1.text = viewModel.favoriteUniversities.get(0).name ?: ""
        }
        if (viewModel.favoriteUniversities.size > 1) {
            binding.txtUniversityFavorite2.text = viewModel.favoriteUniversities.get(1).name ?: ""
        }
        if (viewModel.favoriteUniversities.size > 2) {
            binding.txtUniversityFavorite3.text = viewModel.favoriteUniversities.get(2).name ?: ""
        }
    }

    /**
     * Same decode-and-replace path as for competitions, under the extra "university_list", ending
     * in a redraw of the university slots.
     */
    private fun setUniversityDataFromIntent(intent: Intent?) {
        if (intent != null && intent.hasExtra("university_list")) {
            val jsonString = intent.getStringExtra("university_list")
            var universities: MutableList<University> = arrayListOf()
            universities.addAll(Gson().fromJson(jsonString, Array<University>::class.java))
            viewModel.favoriteUniversities = ArrayList(universities)
            setFavoriteUniversity()
        }
    }

    private fun setupView() {
        binding.viewHeader.txtTitle.text = resources.getString(R.string.my_channel)
        binding.viewHeader.btnBack.setOnClickListener {
            finish()
        }

        // Launch extras are applied here, before setupViewModel starts the fans fetch.
        setCompetitionDataFromIntent(intent)
        setUniversityDataFromIntent(intent)

        // Sends the current list as JSON so the selection screen starts from it. The edited list
        // comes back through onActivityResult under code 5000.
        binding.btnSelectCompetitionFavorite.setOnClickListener {
            val json = Gson().toJson(viewModel.favoriteCompetitions)
            var intent = SelectFavoriteCompetitionActivity.createIntent(this)
            intent.putExtra("competition_list", json)
            startActivityForResult(intent, 5000)
        }

        // University choice starts at RegionListActivity, and its result returns under code 5001.
        binding.btnSelectUniversityFavorite.setOnClickListener {
            val json = Gson().toJson(viewModel.favoriteUniversities)
            var intent = RegionListActivity.createIntent(this)
            intent.putExtra("university_list", json)
            startActivityForResult(intent, 5001)
        }

        // Sends the current lists. The outcome arrives only through the put observers in
        // setupViewModel.
        binding.btnGoNext.setOnClickListener {
            viewModel.putFans(this)
        }
    }

    /**
     * Retry listeners for showRetryAPIDialog. They pass the application context rather than the
     * activity to the view model.
     */
    private val retryGetFansAPI = object : RetryAPIListener {
        override fun onRetry() {
            viewModel.onRetryGetFans(this@MyChannelActivity.applicationContext)
        }
    }
    private val retryPutFansAPI = object : RetryAPIListener {
        override fun onRetry() {
            viewModel.onRetryPutFans(this@MyChannelActivity.applicationContext)
        }
    }

    private fun setupViewModel() {
        viewModel.getFans(this)
        // When the fetch finishes, both slot groups are redrawn from whatever lists the view model
        // now holds.
        viewModel.onFinishedAPIGetFans.observe(this, {
            setFavoriteUniversity()
            setFavoriteCompetition()
        })
        // onFailed events carry a payload shown as an error message, while onAPI…Failure events
        // offer a retry through the matching listener.
        viewModel.onFailedAPIGetFans.observe(this, {
            showErrorMessageDialog(it)
        })
        viewModel.onAPIGetFansFailure.observe(this, {
            showRetryAPIDialog(this, retryGetFansAPI)
        })

        // Saves the returned university and games lists as JSON in preferences.
        viewModel.onFinishedAPIPutFans.observe(this, {
            // 保存
            PreferencesManager(this).favoriteUniversitiesJson = Gson().toJson(it.university)
            PreferencesManager(this).favoriteCompetitionsJson = Gson().toJson(it.games)

            // ReproProfiel送信
            ReproProfiels.sendFavUniversity(PreferencesManager(this).getFavoriteUniversityList())
            // The profile values are read back from preferences, so they match what was just
            // stored.
            ReproProfiels.sendFavCompetition(PreferencesManager(this).getFavoriteCompetitionList())

            // The close button finishes the activity. The dialog is cancelable, so dismissing it
            // leaves the screen open.
            val dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar)
            val view = LayoutInflater.from(this).inflate(R.layout.dialog_profile_info_changed, null)
            view.findViewById<TextView>(R.id.btn_close).setOnClickListener {
                finish()
            }
            dialog.setContentView(view)
            dialog.setCancelable(true)
            dialog.show()
        })
        viewModel.onFailedAPIPutFans.observe(this, {
            showErrorMessageDialog(it)
        })
        viewModel.onAPIPutFansFailure.observe(this, {
            showRetryAPIDialog(this, retryPutFansAPI)
        })
    }

    /**
     * Only RESULT_OK is applied, so a cancelled selection keeps the current lists. Other request
     * codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 5000) {
                setCompetitionDataFromIntent(data)
            } else if (requestCode == 5001) {
                setUniversityDataFromIntent(data)
            }
        }
    }

    /**
     * The binding and view model must exist before setupView and setupViewModel, since both use
     * them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_channel)
        viewModel = ViewModelProvider(this, defaultViewModelProviderFactory)
                .get(MyChannelViewModel::class.java)
        setupView()
        setupViewModel()
    }
}
