/*
 * Connects MyCreationActivity's grid, banner and empty-message fields, and its back-button
 * handler, to the views of its layout. The one-argument constructor searches from the window's
 * decor view. Each lookup fails if the id is missing or the view has the wrong type. The back
 * button gets a debounced listener that calls onClickBackIcon. unbind nulls the fields, detaches
 * that listener and throws if the bindings were already cleared.
 */
package com.dorrafen.colorfulleditor.dashboard;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrafen.colorfulleditor.R;

public class MyCreationActivity_ViewBinding implements Unbinder {
  private MyCreationActivity target;

  private View ibBackView;

  public MyCreationActivity_ViewBinding(MyCreationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCreationActivity_ViewBinding(final MyCreationActivity target, View source) {
    this.target = target;

    target.saveImageList = Utils.findRequiredViewAsType(source, R.id.rv_save_image_list, "field 'saveImageList'", RecyclerView.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
    target.noCreationFound = Utils.findRequiredViewAsType(source, R.id.tv_no_creation, "field 'noCreationFound'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClickBackIcon'");
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackIcon();
      }
    });
  }

  @Override
  public void unbind() {
    MyCreationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.saveImageList = null;
    target.rlBanner = null;
    target.noCreationFound = null;

    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
