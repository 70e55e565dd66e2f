/*
 * Binds one photo-or-video entry to a cell. Each cell shows either an image container loaded
 * through GlideUtils or a video container whose background is a thumbnail built from the media
 * path.
 */
package com.bravarex.pda.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravarex.pda.R;
import com.bravarex.pda.bean.PhotosBean;
import com.bravarex.pda.utils.BitmapUtil;
import com.bravarex.pda.utils.glide_4.GlideUtils;

import java.util.List;

public class PhotosAdapter extends BaseQuickAdapter<PhotosBean.ResultBean, BaseViewHolder> {

    public PhotosAdapter(int layoutResId, List<PhotosBean.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotosBean.ResultBean item) {
        helper.setText(R.id.tv_photo, item.getTitle());
        RelativeLayout rl_photo_img = (RelativeLayout) helper.getView(R.id.rl_photo_img);
        RelativeLayout rl_photo_video = (RelativeLayout) helper.getView(R.id.rl_photo_video);
        // Comparing from the constant lets a null type fall through to the image branch, and both
        // branches set both containers' visibility since holders are recycled.
        if ("VIDEO".equals(item.getType())) {
            rl_photo_img.setVisibility(View.GONE);
            rl_photo_video.setVisibility(View.VISIBLE);
            // The thumbnail is created synchronously during binding, each time this row is bound.
            final Bitmap bitmap = BitmapUtil.createVideoThumbnail(item.getImgUrl(), MediaStore.Video.Thumbnails.MINI_KIND);
            rl_photo_video.setBackground(new BitmapDrawable(bitmap));
            // Only video cells register a child click, so item-child click callbacks fire on the
            // video container alone.
            helper.addOnClickListener(R.id.rl_photo_video);
        } else {
            rl_photo_img.setVisibility(View.VISIBLE);
            rl_photo_video.setVisibility(View.GONE);
            GlideUtils.loadImage(mContext, item.getImgUrl(), R.mipmap.ic_photo_loading, R.mipmap.ic_photo_fail, (ImageView) helper.getView(R.id.iv_photo));
        }

    }
}
