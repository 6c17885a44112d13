/*
 * Shows one of the later tutorial pages by reading its TutorialPages value from the fragment
 * arguments and binding it to the layout.
 */
package jp.lornedex.ui.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import jp.lornedex.R
import jp.lornedex.databinding.FragmentTutorialBinding
import jp.lornedex.ui.BaseFragment

class TutorialFragment : BaseFragment() {
    companion object {
        /**
         * Passes the page in the arguments bundle under "page_number" rather than a constructor,
         * so the system can restore it after recreating the fragment.
         */
        fun newInstance(page: TutorialPages): TutorialFragment {
            val bundle = Bundle()
            return TutorialFragment().also {
                bundle.putSerializable("page_number", page)
                it.arguments = bundle
            }
        }
    }

    lateinit var binding: FragmentTutorialBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tutorial, container, false)
        setupView()
        return binding.root
    }

    private fun setupView() {
        // A missing or wrongly typed argument becomes a null page instead of a crash.
        binding.page = arguments?.getSerializable("page_number") as? TutorialPages
    }
}
