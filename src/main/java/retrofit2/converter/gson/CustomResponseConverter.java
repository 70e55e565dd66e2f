/*
 * Converts a Retrofit response body into T with Gson, first checking the JSON "code" field for
 * codes 1003, 1002 or 1008. The shared AppConfig.isExit flag records whether such a code was
 * already seen. On the first one, the flag is set and pdaOperation notifies the server, whose
 * reply triggers logout. Later ones post logout to the main thread directly, and any other code
 * clears the flag.
 */
package retrofit2.converter.gson;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.bravarex.pda.bean.EmptyBean;
import com.bravarex.pda.common.AppConfig;
import com.bravarex.pda.http.RequestParams;
import com.bravarex.pda.http.RetrofitManager;
import com.bravarex.pda.utils.ActivityStack;
import com.bravarex.pda.utils.ExitLogin;
import com.bravarex.pda.utils.ServiceUtil;
import com.bravarex.pda.utils.Utils;

import java.io.IOException;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CustomResponseConverter<T> implements Converter<ResponseBody, T> {

    private final TypeAdapter<T> adapter;
    private final Gson gson;

    CustomResponseConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // The body can be read only once, so the string is kept for both the code check and the
        // Gson parse.
        String strResponse = value.string();
        try {
            JSONObject jsonObject = new JSONObject(strResponse);
            // optInt gives 0 when "code" is missing or not numeric, so such responses take the
            // else branch and clear the flag.
            int mErrcode = jsonObject.optInt("code");
            if (mErrcode == 1003 || mErrcode == 1002 || mErrcode == 1008) {
                if(!AppConfig.isExit){
                    /**首次收到登录失效码时通知服务端**/
                    AppConfig.isExit = true;
                    pdaOperation();
                }else {
                    if (ServiceUtil.isAppOnForeground() && !ActivityStack.getInstance().isActivityForeground(Utils.getContext(), "com.bravarex.pda.activity.LoginActivity")) {
                        // Logout is posted only when convert runs off the main thread; on the main
                        // thread this branch does nothing.
                        if(Looper.myLooper() != Looper.getMainLooper()) {
                            new Handler(Looper.getMainLooper()).post(() -> {
                                /**退出登录操作**/
                                ExitLogin.exit();
                            });
                        }
                    }
                }

            } else {
                AppConfig.isExit = false;
            }
            // Expiry responses are still parsed and returned to the caller.
            return adapter.fromJson(strResponse);
        } catch (JSONException e) {
            e.printStackTrace();
            // A body that is not a JSON object yields null, and finally still closes the body.
            return null;
        } finally {
            value.close();
        }
    }

    /**
     * 通知服务端pda退出登录
     */
    private void pdaOperation() {

        JSONObject params = new RequestParams()
                .put("type", AppConfig.EXIT_LOGIN)
                .getJsonObject();

        // The exit request is nested under a "parameter" key.
        RequestBody body = new RequestParams()
                .put("parameter", params)
                .getBody();

        RetrofitManager.getInstance().getDefaultReq().pdaOperation(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EmptyBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(EmptyBean data) {
                        // Errors are ignored, leaving isExit true, so later expiry codes take the
                        // direct logout path.
                        if (ServiceUtil.isAppOnForeground()) {
                            if(!ActivityStack.getInstance().isActivityForeground(Utils.getContext(), "com.bravarex.pda.activity.LoginActivity")) {
                                /**退出登录操作**/
                                ExitLogin.exit();
                            }
                        }
                    }
                });
    }
}
