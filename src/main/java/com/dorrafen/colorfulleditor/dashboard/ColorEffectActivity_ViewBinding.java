/*
 * Connects ColorEffectActivity's @BindView fields and its onClickSetting handler to views, and
 * undoes that on unbind. The constructor looks up four required RelativeLayouts and attaches a
 * debounced click listener to the setting button. unbind clears all of it and throws if called a
 * second time.
 */
package com.dorrafen.colorfulleditor.dashboard;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrafen.colorfulleditor.R;

public class ColorEffectActivity_ViewBinding implements Unbinder {
  private ColorEffectActivity target;

  /**
   * Kept so unbind can detach the click listener set on it.
   */
  private View view7f0900dc;

  public ColorEffectActivity_ViewBinding(ColorEffectActivity target) {
    // The window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ColorEffectActivity_ViewBinding(final ColorEffectActivity target, View source) {
    this.target = target;

    View view;
    target.colorcontainer = Utils.findRequiredViewAsType(source, R.id.rl_color_container, "field 'colorcontainer'", RelativeLayout.class);
    target.blackWhitecontainer = Utils.findRequiredViewAsType(source, R.id.rl_black_white_container, "field 'blackWhitecontainer'", RelativeLayout.class);
    target.scalecontainer = Utils.findRequiredViewAsType(source, R.id.rl_scale_container, "field 'scalecontainer'", RelativeLayout.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imgBtnSetting, "method 'onClickSetting'");
    view7f0900dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetting();
      }
    });
  }

  @Override
  public void unbind() {
    ColorEffectActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.colorcontainer = null;
    target.blackWhitecontainer = null;
    target.scalecontainer = null;
    target.rlBanner = null;

    view7f0900dc.setOnClickListener(null);
    view7f0900dc = null;
  }
}
