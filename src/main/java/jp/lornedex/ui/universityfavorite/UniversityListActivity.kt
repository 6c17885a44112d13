/*
 * Lets the user pick up to three favourite universities from a list loaded for a prefecture, with
 * the picks shown in a bottom sheet under the main list. The intent's "prefecture", "region" and
 * JSON "university_list" extras seed the view model. setupView must run before setupViewModel,
 * because the observers use the adapters and bottom sheet built there. Both adapters wrap the view
 * model's lists directly, so every change edits those lists and then calls notifyDataSetChanged.
 * The chosen list goes back to the caller as JSON under "university_list" on the same intent.
 */
package jp.lornedex.ui.universityfavorite

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import jp.lornedex.R
import jp.lornedex.databinding.ActivityUniversityListBinding
import jp.lornedex.remote.model.response.Prefecture
import jp.lornedex.remote.model.response.Region
import jp.lornedex.remote.model.response.University
import jp.lornedex.ui.BaseActivity
import jp.lornedex.utill.RetryAPIListener
import jp.lornedex.utill.showRetryAPIDialog

class UniversityListActivity : BaseActivity() {
    private lateinit var selectedFavoriteUniversityListAdapter: SelectedFavoriteUniversityListAdapter
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    private lateinit var selectFavoriteUniversityListAdapter: SelectFavoriteUniversityListAdapter
    private lateinit var binding: ActivityUniversityListBinding
    private lateinit var viewModel: UniversityListViewModel

    /**
     * Handed to the retry dialog, so tapping retry starts the university fetch again through the
     * view model.
     */
    private val retryGetUniversitiesAPI = object : RetryAPIListener {
        override fun onRetry() {
            viewModel.onRetryGetUniversities()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_university_list)
        // The view model survives configuration changes, which is why seeding from the intent
        // further down checks that its lists are still empty.
        viewModel = ViewModelProvider(this, defaultViewModelProviderFactory).get(UniversityListViewModel::class.java)

        setupView()
        setupViewModel()
    }

