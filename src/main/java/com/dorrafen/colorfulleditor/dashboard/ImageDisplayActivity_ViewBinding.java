/*
 * Connects the nine view fields of ImageDisplayActivity to its layout for ButterKnife. No click
 * listeners are set here, because the activity attaches them itself in onCreate and onClickHandel.
 * unbind clears the fields and works once per binding.
 */
package com.dorrafen.colorfulleditor.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrafen.colorfulleditor.R;

public class ImageDisplayActivity_ViewBinding implements Unbinder {
    private ImageDisplayActivity target;

    /**
     * Uses the window's decor view as the search root for every id below.
     */
    public ImageDisplayActivity_ViewBinding(ImageDisplayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup throws when its id is missing or the view is of another type, so a layout
     * change must keep all nine ids and types.
     */
    public ImageDisplayActivity_ViewBinding(ImageDisplayActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_imageList, "field 'viewPager'", ViewPager.class);
        // deleteButton is bound to the img_insta view, and the activity's delete handler is
        // attached to that view.
        target.deleteButton = Utils.findRequiredViewAsType(source, R.id.img_insta, "field 'deleteButton'", ImageView.class);
        target.shareMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'shareMore'", ImageView.class);
        target.countNumber = Utils.findRequiredViewAsType(source, R.id.countNumber, "field 'countNumber'", TextView.class);
        target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
        target.linearLayoutMain = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'linearLayoutMain'", RelativeLayout.class);
        target.leftSide = Utils.findRequiredViewAsType(source, R.id.left_side, "field 'leftSide'", ImageView.class);
        target.rightSide = Utils.findRequiredViewAsType(source, R.id.right_side, "field 'rightSide'", ImageView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'back'", ImageView.class);
    }

    @Override
    public void unbind() {
        ImageDisplayActivity target = this.target;
        // A second unbind fails here instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so even a failure later in this method leaves the binding marked as
        // unbound.
        this.target = null;

        // The activity's fields are cleared so it keeps no references to views from the discarded
        // layout; no listeners are removed, since this binding set none.
        target.viewPager = null;
        target.deleteButton = null;
        target.shareMore = null;
        target.countNumber = null;
        target.rlBanner = null;
        target.linearLayoutMain = null;
        target.leftSide = null;
        target.rightSide = null;
        target.back = null;
    }
}
