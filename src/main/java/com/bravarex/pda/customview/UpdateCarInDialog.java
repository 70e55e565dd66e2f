/*
 * Builds a fixed-width dialog in code with a title, a message and a row of confirm and cancel
 * buttons. The constructor builds the view tree, sets the window width, shows the confirm button
 * labelled 确认修改 with the given message, and then re-aligns the message once it has been laid out.
 * The setters return the dialog for chaining and change the views created during construction, so
 * they rely on buildContentView having run first. titleView, context and mListener are inherited
 * from BaseDialog.
 */
package com.bravarex.pda.customview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravarex.pda.R;
import com.bravarex.pda.utils.DimensionUtils;

public class UpdateCarInDialog extends BaseDialog {

    Button btnCancel;
    Button btnConfirm;
    TextView txtMessage;
    WindowManager.LayoutParams dialogLayoutParams = null;
    Handler mHandler=new Handler();

    /**
     * 构造方法
     */
    public UpdateCarInDialog(Context context, String tip) {
        super(context);
        // This must come first, because every later call in the constructor dereferences views
        // created here.
        setContentView(buildContentView());
        initWidth();

        btnCancel.setBackgroundResource(R.drawable.bg_dialog_message);
        btnCancel.setTextColor(Color.BLACK);
        // Makes both buttons visible and restyles the cancel button, replacing the background and
        // black text set just above. The confirm listener passed here is null.
        setPositiveButton("确认修改",null);
        setMessage(tip);
        //如果超过一行就居左显示
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (txtMessage.getLineCount() > 1) {
                    txtMessage.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                }else{
                    txtMessage.setGravity(Gravity.CENTER);
                }
            }
        },100);
    }

    public UpdateCarInDialog(Context context) {
        this(context, "");
    }

    private void initWidth() {
        dialogLayoutParams = getWindow().getAttributes();
        // 276 dp is converted to pixels, and the height keeps whatever the window attributes
        // already hold.
        dialogLayoutParams.width = DimensionUtils.dip2Px(getContext(), 276);//设置对话框的宽度
        getWindow().setAttributes(dialogLayoutParams);
    }

    /**
     * mainContent is vertical and holds the title and a grey group. The group returned by
     * addMainView is the parent of both the message and the button row.
     */
    private View buildContentView() {
        LinearLayout mainContent = new LinearLayout(getContext());
        LinearLayout.LayoutParams mainContentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mainContent.setOrientation(LinearLayout.VERTICAL);
        mainContent.setGravity(Gravity.CENTER_HORIZONTAL);
        mainContent.setLayoutParams(mainContentParams);
        mainContent.setBackgroundResource(R.drawable.viewjar_dialog_light_gray_frame);

        addTitleView(mainContent);
        ViewGroup messageGroup = addMainView(mainContent);
        addMessageView(messageGroup);
        addBottomBlock(messageGroup);
        return mainContent;
    }

    /**
     * 添加标题
     */
    private void addTitleView(ViewGroup mainContent) {
        // Assigns the inherited titleView, which setTitle later relies on.
        titleView = new TextView(getContext());
        titleView.setText("温馨提示");
        titleView.setGravity(Gravity.CENTER);
        titleView
                .setBackgroundResource(R.drawable.viewjar_dialog_title_light_gray_bg);

        titleView.setTextSize(20);
        titleView.setTextColor(Color.parseColor("#666666"));
        titleView.setShadowLayer(1f, 1f, 1f, Color.parseColor("#999999"));
        mainContent.addView(titleView);
    }

    /**
     * 添加信息显示View
     */
    private ViewGroup addMainView(ViewGroup mainContent) {
        LinearLayout greyGroup = new LinearLayout(getContext());
        greyGroup.setOrientation(LinearLayout.VERTICAL);
        greyGroup.setBackgroundResource(R.drawable.viewjar_message_bg);
        LinearLayout.LayoutParams greyGroupParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        greyGroup.setLayoutParams(greyGroupParams);
        mainContent.addView(greyGroup);
        return greyGroup;
    }
    /**
     * 添加信息显示的TextView
     */
    private void addMessageView(ViewGroup messageGroup) {
        txtMessage = new TextView(getContext());
        txtMessage.setTextSize(18);
        txtMessage.setTextColor(Color.parseColor("#666666"));
        txtMessage.setMaxWidth(DimensionUtils.getScreenWidth(getContext(), 50));
        txtMessage.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // 15 dp side margins keep the message off the frame edges, and the 56 dp minimum height
        // keeps the block from collapsing for short or empty text.
        messageParams.leftMargin = messageParams.rightMargin = DimensionUtils.dip2Px(getContext(), 15);
        txtMessage.setLayoutParams(messageParams);
        txtMessage.setMinHeight(DimensionUtils.dip2Px(getContext(), 56));
        messageGroup.addView(txtMessage);
    }

    /**
     * 添加底部按钮区域
     */
    private void addBottomBlock(ViewGroup greyGroup) {
        LinearLayout bottomBlock = new LinearLayout(getContext());
        bottomBlock.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams bottomBlockParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        bottomBlockParams.topMargin = DimensionUtils.dip2Px(getContext(), 15);
        bottomBlock.setLayoutParams(bottomBlockParams);
        greyGroup.addView(bottomBlock);

        btnConfirm = new Button(getContext());
        btnConfirm.setText("确认修改");
        btnConfirm.setTextSize(18);
        btnConfirm.setTextColor(Color.WHITE);
        btnConfirm.setBackgroundResource(R.drawable.viewjar_selector_sky_blue_btn);
        // Width 0 with weight 1 makes the two buttons split the row equally; when one is GONE, the
        // other takes the full width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        layoutParams.leftMargin = layoutParams.rightMargin = DimensionUtils.dip2Px(getContext(), 5);
        btnConfirm.setLayoutParams(layoutParams);
        // Both buttons start GONE, so the row shows nothing until setPositiveButton or
        // setNegativeButton makes one visible.
        btnConfirm.setVisibility(View.GONE);
        bottomBlock.addView(btnConfirm);

        btnCancel = new Button(getContext());
        btnCancel.setText("暂不修改");
        btnCancel.setTextSize(18);
        btnCancel.setTextColor(Color.parseColor("#666666"));
        btnCancel.setBackgroundResource(R.drawable.viewjar_selector_light_gray_btn);
        layoutParams = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        layoutParams.leftMargin = layoutParams.rightMargin = DimensionUtils.dip2Px(getContext(), 5);
        btnCancel.setLayoutParams(layoutParams);
        btnCancel.setVisibility(View.GONE);
        bottomBlock.addView(btnCancel);
    }

    /**
     * 设置标题 名称
     */
    public UpdateCarInDialog setTitle(String title) {
        // A null or empty title is ignored, keeping the default 温馨提示; a null titleView is skipped
        // as well.
        if (!TextUtils.isEmpty(title) && null != titleView) {
            titleView.setText(title);
        }
        return this;
    }

    /**
     * 设置信息提示
     */
    public UpdateCarInDialog setMessage(String message) {
        txtMessage.setText(message);
        return this;
    }

    /**
     * 设置左边button
     */
    public UpdateCarInDialog setPositiveButton(int resId,
                                               OnDialogButtonClickListener onClickListener) {
        // Resolves the string id through the inherited context; an unknown id throws
        // Resources.NotFoundException.
        return setPositiveButton(context.getResources().getString(resId),
                onClickListener);
    }

    /**
     * 设置左边button
     */
    public UpdateCarInDialog setPositiveButton(CharSequence buttonText,
                                               OnDialogButtonClickListener listener) {
        // The listener is kept as the button's tag, and clicks go to the inherited mListener.
        btnConfirm.setVisibility(View.VISIBLE);
        btnConfirm.setTag(listener);
        btnConfirm.setText(buttonText);
        // Also forces the cancel button visible with its default text, color and background, so
        // calling this after setNegativeButton overwrites that button's custom text. No click
        // listener is attached to cancel here; only setNegativeButton does that.
        btnCancel.setVisibility(View.VISIBLE);
        btnCancel.setText("暂不修改");
        btnCancel.setTextColor(Color.parseColor("#666666"));
        btnCancel.setBackgroundResource(R.drawable.viewjar_selector_light_gray_btn);
        btnConfirm.setOnClickListener(mListener);
        return this;
    }

    /**
     * 重载方法：设置默认取消按钮
     */
    public UpdateCarInDialog setNegativeButton(CharSequence buttonText,
                                               OnDialogButtonClickListener listener) {
        // Call this after setPositiveButton if the custom text must survive, since
        // setPositiveButton resets the cancel label.
        btnCancel.setVisibility(View.VISIBLE);
        btnCancel.setTag(listener);
        btnCancel.setText(buttonText);
        btnCancel.setOnClickListener(mListener);
        return this;
    }

    /**
     * 重载方法：通过字符串id设置默认取消按钮
     */
    public UpdateCarInDialog setNegativeButton(int resId,
                                               OnDialogButtonClickListener onClickListener) {
        // Uses the same string-id resolution as the positive overload.
        return setNegativeButton(context.getResources().getString(resId),
                onClickListener);
    }


}
