/*
 * Base binding type for a form with last and first name fields and their kana forms, an email
 * field, three checkboxes, a three-part birthday row and a next button. Each text field has a
 * title text and an underline view, and two further texts exist for invalid kana and invalid
 * email. Every view is a public final field assigned once by the constructor, so callers reach
 * views through these fields instead of searching by id.
 */
package jp.lornedex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityUserProfileBinding extends ViewDataBinding {

    @NonNull
    public final Button btnGoNext;

    /**
     * These are independent CheckBox views, which the platform does not make mutually exclusive.
     */
    @NonNull
    public final CheckBox cbMan;

    @NonNull
    public final CheckBox cbNotAnswer;

    @NonNull
    public final CheckBox cbWoman;

    @NonNull
    public final EditText editFirstName;

    @NonNull
    public final EditText editFirstNameKana;

    @NonNull
    public final EditText editLastName;

    @NonNull
    public final EditText editLastNameKana;

    @NonNull
    public final EditText editMail;

    /**
     * The birthday parts are TextView, not EditText, so they take no typed input by default.
     */
    @NonNull
    public final TextView txtBirthdayDay;

    @NonNull
    public final TextView txtBirthdayMonth;

    @NonNull
    public final TextView txtBirthdayYear;

    @NonNull
    public final TextView txtFirstNameKanaTitle;

    @NonNull
    public final TextView txtFirstNameTitle;

    @NonNull
    public final TextView txtInvalidEmail;

    @NonNull
    public final TextView txtInvalidKana;

    @NonNull
    public final TextView txtLastNameKanaTitle;

    @NonNull
    public final TextView txtLastNameTitle;

    @NonNull
    public final TextView txtMailTitle;

    /**
     * The birthday row container, holding the three birthday texts as a unit.
     */
    @NonNull
    public final LinearLayout viewBirthday;

    /**
     * The underline views are typed as plain View, so only View methods are available without a
     * cast.
     */
    @NonNull
    public final View viewFirstNameKanaLine;

    @NonNull
    public final View viewFirstNameLine;

    @NonNull
    public final View viewLastNameKanaLine;

    @NonNull
    public final View viewLastNameLine;

    @NonNull
    public final View viewMailLine;

    /**
     * Parameters follow alphabetical field order, from btnGoNext first to viewMailLine last. Many
     * neighbours share a type, so a subclass passing two EditTexts or two TextViews in swapped
     * order would compile and silently fill the wrong fields.
     */
    public ActivityUserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnGoNext, CheckBox cbMan, CheckBox cbNotAnswer, CheckBox cbWoman, EditText editFirstName, EditText editFirstNameKana, EditText editLastName, EditText editLastNameKana, EditText editMail, TextView txtBirthdayDay, TextView txtBirthdayMonth, TextView txtBirthdayYear, TextView txtFirstNameKanaTitle, TextView txtFirstNameTitle, TextView txtInvalidEmail, TextView txtInvalidKana, TextView txtLastNameKanaTitle, TextView txtLastNameTitle, TextView txtMailTitle, LinearLayout viewBirthday, View viewFirstNameKanaLine, View viewFirstNameLine, View viewLastNameKanaLine, View viewLastNameLine, View viewMailLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGoNext = btnGoNext;
        this.cbMan = cbMan;
        this.cbNotAnswer = cbNotAnswer;
        this.cbWoman = cbWoman;
        this.editFirstName = editFirstName;
        this.editFirstNameKana = editFirstNameKana;
        this.editLastName = editLastName;
        this.editLastNameKana = editLastNameKana;
        this.editMail = editMail;
        this.txtBirthdayDay = txtBirthdayDay;
        this.txtBirthdayMonth = txtBirthdayMonth;
        this.txtBirthdayYear = txtBirthdayYear;
        this.txtFirstNameKanaTitle = txtFirstNameKanaTitle;
        this.txtFirstNameTitle = txtFirstNameTitle;
        this.txtInvalidEmail = txtInvalidEmail;
        this.txtInvalidKana = txtInvalidKana;
        this.txtLastNameKanaTitle = txtLastNameKanaTitle;
        this.txtLastNameTitle = txtLastNameTitle;
        this.txtMailTitle = txtMailTitle;
        this.viewBirthday = viewBirthday;
        this.viewFirstNameKanaLine = viewFirstNameKanaLine;
        this.viewFirstNameLine = viewFirstNameLine;
        this.viewLastNameKanaLine = viewLastNameKanaLine;
        this.viewLastNameLine = viewLastNameLine;
        this.viewMailLine = viewMailLine;
    }
}
