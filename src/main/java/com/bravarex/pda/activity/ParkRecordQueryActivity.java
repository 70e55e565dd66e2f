/*
 * Builds a plate number from single-character input boxes fed by a custom license keyboard, plus a
 * plate colour and a date, then queries the finished parking records for the park whose ccbh is
 * stored in shared preferences. Views are looked up by hand, and every clickable view routes to
 * onViewClicked. Blue, yellow, black and white plates use seven boxes, and green plates use eight.
 * When the query returns at least one record, the whole response is posted as a sticky event and
 * ParkRecordListActivity is opened.
 */
package com.bravarex.pda.activity;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.bravarex.pda.R;
import com.bravarex.pda.base.BaseActivity;
import com.bravarex.pda.bean.MessageEvent;
import com.bravarex.pda.bean.ParkQueryBean;
import com.bravarex.pda.common.CodeConfig;
import com.bravarex.pda.dialog.SelectCpysPopWindow;
import com.bravarex.pda.http.RequestParams;
import com.bravarex.pda.http.RetrofitManager;
import com.bravarex.pda.utils.ActivityStack;
import com.bravarex.pda.utils.AntiShakeUtil;
import com.bravarex.pda.utils.CommonUtil;
import com.bravarex.pda.utils.EventBusUtil;
import com.bravarex.pda.utils.LicenseKeyboardUtil;
import com.bravarex.pda.utils.SPUtil;
import com.bravarex.pda.utils.StatusBarUtil;
import com.bravarex.pda.utils.TimeFormatConverUtil;
import com.bravarex.pda.utils.ToastUtil;

import java.util.Calendar;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 历史停车记录查询：输入车牌号码、颜色和日期，查询当前车场该车的完成订单
 */
public class ParkRecordQueryActivity extends BaseActivity {

