/*
 * Shows browsing history as a list of WebsiteBean entries grouped under today, week, month and
 * earlier headers. initData loads every WebsiteBean through LitePal, reverses the order, and sorts
 * the records into the four static lists in passes. Each pass tests the remaining records with
 * AppUtils.isSamePeriod for the next period code and removes those that matched, so a record lands
 * in the first group it fits. A header row precedes each non-empty group in the adapter's list.
 * Clear all deletes every WebsiteBean and empties the adapter's list.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

import bridazo.tv.cast.screen.mirroring.remote.R;
import bridazo.tv.cast.screen.mirroring.remote.adapter.LinearRecyclerAdapter;
import bridazo.tv.cast.screen.mirroring.remote.bean.HistoryBean;
import bridazo.tv.cast.screen.mirroring.remote.bean.WebsiteBean;
import bridazo.tv.cast.screen.mirroring.remote.common.BaseActivity;
import bridazo.tv.cast.screen.mirroring.remote.ui.dialog.ClearAllDialog;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.AppUtils;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.HistoryCallbackImpl;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.pinheader.PinnedHeaderItemDecoration;

public class HistoryActivity extends BaseActivity {


    @BindView(R.id.clear_all)
    public ImageView mClearAll;
    @BindView(R.id.rv_data)
    public RecyclerView mRvData;
    @BindView(R.id.cl_empty)
    public ConstraintLayout mClEmpty;
    @BindView(R.id.iv_empty)
    public ImageView mIvEmpty;
    @BindView(R.id.tv_empty)
    public TextView mTvEmpty;
    public LinearRecyclerAdapter historyAdapter;
    public List<WebsiteBean> websiteList=new ArrayList<>();

    /**
     * These four lists are static, so every HistoryActivity instance shares them and they keep
     * their contents after the activity ends; initData clears them before refilling.
     */
    public static List<HistoryBean> todayList=new ArrayList<>();
    public static List<HistoryBean> weekList=new ArrayList<>();
    public static List<HistoryBean> monthList=new ArrayList<>();
    public static List<HistoryBean> earlyList=new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_or_bookmarks;
    }

    @Override
    public void initData() {
        mTvEmpty.setText(R.string.no_history);
        mIvEmpty.setImageResource(R.drawable.more_history);
        websiteList= LitePal.findAll(WebsiteBean.class);
        // Reversing puts the last-loaded records first, so each group lists them in reverse of the
        // order LitePal returned.
        Collections.reverse(websiteList);

        if (websiteList.isEmpty()){
            mClearAll.setVisibility(View.INVISIBLE);
            mClEmpty.setVisibility(View.VISIBLE);
            mRvData.setVisibility(View.INVISIBLE);
        }else {
            mClearAll.setVisibility(View.VISIBLE);
            mClEmpty.setVisibility(View.INVISIBLE);
            mRvData.setVisibility(View.VISIBLE);
        }
        // remaining is the same list as websiteList, not a copy, so the removals below also shrink
        // websiteList.
        List<WebsiteBean> remaining = websiteList;
        //今天的数据
        todayList.clear();
        weekList.clear();
        monthList.clear();
        earlyList.clear();
        // historyRows is the flat list the adapter shows: headers and entries in display order.
        List<HistoryBean> historyRows=new ArrayList<>();
        List<WebsiteBean> websiteTemp=new ArrayList<>();
        for (WebsiteBean bean:remaining) {
            long time = bean.getTime();
            // Code 1 defines the first group; a record that passes here is removed before the next
            // pass, so it is never tested against codes 2 or 3.
            if (AppUtils.isSamePeriod(1, time, System.currentTimeMillis())) {
                todayList.add(new HistoryBean(
                        time,
                        bean.getAddress(),
                        1));
                websiteTemp.add(bean);
            }
        }
        // Removal waits until the loop is done, because removing while iterating remaining with
        // for-each would throw ConcurrentModificationException. Each remove call drops one equal
        // element.
        for (WebsiteBean bean:websiteTemp) {
            remaining.remove(bean);
        }
        // websiteTemp is cleared and reused so each pass removes only its own matches.
        websiteTemp.clear();
        for (WebsiteBean bean:remaining) {
            long time = bean.getTime();
           //一周的数据
            if (AppUtils.isSamePeriod(2,time, System.currentTimeMillis())){
                weekList.add(new HistoryBean(
                        time,
                        bean.getAddress(),
                        1));
                websiteTemp.add(bean);
            }
        }
        for (WebsiteBean bean:websiteTemp) {
            remaining.remove(bean);
        }
        websiteTemp.clear();
        for (WebsiteBean bean:remaining) {
            long time = bean.getTime();
            //一个月的数据
            if (AppUtils.isSamePeriod(3,time, System.currentTimeMillis())){
                monthList.add(new HistoryBean(
                        time,
                        bean.getAddress(),
                        1));
                websiteTemp.add(bean);
            }
        }
        for (WebsiteBean bean:websiteTemp) {
            remaining.remove(bean);
        }
        websiteTemp.clear();
        // Whatever the three passes left behind goes into earlyList with no period test.
        for (WebsiteBean bean:remaining) {
            long time = bean.getTime();
                //以前的数据
                earlyList.add(new HistoryBean(
                        time,
                        bean.getAddress(),
                        1));
        }

        // Empty groups get no header, so with only old history the list starts at the early
        // header.
        if (!todayList.isEmpty()){
            String today = getResources().getString(R.string.today);
            // Each header is a HistoryBean built from -1, the group label and 0, while entries are
            // built from their time, address and 1; the header goes right before its group's
            // entries.
            historyRows.add(new HistoryBean(-1,today, 0));
            historyRows.addAll(todayList);
        }

        if (!weekList.isEmpty()){
            String week = getString(R.string.week);
            historyRows.add(new HistoryBean(-1,week, 0));
            historyRows.addAll(weekList);
        }
        if (!monthList.isEmpty()){
            String month = getString(R.string.month);
            historyRows.add(new HistoryBean(-1, month, 0));
            historyRows.addAll(monthList);
        }
        if (!earlyList.isEmpty()){
            String early = getString(R.string.early);
            historyRows.add(new HistoryBean(-1, early, 0));
            historyRows.addAll(earlyList);
        }
        HistoryCallbackImpl historyCallback = new HistoryCallbackImpl(this);
        historyAdapter = new LinearRecyclerAdapter(this, historyRows,historyCallback);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activityContext);
        mRvData.setLayoutManager(linearLayoutManager);
        mRvData.setAdapter(historyAdapter);
        mRvData.addItemDecoration(new PinnedHeaderItemDecoration());


    }


    @OnClick({R.id.iv_back,R.id.clear_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back goes through onBackPressed, the same path the system back button takes.
                onBackPressed();
                break;
            case R.id.clear_all:
                ClearAllDialog.show(this, new ClearAllDialog.ClearAllCallback() {
                    @Override
                    public void onDelete() {
                        mClearAll.setVisibility(View.INVISIBLE);
                        mClEmpty.setVisibility(View.VISIBLE);
                        mRvData.setVisibility(View.INVISIBLE);
                        //清空历史记录
                        if (historyAdapter!=null){
                            LitePal.deleteAll(WebsiteBean.class);
                            // removeAll with the list itself as argument empties it, and
                            // notifyDataSetChanged then redraws the list with no rows.
                            historyAdapter.historyList.removeAll(historyAdapter.historyList);
                            historyAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onCancel() {

                    }
                });

                break;
        }
    }
}
