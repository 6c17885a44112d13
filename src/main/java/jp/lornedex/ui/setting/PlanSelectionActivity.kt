/*
 * Hosts PlanSelectionFragment in the container of its data-bound layout; createIntent gives
 * callers an explicit intent to start this activity.
 */
package jp.lornedex.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import jp.lornedex.R
import jp.lornedex.databinding.ActivityPlanSelectionBinding
import jp.lornedex.ui.BaseActivity

class PlanSelectionActivity : BaseActivity() {
  lateinit var binding: ActivityPlanSelectionBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DataBindingUtil.setContentView(this, R.layout.activity_plan_selection)
    // Runs on every onCreate, so after recreation a new fragment replaces the restored one.
    supportFragmentManager.beginTransaction()
        .replace(R.id.container, PlanSelectionFragment.newInstance()).commit()
  }

  companion object {
    fun createIntent(context: Context): Intent {
      return Intent(context, PlanSelectionActivity::class.java)
    }
  }
}
