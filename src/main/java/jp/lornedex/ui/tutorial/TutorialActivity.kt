/*
 * Hosts the tutorial as a ViewPager of fragments, one per TutorialPages value, with the tab layout
 * and the bound page kept in step. selectedPage is the state shared by the page-change listener
 * and the next button. Swiping or pressing next moves forward, and on the last page the button
 * marks the tutorial done and opens the agreement screen.
 */
package jp.lornedex.ui.tutorial

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import jp.lornedex.PreferencesManager
import jp.lornedex.R
import jp.lornedex.databinding.ActivityTutorialBinding
import jp.lornedex.ui.BaseActivity
import jp.lornedex.ui.agreement.AgreementActivity

class TutorialActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, TutorialActivity::class.java)
        }
    }

    lateinit var binding: ActivityTutorialBinding
    /**
     * Starts at PAGE1 to match the pager's initial item, and is updated only in onPageSelected.
     */
    private var selectedPage = TutorialPages.PAGE1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tutorial)
        setupView()
    }

    private fun setupView() {
        val fragmentAdapter = TutorialPagerAdapter(
            supportFragmentManager,
            TutorialPages.values().map { if (it.isFirstPage) FirstTutorialFragment.newInstance(it) else TutorialFragment.newInstance(it) })

        binding.viewPager.adapter = fragmentAdapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.page = selectedPage

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Indexing values() by position depends on the adapter list being built in the
                // same enum order.
                selectedPage = TutorialPages.values()[position]
                binding.page = selectedPage
                // With the four pages, position 3 equals count - 1 and shows the start label;
                // earlier positions show the next label.
                binding.nextButton.text =
                    if (position == fragmentAdapter.count - 1) resources.getString(R.string.tutorial_start_button)
                    else resources.getString(R.string.tutorial_next_button)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        binding.nextButton.setOnClickListener {
            if (selectedPage.isLastPage) {
                // The flag is stored before leaving, and finish() removes this screen so it is not
                // returned to.
                PreferencesManager(this).isDoneTutorial = true
                startActivity(AgreementActivity.createIntent(this))
                finish()
            } else {
                // Moving the pager triggers onPageSelected, which updates selectedPage and the
                // button text.
                binding.viewPager.apply { setCurrentItem(currentItem + 1) }
            }
        }
    }

    override fun onBackPressed() {
        // Do not navigate back
    }
}
