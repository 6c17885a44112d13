/*
 * Hosts the app's main screen: a five-page pager driven by a bottom navigation bar, with status
 * loading and dialogs layered on top. onCreate builds the binding, view model and billing client,
 * registers the profile-update observers, then sets up the pager. Each onStart fetches the user
 * profile, stores its flags in preferences and republishes the account state on MyApplication's
 * LiveData. It then asks Play Billing for the user's purchases and may push an updated expiry
 * through putUser. Dialogs for the registration deadline and an app review prompt are shown only
 * under stored count and date conditions.
 */
package jp.lornedex.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchaseHistory
import com.twitter.sdk.android.core.identity.TwitterAuthClient

import jp.lornedex.MyApplication
import jp.lornedex.PreferencesManager
import jp.lornedex.R
import jp.lornedex.databinding.ActivityMainBinding
import jp.lornedex.remote.model.response.Competition
import jp.lornedex.remote.model.response.UnivasUser
import jp.lornedex.remote.model.response.University
import jp.lornedex.ui.calendar.CalendarFragment
import jp.lornedex.ui.home.HomeFragment
import jp.lornedex.ui.news.NewsListActivity
import jp.lornedex.ui.search.SearchFragment
import jp.lornedex.ui.setting.PlanSelectionActivity
import jp.lornedex.ui.setting.RedeemFragment
import jp.lornedex.ui.setting.SettingFragment
import jp.lornedex.ui.webview.WebviewActivity
import jp.lornedex.utill.AppUtils
import jp.lornedex.utill.DateUtil
import jp.lornedex.utill.addDays
import jp.lornedex.utill.toDate
import jp.lornedex.utill.toFormatDateString
import jp.lornedex.utill.toFormatedString

import kotlinx.coroutines.launch

import java.util.Calendar
import java.util.Date

class MainActivity : BaseActivity() {

    private val TAG = "MainActivity"
    /**
     * Set once the registration-deadline dialog is shown and never reset here, so at most one such
     * dialog appears per activity instance, even across repeated onStart calls.
     */
    private var isExpireMyUnivasPopupShown = false

    companion object {
        fun createIntent(context: Context) = Intent(context, MainActivity::class.java)
    }

    /**
     * Assigned in onCreate before setupViewModel and setupView. getUserInfo in onStart relies on
     * it already existing.
     */
    lateinit var viewModel: MainViewModel

    private lateinit var pagerAdapter: MainPagerAdapter
    lateinit var binding: ActivityMainBinding

    /**
     * Built in onCreate. connectBillingClientAndGetReceipt starts a new connection on it each time
     * the user profile arrives.
     */
    var billingClient: BillingClient? = null

