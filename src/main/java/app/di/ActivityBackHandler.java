package app.di;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

/**
 * classId selects what runs once the activity has a context: the AppCompat delegate setup (15)
 * or the screen's injection (every other id).
 */
public final class ActivityBackHandler implements OnContextAvailableListener {
    public final int classId;
    public final AppCompatActivity activity;

    public ActivityBackHandler(AppCompatActivity activity, int classId) {
        this.classId = classId;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (this.classId) {
            // Case 15 needs no specific screen type. It reads the saved state registry under
            // "androidx:appcompat" between the delegate's installViewFactory() and onCreate()
            // calls.
            case 15: {
                AppCompatActivity activity = this.activity;
                AppCompatDelegate delegate = activity.getDelegate();
                delegate.installViewFactory();
                activity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat");
                delegate.onCreate(null);
                break;
            }
            // Every other id names one screen (0 the base, 1 FamousPlaces, 2 Languages, 3
            // MyLocation, 4 NavigationScreen, 5 NearBy, 6 OnBoarding, 7 Parking, 8 Premium, 9
            // Speedometer, 10 Splash, 11 StdCode, 12 VoiceNavigation, 13 AreaCalculator, 14
            // History, 16 Compass, 17 Currency, 18 CurrencyLanguages, 19 GpsTime, 20 Translator,
            // other Weather); each fills its injected fields in its injectMembers().
            default:
                ((InjectedActivity) this.activity).injectMembers();
                break;
        }
    }
}
