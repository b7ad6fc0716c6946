/*
 * Shows the bookmarks returned by AppUtils.getCollectedBookmarks in a vertical list, or an
 * empty-state panel when there are none. initData sets the title, chooses which views are visible,
 * and wires the adapter with a row click listener and a child click listener for the iv_delete
 * button. Clear all opens a confirmation dialog. Its delete callback sets collect to "0" on every
 * BookMarkBean row where it is "1" through LitePal, then switches to the empty state. Leaving the
 * screen by back or iv_back reports RESULT_OK.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.activity;

import android.content.ContentValues;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import bridazo.tv.cast.screen.mirroring.remote.R;
import bridazo.tv.cast.screen.mirroring.remote.adapter.RvBookmarkAdapter;
import bridazo.tv.cast.screen.mirroring.remote.bean.BookMarkBean;
import bridazo.tv.cast.screen.mirroring.remote.common.BaseActivity;
import bridazo.tv.cast.screen.mirroring.remote.ui.dialog.ClearAllDialog;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.AppUtils;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.BookmarkClickListener;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.BookmarkItemListener;

public class BookmarkActivity extends BaseActivity {


    @BindView(R.id.clear_all)
    public ImageView mClearAll;
    @BindView(R.id.rv_data)
    public RecyclerView mRvData;
    @BindView(R.id.cl_empty)
    public ConstraintLayout mClEmpty;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    public RvBookmarkAdapter bookmarkAdapter;

    public List<BookMarkBean> bookmarkList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_or_bookmarks;
    }

    @Override
    public void initData() {
        mTvTitle.setText(getResources().getString(R.string.bookmarks));
        // bookmarkList is replaced by the returned list, and the adapter below is built on that
        // same list object.
        bookmarkList =AppUtils.getCollectedBookmarks();

        if (bookmarkList.isEmpty()) {
            mClearAll.setVisibility(View.INVISIBLE);
            mClEmpty.setVisibility(View.VISIBLE);
            mRvData.setVisibility(View.INVISIBLE);
        } else {
            mClEmpty.setVisibility(View.INVISIBLE);
            mRvData.setVisibility(View.VISIBLE);

            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this,RecyclerView.VERTICAL, false);
            mRvData.setLayoutManager(linearLayoutManager);
            bookmarkAdapter = new RvBookmarkAdapter(bookmarkList);
            mRvData.setAdapter(bookmarkAdapter);

            bookmarkAdapter.setOnItemClickListener(new BookmarkClickListener(this));
            // Registers iv_delete so that taps on it go to the child click listener set on the
            // next line, apart from the whole-row click listener.
            bookmarkAdapter.addChildClickViewIds(R.id.iv_delete);
            bookmarkAdapter.setOnItemChildClickListener(new BookmarkItemListener(this));

        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before finish so the caller receives RESULT_OK; the iv_back click also
        // routes here, so both ways out report it.
        setResult(RESULT_OK);
        finish();
    }

    @OnClick({R.id.iv_back, R.id.clear_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.clear_all:
                ClearAllDialog.show(this, new ClearAllDialog.ClearAllCallback() {
                    @Override
                    public void onDelete() {
                        ContentValues values=new ContentValues();
                        values.put("collect","0");
                        // LitePal conditions put the where clause first and its bound arguments
                        // after, so this matches rows whose collect column equals "1".
                        String[] conditions = {"collect= ?", "1"};
                        // Bookmarks are cleared by updating collect to "0" rather than deleting
                        // rows, so the BookMarkBean records themselves stay in the database.
                        LitePal.updateAll(BookMarkBean.class,values,conditions);
                        mClearAll.setVisibility(View.INVISIBLE);
                        mClEmpty.setVisibility(View.VISIBLE);
                        mRvData.setVisibility(View.INVISIBLE);

                    }

                    @Override
                    public void onCancel() {

                    }
                });

                break;
        }
    }
}
