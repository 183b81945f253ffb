/*
 * Shows transaction history in three tabbed pages, "Prabayar", "Pascabayar" and "Deposit", each
 * built by HistoryPageFactory from its title. onCreate stores the pages in
 * HomeViewModel.historyTabs. onViewCreated builds a ViewPager2 and a TabLayout from them, restores
 * historyTabIndex, and attaches pull-to-refresh and a toolbar button, both of which receive the
 * child fragment manager. resetHistoryTabs reloads the page fragments that manager currently
 * holds.
 */
package id.lanmerio.whitelabel.view.mainmenu;

import kotlin.Lazy;
import menu.RefreshListener;

import app.clicks.ClickDispatcher;

import tab.HistoryPageCallback;
import menu.HistoryViewModelProducer;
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
import id.lanmerio.whitelabel.model.ViewPagerTab;

import com.google.android.material.tabs.TabLayout.Tab;

import tab.HistoryPageFactory;

import app.transactionhistory.TransactionHistoryViewModel;

import androidx.fragment.app.FragmentViewModelLazyKt;

public final class HistoryFragment extends BaseFragment {
   public SwipeRefreshLayout refresher;
   /**
    * Two lazily created view models. The six HistoryViewModelProducer instances, indexed 0 to 5,
    * supply the store, extras and factory for HomeViewModel (0 to 2) and for
    * TransactionHistoryViewModel (3 to 5).
    */
   public final Lazy homeViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HomeViewModel.class), new HistoryViewModelProducer(this, 0), new HistoryViewModelProducer(this, 1), new HistoryViewModelProducer(this, 2));
   public final Lazy tabViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TransactionHistoryViewModel.class), new HistoryViewModelProducer(this, 3), new HistoryViewModelProducer(this, 4), new HistoryViewModelProducer(this, 5));
   /**
    * pageScrollCallback is registered before the saved tab is restored, and pageSelectedCallback
    * only after it.
    */
   public final HistoryPageCallback pageScrollCallback = new HistoryPageCallback(this, 1);
   public final HistoryPageCallback pageSelectedCallback = new HistoryPageCallback(this, 0);

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Bundle reference = this.getArguments();
      if (reference != null) {
         reference.getString("param1");
         reference.getString("param2");
      }
      // Every onCreate replaces the list with newly made pages, so a recreated fragment never
      // reuses pages from an earlier instance's list.
      this.getHomeViewModel().historyTabs = CollectionsKt.arrayListOf(new ViewPagerTab[]{new ViewPagerTab("Prabayar", HistoryPageFactory.create("Prabayar")),
            new ViewPagerTab("Pascabayar", HistoryPageFactory.create("Pascabayar")), new ViewPagerTab("Deposit", HistoryPageFactory.create("Deposit"))});
   }

   public final HomeViewModel getHomeViewModel() {
      return (HomeViewModel)this.homeViewModelLazy.getValue();
   }

   /** The home's view model, which keeps the history's tabs and the one shown. */
   public final HomeViewModel getViewModel() {
      return getHomeViewModel();
   }

   /** Loads every tab again from its first page, on the main thread. */
   public final void resetHistoryTabs() {
      // A detached fragment has no activity, so the call does nothing in that case.
      androidx.fragment.app.FragmentActivity activity = getActivity();
      if (activity == null) {
         return;
      }
      // The reload is posted to the UI thread, so callers may use any thread. If the caller is
      // already on that thread, runOnUiThread runs the block at once.
      activity.runOnUiThread(() -> {
         // Only pages the child fragment manager holds at that moment are reloaded. Other
         // fragments there fail the type check and are skipped.
         for (androidx.fragment.app.Fragment page : getChildFragmentManager().getFragments()) {
            if (page instanceof tab.HistoryPageFragment) {
               ((tab.HistoryPageFragment) page).reload();
            }
         }
      });
   }

   public final TransactionHistoryViewModel getTabViewModel() {
      return (TransactionHistoryViewModel)this.tabViewModelLazy.getValue();
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      return inflater.inflate(2131558514, container, false);
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      // Reads historyTabs set in onCreate, so onCreate must have run first.
      ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(this, this.getHomeViewModel().historyTabs);
      ViewPager2 pager = (ViewPager2)view.findViewById(2131362985);
      pager.setAdapter(pagerAdapter);
      pager.registerOnPageChangeCallback(this.pageScrollCallback);
      TabLayout tabLayout = (TabLayout)view.findViewById(2131362783);
      new TabLayoutMediator(tabLayout, pager, new TabTitleStrategy(pagerAdapter, 1)).attach();
      // For an index outside the tabs getTabAt returns null and no tab is selected, while
      // setCurrentItem clamps the index. For example, index 4 with three tabs shows "Deposit".
      Tab selectedTab = tabLayout.getTabAt(this.getHomeViewModel().historyTabIndex);
      if (selectedTab != null) {
         selectedTab.select();
      }
      // false skips the scroll animation.
      pager.setCurrentItem(this.getHomeViewModel().historyTabIndex, false);
      // Registered after the restore, so the programmatic jump to the stored index is not passed
      // to this callback.
      pager.registerOnPageChangeCallback(this.pageSelectedCallback);
      FragmentManager nestedFragmentManager = this.getChildFragmentManager();
      Intrinsics.checkNotNullExpressionValue(nestedFragmentManager, "getChildFragmentManager(...)");
      SwipeRefreshLayout refresher = (SwipeRefreshLayout)view.findViewById(2131362399);
      this.refresher = refresher;
      if (refresher != null) {
         // The refresh listener receives the child fragment manager. Unlike on the downline
         // screen, the toolbar button set up next has no premium check.
         refresher.setOnRefreshListener(new RefreshListener(nestedFragmentManager, 3, this));
      }
      ((ImageButton)((CpToolbar)view.findViewById(2131362092)).findViewById(2131362883))
            .setOnClickListener(new ClickDispatcher(nestedFragmentManager, 4, this));
   }
}
