/*
 * Wires AppStoreActivity's views and its back-button click from a view hierarchy, then clears them
 * on unbind. The one-argument constructor searches the window's decor view, so the content view
 * must already be set. Each lookup throws if the id is missing or has the wrong type. unbind may
 * run only once and nulls every field this class set.
 */
package com.dorrafen.colorfulleditor.dashboard;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrafen.colorfulleditor.R;

public class AppStoreActivity_ViewBinding implements Unbinder {
  private AppStoreActivity target;

  private View backView;

  @UiThread
  public AppStoreActivity_ViewBinding(AppStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppStoreActivity_ViewBinding(final AppStoreActivity target, View source) {
    this.target = target;

    View view;
    target.popularListRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_popular_list, "field 'popularListRecyclerView'", RecyclerView.class);
    target.newestListRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_newest_list, "field 'newestListRecyclerView'", RecyclerView.class);
    target.newestTitle = Utils.findRequiredViewAsType(source, R.id.tv_newest_title, "field 'newestTitle'", TextView.class);
    target.popularTitle = Utils.findRequiredViewAsType(source, R.id.tv_popular_title, "field 'popularTitle'", TextView.class);
    target.noInternetText = Utils.findRequiredViewAsType(source, R.id.tv_no_internet, "field 'noInternetText'", TextView.class);
    // The back view is kept in a field so unbind can detach its listener; ButterKnife's debouncing
    // listener ignores rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.iv_Back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    AppStoreActivity target = this.target;
    // target is nulled on the first call, so a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popularListRecyclerView = null;
    target.newestListRecyclerView = null;
    target.newestTitle = null;
    target.popularTitle = null;
    target.noInternetText = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
