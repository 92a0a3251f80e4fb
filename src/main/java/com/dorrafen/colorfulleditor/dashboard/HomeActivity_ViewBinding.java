/*
 * Connects HomeActivity to its layout for ButterKnife. It fills the three view fields and attaches
 * click listeners that forward to the four @OnClick handlers. Each clickable view is kept in its
 * own field so that unbind can remove that view's listener later. unbind clears the fields and
 * listeners, and it can run only once per binding.
 */
package com.dorrafen.colorfulleditor.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrafen.colorfulleditor.R;

public class HomeActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, which treats null as already unbound.
     */
    private HomeActivity target;

    /**
     * Holds the rl_gallery view so unbind can detach its listener; the next three fields do the
     * same for rl_creation, rl_rate and rl_more, in that order.
     */
    private View view7f090167;

    private View view7f090166;

    private View view7f09016a;

    private View view7f090168;

    /**
     * Uses the window's decor view as the search root, so ids anywhere in the activity's content
     * can be found.
     */
    public HomeActivity_ViewBinding(HomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has a different type,
        // and the quoted field name appears in that error.
        target.imageSpace = Utils.findRequiredViewAsType(source, R.id.iv_space, "field 'imageSpace'", ImageView.class);
        target.rlNative = Utils.findRequiredViewAsType(source, R.id.rl_native, "field 'rlNative'", RelativeLayout.class);
        target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_gallery, "method 'onClickGallery'");
        view7f090167 = view;
        // ButterKnife's debouncing listener drops a click that arrives while an earlier one is
        // still pending, so a quick double tap calls onClickGallery only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickGallery();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_creation, "method 'onClickCreation'");
        view7f090166 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCreation();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_rate, "method 'onClickRate'");
        view7f09016a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRate();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_more, "method 'onClickMore'");
        view7f090168 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMore();
            }
        });
    }

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        // A second unbind fails here instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from keeping references to views that belong to
        // the discarded layout.
        target.imageSpace = null;
        target.rlNative = null;
        target.rlBanner = null;

        // The anonymous listeners capture target, so removing them lets the views stop referring
        // to the activity.
        view7f090167.setOnClickListener(null);
        view7f090167 = null;
        view7f090166.setOnClickListener(null);
        view7f090166 = null;
        view7f09016a.setOnClickListener(null);
        view7f09016a = null;
        view7f090168.setOnClickListener(null);
        view7f090168 = null;
    }
}
