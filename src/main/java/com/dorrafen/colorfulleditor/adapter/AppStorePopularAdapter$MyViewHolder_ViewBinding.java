/*
 * Butter Knife binding for the popular-apps card holder. The constructor finds the card, the icon
 * and the name views by id and stores them in the holder. unbind clears them once and throws if it
 * is called again.
 */
package com.dorrafen.colorfulleditor.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrafen.colorfulleditor.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class AppStorePopularAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private AppStorePopularAdapter.MyViewHolder target;

    @UiThread
    public AppStorePopularAdapter$MyViewHolder_ViewBinding(AppStorePopularAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Each lookup is required and typed: a missing id or a view of the wrong class fails here,
        // while the row is being created.
        target.backgroundView = Utils.findRequiredViewAsType(source, R.id.cv_bg, "field 'backgroundView'", CardView.class);
        target.appImageView = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'appImageView'", RoundedImageView.class);
        target.appNameTextView = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'appNameTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppStorePopularAdapter.MyViewHolder target = this.target;
        // Null target means unbind already ran, so a repeated call is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backgroundView = null;
        target.appImageView = null;
        target.appNameTextView = null;
    }
}
