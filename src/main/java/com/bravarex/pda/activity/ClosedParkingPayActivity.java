/*
 * Amount-entry screen for a closed parking payment. It reads a URL and user id from the launching
 * intent and keeps the amount field to at most seven integer digits and two decimals as the user
 * types. When the collect button is pressed, it posts the converted amount to the server. The URL
 * is written into the shared static UrlConfig.closedPayMentUrl in initDatas, and the payment
 * request reads it back from there, so initDatas must run before a payment is sent.
 * ClosedParkingPayActivity_ViewBinding fills the view fields and sends the three clickable views
 * to onViewClicked.
 */
package com.bravarex.pda.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.bravarex.pda.R;
import com.bravarex.pda.base.BaseActivity;
import com.bravarex.pda.bean.ClosedParkPayBean;
import com.bravarex.pda.common.UrlConfig;
import com.bravarex.pda.http.RequestParams;
import com.bravarex.pda.http.RetrofitManager;
import com.bravarex.pda.utils.ActivityStack;
import com.bravarex.pda.utils.MoneyConverUtil;
import com.bravarex.pda.utils.StatusBarUtil;
import com.bravarex.pda.utils.ToastUtil;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 闭口停车合作 收款输入框
 */
public class ClosedParkingPayActivity extends BaseActivity {
  TextView ivCommonBack;
  ImageView buttonDeleteText;
  EditText etAmountMoney;
  TextView btnReceivables;

  private String userId;


  /**
   * Shared by every instance. It is used only to check that the typed text parses as a number; the
   * formatted result is discarded.
   */
  private static DecimalFormat df = new DecimalFormat("#0.00");


  @Override
  public void initWindow() {
    StatusBarUtil.setColor(this, getResources().getColor(R.color.statusbar), 0);
  }

  @Override
  public void configViews() {
    // The keyboard is requested after a 500 ms delay; the Timer thread hands it to the main
    // thread, which alone may touch the views.
    Timer timer = new Timer();
    timer.schedule(new TimerTask() {
      public void run() {
        runOnUiThread(() -> showInput(etAmountMoney));
      }

    }, 500);
  }

