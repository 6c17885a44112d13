/*
 * Abstract binding for a ranking row in the cup ranking list. It exposes the rank number TextView
 * and the content LinearLayout along with a bindable Ranking. Callers get it from the static
 * inflate helpers and then assign a Ranking through setRanking, which the concrete subclass turns
 * into text on the row's views.
 */
package jp.lornedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import jp.lornedex.R;
import jp.lornedex.remote.model.response.Ranking;

public abstract class ItemUnivasCupRankingListBinding extends ViewDataBinding {
    @NonNull public final TextView txtRankNumber;
    @NonNull public final LinearLayout viewContent;
    /**
     * The Ranking currently shown, or null when none has been set.
     */
    @Bindable protected Ranking mRanking;
    public ItemUnivasCupRankingListBinding(Object bindingComponent, View root, int localFieldCount
        , TextView txtRankNumber, LinearLayout viewContent) {
        super(bindingComponent, root, localFieldCount);
        this.txtRankNumber = txtRankNumber;
        this.viewContent = viewContent;
    }
    /**
     * The implementation stores the Ranking, flags it dirty and requests a rebind instead of
     * updating views at once.
     */
    public abstract void setRanking(@Nullable Ranking ranking);

    @Nullable
    public Ranking getRanking() {
        return mRanking;
    }

    @NonNull
    public static ItemUnivasCupRankingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemUnivasCupRankingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates this row's layout through data binding and returns the binding it created.
        // attachToRoot decides whether the row is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_univas_cup_ranking_list, root, attachToRoot, component);
    }
}
