/*
 * Shows three downline pages, "Downline", "Komisi" and "Penarikan", in a ViewPager2 linked to a
 * TabLayout, with pull-to-refresh and a toolbar button that only premium users see. onCreate
 * stores fresh page fragments in HomeViewModel.downlineTabs. onViewCreated builds the pager from
 * that list and restores the tab from downlineTabIndex. Two DownlinePageCallback instances, told
 * apart by their index, watch the pager, and the refresh listener receives the child fragment
 * manager.
 */
package id.lanmerio.whitelabel.view.mainmenu;

import kotlin.Lazy;
import menu.RefreshListener;

import app.clicks.ClickDispatcher;

import tab.DownlinePageCallback;
import menu.DownlineViewModelProducer;
import app.account.tasks.HomeViewModel;
import tab.TabTitleStrategy;

import com.google.android.material.tabs.TabLayoutMediator;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import base.BaseFragment;

import adapters.ViewPagerAdapter;

import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.model.ApplicationClient;
import id.lanmerio.whitelabel.model.UserClient;
import id.lanmerio.whitelabel.model.ViewPagerTab;

import com.google.android.material.tabs.TabLayout.Tab;

import downline.CommissionFragment;
import downline.ReferralFragment;
import downline.ReferralViewModel;
import downline.WithdrawalFragment;

import androidx.fragment.app.FragmentViewModelLazyKt;

public final class DownlineFragment extends BaseFragment {
   public SwipeRefreshLayout refresher;
   /**
    * Two lazily created view models. The six DownlineViewModelProducer instances, indexed 0 to 5,
    * supply the store, extras and factory for HomeViewModel (0 to 2) and for ReferralViewModel (3
    * to 5).
    */
   public final Lazy homeViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HomeViewModel.class), new DownlineViewModelProducer(this, 0), new DownlineViewModelProducer(this, 1), new DownlineViewModelProducer(this, 2));
   public final Lazy tabViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ReferralViewModel.class), new DownlineViewModelProducer(this, 3), new DownlineViewModelProducer(this, 4), new DownlineViewModelProducer(this, 5));
   /**
    * pageSelectedCallback is registered only after the saved tab is restored, and
    * pageScrollCallback is registered before that.
    */
   public final DownlinePageCallback pageSelectedCallback = new DownlinePageCallback(this, 0);
   public final DownlinePageCallback pageScrollCallback = new DownlinePageCallback(this, 1);

   public final HomeViewModel getHomeViewModel() {
      return (HomeViewModel)this.homeViewModelLazy.getValue();
   }

   public final ReferralViewModel getTabViewModel() {
      return (ReferralViewModel)this.tabViewModelLazy.getValue();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Bundle reference = this.getArguments();
      if (reference != null) {
         reference.getString("param1");
         reference.getString("param2");
      }
      // Every onCreate replaces the list with new fragment instances, so a recreated fragment
      // never reuses page fragments from an earlier instance's list.
      this.getHomeViewModel().downlineTabs = CollectionsKt.arrayListOf(new ViewPagerTab[]{new ViewPagerTab("Downline", new ReferralFragment()),
            new ViewPagerTab("Komisi", new CommissionFragment()), new ViewPagerTab("Penarikan", new WithdrawalFragment())});
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      return inflater.inflate(2131558513, container, false);
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      // Premium falls back to "" when any link in the chain is null, and "" hides the toolbar
      // button.
      ApplicationClient obj_data = (ApplicationClient)this.getMainViewModel().getApplicationClient().getValue();
      UserClient obj_UserClient;
      String str_premium;
      if (obj_data == null || (obj_UserClient = obj_data.getUserInfo()) == null || (str_premium = obj_UserClient.getPremium()) == null) {
         str_premium = "";
      }
      CpToolbar toolbar = (CpToolbar)view.findViewById(2131362879);
      ((ImageButton)toolbar.findViewById(2131362883)).setOnClickListener(new ClickDispatcher(toolbar, 3, this));
      ((ImageButton)toolbar.findViewById(2131362883)).setVisibility(str_premium.equals("Premium") ? 0 : 8);
      // The pager reads the tab list set in onCreate, so onCreate must have run first.
      ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(this, this.getHomeViewModel().downlineTabs);
      ViewPager2 pager = (ViewPager2)view.findViewById(2131362984);
      pager.setAdapter(pagerAdapter);
      pager.registerOnPageChangeCallback(this.pageScrollCallback);
      TabLayout tabLayout = (TabLayout)view.findViewById(2131362783);
      new TabLayoutMediator(tabLayout, pager, new TabTitleStrategy(pagerAdapter, 0)).attach();
      // getTabAt returns null for an index outside the tabs; then only setCurrentItem runs, and it
      // clamps the index to the adapter's range. For example, index 5 with three tabs shows the
      // last page.
      Tab selectedTab = tabLayout.getTabAt(this.getHomeViewModel().downlineTabIndex);
      if (selectedTab != null) {
         selectedTab.select();
      }
      // false skips the scroll animation.
      pager.setCurrentItem(this.getHomeViewModel().downlineTabIndex, false);
      // Registered after the restore, so the programmatic jump to the stored index is not passed
      // to this callback.
      pager.registerOnPageChangeCallback(this.pageSelectedCallback);
      FragmentManager nestedFragmentManager = this.getChildFragmentManager();
      Intrinsics.checkNotNullExpressionValue(nestedFragmentManager, "getChildFragmentManager(...)");
      SwipeRefreshLayout refresher = (SwipeRefreshLayout)view.findViewById(2131362399);
      this.refresher = refresher;
      if (refresher != null) {
         // The refresher field is null if the layout lacks the refresher. The listener receives
         // the child fragment manager and this fragment.
         refresher.setOnRefreshListener(new RefreshListener(nestedFragmentManager, 2, this));
      }
   }
}
