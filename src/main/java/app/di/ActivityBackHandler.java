package app.di;

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.FamousPlacesActivity;
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.LanguagesActivity;
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.MyLocationActivity;
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.NavigationScreen;
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.NearByActivity;
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.OnBoardingActivity;
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.ParkingActivity;
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.PremiumActivity;
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.SpeedometerActivity;
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.SplashAppActivity;
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.StdCodeActivity;
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.VoiceNavigationActivity;
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.area.AreaCalculatorActivity;
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.area.HistoryActivity;
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.compass.CompassActivity;
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.currency.CurrencyActivity;
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.currency.CurrencyLanguagesActivity;
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.gps_time.GpsTimeActivity;
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.translator.TranslatorActivity;
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.weather.WeatherActivity;

/**
 * classId selects which activity's injection runs. The activity must be of the type its id
 * expects, or the cast throws ClassCastException.
 */
public final class ActivityBackHandler implements d.b_2 {
    public final int classId;
    public final h.f_2 activity;

    public ActivityBackHandler(h.f_2 activity, int classId) {
        this.classId = classId;
        this.activity = activity;
    }

    @Override
    public final void a(c.l_2 componentActivity) {
        switch (this.classId) {
            case 0:
                ((InjectedActivity) this.activity).injectMembers();
                break;
            case 1:
                ((FamousPlacesActivity) this.activity).inject();
                break;
            case 2:
                ((LanguagesActivity) this.activity).inject();
                break;
            case 3:
                ((MyLocationActivity) this.activity).inject();
                break;
            case 4:
                ((NavigationScreen) this.activity).injectIfNecessary();
                break;
            case 5:
                ((NearByActivity) this.activity).inject();
                break;
            case 6:
                ((OnBoardingActivity) this.activity).injectDependencies();
                break;
            case 7:
                ((ParkingActivity) this.activity).inject();
                break;
            case 8:
                ((PremiumActivity) this.activity).injectMembers();
                break;
            case 9:
                ((SpeedometerActivity) this.activity).inject();
                break;
            case 10:
                ((SplashAppActivity) this.activity).inject();
                break;
            case 11:
                ((StdCodeActivity) this.activity).inject();
                break;
            case 12:
                ((VoiceNavigationActivity) this.activity).injectMembers();
                break;
            case 13:
                ((AreaCalculatorActivity) this.activity).inject();
                break;
            case 14:
                ((HistoryActivity) this.activity).injectMembers();
                break;
            // Case 15 needs no specific screen type. It reads the saved state registry under
            // "androidx:appcompat" between the delegate's b() and d() calls.
            case 15: {
                h.f_2 activity = this.activity;
                h.k_2 delegate = activity.h();
                delegate.b();
                activity.getSavedStateRegistry().a("androidx:appcompat");
                delegate.d();
                break;
            }
            case 16:
                ((CompassActivity) this.activity).injectMembers();
                break;
            case 17:
                ((CurrencyActivity) this.activity).inject();
                break;
            case 18:
                ((CurrencyLanguagesActivity) this.activity).inject();
                break;
            case 19:
                ((GpsTimeActivity) this.activity).injectMembers();
                break;
            case 20:
                ((TranslatorActivity) this.activity).injectMembers();
                break;
            // Every id other than 0 to 20 lands here, so an unknown id with any other activity
            // type throws ClassCastException.
            default:
                ((WeatherActivity) this.activity).inject();
                break;
        }
    }
}
