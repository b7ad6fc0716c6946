/*
 * Shows the screen mirroring intro, building both messages by joining two string resources with "
 * & ". The start button sends users who are not pro to PremiumActivity and pro users to the system
 * cast settings; the back button finishes the screen.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import bridazo.tv.cast.screen.mirroring.remote.R;
import bridazo.tv.cast.screen.mirroring.remote.common.BaseActivity;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.PrefUtils;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.AppUtils;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.Analytics;

public class ScreenMirrorActivity extends BaseActivity {

    @BindView(R.id.tv_message_one)
    public TextView mTvMessageOne;
    @BindView(R.id.tv_message_two)
    public TextView mTvMessageTwo;
    @BindView(R.id.cl_top)
    public ConstraintLayout mClTop;

    @Override
    public int getLayoutId() {
        return R.layout.activity_screen_mirror;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        Analytics.logEvent("enter_screen_mirror");
        // Switches the status bar to its light style for this screen.
        PrefUtils.setStatusBarLight(this, true);
        mTvMessageOne.setText(getString(R.string.screen_mirror_show_text_one) +
                " & " + getString(R.string.screen_mirror_show_text_two));
        mTvMessageTwo.setText(getString(R.string.screen_mirror_show_text_three) +
                " & " + getString(R.string.screen_mirror_show_text_four));
    }

    @OnClick({R.id.iv_back, R.id.btn_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_start:
                Analytics.logEvent("click_cast_mirror");
                if (!AppUtils.isProUser()) {
                    // Users who are not pro only see the premium screen; the cast settings open
                    // only for pro users.
                    navigateTo(PremiumActivity.class);
                }else {
                    try {
                        Intent intent = new Intent(Settings.ACTION_CAST_SETTINGS);
                        // NEW_TASK with CLEAR_TOP opens the settings screen in its own task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }catch (Exception exception){
                        Toast.makeText(getApplicationContext(), getText(R.string.screen_mirror_show_text), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }
}