    private fun setupView() {
        // インテントのエクストラを確認します。
        if (intent?.hasExtra("prefecture") == true) {
            // The `as` cast throws if the extra holds a value of another type.
            viewModel.prefecture = intent?.getSerializableExtra("prefecture") as Prefecture
        }

        if (intent?.hasExtra("region") == true) {
            viewModel.region = intent?.getSerializableExtra("region") as Region
        }

        // インテントで渡された選択済みの大学をお気に入りリストに追加します。
        // Only into a fresh view model (nothing loaded or chosen yet): a screen recreated with its
        // view model keeps the favourites it holds.
        if (intent?.hasExtra("university_list") == true && viewModel.universities.isEmpty() && viewModel.favoriteUniversities.isEmpty()) {
            val universityListString = intent?.getStringExtra("university_list")
            // Gson builds new University objects from the JSON array, so they are separate
            // instances from any fetched later; a two-element array adds two favourites.
            viewModel.favoriteUniversities.addAll(
                Gson().fromJson(universityListString, Array<University>::class.java).toMutableList()
            )
        }

        // バックボタンのクリックリスナーを設定します。結果コード100を設定してアクティビティを終了します。
        binding.viewHeader.btnBack.setOnClickListener {
            // The current picks are not written here, so the caller gets back the
            // "university_list" extra exactly as it sent it.
            setResult(100, intent)
            finish()
        }

        // 下向きの矢印のクリックリスナーを設定します。これにより、キャンセルボタンのクリックが実行されます。
        binding.viewArrowBack.setOnClickListener { binding.btnCancel.performClick() }

        // リージョンと都道府県の名前をテキストビューに設定します。
        binding.txtRegionPrefectureName.text = "${viewModel.region.name} / ${viewModel.prefecture.name}"

        // キャンセルボタンの選択状態とクリックリスナーを設定します。
        // このボタンがクリックされると、アクティビティの結果がキャンセルに設定され、アクティビティが終了します。
        binding.btnCancel.isSelected = true
        binding.btnCancel.setOnClickListener {
            // Cancel also returns the edited favourites and differs from Select only in the result
            // code.
            val listItemsStr = Gson().toJson(viewModel.favoriteUniversities)
            intent.putExtra("university_list", listItemsStr)
            setResult(Activity.RESULT_CANCELED, intent)
            finish()
        }

        binding.btnSelect.setOnClickListener {
            val listItemsStr = Gson().toJson(viewModel.favoriteUniversities)
            intent.putExtra("university_list", listItemsStr)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        // The sheet opens expanded and cannot be hidden; when collapsed, 60 pixels of it stay
        // visible.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.viewBottomSheet)
        bottomSheetBehavior.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            isHideable = false
            peekHeight = 60
        }

        // Scrolling the list down (dy > 0) collapses the sheet and scrolling up expands it; dy of
        // 0 leaves it as it is.
        binding.rcvUniversityList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                } else if (dy < 0) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        })

        // Fetched universities reach this adapter only through the shared list, so they appear
        // once onUniversityUpdate triggers notifyDataSetChanged.
        selectFavoriteUniversityListAdapter = SelectFavoriteUniversityListAdapter(
            viewModel.universities,
            viewModel.onCheckedUniversityChange
        )

        binding.rcvUniversityList.adapter = selectFavoriteUniversityListAdapter

        selectedFavoriteUniversityListAdapter = SelectedFavoriteUniversityListAdapter(
            viewModel.favoriteUniversities,
            viewModel.onDeleteUniversityItem
        )
        binding.rcvSelectedFavoriteUniversity.adapter = selectedFavoriteUniversityListAdapter
    }

    private fun setupViewModel() {
        // No fetch is started when the prefecture is null.
        if (viewModel.prefecture != null) {
            viewModel.fetchUniversities()
        }

        viewModel.onUniversityUpdate.observe(this) {
            binding.progress.visibility = View.GONE
            selectFavoriteUniversityListAdapter.notifyDataSetChanged()
        }

        viewModel.onStartRefreshAPI.observe(this) {
            binding.progress.visibility = View.VISIBLE
        }

        viewModel.onFailedAPIGetUniversity.observe(this) {
            binding.progress.visibility = View.GONE
            val message = resources.getString(R.string.api_fail)
            showErrorMessageDialog(message)
        }

        // A failure reported here offers a retry, while onFailedAPIGetUniversity only shows a
        // message.
        viewModel.onAPIFailure.observe(this) {
            binding.progress.visibility = View.GONE
            showRetryAPIDialog(this, retryGetUniversitiesAPI)
        }

        // Each tap is handled once: it is cleared, so the observer of a recreated screen does not
        // receive it again.
        viewModel.onCheckedUniversityChange.observe(this) { university: University? ->
            if (university == null) return@observe
            viewModel.onCheckedUniversityChange.value = null
            // お気に入りが3校に達している場合は、選択済みの大学の解除のみ受け付けます。
            if (viewModel.favoriteUniversities.size != 3 || university.isSelected) {
                university.isSelected = !university.isSelected
                if (!university.isSelected) {
                    // Matching by entityId finds an entry parsed from the intent JSON even though
                    // it is a different object from the tapped one.
                    viewModel.favoriteUniversities.find { it.entityId == university.entityId }?.let {
                        viewModel.favoriteUniversities.remove(it)
                    }
                } else {
                    viewModel.favoriteUniversities.add(university)
                }

                selectedFavoriteUniversityListAdapter.notifyDataSetChanged()
                // The sheet is expanded so the user sees the change in the picked list.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
            selectFavoriteUniversityListAdapter.notifyDataSetChanged()
        }

        viewModel.onDeleteUniversityItem.observe(this) { it: University? ->
            if (it == null) return@observe
            viewModel.onDeleteUniversityItem.value = null
            // The item comes from the picked-list adapter. After removing it, the view model is
            // asked to unselect it, and the main list is redrawn so its row reflects that.
            viewModel.favoriteUniversities.remove(it)
            selectedFavoriteUniversityListAdapter.notifyDataSetChanged()
            viewModel.unSelectUniversity(it)
            selectFavoriteUniversityListAdapter.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * The intent carries no extras; the caller has to add the prefecture, region and
         * university_list keys that setupView reads.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, UniversityListActivity::class.java)
        }
    }
}
