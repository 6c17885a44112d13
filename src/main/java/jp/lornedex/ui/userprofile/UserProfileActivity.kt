/*
 * Shows a user's profile (name, kana name, email, gender, birthday) in editable fields and hands
 * the edited user on once it validates. onCreate inflates the data binding, gets the
 * UserProfileViewModel, registers its observers, then wires the view and loads the user. The user
 * comes either from the "user" intent extra or from viewModel.getUser, whose result arrives
 * through onFinishedAPIGetUser. The birthday lives in viewModel.birthday, which setProfileData and
 * the bottom-sheet date picker both write. Pressing btnGoNext validates kana and email, copies the
 * fields into viewModel.user, and either returns it as this activity's result or opens
 * FavoriteActivity before finishing.
 */
package jp.lornedex.ui.userprofile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import java.util.Calendar
import jp.lornedex.PreferencesManager
import jp.lornedex.R
import jp.lornedex.databinding.ActivityUserProfileBinding
import jp.lornedex.remote.model.response.GENDER
import jp.lornedex.remote.model.response.UnivasUser
import jp.lornedex.ui.BaseActivity
import jp.lornedex.ui.favorite.FavoriteActivity
import jp.lornedex.utill.RetryAPIListener
import jp.lornedex.utill.isValidEmail
import jp.lornedex.utill.isValidKana
import jp.lornedex.utill.showRetryAPIDialog
import jp.lornedex.utill.toFormatedString
import jp.lornedex.utill.toFullDate

class UserProfileActivity : BaseActivity() {
    lateinit var binding : ActivityUserProfileBinding
    private lateinit var viewModel : UserProfileViewModel

    /**
     * Passed to showRetryAPIDialog when onAPIGetUserFailure fires; tapping retry asks the view
     * model to repeat the user request with the application context.
     */
    private val retryGetUserAPI = object : RetryAPIListener {
        override fun onRetry() {
            viewModel.onRetryGetUser(applicationContext)
        }
    }

    companion object {
        /**
         * An Intent built only here carries neither "user" nor "is_update_profile", so setupView
         * falls back to viewModel.getUser and validateData takes the FavoriteActivity path.
         */
        fun createIntent(context: Context) = Intent(context, UserProfileActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_profile)
        viewModel = ViewModelProvider(this, defaultViewModelProviderFactory).get(UserProfileViewModel::class.java)

        setupViewModel()
        setupView()
    }

    /**
     * Left empty and without calling super, so the back button does not leave this screen;
     * finish() in validateData is the only exit shown here.
     */
    override fun onBackPressed() {
    }

    /**
     * Fills the form from a user, which may be null; gender and birthday views are only touched
     * when a matching value is present, otherwise they keep what they showed.
     */
    private fun setProfileData(user : UnivasUser?) {
        binding.editFirstName.setText(user?.firstName)
        binding.editLastName.setText(user?.lastName)
        binding.editFirstNameKana.setText(user?.firstNameKana)
        binding.editLastNameKana.setText(user?.lastNameKana)
        binding.editMail.setText(user?.email)

        // Setting isChecked here fires the checkbox listeners from setupView, which clear the
        // other two boxes; if the gender matches none of the three values, no box changes.
        if(user?.gender == GENDER.MAN.value) {
            binding.cbMan.isChecked = true
        }
        else if(user?.gender == GENDER.WOMAN.value) {
            binding.cbWoman.isChecked = true
        }
        else if(user?.gender == GENDER.NOT_ANSWER.value) {
            binding.cbNotAnswer.isChecked = true
        }

        if (user?.birthDate?.isNotEmpty() == true) {
            val calendar = Calendar.getInstance()
            // Stores the parsed date in the view model so the picker opens on it and validateData
            // writes it back unchanged if the user does not pick a new one.
            viewModel.birthday = user.birthDate?.toFullDate()
            calendar.time = viewModel.birthday

            binding.txtBirthdayYear.text = resources.getString(R.string.year_text, calendar[Calendar.YEAR])
            // Calendar.MONTH is zero-based, so a March birthday gives 2 and is shown as 3.
            binding.txtBirthdayMonth.text = resources.getString(R.string.month_text, calendar[Calendar.MONTH]+1)
            binding.txtBirthdayDay.text = resources.getString(R.string.day_text, calendar[Calendar.DATE])
        }
    }

