/*
 * Declares the views of the ranked user row and the bound RankUser, leaving setUser and the
 * binding work to a subclass. The static inflate and bind overloads all resolve to the library's
 * inflateInternal or bind for rank_user_item_layout. Each uses the default DataBindingComponent
 * unless one is given, then casts the result to this type.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.valtatra.reader.R;
import cn.valtatra.reader.entity.bean.RankUser;

public abstract class RankUserItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final LinearLayout medalLayout;
    @NonNull
    public final RecyclerView medalRecycler;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView numberLabel;
    @NonNull
    public final TextView remarkLabel;
    /**
     * The subclass setter writes this field and also flags a rebind; assigning the public field
     * directly does not.
     */
    @Bindable
    public RankUser mUser;

    public RankUserItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView avatarImage, LinearLayout medalLayout, RecyclerView medalRecycler,
        TextView nameText, TextView numberLabel, TextView remarkLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.medalLayout = medalLayout;
        this.medalRecycler = medalRecycler;
        this.nameText = nameText;
        this.numberLabel = numberLabel;
        this.remarkLabel = remarkLabel;
    }

    /**
     * The shown subclass stores the user, sets dirty bit 0x1, notifies property id 41 and requests
     * a rebind.
     */
    public abstract void setUser(@Nullable RankUser user);

    @Nullable
    public RankUser getUser() {
        return mUser;
    }

    @NonNull
    public static RankUserItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; when attachToRoot is true the inflated view is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RankUserItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RankUserItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The generic cast relies on rank_user_item_layout mapping to this binding class.
        return ViewDataBinding.<RankUserItemLayoutBinding>inflateInternal(inflater, R.layout.rank_user_item_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static RankUserItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<RankUserItemLayoutBinding>inflateInternal(inflater, R.layout.rank_user_item_layout, null, false, bindingComponent);
    }

    public static RankUserItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RankUserItemLayoutBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The view must come from rank_user_item_layout, because bind picks the binding class by
        // that layout id.
        return (RankUserItemLayoutBinding)bind(bindingComponent, view, R.layout.rank_user_item_layout);
    }
}
