/*
 * Holds typed references to the guidance screen's login, register and skip views, its included
 * header, and one bindable Boolean, skipLogin, that the subclass turns into text. The getter
 * returns the stored object as it is, so it may be null.
 */
package jp.lornedex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityGuidanceBinding extends ViewDataBinding {

    @NonNull
    public final Button btnLogin;

    @NonNull
    public final Button btnRegister;

    @NonNull
    public final TextView btnSkipLogin;

    @NonNull
    public final LayoutHomeHeaderBinding viewHeader;

    @Bindable
    protected Boolean mSkipLogin;

    public ActivityGuidanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnLogin, Button btnRegister, TextView btnSkipLogin,
        LayoutHomeHeaderBinding viewHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.btnRegister = btnRegister;
        this.btnSkipLogin = btnSkipLogin;
        this.viewHeader = viewHeader;
    }

    /**
     * The implementation stores the value and schedules a rebind; null is allowed and is read as
     * false when the text is chosen.
     */
    public abstract void setSkipLogin(@Nullable Boolean skipLogin);

    @Nullable
    public Boolean getSkipLogin() {
        return mSkipLogin;
    }

}
