/*
 * Gives typed access to the reader_complex_layout layout and to two bindable variables, a Book and
 * a ReaderPaint. The layout's views are title, summary, source, update and purify labels, two card
 * containers, a container layout, a close button, a TabLayout and a ViewPager2. setBook and
 * setPaint are abstract, so how the book and the paint reach the views is decided by the concrete
 * binding. Callers get an instance through the static inflate or bind factories, which pass
 * R.layout.reader_complex_layout and a supplied or default component to ViewDataBinding.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.entity.Book;

import com.google.android.material.tabs.TabLayout;

import app.paint.ReaderPaint;

public abstract class ReaderComplexLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ConstraintLayout dataCardView;

  @NonNull
  public final TextView dataSourceLabel;

  @NonNull
  public final TextView dataUpdateLabel;

  @NonNull
  public final ConstraintLayout purifyCardView;

  @NonNull
  public final TextView purifyLabel;

  @NonNull
  public final TextView summaryLabel;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Holds the last book passed to setBook; getBook returns it, and it is null until one is set.
   */
  @Bindable
  public Book mBook;

  /**
   * Holds the last paint passed to setPaint and is null until one is set.
   */
  @Bindable
  public ReaderPaint mPaint;

  /**
   * All eleven views arrive already resolved from the inflated hierarchy, and the constructor only
   * stores them in the final fields.
   */
  public ReaderComplexLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, ConstraintLayout containerLayout, ConstraintLayout dataCardView,
      TextView dataSourceLabel, TextView dataUpdateLabel, ConstraintLayout purifyCardView,
      TextView purifyLabel, TextView summaryLabel, TabLayout tabLayout, TextView titleLabel,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.containerLayout = containerLayout;
    this.dataCardView = dataCardView;
    this.dataSourceLabel = dataSourceLabel;
    this.dataUpdateLabel = dataUpdateLabel;
    this.purifyCardView = purifyCardView;
    this.purifyLabel = purifyLabel;
    this.summaryLabel = summaryLabel;
    this.tabLayout = tabLayout;
    this.titleLabel = titleLabel;
    this.viewPager = viewPager;
  }

  /**
   * getBook returns mBook, so an implementation must store the argument there for the getter to
   * see it.
   */
  public abstract void setBook(@Nullable Book book);

  @Nullable
  public Book getBook() {
    return mBook;
  }

  /**
   * getPaint reads mPaint, so an implementation must store the argument there.
   */
  public abstract void setPaint(@Nullable ReaderPaint paint);

  @Nullable
  public ReaderPaint getPaint() {
    return mPaint;
  }

  /**
   * Uses the default component from DataBindingUtil; root supplies layout parameters, and it is
   * the parent only when attachToRoot is true.
   */
  @NonNull
  public static ReaderComplexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach.
   */
  @NonNull
  public static ReaderComplexLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to the component-taking bind with the default component.
   */
  public static ReaderComplexLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReaderComplexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReaderComplexLayoutBinding>inflateInternal(inflater, R.layout.reader_complex_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ReaderComplexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReaderComplexLayoutBinding>inflateInternal(inflater, R.layout.reader_complex_layout, null, false, component);
  }

  /**
   * The generic bind result is cast, so view must be the root of a hierarchy inflated from
   * R.layout.reader_complex_layout.
   */
  @Deprecated
  public static ReaderComplexLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReaderComplexLayoutBinding)bind(component, view, R.layout.reader_complex_layout);
  }
}
