package base;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import app.account.AccountViewModel;

/**
 * The app's fragments override A for onCreate, B for onCreateView and M for onViewCreated, and
 * read their arguments from S. viewModel() is the host activity's AccountViewModel.
 */
public abstract class BaseFragment extends Fragment {
    /** The fragment's arguments, set before A runs. */
    public Bundle S;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        S = getArguments();
        A(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return B(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        M(view, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        z(requireActivity());
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        y(activity);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return F(savedInstanceState);
    }

    @Override
    public Context getContext() {
        return l();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        D();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        C();
    }

    /**
     * The lifecycle under the names that the screens override and call: y and z when attached, F
     * for the layout inflater, l for the context, D when the view and C when the screen is
     * destroyed. q0 is set by the hooks that the framework's own call has already run.
     */
    public boolean q0;

    public void y(android.app.Activity activity) {
    }

    public void z(FragmentActivity activity) {
    }

    public LayoutInflater F(Bundle savedInstanceState) {
        return super.onGetLayoutInflater(savedInstanceState);
    }

    public Context l() {
        return super.getContext();
    }

    public void D() {
    }

    public void C() {
    }

    public final FragmentActivity j() {
        return getActivity();
    }

    public final LifecycleOwner q() {
        return getViewLifecycleOwner();
    }

    public final FragmentManager k() {
        return getChildFragmentManager();
    }

    public final boolean t() {
        return isAdded();
    }

    public void A(Bundle savedInstanceState) {
    }

    public View B(LayoutInflater inflater, ViewGroup container) {
        return onCreateView(inflater, container);
    }

    /** The view, for fragments that name their onCreateView so, without the saved state. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return createView(inflater, container);
    }

    /** The view, for fragments that name their onCreateView so. */
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void M(View view, Bundle savedInstanceState) {
    }

    public final Context R() {
        return requireContext();
    }

    public final FragmentActivity Q() {
        return requireActivity();
    }

    public final String p(int resId) {
        return getString(resId);
    }

    public final Resources o() {
        return getResources();
    }

    public final ActivityResultLauncher P(ActivityResultContract contract, ActivityResultCallback callback) {
        return registerForActivityResult(contract, callback);
    }

    /** The account shared with the host activity and its other fragments. */
    public AccountViewModel viewModel() {
        return new ViewModelProvider(requireActivity()).get(AccountViewModel.class);
    }

    public final AccountViewModel accountViewModel() {
        return viewModel();
    }

    public final AccountViewModel getAccountViewModel() {
        return viewModel();
    }

    /** The session's view model, under the other names that the screens use. */
    public final AccountViewModel getMainViewModel() {
        return viewModel();
    }

    public final AccountViewModel getAppViewModel() {
        return viewModel();
    }

    public final AccountViewModel getSessionViewModel() {
        return viewModel();
    }

    public final AccountViewModel getSessionManager() {
        return viewModel();
    }

    public final AccountViewModel getSession() {
        return viewModel();
    }

    public final AccountViewModel session() {
        return viewModel();
    }

    public final AccountViewModel getAppConfig() {
        return viewModel();
    }

    public final AccountViewModel getSharedViewModel() {
        return viewModel();
    }

    /** Hands [result] to the page that opened [fragment], under [key]. */
    public static void sendResult(androidx.fragment.app.Fragment fragment, String key, Bundle result) {
        fragment.getParentFragmentManager().setFragmentResult(key, result);
    }

    public final AccountViewModel getAccount() {
        return viewModel();
    }

    public final AccountViewModel getAccountStore() {
        return viewModel();
    }
}
