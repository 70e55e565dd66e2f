/*
 * Shows a dialog with three size rows (small, standard, big) and a change-size text, and passes
 * each click on them to a caller-supplied OkClickListener. onCreate inflates the layout and looks
 * up the rows and their indicator images, so setClickListener only works once the dialog has been
 * created, for example after show(). Clicking one of the three rows also gives that row's
 * indicator one drawable and resets the other two, so exactly one row looks selected.
 */
package com.bravarex.pda.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravarex.pda.R;

public class SelectStepDialog extends Dialog {

    /**
     * Default theme for the one-argument constructor.
     */
    private static int mTheme = R.style.PADialog;

    private LinearLayout smallSize;

    private LinearLayout standSize;

    private LinearLayout bigSize;

    private TextView changeSize;

    public SelectStepDialog(Context context) {
        super(context, mTheme);
        this.context = context;
    }

    public SelectStepDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Used by the click handlers to load the indicator drawables.
     */
    private Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_step);
        // These fields stay null until onCreate runs.
        smallSize = (LinearLayout) findViewById(R.id.linearlayout_small_size);
        standSize = (LinearLayout) findViewById(R.id.linearlayout_stand_size);
        bigSize = (LinearLayout) findViewById(R.id.linearlayout_big_size);
        changeSize = (TextView) findViewById(R.id.textview_change_size);
        mImageViewSmall = (ImageView) findViewById(R.id.imagv_small_size);
        mImageViewStand = (ImageView) findViewById(R.id.imagv_stand_size);
        mImageViewBig = (ImageView) findViewById(R.id.imagv_big_size);

    }

    private OkClickListener okClickListener;

    private ImageView mImageViewSmall;
    private ImageView mImageViewStand;
    private ImageView mImageViewBig;

    /**
     * Wires all four click targets to the given listener and replaces any earlier handlers on
     * them. A null listener wires nothing. Calling this before onCreate fails, because the view
     * fields are still null.
     */
    public void setClickListener(final OkClickListener okClickListener) {
        if (okClickListener != null) {
            changeSize.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(okClickListener!=null){
                        // The change-size text only forwards the click and leaves the indicators
                        // unchanged.
                        okClickListener.onClik(v);
                    }
                }
            });
            smallSize.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(okClickListener!=null){
                        // The callback runs before the indicators are redrawn. Then the small row
                        // gets the selected drawable and the other two are reset.
                        okClickListener.onClik(v);
                        mImageViewSmall.setImageDrawable(context.getResources().getDrawable(R.mipmap.selectpoint));
                        mImageViewStand.setImageDrawable(context.getResources().getDrawable(R.mipmap.zihao));
                        mImageViewBig.setImageDrawable(context.getResources().getDrawable(R.mipmap.zihao));

                    }
                }
            });
            standSize.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(okClickListener!=null){
                        okClickListener.onClik(v);
                        mImageViewSmall.setImageDrawable(context.getResources().getDrawable(R.mipmap.zihao));
                        mImageViewStand.setImageDrawable(context.getResources().getDrawable(R.mipmap.selectpoint));
                        mImageViewBig.setImageDrawable(context.getResources().getDrawable(R.mipmap.zihao));
                    }
                }
            });
            bigSize.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(okClickListener!=null){
                        okClickListener.onClik(v);
                        mImageViewSmall.setImageDrawable(context.getResources().getDrawable(R.mipmap.zihao));
                        mImageViewStand.setImageDrawable(context.getResources().getDrawable(R.mipmap.zihao));
                        mImageViewBig.setImageDrawable(context.getResources().getDrawable(R.mipmap.selectpoint));
                    }
                }
            });
        }
    }

    /**
     * Only stores the listener in the field. setClickListener does not read this field and needs
     * the listener passed to it directly.
     */
    public void setOkClickListener(OkClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    /**
     * The callback gets the clicked view, so the caller can tell the four targets apart by id.
     */
    public interface OkClickListener {
        public void onClik(View v);
    }

}
