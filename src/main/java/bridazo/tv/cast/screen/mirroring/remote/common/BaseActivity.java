/*
 * Shared startup for the app's activities: onCreate sets the content view from createContentView
 * or getLayoutId, binds ButterKnife views, registers with EventBus, asks ActivityNavigator to
 * preload ad units for this screen and its related screens, styles the status bar, and only then
 * calls initViews followed by initData. onDestroy undoes the EventBus registration.
 */
package bridazo.tv.cast.screen.mirroring.remote.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import bridazo.tv.cast.screen.mirroring.remote.ui.view.AdUnit;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.ActivityNavigator;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.CastManager;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.ScreenTracker;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.WindowAttachListener;

public abstract class BaseActivity extends AppCompatActivity {
	public Context activityContext;

	public void navigateTo(Class<?> targetClass) {
		startActivity(new Intent(this, targetClass));
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When createContentView returns non-null it is called a second time and only the second
		// view is used, so an override that builds a new view on each call builds two.
		if (createContentView() == null) {
			setContentView(getLayoutId());
		} else {
			setContentView(createContentView());
		}
		ButterKnife.bind(this);
		// Pairs with the unregister in onDestroy; onEvent below gives every subclass at least one
		// subscriber method.
		EventBus.getDefault().register(this);

		ActivityNavigator navigator = ActivityNavigator.getInstance();
		Class<? extends BaseActivity> activityClass = getClass();
		List<AdUnit> preLoadList = new ArrayList<>();
		// The list gets this class's preload units plus those of each related class found in
		// preloadMap; a class absent from preloadMap gets an empty list and relatedMap is not
		// read.
		if (navigator.preloadMap.containsKey(activityClass)) {
			preLoadList.addAll(navigator.preloadMap.get(activityClass));
			List<Class<?>> relatedClasses = navigator.relatedMap.get(activityClass);
			for (Class<?> relatedClass : relatedClasses) {
				if (navigator.preloadMap.containsKey(relatedClass)) {
					preLoadList.addAll(navigator.preloadMap.get(relatedClass));
				}
			}
		}
		for (AdUnit adUnit : preLoadList) {
			if (adUnit.isExpired()) {
				adUnit.loadState = -1;
			}
		}
		// preload is called preloadCount times with the same list, so a count of 0 requests
		// nothing.
		for (int i = 0; i < navigator.preloadCount; i++) {
			navigator.preload(getApplicationContext(), preLoadList);
		}

		// activityContext is still null while createContentView, getLayoutId, binding and ad
		// preloading run.
		activityContext = this;
		ScreenTracker.init(this);
		if (isStatusBarEnabled()) {
			Window window = getWindow();
			// The status-bar block is skipped on a ROM whose names contain essential when running
			// below Android O.
			boolean isNotEssentialBelowO = !(ScreenTracker.romNames.contains("essential") && Build.VERSION.SDK_INT < Build.VERSION_CODES.O);
			if (isNotEssentialBelowO) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
					View decorView = window.getDecorView();
					if (decorView != null) {
						// If the decor view is not attached yet, the window goes to a
						// WindowAttachListener instead of applyImmersive being called now.
						if (ViewCompat.isAttachedToWindow(decorView)) {
							ScreenTracker.applyImmersive(window, decorView);
						} else {
							decorView.addOnAttachStateChangeListener(new WindowAttachListener(window));
						}
					}
				}
				// Translucent status is used when immersive is enabled or a ROM version is known
				// below Android M; otherwise Lollipop and later lay content out under the status
				// bar.
				if (ScreenTracker.isImmersiveEnabled() || (!TextUtils.isEmpty(ScreenTracker.romVersion) && Build.VERSION.SDK_INT < Build.VERSION_CODES.M)) {
					window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						// On M and later a zuk z1 model or a special device gets the 0x40000000
						// tint, alpha 0x40 of 0xFF or about 25% black, instead of a fully
						// transparent bar.
						boolean isZukZ1 = Build.MODEL != null && Build.MODEL.toLowerCase().contains("zuk z1");
						boolean pass = true;
						if (isZukZ1) {
							pass = false;
						} else if (ScreenTracker.isSpecialDevice()) {
							pass = false;
						}
						if (pass) {
							window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
							window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
							window.setStatusBarColor(Color.TRANSPARENT);
						} else {
							window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
							window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
							// semi-transparent black
							window.setStatusBarColor(0x40000000);
						}
					} else {
						window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
						window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
						window.setStatusBarColor(0x40000000);
					}
				}
			}
		}
		initViews();
		initData();
	}

	public abstract int getLayoutId();

	public View createContentView() {
		return null;
	}

	public void initViews() {
	}

	public abstract void initData();

	public void onViewReady() {
	}

	/**
	 * Returning false skips every status-bar change in onCreate.
	 */
	public boolean isStatusBarEnabled() {
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Runs on the main thread; the base body ignores every event it receives.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public <T> void onEvent(T o) {
	}


	@Override
	public void onResume() {
		super.onResume();
		// Discovery is started again on resume whenever it has not been set up yet.
		if (!CastManager.INSTANCE.isInitialized()) {
			CastManager.INSTANCE.initDiscovery(this);
		}
	}
}
