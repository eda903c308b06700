package app.handlers;

import android.content.Context;

import ads.interstitial.InterstitialAdManager;
import ads.interstitial.InterstitialManager;
import app.area.history.AreaCalculatorInjector;
import app.currency.CurrencyLanguagesInjector;
import app.di.AppComponent;
import app.di.SingletonComponent;
import app.home.adapters.AreaCurrencyAdapter;
import app.home.adapters.CurrencyListAdapter;
import app.home.adapters.ItemDiffCallback;
import app.home.adapters.ToolsAdapter;
import app.inject.ServiceFactory;
import app.maps.InternetController;
import app.maps.MapController;
import app.nativead.BaseActivity;
import app.nativead.NativeAdPreloader;

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.LanguagesActivity;
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.area.AreaCalculatorActivity;
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.currency.CurrencyLanguagesActivity;
import com.google.android.gms.location.FusedLocationProviderClient;

/**
 * One inject method serves three activities; injectorId picks the branch: 0 for languages, 1 for
 * area calculator, and any other value for currency languages.
 */
public abstract class ActivityInjector extends BaseActivity {

   public boolean injected;
   public final int injectorId;

   /**
    * injectorId must match the concrete subclass, because inject casts this to that id's activity
    * type and a mismatch throws ClassCastException.
    */
   public ActivityInjector(int injectorId) {
      super();
      this.injectorId = injectorId;
   }

   // Fills the dependencies of the concrete activity chosen by injectorId, only once.
   @Override
   public final void inject() {
      switch (injectorId) {
         case 0:
            if (!injected) {
               // The flag is set before any field is filled, so later calls do nothing even if
               // this fill threw partway through.
               injected = true;
               ItemRowAdapter holder = (ItemRowAdapter) generatedComponent();
               LanguagesActivity activity = (LanguagesActivity) this;
               // The object returned by generatedComponent must also be a SingletonComponent; the
               // shared factories come from its singletonImpl.
               SingletonComponent singleton = (SingletonComponent) holder;
               AppComponent appComponent = singleton.singletonImpl;
               // These nine fields are filled the same way in all three branches, so a new common
               // field has to be added to each of them.
               activity.internetController = (InternetController) appComponent.sensorFactory.get();
               activity.interstitialManager = (InterstitialManager) appComponent.cameraFactory.get();
               activity.mapController = (MapController) appComponent.navigationFactory.get();
               activity.preferences = appComponent.createPreferences();
               activity.viewModelLazy = ServiceFactory.lazy(singleton.viewModelCImpl);
               activity.interstitialAdManager = (InterstitialAdManager) appComponent.parkingFactory.get();
               activity.analytics = appComponent.createAnalytics();
               activity.fusedLocationClient = (FusedLocationProviderClient) appComponent.weatherFactory.get();
               activity.glideRequests = (com.bumptech.glide.k_2) appComponent.nearbyFactory.get();
               Context context = appComponent.contextHolder.context;
               // c_2.g receives the component context before the adapter is built; the area branch
               // makes no such call.
               com.bumptech.glide.c_2.g(context);
               activity.languagesAdapter = new ToolsAdapter(context, 1);
               activity.preLoad = (NativeAdPreloader) appComponent.compassFactory.get();
            }
            break;
         case 1:
            if (!injected) {
               injected = true;
               AreaCalculatorInjector holder = (AreaCalculatorInjector) generatedComponent();
               AreaCalculatorActivity activity = (AreaCalculatorActivity) this;
               SingletonComponent singleton = (SingletonComponent) holder;
               AppComponent appComponent = singleton.singletonImpl;
               activity.internetController = (InternetController) appComponent.sensorFactory.get();
               activity.interstitialManager = (InterstitialManager) appComponent.cameraFactory.get();
               activity.mapController = (MapController) appComponent.navigationFactory.get();
               activity.preferences = appComponent.createPreferences();
               activity.viewModelLazy = ServiceFactory.lazy(singleton.viewModelCImpl);
               activity.interstitialAdManager = (InterstitialAdManager) appComponent.parkingFactory.get();
               activity.analytics = appComponent.createAnalytics();
               activity.fusedLocationClient = (FusedLocationProviderClient) appComponent.weatherFactory.get();
               activity.glideRequests = (com.bumptech.glide.k_2) appComponent.nearbyFactory.get();
               ItemDiffCallback callback = new ItemDiffCallback(0);
               // Each activity instance gets a new ItemDiffCallback instead of one taken from the
               // component.
               activity.areaAdapter = new AreaCurrencyAdapter(callback, 0);
               activity.dataSource = singleton.createDataSource();
            }
            break;
         default:
            if (!injected) {
               injected = true;
               CurrencyLanguagesInjector holder = (CurrencyLanguagesInjector) generatedComponent();
               CurrencyLanguagesActivity activity = (CurrencyLanguagesActivity) this;
               SingletonComponent singleton = (SingletonComponent) holder;
               AppComponent appComponent = singleton.singletonImpl;
               activity.internetController = (InternetController) appComponent.sensorFactory.get();
               activity.interstitialManager = (InterstitialManager) appComponent.cameraFactory.get();
               activity.mapController = (MapController) appComponent.navigationFactory.get();
               activity.preferences = appComponent.createPreferences();
               activity.viewModelLazy = ServiceFactory.lazy(singleton.viewModelCImpl);
               activity.interstitialAdManager = (InterstitialAdManager) appComponent.parkingFactory.get();
               activity.analytics = appComponent.createAnalytics();
               activity.fusedLocationClient = (FusedLocationProviderClient) appComponent.weatherFactory.get();
               activity.glideRequests = (com.bumptech.glide.k_2) appComponent.nearbyFactory.get();
               Context context = appComponent.contextHolder.context;
               com.bumptech.glide.c_2.g(context);
               // Despite its name, languagesAdapter holds a CurrencyListAdapter in this branch.
               activity.languagesAdapter = new CurrencyListAdapter(context);
            }
            break;
      }
   }
}
