/*
 * Shows the photos of an inspection record passed in as JSON and lets the user send a car-out
 * request for the photo currently on screen. initDatas parses the "data" extra into an
 * InspectionRemoteDataBean, fills a non-auto-playing banner with each result's image URL, and
 * tracks the selected page in ImagePosition. Pressing the car-out button uses that position to
 * pick the matching result, shows a progress dialog and posts the record's details. The reply
 * either opens a confirmation dialog, closes the screen or just shows the server message.
 * initDatas reads mBanner, which configViews sets, so it relies on configViews having run first.
 */
package com.bravarex.pda.activity;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.centerm.smartpos.aidl.sys.AidlDeviceManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.bravarex.pda.R;
import com.bravarex.pda.base.BasePrintActivity;
import com.bravarex.pda.bean.CarOutBean;
import com.bravarex.pda.bean.InspectionRemoteDataBean;
import com.bravarex.pda.common.AppConfig;
import com.bravarex.pda.dialog.CarOutConfirmDialog;
import com.bravarex.pda.http.RequestParams;
import com.bravarex.pda.http.RetrofitManager;
import com.bravarex.pda.utils.ActivityStack;
import com.bravarex.pda.utils.SPUtil;
import com.bravarex.pda.utils.StatusBarUtil;
import com.bravarex.pda.utils.TimeFormatConverUtil;
import com.bravarex.pda.utils.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//远程查看巡检照片
public class ShowRemoteImageActivity extends BasePrintActivity implements View.OnClickListener {


    private TextView mTextViewTitle;
    private ImageView mImageViewBack;
    private Banner mBanner;
    /**
     * Index of the banner page on screen. It starts at 0 for the first page and is changed only by
     * onPageSelected.
     */
    private int ImagePosition = 0;
    private Button mButton;
    /**
     * Created lazily in initDatas and never cleared, so a further initDatas call would append to
     * the earlier URLs.
     */
    private List<String> imageList;
    /**
     * Parsed once from the intent and read again by the car-out button handler.
     */
    private InspectionRemoteDataBean inspectionRemoteDataBean;
    private String dataJson;

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.statusbar), 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_remote_image;
    }

    @Override
    public void configViews() {
        mBanner = (Banner) findViewById(R.id.banner);
        mButton =(Button)findViewById(R.id.btn_inspection_carout);
        mTextViewTitle = (TextView) findViewById(R.id.tv_common_title);
        mTextViewTitle.setText("巡检照片");
        mImageViewBack = (ImageView) findViewById(R.id.iv_common_back);
        mImageViewBack.setOnClickListener(this);
        mButton.setOnClickListener(this);


    }

    @Override
    public void initDatas() {
        // The "data" extra is required; without it dataJson is null and the loop below throws.
        dataJson = getIntent().getStringExtra("data");
        // The anonymous TypeToken subclass supplies the full type to Gson. A malformed JSON string
        // makes fromJson throw.
        inspectionRemoteDataBean = new Gson().fromJson(dataJson, new TypeToken<InspectionRemoteDataBean>() {
        }.getType());
        if (imageList == null) {
            imageList = new ArrayList<>();
        }
        for (int i = 0; i < inspectionRemoteDataBean.getResult().size(); i++) {
            if (inspectionRemoteDataBean.getResult().get(i).getImageUrl().startsWith("")) {
                imageList.add(inspectionRemoteDataBean.getResult().get(i).getImageUrl());
            }
        }

        // With no URLs, the banner keeps its layout visibility and no page listener is set, so
        // ImagePosition stays 0.
        if (imageList.size() > 0) {
            mBanner.setVisibility(View.VISIBLE);
            // Auto-play is off, so the page changes only when the user swipes. start() is called
            // after the images and loader are set, because it builds the pages from them.
            mBanner.setImages(imageList).setBannerStyle(1).isAutoPlay(false).setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    // Only strings starting with "http" are loaded by Glide; any other path leaves
                    // that page's ImageView empty. Glide is tied to this activity, so its loads
                    // follow the activity's lifecycle.
                    if (path instanceof String && ((String) path).startsWith("http")) {
                        Glide.with(ShowRemoteImageActivity.this).load(path).into(imageView);
                    }
                }
            }).start();
            mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // This page index is later used directly as an index into getResult(), so the
                    // banner's page order is taken to match the result list.
                    ImagePosition = i;
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }
    }

    @Override
    public void onDeviceConnected(AidlDeviceManager deviceManager) {

    }

    @Override
    public void onClick(View view) {
        switch ((view.getId())) {
            case R.id.iv_common_back:
                ActivityStack.getInstance().finishActivity(this);
                break;
            case R.id.btn_inspection_carout:
                // An empty getResult() returns early; the null check below covers a null entry.
                if (ImagePosition >= inspectionRemoteDataBean.getResult().size()) {
                    return;
                }
                InspectionRemoteDataBean.ResultBean resultBean = inspectionRemoteDataBean.getResult().get(ImagePosition);
                if (resultBean == null) {
                    return;
                }
                // The progress dialog opened here is closed in both the onNext and onError paths
                // of the request.
                showDialog();
                carOut(resultBean);
                break;
        }
    }

    private void carOut(final InspectionRemoteDataBean.ResultBean bean) {
        // Builds the record from values saved through SPUtil, the device serial, the selected
        // result's space, plate, plate colour, image URL and id, plus the current timestamp. The
        // keys are sent exactly as written.
        JSONObject params = new RequestParams()
                .put("sjscsb", 3)
                .put("sbczr", SPUtil.getStringData("id", "-1"))
                .put("sbsn", AppConfig.DEVICE_SN)
                .put("sjly", 23)
                .put("ccbh", SPUtil.getStringData("ccbh", "-1"))
                .put("cwbh", bean.getSpaceNo())
                .put("hphm", bean.getPlateNo())
                .put("cpys", bean.getPlateColor())
                .put("sjsj", TimeFormatConverUtil.getSecondsTimeStamp())
                .put("tpdz4", bean.getImageUrl())
               .put("inspectLogId", bean.getId())

                .getJsonObject();

        // The record is nested under a single "parameter" key before being turned into the request
        // body.
        RequestBody body = new RequestParams()
                .put("parameter", params).getBody();
        // The call runs on the I/O scheduler and delivers results on the main thread, where the
        // dialogs and toasts must be shown. bindUntilEvent(DESTROY) unsubscribes when the activity
        // is destroyed, so no callback touches a destroyed screen.
        RetrofitManager.getInstance().getDefaultReq()
                .InspectionCarOut(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<CarOutBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<CarOutBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures, including network errors, dismiss the progress dialog and show
                        // the exception message.
                        disMissDialog();
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(CarOutBean carOutBean) {
                        disMissDialog();
                        // Code 0 opens the confirmation dialog with the returned result. Code 1000
                        // shows the message and closes this screen. Any other code only shows the
                        // message and leaves the screen open.
                        if (carOutBean.getCode() == 0) {
                            new CarOutConfirmDialog(ShowRemoteImageActivity.this, carOutBean.getResult(), null).
                                    show(getSupportFragmentManager(), "comform");
                        } else if (carOutBean.getCode() == 1000) {
                            ToastUtil.showShortToast(carOutBean.getMessage());
                            ActivityStack.getInstance().finishActivity(ShowRemoteImageActivity.this);
                        } else {
                            ToastUtil.showShortToast(carOutBean.getMessage());
                        }
                    }
                });
    }
}
