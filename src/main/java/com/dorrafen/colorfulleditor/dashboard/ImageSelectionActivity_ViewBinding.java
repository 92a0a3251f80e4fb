/*
 * Connects ImageSelectionActivity's bound fields and its back-button handler to the views of its
 * layout. The constructor looks up each id under a root view, using the window's decor view when
 * none is given, and fails if a view is missing or has the wrong type. The back button gets a
 * debounced listener that calls onClickBack. unbind clears the fields and that listener, and a
 * second unbind throws IllegalStateException.
 */
package com.dorrafen.colorfulleditor.dashboard;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrafen.colorfulleditor.R;

public class ImageSelectionActivity_ViewBinding implements Unbinder {
  private ImageSelectionActivity target;

  private View ibBackView;

  public ImageSelectionActivity_ViewBinding(ImageSelectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImageSelectionActivity_ViewBinding(final ImageSelectionActivity target, View source) {
    this.target = target;

    target.spinnerAlbum = Utils.findRequiredViewAsType(source, R.id.sp_album_name, "field 'spinnerAlbum'", Spinner.class);
    target.imageListRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_image_list, "field 'imageListRecyclerView'", RecyclerView.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClickBack'");
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    ImageSelectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind hit the check above.
    this.target = null;

    target.spinnerAlbum = null;
    target.imageListRecyclerView = null;
    target.rlBanner = null;

    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
