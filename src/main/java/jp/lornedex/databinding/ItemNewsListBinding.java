/*
 * Declares the news list item binding, whose one bindable variable is the news post. The binding
 * is created through the inflate overloads and filled through setBlog in the subclass. The
 * two-argument-plus-flag overload forwards to the four-argument one with the default binding
 * component, which inflates R.layout.item_news_list.
 */
package jp.lornedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.lornedex.R;
import jp.lornedex.remote.model.response.NewsResponse;

/**
 * Base binding for item_news_list: one news post, shown as its date and title.
 */
public abstract class ItemNewsListBinding extends ViewDataBinding {
  /**
   * Written by the subclass setter and read by getBlog and by the pass that fills the views.
   */
  @Bindable
  protected NewsResponse mBlog;

  public ItemNewsListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setBlog(@Nullable NewsResponse blog);

  @Nullable
  public NewsResponse getBlog() {
    return mBlog;
  }

  @NonNull
  public static ItemNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil, which may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns a generic binding type, and the declared return type here fixes it
    // to ItemNewsListBinding.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_news_list, root, attachToRoot, component);
  }
}
