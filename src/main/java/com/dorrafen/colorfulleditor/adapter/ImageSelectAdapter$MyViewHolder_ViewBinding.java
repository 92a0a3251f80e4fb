/*
 * Butter Knife binding that finds the single image view of an image-selection cell and stores it
 * in the holder. unbind nulls it and throws if it is called a second time.
 */
package com.dorrafen.colorfulleditor.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrafen.colorfulleditor.R;

public class ImageSelectAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private ImageSelectAdapter.MyViewHolder target;

    @UiThread
    public ImageSelectAdapter$MyViewHolder_ViewBinding(ImageSelectAdapter.MyViewHolder target, View source) {
        this.target = target;

        // A missing iv_selected_image id or a non-ImageView there throws while the cell is
        // created.
        target.selectedImageView = Utils.findRequiredViewAsType(source, R.id.iv_selected_image, "field 'selectedImageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageSelectAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectedImageView = null;
    }
}
