/*
 * Butter Knife binding for the newest-apps row holder. The constructor looks up five views in the
 * inflated row by id and stores them in the holder's package-private fields. unbind later nulls
 * those fields and drops the holder reference, so it can succeed only once.
 */
package com.dorrafen.colorfulleditor.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrafen.colorfulleditor.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class AppStoreNewestAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null means the bindings were already cleared.
     */
    private AppStoreNewestAdapter.MyViewHolder target;

    @UiThread
    public AppStoreNewestAdapter$MyViewHolder_ViewBinding(AppStoreNewestAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Butter Knife's findRequiredView throws if the id is absent, and the quoted field name
        // appears in that error.
        target.separatorView = Utils.findRequiredView(source, R.id.separator, "field 'separatorView'");
        target.appImageView = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'appImageView'", RoundedImageView.class);
        target.appNameTextView = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'appNameTextView'", TextView.class);
        target.downloadTextView = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'downloadTextView'", TextView.class);
        target.rateTextView = Utils.findRequiredViewAsType(source, R.id.app_rate, "field 'rateTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppStoreNewestAdapter.MyViewHolder target = this.target;
        // A second unbind throws here instead of silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.separatorView = null;
        target.appImageView = null;
        target.appNameTextView = null;
        target.downloadTextView = null;
        target.rateTextView = null;
    }
}
