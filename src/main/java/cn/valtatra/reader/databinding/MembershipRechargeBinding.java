/*
 * Holds typed references to the views of the membership_recharge layout: a ConstraintLayout root,
 * two ImageView buttons, a RecyclerView and a TopBar. Both inflate overloads inflate the layout
 * and pass its root to bind. bind looks up each child by id and either builds the instance or
 * throws. The fields are final and set once in the private constructor, so a binding keeps
 * pointing at the views found during bind.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valtatra.reader.R;
import cn.valtatra.reader.widget.TopBar;

public final class MembershipRechargeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed as ConstraintLayout because bind
   * casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alipayButton;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TopBar toolbar;

  @NonNull
  public final ImageView wechatButton;

  private MembershipRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView alipayButton, @NonNull RecyclerView recycler, @NonNull TopBar toolbar,
      @NonNull ImageView wechatButton) {
    this.rootView = rootView;
    this.alipayButton = alipayButton;
    this.recycler = recycler;
    this.toolbar = toolbar;
    this.wechatButton = wechatButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MembershipRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false returns a detached root that has no parent layout
    // params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MembershipRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so that the returned root is the layout's own root,
    // which bind then casts; attaching is done by addView instead. When attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.membership_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MembershipRechargeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.alipay_button;
      ImageView alipayButton = ViewBindings.findChildViewById(rootView, id);
      if (alipayButton == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TopBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wechat_button;
      ImageView wechatButton = ViewBindings.findChildViewById(rootView, id);
      if (wechatButton == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a ConstraintLayout; any other root
      // type throws ClassCastException here.
      return new MembershipRechargeBinding((ConstraintLayout) rootView, alipayButton, recycler,
          toolbar, wechatButton);
    }
    // id still holds the resource id of the lookup that failed. For example, if alipay_button and
    // recycler were found but toolbar was not, id is R.id.toolbar and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
