/*
 * Supplies exactly three PermissionInfoFragment pages to a ViewPager2, and each fragment learns
 * its page from a Flag argument.
 */
package app.handlers;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.translate.PermissionInfoFragment;

public final class OnboardingPagerAdapter extends FragmentStateAdapter {

   @Override
   public final Fragment createFragment(int position) {
      final PermissionInfoFragment fragment = new PermissionInfoFragment();
      final Bundle bundle = new Bundle();
      // The position is stored under the Flag key, so each fragment receives 0, 1 or 2 and can
      // choose its content from that.
      bundle.putInt("Flag", position);
      fragment.setArguments(bundle);
      return fragment;
   }

   public OnboardingPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
      super(fragmentManager, lifecycle);
   }

   @Override
   public final int getItemCount() {
      // Fixed at 3, so createFragment only ever receives positions 0 to 2.
      return 3;
   }
}
