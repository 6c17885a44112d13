/*
 * Lets the user pick up to three favorite universities, either by keyword search on this screen or
 * by opening a region in PrefectureListActivity, and returns them as a JSON extra
 * "university_list" with RESULT_OK. The favorites list lives in RegionListViewModel and is shared
 * by three adapters: regions, search results and the selected-favorites bottom sheet. Taps reach
 * the view model as LiveData values, and the observers in setupViewModel act on them and redraw
 * the adapters. onActivityResult either forwards a child screen's confirmed list as this screen's
 * result or reloads the favorites the child handed back.
 */
package jp.lornedex.ui.universityfavorite

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson

import jp.lornedex.R
import jp.lornedex.databinding.ActivityRegionListBinding
import jp.lornedex.remote.model.response.Region
import jp.lornedex.remote.model.response.University
import jp.lornedex.ui.BaseActivity
import jp.lornedex.utill.RetryAPIListener
import jp.lornedex.utill.hideSoftKeyboard
import jp.lornedex.utill.showRetryAPIDialog

class RegionListActivity : BaseActivity() {

    companion object {
        /**
         * The intent carries no extras; setupView reads an optional "university_list" JSON extra,
         * so a caller that wants favorites preselected has to add it.
         */
        fun createIntent(context: Context) = Intent(context, RegionListActivity::class.java)
    }

