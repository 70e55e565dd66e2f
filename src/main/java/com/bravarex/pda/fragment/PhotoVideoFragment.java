/*
 * Shows a vertical list of photos and videos passed in through arguments and opens a full-screen
 * viewer for the tapped item. newInstance stores the list as a parcelable argument. initDatas
 * reads it back and hands it to setPhotosAdapter, which builds the adapter and two click listeners
 * that index the same list by position.
 */
package com.bravarex.pda.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravarex.pda.R;
import com.bravarex.pda.activity.ImageTouchActivity;
import com.bravarex.pda.activity.VideoTouchActivity;
import com.bravarex.pda.adapter.PhotosVideoAdapter;
import com.bravarex.pda.base.BaseFragment;
import com.bravarex.pda.bean.PhotoVideoBean;
import com.bravarex.pda.customview.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

public class PhotoVideoFragment extends BaseFragment {

    @BindView(R.id.recycler_photo)
    RecyclerView recyclerPhoto;

    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;

    private LinearLayoutManager manager;
    ArrayList<PhotoVideoBean.ResultBean.MediasBean> beans;

    /**
     * Both values go into the arguments bundle, so they survive the system recreating the
     * fragment; putParcelableArrayList requires Parcelable items.
     */
    public static PhotoVideoFragment newInstance(String name, ArrayList<PhotoVideoBean.ResultBean.MediasBean> photo) {
        PhotoVideoFragment sf = new PhotoVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putParcelableArrayList("bean", photo);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_photo_video;
    }

    @Override
    public void initDatas() {
        // Assumes the fragment was created through newInstance; without arguments, getArguments()
        // returns null and this line throws.
        beans = getArguments().getParcelableArrayList("bean");
        setPhotosAdapter(beans);
    }

    @Override
    public void configViews() {

    }

    /**
     * The adapter and both listeners share photoResult, so a position reported by the adapter is a
     * valid index into it.
     */
    private void setPhotosAdapter(List<PhotoVideoBean.ResultBean.MediasBean> photoResult) {
        manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        PhotosVideoAdapter photosAdapter = new PhotosVideoAdapter(R.layout.item_photos, photoResult);
        recyclerPhoto.setLayoutManager(manager);
        recyclerPhoto.setAdapter(photosAdapter);
        photosAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // A tap anywhere on the row opens the image viewer with the item's URL, whatever
                // the item's type.
                Intent intent = new Intent(getActivity(), ImageTouchActivity.class);
                intent.putExtra("imageUrl", photoResult.get(position).getImgUrl());
                startActivity(intent);
            }
        });
        photosAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // Only the child view rl_photo_video reacts, and only for items whose type is
                // exactly "VIDEO"; those open the video viewer, and the URL is passed under the
                // same "imageUrl" key.
                if (view.getId() == R.id.rl_photo_video) {
                    if ("VIDEO".equals(photoResult.get(position).getType())) {
                        Intent intent = new Intent(getActivity(), VideoTouchActivity.class);
                        intent.putExtra("imageUrl", photoResult.get(position).getImgUrl());
                        startActivity(intent);
                    }
                }
            }
        });
    }
}
