/*
 * Runs a radio screen that binds to RadioService, listens for play, stop and close broadcasts,
 * shows a playlist loaded through an ApiViewModel and switches a play/stop icon. The constructor
 * prepares the lazy adapter and view model holders and the service connection. A binds the service
 * and registers one AlarmSyncState receiver. B finds each view, starts the playlist load in the
 * view model's scope and observes its result and loadingLive data. C unregisters the receiver.
 * onRefresh, called by the swipe layout, repeats the load, and updatePlayStopIcon picks the icon
 * from the service's playing state.
 */
package id.lanmerio.whitelabel.view.islamic.radio;

import kotlin.Lazy;

import app.clicks.SwitchLambda;
import common.FactoryLambda;
import app.clicks.ClosureLambda;
import app.clicks.LiveDataObserver;
import app.clicks.ReceiverRegistrar;

import app.radio.ui.InjectableFragment;
import app.radio.ui.ItemListFactory;
import app.radio.ui.RadioUpdateLambda;
import app.radio.ui.ClickHandler;
import app.radio.ui.RadioServiceConnection;

import app.alarm.ApiViewModel;

import kotlin.LazyKt;
import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.fragment.app.FragmentViewModelLazyKt;


import id.lanmerio.whitelabel.service.RadioService;

import app.radio.player.AlarmSyncState;

import app.alarm.RadioPlaylistLoaderKt;

