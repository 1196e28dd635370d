/*
 * Binds the accounts_switch layout to a holder with one typed, non-null field per required child
 * view. inflate builds the view tree and hands it to bind, which looks up eleven views by id in a
 * fixed order and builds the holder only if all are found. The first absent id ends the lookup
 * with an exception, so a layout edit that drops or renames an id fails at bind time. getRoot
 * returns the top ConstraintLayout.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valtatra.reader.R;
import cn.valtatra.reader.widget.BoldTextView;
import cn.valtatra.reader.widget.TopBar;

import com.google.android.material.imageview.ShapeableImageView;

public final class AccountsSwitchBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the passed view to ConstraintLayout, so the layout's
   * outer element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView availableLabel;

  @NonNull
  public final ShapeableImageView avatarView;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ConstraintLayout loginLayout;

  @NonNull
  public final BoldTextView nicknameText;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TopBar toolbar;

  @NonNull
  public final TextView usingLabel;

  @NonNull
  public final ConstraintLayout usingLayout;

  /**
   * Private so the only route in is bind, after every view has been found.
   */
  private AccountsSwitchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView availableLabel,
      @NonNull ShapeableImageView avatarView, @NonNull Group group, @NonNull ImageView iconView,
      @NonNull ConstraintLayout loginLayout, @NonNull BoldTextView nicknameText,
      @NonNull RecyclerView recycler, @NonNull TextView summaryText, @NonNull TopBar toolbar,
      @NonNull TextView usingLabel, @NonNull ConstraintLayout usingLayout) {
    this.rootView = rootView;
    this.availableLabel = availableLabel;
    this.avatarView = avatarView;
    this.group = group;
    this.iconView = iconView;
    this.loginLayout = loginLayout;
    this.nicknameText = nicknameText;
    this.recycler = recycler;
    this.summaryText = summaryText;
    this.toolbar = toolbar;
    this.usingLabel = usingLabel;
    this.usingLayout = usingLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountsSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountsSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the call returns the layout's own root, not the parent,
    // for bind; the parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.accounts_switch, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountsSwitchBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported.
    int id;
    // Each null lookup breaks out of this labeled block to the throw, with id still holding the
    // missing view's id; passing all checks returns from inside it.
    missingId: {
      id = R.id.available_label;
      // findChildViewById gives null rather than throwing when no descendant has the id, which
      // these checks depend on.
      TextView availableLabel = ViewBindings.findChildViewById(rootView, id);
      if (availableLabel == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      ShapeableImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.group;
      // The ConstraintLayout Group helper is required like any visible view.
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.login_layout;
      ConstraintLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.nickname_text;
      BoldTextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.summary_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TopBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.using_label;
      TextView usingLabel = ViewBindings.findChildViewById(rootView, id);
      if (usingLabel == null) {
        break missingId;
      }

      id = R.id.using_layout;
      ConstraintLayout usingLayout = ViewBindings.findChildViewById(rootView, id);
      if (usingLayout == null) {
        break missingId;
      }

      // Views found before a missing one are simply dropped; nothing is built until all eleven are
      // in hand.
      return new AccountsSwitchBinding((ConstraintLayout) rootView, availableLabel, avatarView,
          group, iconView, loginLayout, nicknameText, recycler, summaryText, toolbar, usingLabel,
          usingLayout);
    }
    // The message carries the full resource name, for example "cn.valtatra.reader:id/recycler".
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if nickname_text were absent, the lookups for recycler onward never run and the
    // message names nickname_text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
