/*
 * Shows the prefectures of one region, passed in as an intent extra, next to the chosen favourite
 * universities, passed in as JSON, and returns that list to the caller as JSON in the same extra.
 * The view model owns both lists, and the two adapters hold them by reference. Every change is
 * made on the view model's list and then announced with notifyDataSetChanged. Taps on a prefecture
 * or on a delete button go from the adapters through the view model's LiveData fields to observers
 * here. A tapped prefecture opens UniversityListActivity for a result, which onActivityResult then
 * forwards upward, adopts, or passes back up as code 100.
 */
package jp.lornedex.ui.universityfavorite

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import jp.lornedex.R
import jp.lornedex.databinding.ActivityPrefectureListBinding
import jp.lornedex.remote.model.response.Prefecture
import jp.lornedex.remote.model.response.Region
import jp.lornedex.remote.model.response.University
import jp.lornedex.ui.BaseActivity

class PrefectureListActivity : BaseActivity() {
    private lateinit var binding: ActivityPrefectureListBinding
    private lateinit var viewModel: PrefectureListViewModel
    private lateinit var prefectureListAdapter: PrefectureListAdapter
    private lateinit var selectedFavoriteUniversityListAdapter: SelectedFavoriteUniversityListAdapter
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, PrefectureListActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_prefecture_list)
        viewModel = ViewModelProvider(this, defaultViewModelProviderFactory)[PrefectureListViewModel::class.java]
        // setupView must run first: setupViewModel notifies prefectureListAdapter, a lateinit
        // field that is assigned only in setupView.
        setupView()
        setupViewModel()
    }

    private fun setupView() {
        if (intent != null && intent.hasExtra("region")) {
            // The extra must be a serialized Region, because the cast throws for any other type.
            viewModel.region = intent.getSerializableExtra("region") as Region
            binding.txtRegionName.text = viewModel.region.name
        }

        // Read only into a fresh view model (prefectures are loaded once, below): a screen recreated
        // with its view model keeps the list it holds. Without the extra it stays empty.
        if (intent != null && intent.hasExtra("university_list") && viewModel.prefectures.isEmpty()) {
            val universityListString = intent.getStringExtra("university_list")
            viewModel.favoriteUniversities.addAll(
                Gson().fromJson(universityListString, Array<University>::class.java).toMutableList()
            )
        }

        binding.viewHeader.btnBack.setOnClickListener {
            // 100 is a custom result code, not one of the Activity constants; onActivityResult
            // below answers a 100 from the next screen by returning 100 itself, so a back tap
            // leaves this chain of screens one by one.
            setResult(100, intent)
            finish()
        }
        binding.viewArrowBack.setOnClickListener {
            binding.btnCancel.performClick()
        }

        binding.btnCancel.isSelected = true

        // Cancel and select both return the current favourites as JSON, so only the result code
        // tells them apart.
        binding.btnCancel.setOnClickListener {
            intent.putExtra("university_list", Gson().toJson(viewModel.favoriteUniversities))
            setResult(Activity.RESULT_CANCELED, intent)
            finish()
        }

        binding.btnSelect.setOnClickListener {
            intent.putExtra("university_list", Gson().toJson(viewModel.favoriteUniversities))

            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        // The sheet starts open and cannot be hidden; peekHeight is in pixels, so a collapsed
        // sheet still shows a 60-pixel strip.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.viewBottomSheet).apply {
            this.state = BottomSheetBehavior.STATE_EXPANDED
            this.isHideable = false
            this.peekHeight = 60
        }

        binding.rcvPrefectureList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Scrolling the list down collapses the sheet, and scrolling up reopens it; a dy
                // of 0, as after a layout pass, leaves it unchanged.
                if (dy > 0) { //check for scroll down
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                } else if (dy < 0) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        })

        // Both adapters get the view model's own lists and LiveData, so they show the same objects
        // this screen mutates, and their clicks reach the observers set up in setupViewModel.
        prefectureListAdapter = PrefectureListAdapter(viewModel.prefectures, viewModel.onClickPrefectureItem)
        binding.rcvPrefectureList.adapter = prefectureListAdapter

        selectedFavoriteUniversityListAdapter = SelectedFavoriteUniversityListAdapter(
            viewModel.favoriteUniversities,
            viewModel.onDeleteUniversityItem
        )
        binding.rcvSelectedFavoriteUniversity.adapter = selectedFavoriteUniversityListAdapter
    }

    private fun setupViewModel() {
        // Loads only while the list is empty, because getPrefecture appends; a view model kept
        // across recreation already holds its prefectures.
        if (viewModel.region != null && viewModel.prefectures.isEmpty()) {
            viewModel.getPrefecture(this, viewModel.region)
            // getPrefecture reads the resource synchronously, so the data is already in the list
            // when the adapter is notified.
            prefectureListAdapter.notifyDataSetChanged()
        }

        viewModel.onFavoriteUniversityUpdate.observe(this) {
            selectedFavoriteUniversityListAdapter.notifyDataSetChanged()
        }

        // Each tap is handled once: it is cleared, so the observer of a recreated screen does not
        // receive it again.
        viewModel.onClickPrefectureItem.observe(this) { it: Prefecture? ->
            if (it == null) return@observe
            viewModel.onClickPrefectureItem.value = null
            val intent = UniversityListActivity.createIntent(this)
            intent.putExtra("region", viewModel.region)
            intent.putExtra("prefecture", it)
            intent.putExtra("university_list", Gson().toJson(viewModel.favoriteUniversities))
            // Request code 5001 matches the branch in onActivityResult; the current favourites go
            // along as JSON under the same key this screen reads.
            startActivityForResult(intent, 5001)
        }

        viewModel.onDeleteUniversityItem.observe(this) { it: University? ->
            if (it == null) return@observe
            // This is cleared like a prefecture tap; the null it posts comes back to this observer
            // and is skipped by the check above.
            viewModel.onDeleteUniversityItem.value = null
            // remove drops only the first element equal to it; this is the adapter's own list, so
            // the notify that follows refreshes the view.
            viewModel.favoriteUniversities.remove(it)
            selectedFavoriteUniversityListAdapter.notifyDataSetChanged()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the university screen's result is handled, and only when it carries the list extra;
        // any other request, code or missing extra leaves this screen and its list as they are.
        if (requestCode == 5001) {
            if (data?.hasExtra("university_list") == true) {
                val universityListString = data.getStringExtra("university_list")
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // The selection was confirmed on the next screen, so its JSON is passed
                        // straight up as this screen's result without being parsed.
                        intent.putExtra("university_list", universityListString)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                    Activity.RESULT_CANCELED -> {
                        // The returned list replaces the local one rather than merging with it:
                        // with three favourites here and two returned, two remain. The update
                        // signal then refreshes the selected-university list.
                        viewModel.favoriteUniversities.clear()
                        viewModel.favoriteUniversities.addAll(
                            Gson().fromJson(
                                universityListString,
                                Array<University>::class.java
                            ).toMutableList()
                        )
                        viewModel.onFavoriteUniversityUpdate.value = Unit
                    }
                    100 -> {
                        setResult(100, intent)
                        finish()
                    }
                }
            }
        }
    }
}
