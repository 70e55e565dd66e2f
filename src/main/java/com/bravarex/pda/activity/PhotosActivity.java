/*
 * Shows entry or exit photos for a parking record. A sticky MessageEvent with CODE_SEE_THE_PHOTO
 * carries a comma-separated request, and receiveStickyEvent picks findCarInPhotos or
 * findCarOutPhotos from its first field. Each method posts the record id, plus rwsj for the exit
 * query, through RetrofitManager, and a successful reply goes to setPhotosAdapter. That method
 * fills the RecyclerView and wires clicks to open a full image or a video. multipleStatusView
 * moves from loading to content or error around each request.
 */
package com.bravarex.pda.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.bravarex.pda.R;
import com.bravarex.pda.adapter.PhotosAdapter;
import com.bravarex.pda.base.BaseActivity;
import com.bravarex.pda.bean.MessageEvent;
import com.bravarex.pda.bean.PhotosBean;
import com.bravarex.pda.common.CodeConfig;
import com.bravarex.pda.customview.MultipleStatusView;
import com.bravarex.pda.http.RequestParams;
import com.bravarex.pda.http.RetrofitManager;
import com.bravarex.pda.utils.ActivityStack;
import com.bravarex.pda.utils.AntiShakeUtil;
import com.bravarex.pda.utils.StatusBarUtil;
import com.bravarex.pda.utils.ToastUtil;

import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PhotosActivity extends BaseActivity {

    ImageView ivCommonBack;
    TextView tvCommonTitle;
    RecyclerView recyclerPhoto;
    MultipleStatusView multipleStatusView;
    /**
     * Kept across calls so a later result reuses the same layout manager.
     */
    private LinearLayoutManager manager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photos;
    }

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.statusbar), 0);
    }

    @Override
    public void configViews() {
        tvCommonTitle.setText("入离场照片");
    }

    @Override
    public void initDatas() {

    }

    /**
     * Returns true so the activity takes part in the base class's event-bus handling and receives
     * the photo request event.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveStickyEvent(MessageEvent messageEvent) {
        if (messageEvent.getCode() == CodeConfig.CODE_SEE_THE_PHOTO) {
            String photoRequest = (String) messageEvent.getData();
            // The format is "type,id[,rwsj]": "0,42" calls findCarInPhotos(42) and "1,42,3" calls
            // findCarOutPhotos(42, 3). Any other type does nothing. A non-numeric field throws
            // NumberFormatException, and type 1 without a third field throws
            // ArrayIndexOutOfBoundsException.
            String[] msg = photoRequest.split(",");
            if (Integer.parseInt(msg[0]) == 0) {
                findCarInPhotos(Long.parseLong(msg[1]));
            } else if (Integer.parseInt(msg[0]) == 1) {
                findCarOutPhotos(Long.parseLong(msg[1]), Integer.parseInt(msg[2]));
            }
        }
    }

    public void onViewClicked(View view) {
        // Clicks that AntiShakeUtil reports as invalid are dropped before the id is checked.
        if (AntiShakeUtil.isInvalidClick(view)) return;
        if (view.getId() == R.id.iv_common_back) {
            ActivityStack.getInstance().finishActivity(this);
        }
    }

    //搜索入场照片
    private void findCarInPhotos(long id) {
        // Loading stays until onNext or onError swaps it for content or error.
        multipleStatusView.showLoading();
        // The id object is nested under a "parameter" key to form the request body.
        JSONObject jsonObject = new RequestParams()
                .put("id", id)
                .getJsonObject();
        RequestBody body = new RequestParams()
                .put("parameter", jsonObject)
                .getBody();
        RetrofitManager.getInstance().getDefaultReq()
                .getParkRecordImage(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<PhotosBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<PhotosBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                        multipleStatusView.showError();
                    }

                    @Override
                    public void onNext(PhotosBean photosBean) {
                        // Content is shown before the code check, so a non-zero code leaves
                        // whatever list was set before visible and shows the server message as a
                        // toast.
                        multipleStatusView.showContent();
                        if (photosBean.getCode() == 0) {
                            setPhotosAdapter(photosBean.getResult());
                        } else {
                            ToastUtil.showShortToast(photosBean.getMessage());
                        }
                    }
                });
    }

    //搜索入离场照片
    private void findCarOutPhotos(long id, int rwsj) {
        multipleStatusView.showLoading();
        // Same body shape as findCarInPhotos, with rwsj added beside id.
        JSONObject jsonObject = new RequestParams()
                .put("id", id)
                .put("rwsj", rwsj)
                .getJsonObject();
        RequestBody body = new RequestParams()
                .put("parameter", jsonObject)
                .getBody();
        // Replies are handled exactly as in findCarInPhotos.
        RetrofitManager.getInstance().getDefaultReq()
                .getParkRecordHistoryImage(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<PhotosBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<PhotosBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                        multipleStatusView.showError();
                    }

                    @Override
                    public void onNext(PhotosBean photosBean) {
                        multipleStatusView.showContent();
                        if (photosBean.getCode() == 0) {
                            setPhotosAdapter(photosBean.getResult());
                        } else {
                            ToastUtil.showShortToast(photosBean.getMessage());
                        }
                    }
                });
    }

    private void setPhotosAdapter(final List<PhotosBean.ResultBean> photoResult) {
        if (manager == null) {
            manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        }
        // A new adapter is built on every result, replacing the previous one and its listeners.
        PhotosAdapter adapter = new PhotosAdapter(R.layout.item_photos, photoResult);
        recyclerPhoto.setLayoutManager(manager);
        recyclerPhoto.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(PhotosActivity.this, ImageTouchActivity.class);
                // Positions index photoResult directly, the same list the adapter was built with.
                intent.putExtra("imageUrl", photoResult.get(i).getImgUrl());
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Only the rl_photo_video child of an item whose type is exactly "VIDEO" opens
                // VideoTouchActivity. The URL travels under the same "imageUrl" key that images
                // use.
                if (view.getId() == R.id.rl_photo_video) {
                    if ("VIDEO".equals(photoResult.get(i).getType())) {
                        Intent intent = new Intent(PhotosActivity.this, VideoTouchActivity.class);
                        intent.putExtra("imageUrl", photoResult.get(i).getImgUrl());
                        startActivity(intent);
                    }
                }
            }
        });
    }
}
