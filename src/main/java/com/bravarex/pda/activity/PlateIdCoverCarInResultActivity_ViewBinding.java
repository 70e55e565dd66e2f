/*
 * Binds the nine views of PlateIdCoverCarInResultActivity by resource id and routes clicks on its
 * four clickable views to onViewClicked. unbind undoes both steps and may run only once.
 */
package com.bravarex.pda.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravarex.pda.R;

public class PlateIdCoverCarInResultActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private PlateIdCoverCarInResultActivity target;

    /**
     * The four click sources are kept so that unbind can detach their listeners.
     */
    private View viewRephotograph;

    private View viewModifyCarinfo;

    private View viewSave;

    private View viewBack;

    public PlateIdCoverCarInResultActivity_ViewBinding(PlateIdCoverCarInResultActivity target) {
        // Binding an activity directly uses its window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public PlateIdCoverCarInResultActivity_ViewBinding(final PlateIdCoverCarInResultActivity target,
                                                       View source) {
        this.target = target;

        View view;
        // Butter Knife's required lookups throw if a view with the id is missing, or if the cast
        // fails for the wrong type; the description string names the field in that message.
        target.ivPlatePhoto = Utils.findRequiredViewAsType(source, R.id.iv_plate_photo, "field 'ivPlatePhoto'", ImageView.class);
        target.tvHphm = Utils.findRequiredViewAsType(source, R.id.tv_hphm, "field 'tvHphm'", TextView.class);
        target.tvCpys = Utils.findRequiredViewAsType(source, R.id.tv_cpys, "field 'tvCpys'", TextView.class);
        target.tvCllx = Utils.findRequiredViewAsType(source, R.id.tv_cllx, "field 'tvCllx'", TextView.class);
        target.tvRwqk = Utils.findRequiredViewAsType(source, R.id.tv_rwqk, "field 'tvRwqk'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_rephotograph, "field 'btnRephotograph' and method 'onViewClicked'");
        target.btnRephotograph = Utils.castView(view, R.id.btn_rephotograph, "field 'btnRephotograph'", Button.class);
        viewRephotograph = view;
        // Butter Knife's debouncing listener runs before the 2000 ms AntiShakeUtil check in
        // onViewClicked, so a click passes both filters.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_modify_carinfo, "field 'btnModifyCarinfo' and method 'onViewClicked'");
        target.btnModifyCarinfo = Utils.castView(view, R.id.btn_modify_carinfo, "field 'btnModifyCarinfo'", Button.class);
        viewModifyCarinfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_back_imagv, "field 'mImageViewBack' and method 'onViewClicked'");
        target.mImageViewBack = Utils.castView(view, R.id.ic_back_imagv, "field 'mImageViewBack'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        PlateIdCoverCarInResultActivity target = this.target;
        // A second call fails here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views.
        target.ivPlatePhoto = null;
        target.tvHphm = null;
        target.tvCpys = null;
        target.tvCllx = null;
        target.tvRwqk = null;
        target.btnRephotograph = null;
        target.btnModifyCarinfo = null;
        target.btnSave = null;
        target.mImageViewBack = null;

        // Removing each listener drops its reference back to the target.
        viewRephotograph.setOnClickListener(null);
        viewRephotograph = null;
        viewModifyCarinfo.setOnClickListener(null);
        viewModifyCarinfo = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