    private lateinit var viewModel: RegionListViewModel
    private lateinit var binding: ActivityRegionListBinding
    private lateinit var regionListAdapter: RegionListAdapter
    private lateinit var selectFavoriteUniversityListAdapter: SelectFavoriteUniversityListAdapter
    private lateinit var selectedFavoriteUniversityListAdapter: SelectedFavoriteUniversityListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_region_list)
        viewModel = ViewModelProvider(this).get(RegionListViewModel::class.java)
        // setupView must run first, because setupViewModel's observers use the lateinit adapters
        // and bottomSheetBehavior that it assigns; the reverse order would throw
        // UninitializedPropertyAccessException.
        setupView()
        setupViewModel()
    }

    private fun setupView() {
        // The extra is a JSON array of University. It is read only into a fresh view model (regions
        // are loaded once, in setupViewModel): a screen recreated with its view model keeps the
        // favorites it holds.
        if (intent != null && intent.hasExtra("university_list") && viewModel.regions.isEmpty()) {
            val list = intent?.getStringExtra("university_list")
            viewModel.favoriteUniversities.addAll(
                Gson().fromJson(
                    list, Array<University>::class.java
                ).toList()
            )
        }

        binding.viewHeader.btnBack.setOnClickListener {
            onBackPressed()
        }
        binding.btnCancel.isSelected = true
        binding.btnCancel.setOnClickListener {
            onBackPressed()
        }
        binding.btnSelect.setOnClickListener {
            // The activity's own incoming intent is reused as the result data, with its
            // "university_list" extra overwritten by the current favorites.
            val favoriteUniversitiesJson = Gson().toJson(viewModel.favoriteUniversities)
            intent.putExtra("university_list", favoriteUniversitiesJson)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        // The sheet holding the selected favorites starts expanded and cannot be hidden;
        // peekHeight is in pixels and sets the strip left visible when it collapses.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.viewBottomSheet).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            isHideable = false
            peekHeight = 60
        }
        binding.rcvUniversityList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Scrolling the results down (dy > 0) collapses the sheet so more rows show, and
                // scrolling up expands it; dy == 0 leaves it unchanged.
                if (dy > 0) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                } else if (dy < 0) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        })

        // Each adapter gets a view model list and the LiveData it posts taps to; the observers in
        // setupViewModel handle those taps.
        regionListAdapter =
            RegionListAdapter(viewModel.regions, viewModel.onClickRegionItem)
        binding.rcvRegionList.adapter = regionListAdapter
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

        // The clear button stays hidden until the keyword field has text.
        binding.btnDeleteKeyWord.visibility = View.GONE
        binding.btnDeleteKeyWord.setOnClickListener {
            binding.editKeyWord.setText("")
        }
        binding.editKeyWord.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Emptying the field, by typing or by the clear button, switches back to the region
            // list without running a new search.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (binding.editKeyWord.text.isNotEmpty()) {
                    binding.btnDeleteKeyWord.visibility = View.VISIBLE
                } else {
                    binding.btnDeleteKeyWord.visibility = View.GONE
                    binding.viewRegionList.visibility = View.VISIBLE
                    binding.viewUniversityList.visibility = View.GONE
                }

            }

        })
        // Only the keyboard's search action starts a query. Both the result list and the empty
        // message are hidden until onUniversityUpdate decides which to show. Returning false
        // leaves the action unconsumed.
        binding.editKeyWord.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftKeyboard(binding.editKeyWord)
                viewModel.key = binding.editKeyWord.text.toString()
                viewModel.fetchUniversities()
                binding.viewRegionList.visibility = View.GONE
                binding.viewUniversityList.visibility = View.VISIBLE
                binding.rcvUniversityList.visibility = View.GONE
                binding.txtEmptyUniversity.visibility = View.GONE
            }
            false
        }
    }

    /**
     * Assigned in setupView; the scroll listener and the check observer both move the sheet.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    private fun setupViewModel() {
        // Regions are requested only while the list is empty, so a recreated screen whose view
        // model survived shows the regions it already has without refetching.
        if (viewModel.regions.isEmpty()) viewModel.getRegion(this)
        regionListAdapter.notifyDataSetChanged()
        // Ends a search: the progress bar goes away and either the results or the empty message
        // becomes visible, both having been hidden when the search started.
        viewModel.onUniversityUpdate.observe(this, Observer {
            binding.progress.visibility = View.GONE
            selectFavoriteUniversityListAdapter.notifyDataSetChanged()
            if (viewModel.universities.size > 0) {
                binding.rcvUniversityList.visibility = View.VISIBLE
            } else {
                binding.txtEmptyUniversity.visibility = View.VISIBLE
            }
        })
        viewModel.onStartRefreshAPI.observe(this, Observer {
            binding.progress.visibility = View.VISIBLE
        })
        // A failed university request shows a plain error dialog, while onAPIFailure below offers
        // a retry instead.
        viewModel.onFailedAPIGetUniversity.observe(this, Observer {
            binding.progress.visibility = View.GONE
            showErrorMessageDialog(resources.getString(R.string.api_fail))
        })
        viewModel.onAPIFailure.observe(this, Observer {
            binding.progress.visibility = View.GONE
            // Retrying goes through retryGetUniversitiesAPI, which asks the view model to repeat
            // the request.
            showRetryAPIDialog(retryGetUniversitiesAPI)
        })
        viewModel.onFavoriteUniversityUpdate.observe(this) {
            selectedFavoriteUniversityListAdapter.notifyDataSetChanged()
        }
        // Each tap is handled once: it is cleared, so the observer of a recreated screen does not
        // receive it again.
        viewModel.onClickRegionItem.observe(this) { it: Region? ->
            if (it == null) return@observe
            viewModel.onClickRegionItem.value = null
            val prefectureListIntent = PrefectureListActivity.createIntent(this)
            prefectureListIntent.putExtra("region", it)
            prefectureListIntent.putExtra(
                "university_list", Gson().toJson(
                    viewModel.favoriteUniversities
                )
            )
            // Request code 5001 is the only one onActivityResult handles.
            startActivityForResult(prefectureListIntent, 5001)
        }
        viewModel.onCheckedUniversityChange.observe(this) { it: University? ->
            if (it == null) return@observe
            viewModel.onCheckedUniversityChange.value = null
            // At most three favorites can be selected
            if (viewModel.favoriteUniversities.size == 3 && !it.isSelected) {
                // Example: with three favorites, tapping a fourth unselected row changes nothing
                // and only redraws the list, so the row shows its unchanged state.
                selectFavoriteUniversityListAdapter.notifyDataSetChanged()
                return@observe
            }
            // The flag is flipped before it is read, so a row that was selected is now unselected
            // and goes into the removal branch.
            it.isSelected = !it.isSelected
            if (!it.isSelected) {
                // Removal matches by entityId because favorites parsed from JSON are different
                // objects from the search results; if none matches, remove(null) removes nothing.
                viewModel.favoriteUniversities.remove(
                    viewModel.favoriteUniversities.find { university ->
                        it.entityId == university.entityId
                    })
            } else {
                viewModel.favoriteUniversities.add(it)
            }
            selectedFavoriteUniversityListAdapter.notifyDataSetChanged()
            // Expanding the sheet keeps the changed favorites in view after any toggle.
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            selectFavoriteUniversityListAdapter.notifyDataSetChanged()
        }
        viewModel.onDeleteUniversityItem.observe(this) { it: University? ->
            if (it == null) return@observe
            viewModel.onDeleteUniversityItem.value = null
            // Removing from the bottom sheet also asks the view model to unselect the university
            // and then redraws the search results to match.
            viewModel.favoriteUniversities.remove(it)
            selectedFavoriteUniversityListAdapter.notifyDataSetChanged()
            viewModel.unSelectUniversity(it)
            selectFavoriteUniversityListAdapter.notifyDataSetChanged()
        }
    }

    private val retryGetUniversitiesAPI = object : RetryAPIListener {
        override fun onRetry() {
            viewModel.onRetryGetUniversities()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from request 5001 that carry the extra are handled; any other result leaves
        // the screen unchanged.
        if (requestCode == 5001 && data != null && data.hasExtra("university_list")) {
            var favoriteUniversities: String? = null
            if (data != null) {
                favoriteUniversities = data.getStringExtra("university_list")
            }
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // Confirming on the prefecture screen also confirms here: the child's list is
                    // passed through unchanged and this screen closes too, so both screens close
                    // together.
                    intent.putExtra("university_list", favoriteUniversities)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
                Activity.RESULT_CANCELED -> {
                    // On cancel, the list the child returns replaces the local favorites, since
                    // the child may have changed them. Posting Unit then redraws the bottom sheet
                    // through its observer.
                    viewModel.favoriteUniversities.clear()
                    viewModel.favoriteUniversities.addAll(
                        Gson().fromJson(
                            favoriteUniversities, Array<University>::class.java
                        ).toList()
                    )
                    viewModel.onFavoriteUniversityUpdate.value = Unit
                }
                // Result code 100 closes this screen without setting a result in this method.
                100 -> finish()
            }
        }
    }
}