    var selectedCompetition: Competition? = null
    var selectedUniversity: University? = null

    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, list -> }

    /**
     * Works through billing callbacks. If an active subscription exists, it sends putUser the
     * expiry that DateUtil.getExpiryDate derives from the first purchase's time and first product.
     * Otherwise it reads the one-time product history, takes the latest record, and calls putUser
     * with an empty string when DateUtil.inDay returns false for it. The outcome of putUser is
     * handled by the observers in setupViewModel.
     */
    private fun connectBillingClientAndGetReceipt() {

        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {

                // Only a successful setup proceeds. Any other response code ends here with nothing
                // done.
                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        Log.d(TAG, "BillingClient接続成功")

                        // GoogleBillingから購入情報を取得するリスナーを登録
                        billingClient?.queryPurchasesAsync(
                            QueryPurchasesParams.newBuilder()
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build(),
                            object : PurchasesResponseListener {

                                override fun onQueryPurchasesResponse(
                                    resultCode: BillingResult,
                                    purchases: MutableList<Purchase>
                                ) {
                                    // Only list size is checked, not the result code, and only the
                                    // first purchase and its first product are used.
                                    if (purchases.size > 0) {
                                        Log.d(
                                            "購入アイテムあり",
                                            (purchases[0] as Purchase).originalJson
                                        )
                                        // ユーザプロフィール更新APIを呼び出し
                                        viewModel.putUser(
                                            this@MainActivity, DateUtil.getExpiryDate(
                                                purchases[0].purchaseTime,
                                                purchases[0].products[0]
                                            )
                                        )
                                    } else {
                                        // サブスクなしの場合、GoogleBillingから購入履歴を取得
                                        lifecycleScope.launch {
                                            // This is the suspending billing extension, so it runs
                                            // in lifecycleScope and is cancelled with the
                                            // activity.
                                            billingClient?.queryPurchaseHistory(
                                                QueryPurchaseHistoryParams.newBuilder()
                                                    .setProductType(BillingClient.ProductType.INAPP)
                                                    .build()
                                            )
                                                ?.let { result ->
                                                    result.purchaseHistoryRecordList?.let { purchaseHistoryList ->
                                                        purchaseHistoryList.maxByOrNull { it.purchaseTime }
                                                            ?.let {

                                                                // The check gets the latest record's time and its
                                                                // first product. A putUser with an empty string
                                                                // happens only when DateUtil.inDay returns false.
                                                                if (!DateUtil.inDay(
                                                                        it.purchaseTime,
                                                                        it.products[0]
                                                                    )
                                                                ) {
                                                                    viewModel.putUser(
                                                                        this@MainActivity, ""
                                                                    )
                                                                }
                                                            }
                                                    }
                                                }
                                        }
                                    }
                                }
                            }

                        )
                    }
                }
            }

            // Only logged. No reconnect is attempted here; the next getUserInfo starts a fresh
            // connection.
            override fun onBillingServiceDisconnected() {
                Log.d(TAG, "BillingClient接続失敗")
            }
        })
    }

    /**
     * Everything runs inside the getUser callback, in a fixed order. It stores the profile values,
     * refreshes the LiveData status, starts billing reconciliation, then decides on the
     * registration dialog. The status checks and dialog choice come after the writes so they
     * follow the values just stored.
     */
    private fun getUserInfo() {
        viewModel.getUser(this) { it ->
            // ユーザー更新APIで取得した情報
            // - 学生判定フラグ
            // - 有料会員期限
            // データを保存
            PreferencesManager(this).isStudent = it.isStudent == "1" // 1:学生
            // Per the Japanese comment, "1" marks a student. Any other value, including null,
            // stores false.
            PreferencesManager(this).premiumExpiryDate = it.expireDate

            // 有料会員（仮）登録のみ、のユーザーは以下のパラメータを持っている
            // - MyUnivas移行完了期限
            // - MyUnivas移行完了日
            it.tempUser?.let {

                // データを保存
                PreferencesManager(this).premiumRegistLimitDate = (
                    it.registLimitDate ?: ""
                )
                // Null dates are stored as empty strings, so later isNullOrEmpty checks treat
                // missing and empty the same.
                PreferencesManager(this).premiumMyUnivasRegistDate = (
                    it.myUnivasRegistDate ?: ""
                )
            }

            sendPremiumReproLog(it)

            // MyApplicationにユーザーステータスの初期値をセット
            // 無料会員
            MyApplication.isFreeAccount.value = AppUtils.isFreeAccount(this)
            // 学生会員
            MyApplication.isStudentAccount.value = AppUtils.isStudentAccount(this)
            // 有料（仮）会員
            MyApplication.isTempPayAccount.value = AppUtils.isTempPayedAccount(this)

            Log.d("MainActivity", "無料会員：" + AppUtils.isFreeAccount(this))
            // GoogleBillingの購入情報を取得してユーザー情報を更新
            connectBillingClientAndGetReceipt()

            // MyUnivas移行期限とMyUnivas登録日
            val registLimitDate = PreferencesManager(this).premiumRegistLimitDate
            val registDate: String? = PreferencesManager(this).premiumMyUnivasRegistDate

            var strDate = ""

            try {
                // Reformats the stored year-month-day limit into the Japanese year/month/day form
                // for the dialog. A null parse or a thrown exception leaves strDate empty.
                strDate = registLimitDate.toDate("yyyy-MM-dd")?.toFormatedString("yyyy年MM月dd日") ?: ""
            } catch (e: Exception) {
                // 日付の変換に失敗した場合は空文字のまま
            }

            // データ移行が完了していない
            if (AppUtils.isTempPayedAccount(this) && registDate.isNullOrEmpty()) {
                val title = getString(R.string.popup_register_my_univas_title)
                val message = getString(R.string.popup_register_my_univas_message)
                showExpireMyUnivasDialog(title, message, strDate)
                PreferencesManager(this).isFirstLaunchExpiredTempUser = true
            } else if (AppUtils.isExpiredTempPayedAccount(this)) {
                if (PreferencesManager(this).isFirstLaunchExpiredTempUser) {
                    val title = getString(R.string.popup_expired_my_univas_title)
                    val message = getString(R.string.popup_expired_my_univas_message)
                    showExpireMyUnivasDialog(title, message, strDate)
                    PreferencesManager(this).isFirstLaunchExpiredTempUser = false
                }
            } else {
                // Re-arming here means a later expiry again shows the expired dialog once.
                PreferencesManager(this).isFirstLaunchExpiredTempUser = true
            }
        }
    }

    private fun sendPremiumReproLog(user: UnivasUser) {
    }

    // ディープリンクで遷移
    private fun handleDeepLink() {
        // Everything from the first '?' is dropped so only scheme and path are matched. Missing
        // intent data gives null, and no branch runs.
        val link = this.intent.data?.toString()?.split("?")?.firstOrNull()

        when (link) {
            "univas-plus-app://action/news_list" -> {
                startActivity(NewsListActivity.createIntent(this))
            }
            "univas-plus-app://action/news_id" -> {
                // The id comes from intent extras, not from the link's query. A missing or
                // non-numeric id silently does nothing.
                val bundle = getIntent()?.getExtras()

                if (null != bundle) {
                    val newsIdText: String? = bundle.get("id")?.toString()
                    val newsId = newsIdText?.toIntOrNull()

                    newsId?.let {
                        // The fetched news opens in WebviewActivity. Its creation time is
                        // converted from hyphen-and-colon form to the dotted display form.
                        viewModel.getNewsAPI(it) { news ->
                            Intent(this, WebviewActivity::class.java).let {
                                it.putExtra("jp.lornedex.header", getString(R.string.menu_notice))
                                it.putExtra("webview_content", news.postContent)

                                it.putExtra(
                                    "webview_time",
                                    news.createdAt.toFormatDateString(
                                        "yyyy-MM-dd HH:mm:ss",
                                        "yyyy.MM.dd. HH:mm"
                                    )
                                )

                                it.putExtra("webview_intro", news.postTitle)

                                startActivity(it)
                            }
                        }
                    }
                }
            }
            "univas-plus-app://action/purchase" -> {
                startActivity(PlanSelectionActivity.createIntent(this))
            }
            "univas-plus-app://action/search_detail" -> {
                // Jumps to the search page and syncs the bottom tab. The progress bar turned on
                // here is not hidden again by this method.
                binding.pager.currentItem = 2
                changePagerPosition(2)
                setLoadingVisible(true)
            }
            "univas-plus-app://action/top" -> {
                Log.d("hghahgahg", link.toString())
            }
        }
    }

    /**
     * Set by a back press that has no fragment stack to pop. It resets after 3 seconds, so only a
     * second press inside that window exits.
     */
    private var isTapedBackFirst = false

    /**
     * Pager index order is fixed. Index 0 is Home, 1 Calendar, 2 Search, 3 Setting and 4 Redeem.
     * The tab mapping, changePagerPosition, goRedeem, handleDeepLink and onBackPressed all rely on
     * this order.
     */
    private fun setupView() {
        showPopupReview()
        pagerAdapter = MainPagerAdapter(this).apply {
            addFragment(HomeFragment.newInstance())
            addFragment(CalendarFragment.newInstance())
            addFragment(SearchFragment.newInstance())
            addFragment(SettingFragment.newInstance())
            addFragment(RedeemFragment.newInstance())
        }
        binding.pager.adapter = pagerAdapter
        // Swiping is disabled, so pages change only through the tabs or code.
        binding.pager.isUserInputEnabled = false
        // Keeping every page offscreen keeps all five fragments and their child stacks alive
        // across tab switches.
        binding.pager.offscreenPageLimit = pagerAdapter.itemCount

        // Handled after the adapter is attached, because the search branch sets the current item.
        if (this.intent.getBooleanExtra("is_deep_link_flag", false)) {
            handleDeepLink()
        }

        // 無料会員か有料会員かでアカウントタブのアイコンを切り替える
        MyApplication.isFreeAccount.observe(this) {
            // Updates every time getUserInfo or the putUser observer posts a new free-account
            // value.
            binding.bottomNavigation.menu.findItem(R.id.nav4).setIcon(if (it) R.drawable.selectable_tab_account_free else R.drawable.selectable_tab_account_premium)
        }

        // BottomNavigationViewのアイコンの色付けを無効化
        binding.bottomNavigation.itemIconTintList = null
        // Redeem, at index 4, has no tab and is reached only through goRedeem. Unknown ids fall
        // back to Home.
        binding.bottomNavigation.setOnNavigationItemSelectedListener { item ->
            val position = when (item.itemId) {
                R.id.nav1 -> {
                    // The review popup conditions are rechecked on every Home selection, including
                    // reselection.
                    showPopupReview()
                    0
                }
                R.id.nav2 -> 1
                R.id.nav3 -> 2
                R.id.nav4 -> 3
                else -> 0
            }

            // Posted so the page switch runs after the navigation view finishes handling the tap.
            // Reselecting the current tab clears the child stack of Home, Calendar or Search, and
            // does nothing on the other pages.
            binding.pager.post {
                if (position != binding.pager.currentItem) {
                    binding.pager.setCurrentItem(position, false)
                } else {
                    // 同じタブが選択されたときの処理
                    when (val fragment = pagerAdapter.getFragment(position)) {
                        is HomeFragment -> {
                            fragment.clearChildFragment()
                        }
                        is CalendarFragment -> {
                            fragment.clearChildFragment()
                        }
                        is SearchFragment -> {
                            fragment.clearChildFragment()
                        }
                        is SettingFragment -> {
                        }
                        is RedeemFragment -> {
                        }
                    }
                }
            }
            // Returning true lets the tapped item show as selected.
            true
        }
    }

    /**
     * Registered in onCreate, before any putUser call from billing. The success path stores the
     * new expiry and refreshes the free and student flags, but not the temporary-paid flag.
     */
    private fun setupViewModel() {
        viewModel.getOnAPIPutUserFailure().observe(this) {
            Log.d(TAG, "ユーザープロフィール更新失敗")
        }

        // ユーザープロフィール更新API完了
        viewModel.getOnFinishedAPIPutUser().observe(this) {
            Log.d(TAG, "ユーザープロフィール更新成功")

            // データを保存
            PreferencesManager(this).premiumExpiryDate = it.expireDate

            // MyApplicationにユーザーステータスの初期値をセット
            // 無料会員
            MyApplication.isFreeAccount.value = AppUtils.isFreeAccount(this)
            // 学生会員
            MyApplication.isStudentAccount.value = AppUtils.isStudentAccount(this)

            sendPremiumReproLog(it)
        }
    }

    /**
     * MyUnivas登録・期限切れのポップアップを表示する
     *
     * title -> タイトル
     * message -> メッセージ
     * registDate -> 登録期限日
     */
    private fun showExpireMyUnivasDialog(title: String, message: String, registDate: String) {
        // Makes the dialog one-shot per activity instance.
        if (isExpireMyUnivasPopupShown) return  // ポップアップが既に表示されている場合は処理しない

        val dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar)

        // XMLレイアウトを読み込む
        val inflater = LayoutInflater.from(this)
        val dialogView = inflater.inflate(R.layout.dialog_register_my_univas, null)

        // An empty registDate, left by a failed parse, still fills the template, just with an
        // empty date.
        val registrationDeadlineText = getString(R.string.registration_deadline, registDate)
        dialogView.findViewById<TextView>(R.id.txt_expire_date).text = registrationDeadlineText

        dialogView.findViewById<TextView>(R.id.txt_title).text = title
        dialogView.findViewById<TextView>(R.id.txt_message).text = message
        dialogView.findViewById<TextView>(R.id.btn_close).setOnClickListener {
            dialog.dismiss() // ダイアログを閉じる
        }
        dialog.setContentView(dialogView)
        // Back or an outside tap can close it; closing never resets the one-shot flag.
        dialog.setCancelable(true) // キャンセル可能
        dialog.show()
        isExpireMyUnivasPopupShown = true // フラグを更新
    }

    /**
     * A dialog is built on each call but shown only when several conditions hold. The user has not
     * rated, at least one of the three premium dates is stored, and either Home was visited twice
     * or there were 10 launches with a favorite university. The last display must also be more
     * than 30 days ago. For example, two visits with the last display 40 days ago show it, and 20
     * days ago returns early.
     */
    private fun showPopupReview() {
        val dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar)

        // XMLレイアウトを読み込む
        val inflater = LayoutInflater.from(this)
        val dialogView = inflater.inflate(R.layout.dialog_open_review, null)
        val btnClose = dialogView.findViewById<ImageView>(R.id.btn_close)

        btnClose.setOnClickListener {
            dialog.dismiss() // ダイアログを閉じる
        }

        val btnFeedback = dialogView.findViewById<Button>(R.id.btn_feedback)
        btnFeedback.setOnClickListener {
            val feedbackUrl = "https://forms.example/feedback"
            openBrowser(feedbackUrl)
            dialog.dismiss() // ダイアログを閉じる
        }

        val btnRate = dialogView.findViewById<Button>(R.id.btn_rate)
        btnRate.setOnClickListener {
            // Only rating sets this flag, which blocks the popup from then on. Feedback and close
            // leave it clear.
            PreferencesManager(this).isOsReviewDialogDisplayed = true
            openReview()
            dialog.dismiss() // ダイアログを閉じる
        }

        // layout を ダイアログにセット
        dialog.setContentView(dialogView)
        // Not cancelable, so only the three buttons close it.
        dialog.setCancelable(false)

        val model = PreferencesManager(this).getFavoriteUniversityList()
        val count = model?.size ?: 0

        if (!PreferencesManager(this).isOsReviewDialogDisplayed) {
            // Users with none of the three premium dates stored never reach the display logic.
            if (PreferencesManager(this).premiumMyUnivasRegistDate.isNullOrEmpty() &&
                PreferencesManager(this).premiumRegistLimitDate.isNullOrEmpty() &&
                PreferencesManager(this).premiumExpiryDate.isNullOrEmpty()
            ) {

            } else {
                val c = Calendar.getInstance()

                if (PreferencesManager(this).homeVisitCount >= 2 || (PreferencesManager(this).applicationLaunchCount >= 10 && count >= 1)) {

                    // With no stored last-display date, the 30-day wait is skipped.
                    if (!PreferencesManager(this).lastdisplaypopupReviewDialogDate.isNullOrEmpty()) {
                        val lastdisplaypopupReviewDialogDate = PreferencesManager(this)
                            .lastdisplaypopupReviewDialogDate
                            .toDate("yyyy-MM-dd")
                            ?.addDays(30)

                        // If last display plus 30 days is still on or after now, it is too soon.
                        if (lastdisplaypopupReviewDialogDate!! >= c.time) {
                            return
                        }
                    }

                    val date = Date()
                    PreferencesManager(this).applicationLaunchCountStartDate = (
                        date.toFormatedString()
                    )
                    PreferencesManager(this).lastdisplaypopupReviewDialogDate = (
                        date.toFormatedString()
                    )

                    // Counters reset, so the next popup needs fresh visits or launches.
                    PreferencesManager(this).applicationLaunchCount = 0
                    PreferencesManager(this).homeVisitCount = 0

                    dialog.show()
                }
            }
        }
    }

    /**
     * Setting selectedItemId fires the navigation listener, which moves the pager. Index 4 or any
     * other value maps to Home.
     */
    fun changePagerPosition(index: Int) {
        binding.bottomNavigation.post {
            binding.bottomNavigation.selectedItemId = when (index) {
                0 -> R.id.nav1
                1 -> R.id.nav2
                2 -> R.id.nav3
                3 -> R.id.nav4
                else -> R.id.nav1
            }
        }
    }

    /**
     * Looks up a page fragment by pager index, using the order set in setupView.
     */
    fun getFragment(index: Int) = pagerAdapter.getFragment(index)

    /**
     * 交換画面へ遷移
     */
    fun goRedeem() {
        // Redeem has no tab, so the pager is moved directly, with animation, unlike tab switches.
        // If Redeem is already showing, nothing happens.
        val index = 4
        binding.pager.post {
            if (index != binding.pager.currentItem) {
                binding.pager.setCurrentItem(index, true)
            } else {
                // 同じタブが選択されたときの処理
                when (val fragment = pagerAdapter.getFragment(index)) {
                    is HomeFragment -> {
                        fragment.clearChildFragment()
                    }
                    is CalendarFragment -> {
                        fragment.clearChildFragment()
                    }
                    is SearchFragment -> {
                        fragment.clearChildFragment()
                    }
                    is SettingFragment -> {
                    }
                    is RedeemFragment -> {
                    }
                }
            }
        }
    }

    // Twitter用
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is also handed to a new Twitter SDK auth client.
        TwitterAuthClient().onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        var backProcessFinished = true
        // The fragment shown decides whether back pops its stack, switches tab, or goes on to the
        // exit logic.
        val currentFragment = pagerAdapter.getFragment(binding.pager.currentItem)

        when (currentFragment) {
            is HomeFragment, is CalendarFragment, is SearchFragment -> {
                // 画面が表示されてないときには以後の処理を処理をスキップ
                if (!currentFragment.isAdded) {
                    return
                }
                // A non-empty stack is popped inside the fragment, and the activity's exit logic
                // is skipped.
                if (currentFragment.stackScreenCount() > 0) {
                    // fragmentのスタックに画面があるときのみここに入る
                    currentFragment.onBackPressed()
                    // もう処理なし
                    backProcessFinished = false
                } else {
                    // 以降でactivity finishの処理を実施する
                }
            }

            is RedeemFragment -> {
                // 交換タブは4番目のタブに戻る
                changePagerPosition(3)
                // From Redeem, back goes to the Setting tab, index 3.
                return
            }
        }

        // SettingFragment and empty stacks reach here. The first press shows a toast and the
        // second within 3 seconds finishes the task.
        if (backProcessFinished) {
            // fragmentの戻るなしの場合ここに入る
            if (isTapedBackFirst) {
                finishAffinity()
            } else {
                isTapedBackFirst = true
                // The reset runs on the main looper 3000 ms later.
                Handler(Looper.getMainLooper()).postDelayed({
                    isTapedBackFirst = false
                }, 3000)
                Toast.makeText(this, getString(R.string.tap_back_again_to_exit), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Steps the pager back one page, or to 0, and then returns to the same page without animation.
     * Traced: 2 goes to 1 then 2, and 1 goes to 0 then 1. Page 0 goes to 0 then 0.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT, Configuration.ORIENTATION_LANDSCAPE -> {
                // also captures the index before the first move changes currentItem.
                val index = binding.pager.currentItem.also {
                    binding.pager.setCurrentItem(if (binding.pager.currentItem - 1 > 0) binding.pager.currentItem - 1 else 0, false)
                }
                binding.pager.setCurrentItem(index, false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        // get view model
        viewModel = ViewModelProvider(
            this, defaultViewModelProviderFactory
        )[MainViewModel::class.java].also {
            // The view model is added as a lifecycle observer of this activity.
            lifecycle.addObserver(it)
        }
        // ビリング準備
        billingClient = BillingClient.newBuilder(applicationContext)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()

        // Observers are registered before setupView, and getUserInfo runs later in onStart, so the
        // binding, view model and billing client all exist by then.
        setupViewModel()
        setupView()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning from another activity refreshes the status and
        // reconnects billing.
        getUserInfo()
    }

    /**
     * Public so pages can toggle the shared progress bar.
     */
    fun setLoadingVisible(visible: Boolean) {
        this.binding.progressBar.run {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Public so pages can hide the bottom navigation bar.
     */
    fun setVisibilityForBottomTab(visible: Boolean) {
        this.binding.bottomNavigation.run {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
