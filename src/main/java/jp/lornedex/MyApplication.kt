/*
 * Initializes date-time support, multidex, Adjust (with an observer feeding it pause and resume),
 * Twitter, Repro launch reporting and Mobile Ads when the process starts. It then keeps a launch
 * counter in PreferencesManager that runs in windows: a launch more than three days after the
 * stored start date opens a new window at zero before counting. The first-ever launch also clears
 * the first-launch flag and reports once through ReproProfiels.sendOnFirstLaunch. The companion's
 * LiveData flags are shared across the process and start as a non-student free account.
 */
package jp.lornedex

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.google.android.gms.ads.MobileAds
import com.twitter.sdk.android.core.DefaultLogger
import com.twitter.sdk.android.core.Twitter
import com.twitter.sdk.android.core.TwitterAuthConfig
import com.twitter.sdk.android.core.TwitterConfig
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.jakewharton.threetenabp.AndroidThreeTen
import java.util.Calendar
import java.util.Date
import jp.lornedex.utill.ReproProfiels
import jp.lornedex.utill.addDays
import jp.lornedex.utill.toDate
import jp.lornedex.utill.toFormatedString

class MyApplication : MultiDexApplication() {

    companion object {
        var showGameChangeButton = MutableLiveData<Boolean>(false)
        var isFreeAccount = MutableLiveData<Boolean>(true)
        var isStudentAccount = MutableLiveData<Boolean>(false)
        var isTempPayAccount = MutableLiveData<Boolean>(false)
    }

    private fun setupAdjust()
    {
        val adjustConfig = AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION)
        adjustConfig.setLogLevel(LogLevel.WARN)
        Adjust.onCreate(adjustConfig)
    }

    private fun setupTwitter() {
        Twitter.initialize(
            TwitterConfig.Builder(this)
                .logger(DefaultLogger(Log.DEBUG))
                .twitterAuthConfig(TwitterAuthConfig("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET"))
                .debug(true)
                .build()
        )
    }

    override fun onCreate() {
        super.onCreate()
        // Registers the initializer only once per process
        AndroidThreeTen.init(this)
        MultiDex.install(this)
        // The observer is given the application context, which lives as long as the process.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycle(this.applicationContext))
        setupAdjust()
        setupTwitter()

        ReproProfiels.sendOnAppLaunch(this)

        // The empty lambda ignores the initialization-complete callback.
        MobileAds.initialize(this) { }

        //累計起動回数更新
        val preferencesManager = PreferencesManager(applicationContext)

        if (preferencesManager.applicationLaunchCountStartDate.isNullOrEmpty())
        {
            // An empty string is the default PreferencesManager returns for an unset key, so this
            // branch runs on the first launch or after the stored date is emptied.
            preferencesManager.applicationLaunchCountStartDate = Date().toFormatedString()
            preferencesManager.applicationLaunchCount = 0
        }
        else
        {
            val today = Calendar.getInstance()
            // The stored date must parse with the yyyy-MM-dd pattern; if toDate yields null, ?.
            // skips addDays and !! throws, ending onCreate. A window starting at instant S resets
            // only on a launch strictly after S plus three days.
            if (preferencesManager.applicationLaunchCountStartDate.toDate("yyyy-MM-dd")?.addDays(3)!! < today.time)
            {
                //３日超えたのでカウントリセット
                preferencesManager.applicationLaunchCountStartDate = Date().toFormatedString()
                preferencesManager.applicationLaunchCount = 0
            }
        }
        // Counted after the window check, so the launch that starts a window counts as its first.
        preferencesManager.applicationLaunchCount = preferencesManager.applicationLaunchCount + 1

        // isFirstLaunch reads true until written, so this runs on the first launch; clearData also
        // writes it false, so a later launch after a data clear is not reported as first.
        if (preferencesManager.isFirstLaunch)
        {
            preferencesManager.isFirstLaunch = false
            ReproProfiels.sendOnFirstLaunch(this)
        }
    }
}