  @Override
  public void initDatas() {
    Intent intent = getIntent();
    String url = intent.getStringExtra("url");
    userId = intent.getStringExtra("userId");
    // Stored in a static field, so any later code reading closedPayMentUrl sees the URL from the
    // most recent launch of this screen.
    UrlConfig.closedPayMentUrl = url;
    etAmountMoney.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
                                    int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each setText below fires this watcher again, so every correction is checked once more
        // against the shortened text until no rule applies.
        String temp = s.toString();
        try {
          if (!TextUtils.isEmpty(temp)) {
            // Empty text is skipped, so clearing the field never reaches the catch. A non-numeric
            // tail such as "12a" throws, and the last character is dropped, giving "12".
            df.format(Double.valueOf(temp));
          }
        } catch (NumberFormatException e) {
          //防止文本改变时数值格式化异常
          etAmountMoney.setText(temp.substring(0, (temp.length() - 1)));
          etAmountMoney.setSelection(etAmountMoney.length());
        }
        //整数部分最多保留7位
        if (s.toString().contains(".")) {
          // l is the number of integer digits. For "12345678.5", l is 8, so the text becomes
          // "1234567" + ".5" = "1234567.5" and the cursor sits after the seventh digit.
          int l = s.toString().indexOf(".");
          if (l > 7) {
            s = s.toString().subSequence(0, 7) + s.toString().substring(s.toString().indexOf("."));
            etAmountMoney.setText(s);
            etAmountMoney.setSelection(7);
          }
        } else {
          // Without a decimal point the whole text is the integer part, so "12345678" is cut to
          // "1234567".
          if (s.toString().length() > 7) {
            s = s.toString().subSequence(0, 7);
            etAmountMoney.setText(s);
            etAmountMoney.setSelection(7);
          }
        }
        //以下只针对小数点有效（只保留2位小数）
        if (s.toString().contains(".")) {
          //只保留2位小数
          int l = s.length() - 1 - s.toString().indexOf(".");
          // Digits after the point are counted as length minus one minus the point's index. For
          // "1.234", that is 5 - 1 - 1 = 3, so the text is cut to index + 3 and becomes "1.23".
          if (l > 2) {
            s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
            etAmountMoney.setText(s);
            etAmountMoney.setSelection(s.length());
          }
        }
        // A leading zero followed by anything but a point collapses the text to "0", so "05"
        // becomes "0" while "0.5" is kept.
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
          if (!s.toString().substring(1, 2).equals(".")) {
            etAmountMoney.setText(s.subSequence(0, 1));
            etAmountMoney.setSelection(1);
          }
        }
        // Text starting with a point is replaced entirely by "0.", and the cursor goes after the
        // point.
        if (s.toString().startsWith(".")) {
          etAmountMoney.setText("0.");
          etAmountMoney.setSelection(2);
        }
        // s may have been reassigned to a corrected copy above, so visibility follows the
        // corrected text: the delete button shows only while it is non-empty.
        if (s.length() != 0) {
          buttonDeleteText.setVisibility(View.VISIBLE);
        } else if (s.length() == 0) {
          buttonDeleteText.setVisibility(View.GONE);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

        // Reads the field itself rather than s. If the trimmed text starts with a point, a "0" is
        // prepended and the cursor is put after that zero.
        if (!etAmountMoney.getText().toString().trim().equals("") && etAmountMoney.getText().toString().trim().substring(0, 1).equals(".")) {
          etAmountMoney.setText(String.format("0%s", etAmountMoney.getText().toString().trim()));
          etAmountMoney.setSelection(1);
        }
      }
    });

  }


  @Override
  public int getLayoutId() {
    return R.layout.activity_closed_parking_pay;
  }


  // 点击事件
  public void onViewClicked(View view) {
    // All three clickable views share this handler and are told apart by id.
    switch (view.getId()) {
      case R.id.iv_common_back:    //返回
        ActivityStack.getInstance().finishActivity(this);
        break;
      case R.id.button_delete_text:  //删除录入文字
        etAmountMoney.setText("");
        break;
      case R.id.btn_receivables:   //收款
        String zfje = etAmountMoney.getText().toString().trim();
        if (TextUtils.isEmpty(zfje)) {
          ToastUtil.showShortToast("请输入支付金额");
          return;
        }
        // Rejects these four spellings of zero. Together with the watcher's leading-zero and
        // two-decimal rules, these are the zero forms the field can hold.
        if ("0".equals(zfje) || "0.".equals(zfje) || "0.0".equals(zfje) || "0.00".equals(zfje)) {
          ToastUtil.showShortToast("金额不可为0元");
          return;
        }

        // The result of MoneyConverUtil.yuanToFen is both what is sent as zfje and what
        // PaymentSuccessActivity receives.
        getClosedParkingPayment(MoneyConverUtil.yuanToFen(zfje));
        break;
    }
  }

  /**
   * 支付
   */
  private void getClosedParkingPayment(final String zfje) {

    // The dialog is closed in both onError and onNext; onCompleted does nothing.
    showDialog();
    // zffs, tradeType and dataSource are fixed values sent with every payment from this screen.
    RequestParams requestParams = new RequestParams()
            .put("userId", userId)
            .put("zfje", zfje)
            .put("zffs", 13)
            .put("tradeType", 99)
            .put("dataSource", "1");
    JSONObject jsonObject = requestParams.getJsonObject();
    // The payment fields are nested as one JSON object under the single key "parameter" before the
    // body is built.
    RequestParams params = new RequestParams().put("parameter", jsonObject);
    RequestBody body = params.getBody();
    // The request runs on an IO thread and its result is delivered on the main thread.
    // bindUntilEvent(DESTROY) unsubscribes when the activity is destroyed, so a late response no
    // longer reaches these callbacks.
    RetrofitManager.getInstance().getDefaultReq()
            .getClosedParkingPayment(UrlConfig.closedPayMentUrl, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(this.<ClosedParkPayBean>bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(new Subscriber<ClosedParkPayBean>() {
              @Override
              public void onCompleted() {
              }

              @Override
              public void onError(Throwable e) {
                disMissDialog();
                ToastUtil.showShortToast(e.getMessage());
              }

              @Override
              public void onNext(ClosedParkPayBean closedParkCodeBean) {
                disMissDialog();
                // A code of 0 opens the success screen and closes this one; any other code keeps
                // the screen open and shows the server's message.
                if (closedParkCodeBean.getCode() == 0) {  //收款成功
                  Intent intent = new Intent(ClosedParkingPayActivity.this, PaymentSuccessActivity.class);
                  intent.putExtra("zfje", zfje);
                  startActivity(intent);
                  ActivityStack.getInstance().finishActivity(ClosedParkingPayActivity.this);
                } else {
                  ToastUtil.showShortToast(closedParkCodeBean.getMessage());
                }
              }
            });
  }

  //弹出输入框
  public void showInput(EditText et) {
    // Called from the delayed task in configViews. Focus is requested first so the soft keyboard
    // attaches to this field.
    et.requestFocus();
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
  }


}
