/*
 * Shows and edits a user's favorite competitions and universities, three of each on screen. Both
 * lists travel between screens as JSON arrays under the extras "competition_list" and
 * "university_list". They are parsed into FavoriteViewModel, copied to the labels, and sent to the
 * selection screens. Results from those screens come back through onActivityResult and refresh the
 * lists. The next button either returns both lists to the caller or forwards them to profile
 * confirmation, and then closes this screen.
 */
package jp.lornedex.ui.favorite

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import jp.lornedex.R
import jp.lornedex.databinding.ActivityFavoriteBinding
import jp.lornedex.remote.model.response.Competition
import jp.lornedex.remote.model.response.University
import jp.lornedex.ui.BaseActivity
import jp.lornedex.ui.competitionfavorite.SelectFavoriteCompetitionActivity
import jp.lornedex.ui.universityfavorite.RegionListActivity
import jp.lornedex.ui.userprofileconfirm.UserProfileConfirmActivity

class FavoriteActivity : BaseActivity() {
    companion object {
        /**
         * アクティビティの起動に使用するIntentを取得する。
         *
         * @param context 生成元のコンテキスト。
         * @return Intent。
         */
        fun createIntent(context: Context) = Intent(context, FavoriteActivity::class.java)
    }

    /**
     * Assigned in onCreate before setupView runs, because every helper below reads it; touching it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: FavoriteViewModel
    lateinit var binding: ActivityFavoriteBinding

    /**
     * Intentから大会一覧リストをセットする。
     *
     * @param intent Intent。
     */
    private fun setCompetitionDataFromIntent(intent: Intent?) {
        if (intent != null) {
            // Without this extra the view model list is left untouched and the labels are not
            // refreshed, so a first launch with no extras keeps the layout's own texts.
            if (intent.hasExtra("competition_list")) {
                val competitionListJson = intent.getStringExtra("competition_list")
                // Gson keeps the array order, so the first JSON element becomes the first favorite
                // label.
                val competitionList: Array<Competition> = Gson().fromJson(
                    competitionListJson,
                    Array<Competition>::class.java
                )
                // Replaces the list with a new ArrayList rather than appending, so a returned
                // selection fully overrides the previous one.
                viewModel.favoriteCompetitions = ArrayList<Competition>().apply { addAll(competitionList) }
                setFavoriteCompetition()
            }
        }
    }

    /**
     * お気に入りの大会一覧の画面表示をセット。
     */
    private fun setFavoriteCompetition() {
        // All labels are cleared first so a shorter list does not leave stale names; for example,
        // going from three favorites to one leaves labels two and three empty.
        binding.txtCompetitionFavorite1.text = resources.getString(R.string.empty)
        binding.txtCompetitionFavorite2.text = resources.getString(R.string.empty)
        binding.txtCompetitionFavorite3.text = resources.getString(R.string.empty)
        // Only indexes 0 to 2 are displayed; any further entries stay in the view model and are
        // still serialized onward.
        if (viewModel.favoriteCompetitions.size > 0) {
            binding.txtCompetitionFavorite1.text = viewModel.favoriteCompetitions[0].name
        }
        if (viewModel.favoriteCompetitions.size > 1) {
            binding.txtCompetitionFavorite2.text = viewModel.favoriteCompetitions[1].name
        }
        if (viewModel.favoriteCompetitions.size > 2) {
            binding.txtCompetitionFavorite3.text = viewModel.favoriteCompetitions[2].name
        }
    }

    /**
     * お気に入りの大学一覧の画面表示をセット。
     */
    private fun setFavoriteUniversity() {
        // Cleared for the same reason as the competition labels, so stale university names never
        // remain after a shorter list arrives.
        binding.txtUniversityFavorite1.text = resources.getString(R.string.empty)
        binding.txtUniversityFavorite2.text = resources.getString(R.string.empty)
        binding.txtUniversityFavorite3.text = resources.getString(R.string.empty)
        if (viewModel.favoriteUniversities.size > 0) {
            binding.txtUniversityFavorite1.text = viewModel.favoriteUniversities[0].name
        }
        if (viewModel.favoriteUniversities.size > 1) {
            binding.txtUniversityFavorite2.text = viewModel.favoriteUniversities[1].name
        }
        if (viewModel.favoriteUniversities.size > 2) {
            binding.txtUniversityFavorite3.text = viewModel.favoriteUniversities[2].name
        }
    }

