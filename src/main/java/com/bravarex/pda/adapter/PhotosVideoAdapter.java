/*
 * Applies the same binding as the photos adapter to the media list inside a PhotoVideoBean result.
 * Each cell shows either a Glide-loaded image or a video container with a thumbnail background,
 * chosen by the item's type string.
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
import com.bravarex.pda.bean.PhotoVideoBean;
import com.bravarex.pda.utils.BitmapUtil;
import com.bravarex.pda.utils.glide_4.GlideUtils;

import java.util.List;

public class PhotosVideoAdapter extends BaseQuickAdapter<PhotoVideoBean.ResultBean.MediasBean, BaseViewHolder> {

    public PhotosVideoAdapter(int layoutResId, List<PhotoVideoBean.ResultBean.MediasBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoVideoBean.ResultBean.MediasBean item) {
        helper.setText(R.id.tv_photo, item.getTitle());
        RelativeLayout rl_photo_img = (RelativeLayout) helper.getView(R.id.rl_photo_img);
        RelativeLayout rl_photo_video = (RelativeLayout) helper.getView(R.id.rl_photo_video);
        // Any type other than exactly "VIDEO", including null, takes the image branch, and setting
        // both visibilities in each branch keeps recycled cells from showing the wrong container.
        if ("VIDEO".equals(item.getType())) {
            rl_photo_img.setVisibility(View.GONE);
            rl_photo_video.setVisibility(View.VISIBLE);
            // The thumbnail is built from the media path in MINI_KIND size on every bind of this
            // cell.
            final Bitmap bitmap = BitmapUtil.createVideoThumbnail(item.getImgUrl(), MediaStore.Video.Thumbnails.MINI_KIND);
            rl_photo_video.setBackground(new BitmapDrawable(bitmap));
            // Image cells register no child click, so only taps on a video container are reported
            // to the adapter's child-click listener.
            helper.addOnClickListener(R.id.rl_photo_video);
        } else {
            rl_photo_img.setVisibility(View.VISIBLE);
            rl_photo_video.setVisibility(View.GONE);
            GlideUtils.loadImage(mContext, item.getImgUrl(), R.mipmap.ic_photo_loading, R.mipmap.ic_photo_fail, (ImageView) helper.getView(R.id.iv_photo));
        }

    }
}
