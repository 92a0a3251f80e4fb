/*
 * Connects SaveActivity's image and banner fields, and its six click handlers, to the views of its
 * layout. The one-argument constructor searches from the window's decor view. Each lookup fails if
 * the id is missing or the view has the wrong type. Every clickable view gets a debounced listener
 * that forwards to the matching activity method. unbind nulls the fields, detaches all six
 * listeners and throws if it was already called.
 */
package com.dorrafen.colorfulleditor.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrafen.colorfulleditor.R;

public class SaveActivity_ViewBinding implements Unbinder {
  private SaveActivity target;

  private View rvWhatsappView;

  private View rvFbView;

  private View rvInstagramView;

  private View rvMoreView;

  private View ibBackView;

  private View ibHomeView;

  public SaveActivity_ViewBinding(SaveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SaveActivity_ViewBinding(final SaveActivity target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_image_view, "field 'imageView'", ImageView.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
    // The one local view is reused for each lookup, and each view is also kept in its own field so
    // that unbind can detach its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.rv_whatsapp, "method 'onClickWhatsapp'");
    rvWhatsappView = view;
    // DebouncingOnClickListener drops a click that arrives before it has reset from the previous
    // one, so a quick double tap starts one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWhatsapp();
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_fb, "method 'onClickFB'");
    rvFbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFB();
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_instagram, "method 'onClickInstagram'");
    rvInstagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInstagram();
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_more, "method 'onClickMore'");
    rvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClickBack'");
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_home, "method 'onClickHome'");
    ibHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHome();
      }
    });
  }

  @Override
  public void unbind() {
    SaveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.imageView = null;
    target.rlBanner = null;

    // Each of the six clickable views loses its listener, so a click after unbind no longer
    // reaches the activity.
    rvWhatsappView.setOnClickListener(null);
    rvWhatsappView = null;
    rvFbView.setOnClickListener(null);
    rvFbView = null;
    rvInstagramView.setOnClickListener(null);
    rvInstagramView = null;
    rvMoreView.setOnClickListener(null);
    rvMoreView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    ibHomeView.setOnClickListener(null);
    ibHomeView = null;
  }
}