public final class RadioFragment extends InjectableFragment
    implements SwipeRefreshLayout.OnRefreshListener, AlarmSyncState.PlaybackView
{
    public RadioService radioService;
    public final RadioServiceConnection serviceConnection;
    public AlarmSyncState playbackReceiver;
    public RecyclerView recyclerView;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView playStopImage;
    public LottieAnimationView loadingAnimation;
    public SwipeRefreshLayout swipeRefreshLayout;
    public String currentTitle;
    public String currentSubtitle;
    /**
     * Both are Lazy, so the view model and the adapter are created only on their first getValue().
     */
    public final Lazy viewModel;
    public final Lazy adapter;

    public RadioFragment()
    {
        adapter = LazyKt.lazy(ItemListFactory.INSTANCE);
        currentTitle = "";
        currentSubtitle = "";
        // switchlambda wraps this fragment and switchlambda1 wraps switchlambda. lazyvalue is
        // shared by both factories and the closure, so all of them use one value, computed once.
        SwitchLambda switchlambda = new SwitchLambda(2, this);
        SwitchLambda switchlambda1 = new SwitchLambda(3, switchlambda);
        Lazy lazyvalue = LazyKt.lazy(switchlambda1);
        FactoryLambda factorylambda = new FactoryLambda(2, lazyvalue);
        FactoryLambda factorylambda1 = new FactoryLambda(3, lazyvalue);
        ClosureLambda closurelambda = new ClosureLambda(this, 2, lazyvalue);
        // viewModel is read through getValue(); createViewModelLazy gets the ApiViewModel class and the three
        // factories built around lazyvalue.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ApiViewModel.class), factorylambda, factorylambda1, (kotlin.jvm.functions.Function0) closurelambda);
        // The connection is built with this fragment and handed to bindService in A.
        serviceConnection = new RadioServiceConnection(this);
    }

    @Override
    public final void A(Bundle bundle)
    {
        super.A(bundle);
        Intent intent = new Intent(j(), RadioService.class);
        Context context = j();
        // Flag 1 is Context.BIND_AUTO_CREATE, so binding creates the service if it is not running.
        // No bind is made when j() is null.
        if(context != null)
            context.bindService(intent, serviceConnection, 1);
        // The receiver gets this fragment as its PlaybackView and is kept in a field, so C
        // unregisters the same instance.
        playbackReceiver = new AlarmSyncState(this);
        // the same receiver handles play, stop and close broadcasts
        if(Build.VERSION.SDK_INT >= 26)
        {
            // From API 26, each action is registered through
            // ReceiverRegistrar.registerReceiverWithFlags; below that, plain registerReceiver is
            // used. Each call looks up j() again and skips that action when it is null.
            FragmentActivity activity = j();
            if(activity != null)
                ReceiverRegistrar.registerReceiverWithFlags(activity, playbackReceiver, new IntentFilter("play_radio"));
            FragmentActivity activity1 = j();
            if(activity1 != null)
                ReceiverRegistrar.registerReceiverWithFlags(activity1, playbackReceiver, new IntentFilter("stop_radio"));
            FragmentActivity activity2 = j();
            if(activity2 != null)
                ReceiverRegistrar.registerReceiverWithFlags(activity2, playbackReceiver, new IntentFilter("close_radio"));
        } else
        {
            Context context1 = j();
            if(context1 != null)
                context1.registerReceiver(playbackReceiver, new IntentFilter("play_radio"));
            Context context2 = j();
            if(context2 != null)
                context2.registerReceiver(playbackReceiver, new IntentFilter("stop_radio"));
            Context context3 = j();
            if(context3 != null)
                context3.registerReceiver(playbackReceiver, new IntentFilter("close_radio"));
        }
    }

    @Override
    public final View B(LayoutInflater inflater, ViewGroup container)
    {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Each findViewById result goes through checkNotNullExpressionValue, so a layout missing
        // any of these views throws NullPointerException here rather than later.
        View rootView = inflater.inflate(2131558526, container, false);
        View playStopView = rootView.findViewById(2131362295);
        Intrinsics.checkNotNullExpressionValue(playStopView, "findViewById(...)");
        playStopImage = (ImageView)playStopView;

        View titleTextView = rootView.findViewById(2131362856);
        Intrinsics.checkNotNullExpressionValue(titleTextView, "findViewById(...)");
        TextView headerView = (TextView)titleTextView;

        View recyclerNode = rootView.findViewById(2131362639);
        Intrinsics.checkNotNullExpressionValue(recyclerNode, "findViewById(...)");
        recyclerView = (RecyclerView)recyclerNode;

        View refreshNode = rootView.findViewById(2131362782);
        Intrinsics.checkNotNullExpressionValue(refreshNode, "findViewById(...)");
        swipeRefreshLayout = (SwipeRefreshLayout)refreshNode;

        View titleNode = rootView.findViewById(2131362864);
        Intrinsics.checkNotNullExpressionValue(titleNode, "findViewById(...)");
        titleView = (TextView)titleNode;

        View subtitleNode = rootView.findViewById(2131362860);
        Intrinsics.checkNotNullExpressionValue(subtitleNode, "findViewById(...)");
        subtitleView = (TextView)subtitleNode;

        View loadingNode = rootView.findViewById(2131362425);
        Intrinsics.checkNotNullExpressionValue(loadingNode, "findViewById(...)");
        loadingAnimation = (LottieAnimationView)loadingNode;
        // Visibility 0, which is VISIBLE, shows the animation before the playlist load is
        // launched.
        loadingAnimation.setVisibility(0);

        Lazy lazyViewModel = viewModel;
        ApiViewModel apiVm = (ApiViewModel)lazyViewModel.getValue();
        // The load runs in the view model's scope, not the fragment's, so it is cancelled only
        // when the view model is cleared and can outlive this view.
        BuildersKt.launch(ViewModelKt.getViewModelScope(apiVm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> RadioPlaylistLoaderKt.RadioPlaylistLoader(apiVm, (Continuation) c));

        ApiViewModel updateModel = (ApiViewModel)lazyViewModel.getValue();
        LiveData resultLive = updateModel.result;
        // q() is the lifecycle owner for both observers. Each wraps a RadioUpdateLambda for this
        // fragment: 0 for result and 1 for loadingLive.
        LifecycleOwner lifecycleOwner = q();
        RadioUpdateLambda updateLambda = new RadioUpdateLambda(this, 0);
        LiveDataObserver observer = new LiveDataObserver(updateLambda, 1);
        resultLive.observe(lifecycleOwner, observer);

        View playView = playStopImage;
        // playStopImage was just set from a view checked as non-null, so this branch is always
        // taken. The click handler, the loading observer and the refresh listener are all set only
        // inside it.
        if(playView != null)
        {
            playView.setOnClickListener(new ClickHandler(0, this));

            LiveData loadingLive = ((ApiViewModel)lazyViewModel.getValue()).loadingLive;
            LifecycleOwner viewLifecycleOwner = q();
            RadioUpdateLambda updateLambda1 = new RadioUpdateLambda(this, 1);
            LiveDataObserver observer1 = new LiveDataObserver(updateLambda1, 1);
            loadingLive.observe(viewLifecycleOwner, observer1);

            SwipeRefreshLayout layout = swipeRefreshLayout;
            if(layout != null)
            {
                // With this fragment as the refresh listener, a swipe calls onRefresh.
                layout.setOnRefreshListener(this);
                return rootView;
            }
            Intrinsics.throwUninitializedPropertyAccessException("swiperefreshRadio");
            return null;
        }

        Intrinsics.throwUninitializedPropertyAccessException("imageview_play_stop");
        return null;
    }

    @Override
    public final void C()
    {
        // q0 is set to true, then the receiver registered in A is unregistered. When j() is null,
        // nothing is unregistered.
        q0 = true;
        Context context = j();
        if(context != null)
            context.unregisterReceiver(playbackReceiver);
    }

    public final void updatePlayStopIcon()
    {
        // While no service is bound, the icon is left unchanged.
        RadioService service = radioService;
        if(service != null)
        {
            boolean isPlaying;
            if(service != null)
            {
                // isPlaying() is compared with Boolean.TRUE, so a null result counts as not
                // playing.
                isPlaying = Intrinsics.areEqual(service.isPlaying(), Boolean.TRUE);
            } else
            {
                isPlaying = false;
            }

            // Playing selects one drawable and any other state selects the other. Each is loaded
            // through o() with a null theme.
            if(isPlaying)
            {
                ImageView playStop = playStopImage;
                if(playStop != null)
                {
                    Resources res = o();
                    Drawable drawable = res.getDrawable(2131231056, null);
                    playStop.setImageDrawable(drawable);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("imageview_play_stop");
                return;
            }

            ImageView playStop1 = playStopImage;
            if(playStop1 != null)
            {
                Resources res = o();
                Drawable drawable = res.getDrawable(2131231060, null);
                playStop1.setImageDrawable(drawable);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("imageview_play_stop");
        }
    }

    @Override
    public final void onRefresh()
    {
        // Shows the loading animation and relaunches the playlist load, as B does. When
        // loadingAnimation is unset, only the uninitialized-property exception is thrown.
        View view = loadingAnimation;
        if(view != null)
        {
            view.setVisibility(0);
            ApiViewModel apiVm = (ApiViewModel)viewModel.getValue();
            BuildersKt.launch(ViewModelKt.getViewModelScope(apiVm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> RadioPlaylistLoaderKt.RadioPlaylistLoader(apiVm, (Continuation) c));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("loading");
    }
}
