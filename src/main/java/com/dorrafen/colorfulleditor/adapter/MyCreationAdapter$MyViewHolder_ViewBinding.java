/*
 * Butter Knife binding that finds a saved-image cell's picture view and delete icon and stores
 * them in the holder. unbind nulls both fields and the holder reference, and it rejects a repeated
 * call with IllegalStateException.
 */
package com.dorrafen.colorfulleditor.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrafen.colorfulleditor.R;

public class MyCreationAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private MyCreationAdapter.MyViewHolder target;

    @UiThread
    public MyCreationAdapter$MyViewHolder_ViewBinding(MyCreationAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Both lookups are required: a missing id or a view that is not an ImageView throws while
        // the cell is created.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_video_image, "field 'imageView'", ImageView.class);
        target.deleteButton = Utils.findRequiredViewAsType(source, R.id.iv_delete_icon, "field 'deleteButton'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCreationAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.deleteButton = null;
    }
}