    private TextView tvFbsj;
    private TextView tvCpys;
    private ImageView ivSelectCpys;
    /**
     * The eight plate boxes in display order. Index 7 is shown, and read, only when the colour is
     * green.
     */
    private EditText[] editTexts;
    private LicenseKeyboardUtil keyboardUtil;
    //车牌颜色 1蓝 2黄 3绿 4黑 5白
    private int selectCpys = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_park_record_query;
    }

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.statusbar), 0);
    }

    @Override
    public void configViews() {
        ((TextView) findViewById(R.id.tv_common_title)).setText("历史停车记录查询");
        tvFbsj = findViewById(R.id.tv_fbsj);
        // The date defaults to today and is sent exactly as it is displayed.
        tvFbsj.setText(TimeFormatConverUtil.getCurrentYearMonthDay());
        tvFbsj.setOnClickListener(this::onViewClicked);
        tvCpys = findViewById(R.id.tv_cpys);
        ivSelectCpys = findViewById(R.id.iv_select_cpys);
        int[] ids = {R.id.et_car_license_inputbox1, R.id.et_car_license_inputbox2, R.id.et_car_license_inputbox3, R.id.et_car_license_inputbox4,
                R.id.et_car_license_inputbox5, R.id.et_car_license_inputbox6, R.id.et_car_license_inputbox7, R.id.et_car_license_inputbox8};
        editTexts = new EditText[ids.length];
        for (int i = 0; i < ids.length; i++) {
            editTexts[i] = findViewById(ids[i]);
        }
        // The keyboard utility drives all the boxes. The system keyboard is suppressed, so input
        // comes only from the custom keyboard.
        keyboardUtil = new LicenseKeyboardUtil(this, editTexts);
        keyboardUtil.hideSystemKeyboard();
        findViewById(R.id.iv_common_back).setOnClickListener(this::onViewClicked);
        findViewById(R.id.ll_selectcpys).setOnClickListener(this::onViewClicked);
        findViewById(R.id.btn_query).setOnClickListener(this::onViewClicked);
    }

    @Override
    public void initDatas() {

    }

    public void onViewClicked(View view) {
        if (AntiShakeUtil.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_common_back:
                ActivityStack.getInstance().finishActivity(this);
                break;
            case R.id.tv_fbsj:
                Calendar calendar = Calendar.getInstance();
                // The picker opens on today's date. Its month is 0-based, so 1 is added: month 0,
                // day 5 is written as "-01-05" after the year.
                new DatePickerDialog(this, (picker, year, month, dayOfMonth) -> tvFbsj.setText(String.format("%d-%02d-%02d", year, month + 1, dayOfMonth)),
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.ll_selectcpys:
                // A new popup is built on every tap. Listeners are attached to its colour rows
                // after it is shown.
                SelectCpysPopWindow cpysPopWindow = new SelectCpysPopWindow(this);
                cpysPopWindow.showPopupWindow(ivSelectCpys);
                int[] cpysIds = {R.id.tv_cpys_blue, R.id.tv_cpys_yellow, R.id.tv_cpys_green, R.id.tv_cpys_black, R.id.tv_cpys_white};
                for (int i = 0; i < cpysIds.length; i++) {
                    // The rows are listed blue to white, so index i maps to colour code i + 1. For
                    // example, the third row (i = 2) gives 3, which is green.
                    final int cpys = i + 1;
                    cpysPopWindow.getContentView().findViewById(cpysIds[i]).setOnClickListener(v -> {
                        selectCpys = cpys;
                        //绿牌8位
                        editTexts[7].setVisibility(cpys == 3 ? View.VISIBLE : View.GONE);
                        // Updates the colour icon and label to match the new code.
                        CommonUtil.carInModifyCpys(cpys, ivSelectCpys, tvCpys);
                        cpysPopWindow.dismiss();
                    });
                }
                break;
            case R.id.btn_query:
                StringBuilder hphm = new StringBuilder();
                // Joins the first 7 boxes, or 8 for green, after trimming each one. A hidden
                // eighth box is never read.
                for (int i = 0; i < (selectCpys == 3 ? 8 : 7); i++) {
                    hphm.append(editTexts[i].getText().toString().trim());
                }
                // Any empty box makes the total too short. For example, a green plate with its
                // last box empty gives 7 < 8 and is rejected.
                if (hphm.length() < (selectCpys == 3 ? 8 : 7)) {
                    ToastUtil.showShortToast("车牌号码不正确");
                    return;
                }
                // The custom keyboard is closed before the request starts.
                keyboardUtil.hideKeyboard();
                parkQuery(hphm.toString(), selectCpys);
                break;
        }
    }

    private void parkQuery(String hphm, int cpys) {
        showDialog();
        // The park code falls back to "-1" when none is stored in shared preferences.
        JSONObject jsonObject = new RequestParams()
                .put("ccbh", SPUtil.getStringData("ccbh", "-1"))
                .put("fbsj", tvFbsj.getText().toString())
                .put("hphm", hphm)
                .put("cpys", cpys)
                .getJsonObject();
        // Only page 1, up to 10 records, is requested.
        RequestBody body = new RequestParams().put("parameter", jsonObject)
                .put("current", 1)
                .put("size", 10)
                .getBody();
        RetrofitManager.getInstance().getDefaultReq().findParkRecordByHphm(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ParkQueryBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<ParkQueryBean>() {
                    @Override
                    public void onError(Throwable e) {
                        disMissDialog();
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(ParkQueryBean bean) {
                        disMissDialog();
                        if (bean.getCode() == 0) {
                            // A sticky event stays in the bus after posting, so the next activity
                            // can still receive the response after it starts and registers.
                            if (bean.getResult().getRecords().size() > 0) {
                                EventBusUtil.sendStickyEvent(new MessageEvent<>(CodeConfig.CODE_PARK_QUERYBY_HPHM_DETAIL, bean));
                                startActivityByIntent(ParkRecordListActivity.class);
                            } else {
                                ToastUtil.showShortToast("暂无完成订单");
                            }
                        } else {
                            ToastUtil.showShortToast(bean.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }
}
