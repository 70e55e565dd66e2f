/*
 * Shows a parking record's entry or exit media as tabbed pages. A sticky CODE_SEE_THE_PHOTO event
 * carries "type,id[,rwsj]", and receiveStickyEvent sends type 0 to findParkingMedias and type 1 to
 * findParkedMedias. Each posts the id through RetrofitManager and, on a zero code, collects tag
 * names into tagsName and passes the result groups to initTab. initTab builds one
 * PhotoVideoFragment per group inside MyPagerAdapter, attaches it to the ViewPager and labels the
 * TabLayout tabs with the tag names.
 */
package com.bravarex.pda.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.bravarex.pda.R;
import com.bravarex.pda.base.BaseActivity;
import com.bravarex.pda.bean.MessageEvent;
import com.bravarex.pda.bean.PhotoVideoBean;
import com.bravarex.pda.common.CodeConfig;
import com.bravarex.pda.customview.MultipleStatusView;
import com.bravarex.pda.fragment.PhotoVideoFragment;
import com.bravarex.pda.http.RequestParams;
import com.bravarex.pda.http.RetrofitManager;
import com.bravarex.pda.utils.ActivityStack;
import com.bravarex.pda.utils.AntiShakeUtil;
import com.bravarex.pda.utils.StatusBarUtil;
import com.bravarex.pda.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PhotosVideoActivity extends BaseActivity {


    ImageView ivCommonBack;
    TextView tvCommonTitle;
    TabLayout mTabLayout;
    ViewPager mViewPager;
    MultipleStatusView multipleStatusView;
    /**
     * Filled with tag names only while it is empty, so the first successful reply decides its
     * contents.
     */
    private ArrayList<String> tagsName = new ArrayList<>();
    MyPagerAdapter myPagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photos_video;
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

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveStickyEvent(MessageEvent messageEvent) {
        if (messageEvent.getCode() == CodeConfig.CODE_SEE_THE_PHOTO) {
            String photoRequest = (String) messageEvent.getData();
            // For example, "1,42,3" calls findParkedMedias(42, 3). A non-numeric field throws
            // NumberFormatException, and type 1 without a third field throws
            // ArrayIndexOutOfBoundsException.
            String[] msg = photoRequest.split(",");
            if (Integer.parseInt(msg[0]) == 0) {
                findParkingMedias(Long.parseLong(msg[1]));
            } else if (Integer.parseInt(msg[0]) == 1) {
                findParkedMedias(Long.parseLong(msg[1]), Integer.parseInt(msg[2]));
            }
        }
    }

    public void onViewClicked(View view) {
        // AntiShakeUtil drops clicks it reports as invalid before the back id is checked.
        if (AntiShakeUtil.isInvalidClick(view)) return;
        if (view.getId() == R.id.iv_common_back) {
            ActivityStack.getInstance().finishActivity(this);
        }
    }

    //搜索入场媒体资源
    private void findParkingMedias(long id) {
        multipleStatusView.showLoading();
        JSONObject jsonObject = new RequestParams()
                .put("id", id)
                .getJsonObject();
        RequestBody body = new RequestParams()
                .put("parameter", jsonObject)
                .getBody();
        RetrofitManager.getInstance().getDefaultReq()
                .getParkingMedias(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<PhotoVideoBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<PhotoVideoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                        multipleStatusView.showError();
                    }

                    @Override
                    public void onNext(PhotoVideoBean photoVideoBean) {
                        multipleStatusView.showContent();
                        // A non-zero code only switches to content, with no message shown.
                        if (photoVideoBean.getCode() == 0) {
                            List<PhotoVideoBean.ResultBean> resultBeanList = photoVideoBean.getResult();
                            if (tagsName.size() == 0) {
                                for (int i = 0; i < resultBeanList.size(); i++) {
                                    tagsName.add(resultBeanList.get(i).getTagName());
                                }
                            }
                            // Runs on every successful reply here, whether or not tagsName was
                            // just filled.
                            initTab(resultBeanList);
                        }
                    }
                });
    }

    private void initTab(List<PhotoVideoBean.ResultBean> resultBeanList) {
        // A fresh adapter and fragment list are built on each call. setFragments must run before
        // setAdapter, since getCount reads the list.
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (PhotoVideoBean.ResultBean resultBean : resultBeanList) {
            // Each group's tag name and media list go to its fragment, and the media list is
            // passed as a raw ArrayList.
            fragments.add(PhotoVideoFragment.newInstance(resultBean.getTagName(), (ArrayList) resultBean.getMedias()));
        }
        myPagerAdapter.setFragments(fragments);
        mViewPager.setAdapter(myPagerAdapter);
        // Keeps one page on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(1);
        for (int i = 0; i < resultBeanList.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab());
        }
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, and MyPagerAdapter
        // does not override getPageTitle, so the labels are set afterwards below.
        mTabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            for (int j = 0; j < resultBeanList.size(); j++) {
                // Matching i with j sets tab i to group i's tag name for every index both share.
                // With 3 groups, tabs 0, 1 and 2 get the three tag names in order.
                if (i == j) {
                    mTabLayout.getTabAt(i).setText(resultBeanList.get(j).getTagName());
                }
            }
        }
    }

    //搜索入离场媒体资源
    private void findParkedMedias(long id, int rwsj) {
        multipleStatusView.showLoading();
        // Same body as findParkingMedias, with rwsj added next to id and nested under "parameter".
        JSONObject jsonObject = new RequestParams()
                .put("id", id)
                .put("rwsj", rwsj)
                .getJsonObject();
        RequestBody body = new RequestParams()
                .put("parameter", jsonObject)
                .getBody();
        RetrofitManager.getInstance().getDefaultReq()
                .getParkedMedias(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<PhotoVideoBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<PhotoVideoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                        multipleStatusView.showError();
                    }

                    @Override
                    public void onNext(PhotoVideoBean photoVideoBean) {
                        multipleStatusView.showContent();
                        if (photoVideoBean.getCode() == 0) {
                            List<PhotoVideoBean.ResultBean> resultBeanList = photoVideoBean.getResult();
                            if (tagsName.size() == 0) {
                                for (int i = 0; i < resultBeanList.size(); i++) {
                                    tagsName.add(resultBeanList.get(i).getTagName());
                                }
                                // Here initTab runs only when tagsName was empty, so after the
                                // first filled reply, later replies leave the tabs unchanged.
                                initTab(resultBeanList);
                            }
                        }
                    }
                });
    }


    /**
     * Serves a fixed fragment list to the ViewPager. FragmentStatePagerAdapter may destroy and
     * recreate off-screen fragments, saving their state.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {

        protected List<Fragment> mFragmentList;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setFragments(ArrayList<Fragment> list) {
            this.mFragmentList = list;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every page count as changed, so notifyDataSetChanged recreates
            // all fragments instead of keeping the old ones.
            return POSITION_NONE;
        }

    }
}
