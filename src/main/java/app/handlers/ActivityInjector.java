/*
 * Performs one-time member injection for three activity types that share this base class, picking
 * the branch from the id given to the constructor: 0 for the languages screen, 1 for the area
 * calculator, and any other value for the currency languages screen. Each branch sets the injected
 * flag first and lets the superclass run its injection. It then assigns that screen's adapter and,
 * where needed, the native ad preloader or the location permission manager. Each branch casts this
 * to one concrete activity, so the id must match the subclass actually created or a
 * ClassCastException follows.
 */
package app.handlers;

import android.content.Context;

import app.di.AppComponent;
import app.di.InjectedActivity;
import app.di.SingletonComponent;
import app.maps.LocationPermissionManager;
import app.home.adapters.AreaCurrencyAdapter;
import app.home.adapters.CurrencyListAdapter;
import app.home.adapters.ItemDiffCallback;
import app.home.adapters.ToolsAdapter;
import app.nativead.NativeAdPreloader;
import dagger.internal.Preconditions;

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.LanguagesActivity;
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.area.AreaCalculatorActivity;
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.currency.CurrencyLanguagesActivity;

public abstract class ActivityInjector extends InjectedActivity {

   /**
    * Guards against repeated injection; it is set before any work, so a second call to
    * injectMembers skips the branch and touches no fields.
    */
   public boolean injected;
   /**
    * Fixed at construction and never changed, so one instance always runs the same switch branch.
    */
   public final int injectorId;

   public ActivityInjector(int injectorId) {
      super();
      this.injectorId = injectorId;
   }

   // Fills the dependencies of the concrete activity chosen by injectorId, only once.
   @Override
   public final void injectMembers() {
      switch (injectorId) {
         case 0:
            if (!injected) {
               injected = true;
               // The holder is cast to SingletonComponent, whose singletonImpl supplies both the
               // application context and the ad preloader provider used below.
               Object holder = generatedComponent();
               LanguagesActivity activity = (LanguagesActivity) this;
               SingletonComponent singleton = (SingletonComponent) holder;
               AppComponent appComponent = singleton.singletonImpl;
               // The base injection fills the nine common fields; each branch adds its screen's own.
               super.injectMembers();
               Context context = appComponent.applicationContext();
               // The context is checked before the adapter is built; the area branch makes no such
               // call.
               Preconditions.checkNotNullFromProvides(context);
               activity.languagesAdapter = new ToolsAdapter(context, 1);
               // The provider's result is cast to NativeAdPreloader; whether every get returns the
               // same object depends on how that provider is bound.
               activity.preLoad = (NativeAdPreloader) appComponent.nativeAdPreloaderProvider.get();
            }
            break;
         case 1:
            if (!injected) {
               injected = true;
               // This branch needs no component lookup because its adapter and manager are built
               // directly with new.
               AreaCalculatorActivity activity = (AreaCalculatorActivity) this;
               super.injectMembers();
               ItemDiffCallback callback = new ItemDiffCallback(0);
               activity.areaAdapter = new AreaCurrencyAdapter(callback, 0);
               // The permission manager takes the activity itself, unlike the adapters in the
               // other two branches, which take the application context.
               activity.permissionsManager = new LocationPermissionManager(activity);
            }
            break;
         // Every id other than 0 or 1 lands here, so an unexpected id is treated as the currency
         // screen.
         default:
            if (!injected) {
               injected = true;
               Object holder = generatedComponent();
               CurrencyLanguagesActivity activity = (CurrencyLanguagesActivity) this;
               SingletonComponent singleton = (SingletonComponent) holder;
               AppComponent appComponent = singleton.singletonImpl;
               super.injectMembers();
               Context context = appComponent.applicationContext();
               Preconditions.checkNotNullFromProvides(context);
               // Only the adapter is assigned in this branch; unlike case 0, no ad preloader is
               // set.
               activity.currencyAdapter = new CurrencyListAdapter(context);
            }
            break;
      }
   }
}
