/*
 * Shows a guidance screen that offers registering, logging in or skipping login. Register and
 * login open a web page whose address is a base from a system property plus a fixed path. Skip
 * saves the choice in preferences and starts the main activity. Callers build the launch intent
 * with createIntent; its three boolean extras are read lazily and applied in onResume to the
 * header close and back buttons and to the skip button. onCreate must set the lateinit binding
 * before setupView attaches listeners to it.
 */
package jp.lornedex.ui.guidance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import jp.lornedex.PreferencesManager
import jp.lornedex.R
import jp.lornedex.databinding.ActivityGuidanceBinding
import jp.lornedex.ui.BaseActivity
import jp.lornedex.ui.MainActivity

class GuidanceActivity : BaseActivity() {

    lateinit var binding: ActivityGuidanceBinding
    /**
     * Read lazily on first access in onResume; the close and back buttons default to hidden when
     * the extra is absent, while showSkip defaults to shown, matching createIntent's defaults.
     */
    private val showClose by lazy {
        intent.getBooleanExtra("key_close_btn", false)
    }
    private val showBack by lazy {
        intent.getBooleanExtra("key_back_btn", false)
    }
    private val showSkip by lazy {
        intent.getBooleanExtra("key_show_skip", true)
    }

    private fun setupView() {
        binding.btnRegister.setOnClickListener {
            // The base comes from the system property, or the built-in default when it is unset,
            // and the path is appended with no separator, so the base needs a trailing slash.
            openWebview("", System.getProperty("lornedex.accountWebUrl", "https://my.sportsportal.example/") + "account/login")
        }
        binding.btnLogin.setOnClickListener {
            openWebview("", System.getProperty("lornedex.accountWebUrl", "https://my.sportsportal.example/") + "account/signin")
        }
        binding.btnSkipLogin.setOnClickListener {
            // The flag is saved before MainActivity starts; this activity does not call finish
            // here.
            PreferencesManager(this).skipLogin = true
            startActivity(MainActivity.createIntent(this))
        }
        // Close and back both just finish; which button is visible depends on the extras applied
        // in onResume.
        binding.viewHeader.closeButton.setOnClickListener {
            finish()
        }
        binding.viewHeader.backButton.setOnClickListener {
            finish()
        }
    }

    // Back navigation is disabled on this screen.
    override fun onBackPressed() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_guidance)
        // The stored skip flag is read once at creation for the layout's binding expression.
        binding.skipLogin = PreferencesManager(this@GuidanceActivity).skipLogin
        setupView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume after onCreate has set binding; the extras do not change, so each
        // resume gives the same visibility.
        binding.viewHeader.closeButton.visibility = if (showClose) View.VISIBLE else View.GONE
        binding.viewHeader.backButton.visibility = if (showBack) View.VISIBLE else View.GONE
        binding.btnSkipLogin.visibility = if (showSkip) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Example: createIntent(ctx) shows skip and hides close and back; createIntent(ctx,
         * showSkip = false, showBack = true) hides skip and shows back.
         */
        fun createIntent(context: Context, showSkip: Boolean = true, showClose: Boolean = false, showBack: Boolean = false): Intent {
            return Intent(context, GuidanceActivity::class.java).also {
                it.putExtra("key_close_btn", showClose)
                it.putExtra("key_show_skip", showSkip)
                it.putExtra("key_back_btn", showBack)
            }
        }
    }

}