    /**
     * Intentから大学一覧リストをセットする。
     *
     * @param intent Intent。
     */
    private fun setUniversityDataFromIntent(intent: Intent?) {
        if (intent != null) {
            if (intent.hasExtra("university_list")) {
                val universityListJson = intent.getStringExtra("university_list")
                val universityList: Array<University> = Gson().fromJson(
                    universityListJson,
                    Array<University>::class.java
                )
                // Replaced as a fresh copy, like the competition list, so the result of the region
                // selection overrides earlier picks.
                viewModel.favoriteUniversities = ArrayList<University>().apply { addAll(universityList) }
                setFavoriteUniversity()
            }
        }
    }

    /**
     * Viewのセットアップを行う。
     */
    private fun setupView() {
        // アクティビティのIntentから渡された値をViewModelにセットする。
        setCompetitionDataFromIntent(intent)
        // Reads the same launch Intent that onGoNextClicked may later write back as the result.
        setUniversityDataFromIntent(intent)
        // ボタンのクリックリスナーをセットする。
        binding.btnSelectCompetitionFavorite.setOnClickListener { openCompetitionSelection(this, it) }
        binding.btnSelectUniversityFavorite.setOnClickListener { openUniversitySelection(this, it) }
        binding.btnGoNext.setOnClickListener { onGoNextClicked(this, it) }
    }

    /**
     * お気に入り大会選択画面を開く。
     *
     * @param activity アクティビティ。
     * @param v ビュー。
     */
    private fun openCompetitionSelection(activity: FavoriteActivity, v: View) {
        val gson = Gson()
        // The current picks are sent along so the selection screen can start from them; request
        // code 5000 is matched in onActivityResult.
        val competitionListJson = gson.toJson(activity.viewModel.favoriteCompetitions)
        val intent = SelectFavoriteCompetitionActivity.createIntent(activity)
        intent.putExtra("competition_list", competitionListJson)
        activity.startActivityForResult(intent, 5000)
    }

    /**
     * お気に入り大学選択画面を開く。
     *
     * @param activity アクティビティ。
     * @param v ビュー。
     */
    private fun openUniversitySelection(activity: FavoriteActivity, v: View) {
        val gson = Gson()
        val universityListJson = gson.toJson(activity.viewModel.favoriteUniversities)
        val intent = RegionListActivity.createIntent(activity)
        intent.putExtra("university_list", universityListJson)
        // Request code 5001 routes the result to setUniversityDataFromIntent.
        activity.startActivityForResult(intent, 5001)
    }

    /**
     * 次に進むボタンが押された場合。
     *
     * @param activity アクティビティ。
     * @param v ビュー。
     */
    private fun onGoNextClicked(activity: FavoriteActivity, v: View) {
        val gson = Gson()
        val competitionListJson = gson.toJson(activity.viewModel.favoriteCompetitions)
        val universityListJson = gson.toJson(activity.viewModel.favoriteUniversities)
        // Only the presence of this extra matters, not its value; it marks that the screen was
        // opened to edit existing favorites.
        if (activity.intent.hasExtra("is_update_favorite")) {
            //親アクティビティに戻るよう設定
            activity.intent.putExtra("competition_list", competitionListJson)
            activity.intent.putExtra("university_list", universityListJson)
            activity.setResult(RESULT_OK, activity.intent)
        } else {
            val intent = UserProfileConfirmActivity.createIntent(activity)
            // The user object is forwarded only when the caller supplied one.
            if (activity.intent.hasExtra("user")) {
                intent.putExtra(
                    "user",
                    activity.intent.getSerializableExtra("user")
                )
            }
            intent.putExtra("competition_list", competitionListJson)
            intent.putExtra("university_list", universityListJson)
            activity.startActivity(intent)
        }
        // Runs in both branches, so this screen never stays on the back stack after the next
        // button.
        activity.finish()
    }

    /**
     * Empty; nothing is observed from the view model.
     */
    private fun setupViewModel() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setupView assigns labels and click listeners.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_favorite)
        // ViewModelを初期化する。
        viewModel =
            ViewModelProvider(this, defaultViewModelProviderFactory).get(FavoriteViewModel::class.java)
        // Runs after the view model is obtained, because the Intent data is stored there.
        setupView()
        setupViewModel()
    }

    /**
     * アクティビティのリクエストが終了した場合。
     *
     * @param requestCode リクエストコード。
     * @param resultCode リザルトコード。
     * @param data データ値。
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 成功の場合。
        if (resultCode == RESULT_OK) {
            // リクエスト元の選択画面に応じてデータをセットする。
            when (requestCode) {
                5000 -> setCompetitionDataFromIntent(data)
                5001 -> setUniversityDataFromIntent(data)
            }
        }
    }

    /**
     * 戻るボタンが押された場合は処理を無効。
     */
    override fun onBackPressed() { // Do not call super.onBackPressed() when disabled.
    }
}
