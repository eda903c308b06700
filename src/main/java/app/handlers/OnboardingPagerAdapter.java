package app.handlers;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.translate.PermissionInfoFragment;
import app.ui.lifecycle.AdEventListener;

/**
 * Supplies the three onboarding pages, each of them a PermissionInfoFragment.
 */
public final class OnboardingPagerAdapter extends AdEventListener {

   @Override
   public final Fragment createFragment(int position) {
      final PermissionInfoFragment fragment = new PermissionInfoFragment();
      final Bundle bundle = new Bundle();
      // The page index goes under the "Flag" key, with values 0 to 2 matching getItemCount.
      bundle.putInt("Flag", position);
      fragment.setArguments(bundle);
      return fragment;
   }

   public OnboardingPagerAdapter(androidx.fragment.app.i0_2 fragmentManager, androidx.lifecycle.s_2 lifecycle) {
      super(fragmentManager, lifecycle);
   }

   @Override
   public final int getItemCount() {
      return 3;
   }
}
