/*
 * Shows the video type choices of the search filter. Each option writes its MovieTypeFilter value
 * into the SearchViewModel given to newInstance, while the back button writes nothing. Both paths
 * then go through goBackForFilter, which reopens the filter dialog of the SearchResultFragment and
 * removes this fragment.
 */
package jp.lornedex.ui.search.videotype

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import jp.lornedex.R
import jp.lornedex.databinding.FragmentVideoTypeListBinding
import jp.lornedex.remote.model.response.MovieTypeFilter
import jp.lornedex.ui.BaseFragment
import jp.lornedex.ui.search.SearchViewModel
import jp.lornedex.ui.search.searchresult.SearchResultFragment
import jp.lornedex.utill.removeFragmentFromParent

class VideoTypeListFragment : BaseFragment() {
  /**
   * Set only by newInstance and not kept in the arguments; when it is null, taps still navigate
   * back but record no selection.
   */
  private var parentViewModel: SearchViewModel? = null
  lateinit var binding: FragmentVideoTypeListBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    binding = DataBindingUtil.inflate(
        inflater,
        R.layout.fragment_video_type_list,
        container,
        false)

    setupView()
    setupViewModel()
    // Inflate the layout for this fragment
    return binding.root
  }

  private fun setupView() {
    binding.viewHeader.txtTitle.text = resources.getString(R.string.video_type)

    binding.viewHeader.btnBack.setOnClickListener {
      goBackForFilter()
    }

    // Each option stores its filter value before going back, so the choice is already in the view
    // model when the filter dialog reopens.
    binding.txtAll.setOnClickListener {
      parentViewModel?.selectingMovieTypeFilter = MovieTypeFilter.ALL.value
      goBackForFilter()
    }
    binding.txtMovieTypeMissed.setOnClickListener {
      parentViewModel?.selectingMovieTypeFilter = MovieTypeFilter.MISSED.value
      goBackForFilter()
    }
    binding.txtMovieTypeFullMatch.setOnClickListener {
      parentViewModel?.selectingMovieTypeFilter = MovieTypeFilter.FULL_MATCH.value
      goBackForFilter()
    }
    binding.txtMovieTypeHighlight.setOnClickListener {
      parentViewModel?.selectingMovieTypeFilter = MovieTypeFilter.HIGHLIGHT.value
      goBackForFilter()
    }
    binding.txtMovieTypeSpecial.setOnClickListener {
      parentViewModel?.selectingMovieTypeFilter = MovieTypeFilter.SPECIAL.value
      goBackForFilter()
    }
  }

  private fun setupViewModel() {

  }

  private fun goBackForFilter() {
    // Finds the result fragment by using its simple class name as the tag, in the same fragment
    // manager that holds this fragment.
    val searchResultFragment = parentFragmentManager.findFragmentByTag(
        SearchResultFragment::class.java.simpleName
    )
    if (searchResultFragment is SearchResultFragment) {
      searchResultFragment.openFilterDialog()
    }
    // Runs whether or not a result fragment was found.
    removeFragmentFromParent(parentFragmentManager, this)
  }

  companion object {
    /** Create instant of Fragment */
    fun newInstance(parentViewModel: SearchViewModel?): VideoTypeListFragment {
      // The arguments bundle stays empty; the view model is passed by direct field assignment.
      val fragment = VideoTypeListFragment()
      val args = Bundle()
      fragment.arguments = args
      fragment.parentViewModel = parentViewModel
      return fragment
    }
  }
}
