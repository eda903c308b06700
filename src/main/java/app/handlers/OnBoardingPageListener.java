/*
 * Reacts to each onboarding page change by asking the activity to show its native ad, then
 * updating the title and the three indicator dots for pages 0 to 2. The current page's dot gets
 * one drawable and the other two dots get a second one. Positions outside 0 to 2 still make the ad
 * call but leave the title and dots unchanged.
 */
package app.handlers;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.OnBoardingActivity;

import androidx.viewpager2.widget.ViewPager2;

import app.ads.AdState;
import databinding.OnBoardingBinding;

public final class OnBoardingPageListener extends ViewPager2.OnPageChangeCallback {

   public final OnBoardingActivity activity;
   public final OnBoardingBinding binding;

   public OnBoardingPageListener(OnBoardingActivity activity, OnBoardingBinding binding) {
      this.activity = activity;
      this.binding = binding;
   }

   @Override
   public final void onPageSelected(int position) {
      // The ad request is marked for refresh only on the last page, position 2.
      boolean shouldRefresh = position == 2;
      OnBoardingActivity activity = this.activity;
      // The ad container comes from the activity's own binding, while the title and dots come from
      // the binding passed to this listener.
      activity.showNativeAd(AdState.boardingNativeEnable, activity.getBinding().flNativeAd, "On_Boarding", "REFRESH_NATIVE_KEY", AdState.onBoardNativeAdType, true, shouldRefresh);

      OnBoardingBinding binding = this.binding;
      AppCompatImageView dot3 = binding.dotThird;
      AppCompatImageView dot2 = binding.dotSecond;
      AppCompatImageView dot1 = binding.dotFirst;
      TextView title = binding.titleText;

      if (position != 0) {
         if (position != 1) {
            // Any position other than 0, 1 or 2 returns here, after the ad call has already run.
            if (position != 2) return;
            title.setText(activity.getString(2131951958));
            dot1.setImageResource(2131231601);
            dot2.setImageResource(2131231601);
            dot3.setImageResource(2131231600);
         } else {
            // Pages 0 and 1 use the same title resource; only position 2 sets a different one.
            title.setText(activity.getString(2131952149));
            dot1.setImageResource(2131231601);
            dot2.setImageResource(2131231600);
            dot3.setImageResource(2131231601);
         }
      } else {
         title.setText(activity.getString(2131952149));
         dot1.setImageResource(2131231600);
         dot2.setImageResource(2131231601);
         dot3.setImageResource(2131231601);
      }
   }
}
