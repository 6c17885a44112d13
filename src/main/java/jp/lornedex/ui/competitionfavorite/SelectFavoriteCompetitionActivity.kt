/*
 * Lets the user pick up to three favorite competitions from a list loaded by the view model, then
 * returns the picks to the caller as JSON. An incoming "competition_list" extra seeds the view
 * model's favorites. Those favorites back the bottom-sheet list of chosen items, while the full
 * competitions list backs the checkbox list. Both adapters report taps by posting to view model
 * LiveData. The observers registered in setupViewModel then change the shared favorites list and
 * refresh both adapters, and pressing select writes the favorites back under the same extra and
 * finishes with RESULT_OK.
 */
package jp.lornedex.ui.competitionfavorite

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
import jp.lornedex.databinding.ActivitySelectFavoriteCompetitionBinding
import jp.lornedex.remote.model.response.Competition
import jp.lornedex.ui.BaseActivity
import jp.lornedex.utill.RetryAPIListener
import jp.lornedex.utill.showRetryAPIDialog
import java.util.ArrayList

class SelectFavoriteCompetitionActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, SelectFavoriteCompetitionActivity::class.java)
        }
    }

    private lateinit var viewModel: SelectFavoriteCompetitionViewModel
    lateinit var binding: ActivitySelectFavoriteCompetitionBinding
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    private lateinit var selectFavoriteCompetitionListAdapter: SelectFavoriteCompetitionListAdapter
    private lateinit var selectedFavoriteCompetitionListAdapter: SelectedFavoriteCompetitionListAdapter

    /**
     * Passed to the retry dialog, so a retry asks the view model to repeat the competitions
     * request.
     */
    private val retryGetCompetitionsAPI = object : RetryAPIListener {
        override fun onRetry() {
            viewModel.onRetryGetCompetitions()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_favorite_competition)
        viewModel = ViewModelProvider(
            this,
            defaultViewModelProviderFactory
        ).get(SelectFavoriteCompetitionViewModel::class.java)

        // setupView must run before setupViewModel, because the observers registered there use
        // both adapters and the bottom sheet behavior, and setupView creates all of them.
        setupView()
        setupViewModel()
    }

    private fun setupView() {
        // The extra is parsed as a JSON array of Competition and appended to the view model's
        // favorites.
        if (intent?.hasExtra("competition_list") == true) {
            val json = intent?.getStringExtra("competition_list")
            viewModel.favoriteCompetitions.addAll(
                Gson().fromJson(
                    json, Array<Competition>::class.java
                ).toCollection(ArrayList())
            )
        }

        // Header
        binding.viewHeader.btnBack.setOnClickListener {
            onBackPressed()
        }

        // List button
        binding.btnCancel.isSelected = true
        binding.btnCancel.setOnClickListener {
            onBackPressed()
        }
        binding.btnSelect.setOnClickListener {
            val json = Gson().toJson(viewModel.favoriteCompetitions)
            // The result reuses the launching intent and the same key that seeded the selection,
            // so the caller reads back the edited list in the format it sent.
            intent.putExtra("competition_list", json)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        // Select  favorite competition list
        selectFavoriteCompetitionListAdapter = SelectFavoriteCompetitionListAdapter(
            viewModel.competitions, viewModel.onCheckedChange
        )
        binding.rcvSelectFavoriteCompetition.adapter = selectFavoriteCompetitionListAdapter

        // Selected favorite competition list
        selectedFavoriteCompetitionListAdapter = SelectedFavoriteCompetitionListAdapter(
            viewModel.favoriteCompetitions, viewModel.onDeleteItem
        )
        binding.rcvSelectedFavoriteCompetition.adapter = selectedFavoriteCompetitionListAdapter

        // Bottom sheet
        bottomSheetBehavior = BottomSheetBehavior.from(binding.viewBottomSheet)
        bottomSheetBehavior.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            isHideable = false
            // Peek height is in pixels, so the collapsed sheet stays 60 px tall, and with
            // isHideable false it can't be hidden.
            peekHeight = 60
        }

        // Recycler view
        binding.rcvSelectFavoriteCompetition.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Scrolling the full list down (positive dy) collapses the sheet to show more
                // rows. Scrolling up expands it again, and a zero dy leaves it as it is.
                if (dy > 0) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                } else if (dy < 0) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        })
    }

    private fun setupViewModel() {
        // Get competition API
        viewModel.getCompetitions()

        viewModel.onFinishedAPIGetCompetition.observeForever {
            binding.progress.visibility = View.GONE

            selectFavoriteCompetitionListAdapter.notifyDataSetChanged()
        }

        viewModel.onStartRefreshAPI.observeForever {
            binding.progress.visibility = View.VISIBLE
        }

        viewModel.onFailedAPIGetCompetition.observeForever {
            binding.progress.visibility = View.GONE
            showErrorMessageDialog(resources.getString(R.string.api_fail))
        }

        viewModel.onAPIFailure.observeForever {
            binding.progress.visibility = View.GONE
            showRetryAPIDialog(this, retryGetCompetitionsAPI)
        }

        // Select competition
        viewModel.onCheckedChange.observeForever {
            // At most 3 favorites; an already selected one can still be toggled off
            if (viewModel.favoriteCompetitions.size != 3 || it.isSelected) {
                it.isSelected = !it.isSelected

                if (!it.isSelected) {
                    // Favorites are matched by id rather than by reference, so a favorite parsed
                    // from the incoming JSON is still found even though it is a different object
                    // from the list item.
                    val competition = viewModel.favoriteCompetitions.find { competition ->
                        it.id == competition.id
                    }
                    if (competition != null) {
                        viewModel.favoriteCompetitions.remove(competition)
                    }
                } else {
                    viewModel.favoriteCompetitions.add(it)
                }

                selectedFavoriteCompetitionListAdapter.notifyDataSetChanged()

                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            // The list is redrawn even when the toggle was refused, so a checkbox the click
            // already ticked is reset to the model's isSelected. For example, with three
            // favorites, tapping a fourth unchecked item leaves it unchecked.
            selectFavoriteCompetitionListAdapter.notifyDataSetChanged()
        }

        // De-select competition
        viewModel.onDeleteItem.observeForever {
            viewModel.favoriteCompetitions.remove(it)
            selectedFavoriteCompetitionListAdapter.notifyDataSetChanged()
            // The removed item is then passed to the view model's unSelectCompetition, and only
            // after that is the checkbox list redrawn.
            viewModel.unSelectCompetition(it!!)
            selectFavoriteCompetitionListAdapter.notifyDataSetChanged()
        }
    }
}
