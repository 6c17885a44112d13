/*
 * Shows the terms-agreement screen. Two buttons pass a localized title and a page address to
 * openWebview, which comes from BaseActivity. The agree button stores the agreement in
 * preferences, opens GuidanceActivity and closes this screen. Back presses are swallowed, so
 * agreeing is the only way to leave.
 */
package jp.lornedex.ui.agreement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import jp.lornedex.PreferencesManager
import jp.lornedex.R
import jp.lornedex.databinding.ActivityAgreementBinding
import jp.lornedex.ui.BaseActivity
import jp.lornedex.ui.guidance.GuidanceActivity

class AgreementActivity : BaseActivity() {
    /**
     * Assigned in onCreate before setupView runs; reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityAgreementBinding

    companion object {
        fun createIntent(context: Context) = Intent(context, AgreementActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_agreement)

        setupView()
    }

    private fun setupView() {
        binding.btnTerm.setOnClickListener {
            val title: String = this@AgreementActivity.resources.getString(R.string.menu_term_of_use)

            openWebview(title, "https://app.example/terms/69.html")
        }
        binding.btnPrivacyPolicy.setOnClickListener {
            val title: String = this@AgreementActivity.resources.getString(R.string.privacy_policy)
            openWebview(title, "https://app.example/terms/70.html")
        }
        binding.btnAgree.setOnClickListener {
            // The flag is saved before navigating, so the choice is kept even if the next screen
            // fails to open.
            PreferencesManager(this).isDoneAgreedTerm = true

            startActivity(GuidanceActivity.createIntent(this))
            // Finishing removes this screen from the back stack, so back from guidance cannot
            // return here.
            this.finish()
        }
    }

    /**
     * super is not called, so the system back button neither closes this screen nor skips the
     * agreement.
     */
    override fun onBackPressed() {
        // Do nothing
    }
}