    private fun setupView() {
        // While a field has focus its underline and title are marked selected, so their
        // selected-state styling applies; losing focus clears it again.
        binding.editLastName.setOnFocusChangeListener { _, hasFocus ->
            binding.viewLastNameLine.isSelected = hasFocus
            binding.txtLastNameTitle.isSelected = hasFocus
        }
        binding.editFirstName.setOnFocusChangeListener { _, hasFocus ->
            binding.viewFirstNameLine.isSelected = hasFocus
            binding.txtFirstNameTitle.isSelected = hasFocus
        }
        binding.editLastNameKana.setOnFocusChangeListener { _, hasFocus ->
            binding.viewLastNameKanaLine.isSelected = hasFocus
            binding.txtLastNameKanaTitle.isSelected = hasFocus
        }
        binding.editFirstNameKana.setOnFocusChangeListener { _, hasFocus ->
            binding.viewFirstNameKanaLine.isSelected = hasFocus
            binding.txtFirstNameKanaTitle.isSelected = hasFocus
        }
        binding.editMail.setOnFocusChangeListener { _, hasFocus ->
            binding.viewMailLine.isSelected = hasFocus
            binding.txtMailTitle.isSelected = hasFocus
        }

        // The watchers keep each field selected while it holds any text; in onTextChanged the
        // field's text already includes the edit, so deleting the last character unselects it at
        // once.
        binding.editLastName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.editLastName.isSelected = binding.editLastName.text.isNotEmpty()
            }
        })
        binding.editFirstName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.editFirstName.isSelected = binding.editFirstName.text.isNotEmpty()
            }
        })
        binding.editLastNameKana.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.editLastNameKana.isSelected = binding.editLastNameKana.text.isNotEmpty()
            }
        })
        binding.editFirstNameKana.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.editFirstNameKana.isSelected = binding.editFirstNameKana.text.isNotEmpty()
            }
        })
        binding.editMail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.editMail.isSelected = binding.editMail.text.isNotEmpty()
            }
        })

        // Any text set on a birthday part, from setProfileData or the date observer, clears its
        // background to transparent; nothing in this class puts a background back.
        binding.txtBirthdayYear.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.txtBirthdayYear.setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.transparent))
            }
        })
        binding.txtBirthdayMonth.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.txtBirthdayMonth.setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.transparent))
            }
        })
        binding.txtBirthdayDay.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.txtBirthdayDay.setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.transparent))
            }
        })

        // Checking one box unchecks the other two, giving radio-like behaviour; unchecking does
        // nothing, so all three can end up unchecked, which validateData stores as an empty
        // gender. The false set on the others re-enters their listeners, but they ignore false, so
        // there is no loop.
        binding.cbMan.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked) {
                binding.cbWoman.isChecked = false
                binding.cbNotAnswer.isChecked = false
            }
        }
        binding.cbWoman.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked) {
                binding.cbMan.isChecked = false
                binding.cbNotAnswer.isChecked = false
            }
        }
        binding.cbNotAnswer.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked) {
                binding.cbMan.isChecked = false
                binding.cbWoman.isChecked = false
            }
        }

        binding.viewBirthday.setOnClickListener {
            // Opens the date picker on the current birthday, which is null if none was loaded, and
            // passes the view model so the picker can report back through onFinishedSelectDate.
            SelectBirthdayBottomSheetFragment.show(supportFragmentManager, null, viewModel.birthday, viewModel)
        }

        binding.btnGoNext.setOnClickListener {
            validateData()
        }
        // When the caller supplies a user it is shown directly and no API request is made;
        // otherwise the form stays empty until onFinishedAPIGetUser delivers one.
        if(intent.hasExtra("user")) {
            viewModel.user = intent.getSerializableExtra("user") as UnivasUser
            setProfileData(viewModel.user)
        }
        else {
            viewModel.getUser(this)
        }
    }

    /**
     * onCreate calls this before setupView, so the observers exist before getUser() can deliver a
     * result. The observers go with this activity.
     */
    private fun setupViewModel() {
        // Reads the date from viewModel.birthday rather than from the emitted value, and formats
        // it the same way setProfileData does.
        viewModel.onFinishedSelectDate.observe(this) {
            val calendar = Calendar.getInstance()
            calendar.time = viewModel.birthday

            binding.txtBirthdayYear.text = resources.getString(R.string.year_text, calendar[Calendar.YEAR])
            binding.txtBirthdayMonth.text = resources.getString(R.string.month_text, calendar[Calendar.MONTH]+1)
            binding.txtBirthdayDay.text = resources.getString(R.string.day_text, calendar[Calendar.DATE])
        }

        viewModel.onFinishedAPIGetUser.observe(this) {
            // Premium dates from tempUser are saved to preferences, with a missing date stored as
            // an empty string.
            it.tempUser?.let { tempUser ->
                PreferencesManager(this).premiumRegistLimitDate = tempUser.registLimitDate ?: ""
                PreferencesManager(this).premiumMyUnivasRegistDate = tempUser.myUnivasRegistDate ?: ""
            }
            // The user is kept in the view model before filling the form, because validateData
            // edits this same object in place.
            viewModel.user = it
            setProfileData(it)
        }
        viewModel.onFailedAPIGetUser.observe(this) {
            showErrorMessageDialog(it!!)
        }
        viewModel.onAPIGetUserFailure.observe(this) {
            // A failed request shows a retry dialog whose retry goes through retryGetUserAPI.
            showRetryAPIDialog(this, retryGetUserAPI)
        }
    }

    /**
     * Both checks always run, so a single press updates both error labels, and the user is saved
     * only when every check passes.
     */
    private fun validateData() {
        var isValidData = true
        val kanaFirstName = binding.editFirstNameKana.text.toString()
        val kanaLastName = binding.editLastNameKana.text.toString()
        // An empty kana field is allowed: for kanaFirstName = "" the first clause is false
        // whatever isValidKana returns. Only non-empty kana is checked.
        if((!isValidKana(kanaFirstName) && kanaFirstName.isNotEmpty()) || (!isValidKana(kanaLastName) && kanaLastName.isNotEmpty())) {
            binding.txtInvalidKana.visibility = View.VISIBLE
            isValidData = false
        }
        else {
            binding.txtInvalidKana.visibility = View.GONE
        }

        val email = binding.editMail.text.toString()
        // Unlike kana, the email is always checked, including when it is empty.
        if(!isValidEmail(email)) {
            binding.txtInvalidEmail.visibility = View.VISIBLE
            isValidData = false
        }
        else {
            binding.txtInvalidEmail.visibility = View.GONE
        }

        if(isValidData) {
            // Overwrites the fields of the user set in setupView or by onFinishedAPIGetUser rather
            // than building a new object.
            viewModel.user.firstName = binding.editFirstName.text.toString()
            viewModel.user.lastName = binding.editLastName.text.toString()
            viewModel.user.firstNameKana = kanaFirstName
            viewModel.user.lastNameKana = kanaLastName
            viewModel.user.email = email
            // Checks run in order man, woman, not-answer; the checkbox listeners keep at most one
            // checked, and none checked gives "".
            if(binding.cbMan.isChecked) {
                viewModel.user.gender = GENDER.MAN.value
            }
            else if(binding.cbWoman.isChecked) {
                viewModel.user.gender = GENDER.WOMAN.value
            }
            else if(binding.cbNotAnswer.isChecked) {
                viewModel.user.gender = GENDER.NOT_ANSWER.value
            }else {
                viewModel.user.gender = ""
            }
            // Without a selected date the user's existing birthDate is left as it was.
            if (viewModel.birthday != null) {
                viewModel.user.birthDate = viewModel.birthday?.toFormatedString().toString()
            }

            // In update mode the edited user is put on the launching intent and returned as
            // RESULT_OK to the caller; otherwise FavoriteActivity is started with it. Either way
            // this activity then finishes.
            if(intent.hasExtra("is_update_profile")) {
                intent.putExtra("user", viewModel.user)
                setResult(RESULT_OK, intent)
            }
            else {
                // This local intent hides the activity's intent property for the rest of the
                // block.
                val intent = FavoriteActivity.createIntent(this)
                intent.putExtra("user", viewModel.user)
                startActivity(intent)
            }
            finish()
        }
    }
}
