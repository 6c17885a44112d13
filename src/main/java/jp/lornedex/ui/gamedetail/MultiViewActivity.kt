/*
 * Hosts MultiViewFragment in a full-screen activity, passing along an optional competition id from
 * the launching intent. The fragment is added only on the first creation, and on resume the bars
 * are hidden with visibility flags below API 30.
 */
package jp.lornedex.ui.gamedetail

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil

import jp.lornedex.R
import jp.lornedex.databinding.ActivityMultiViewBinding
import jp.lornedex.ui.BaseActivity

class MultiViewActivity : BaseActivity() {

    companion object {
        /**
         * A null competitionId is still stored as an extra. getStringExtra then returns null, and
         * that null reaches MultiViewFragment.newInstance.
         */
        fun createIntent(context: Context, competitionId: String? = null): Intent {
            val intent = Intent(context, MultiViewActivity::class.java)
            intent.putExtra("KEY_COMPETITION_ID", competitionId)
            return intent
        }
    }

    lateinit var binding: ActivityMultiViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_multi_view)
        // On recreation the fragment manager restores the fragment added the first time.
        if (savedInstanceState == null) setupView()
    }

    override fun onResume() {
        super.onResume()
        // Below API 30 the immersive flags are set again on every resume, not just once in
        // onCreate.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }
    private fun setupView() {
        val competitionId = intent.getStringExtra("KEY_COMPETITION_ID")
        val manager = supportFragmentManager
        // The fragment goes on the back stack, so back first pops this transaction.
        manager.beginTransaction()
            .add(R.id.container, MultiViewFragment.newInstance(competitionId))
            .addToBackStack(null).commit()
    }
}
