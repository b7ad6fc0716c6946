/*
 * Application startup: attachBaseContext installs MultiDex, then onCreate initializes the ad
 * preloader before super.onCreate, followed by LitePal, the static appContext, Umeng analytics
 * with automatic page collection, cast discovery if not yet set up, and billing. Billing reads its
 * key and product ids through the inner MyAppConfig, which returns the shared static lists.
 */
package bridazo.tv.cast.screen.mirroring.remote.common;

import android.content.Context;

import androidx.multidex.MultiDex;

import com.billing.pay.BillingPayManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

import bridazo.tv.cast.screen.mirroring.remote.ui.view.AdConfig;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.AppConfig;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.BaseApplication;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.BillingConfig;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.CastManager;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.Preloader;

public class MyApp extends BaseApplication {


	public static BillingConfig billingConfig;

	/**
	 * Arrays.asList gives a fixed-size list and singletonList an immutable one, so products are
	 * changed by editing these initializers, not by adding at runtime.
	 */
	public static List<String> subscriptionSkus = Arrays.asList(
			"monthly_vip", "yearly_vip"
	);
	public static List<String> lifetimeSkus = Collections.singletonList(
			"lifetime_vip"
	);
	public String publicKey = "YOUR_LICENSE_PUBLIC_KEY";

	public static Context appContext;

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);
	}

	public final void initBilling() {
		// The purchase callback is empty, so nothing in this class reacts to a completed purchase.
		BillingPayManager.getInstance().init(this, new MyAppConfig(), purchase -> {
		});
	}

	/**
	 * What billing needs to know of the app: the licence key that purchases are checked against
	 * and the products on sale. There are no consumable in-app products.
	 */
	public class MyAppConfig implements AppConfig {
		public String getPublicKey() {
			return publicKey;
		}

		public List<String> getSubsSkus() {
			return subscriptionSkus;
		}

		public List<String> getLifeSubSkus() {
			return lifetimeSkus;
		}

		public List<String> getInAppSkus() {
			return Collections.emptyList();
		}
	}


	@Override
	public void onCreate() {

		// Preloader.init runs before super.onCreate, ahead of anything BaseApplication sets up
		// there.
		Preloader.init(this, AdConfig.defaultConfig);
		super.onCreate();
		LitePal.initialize(this);
		appContext = getApplicationContext();
		UMConfigure.init(this, "YOUR_UMENG_APP_KEY",
				"GP", UMConfigure.DEVICE_TYPE_PHONE, "");
		MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
		if (!CastManager.INSTANCE.isInitialized()) {
			CastManager.INSTANCE.initDiscovery(this);
		}
		initBilling();
	}
}
