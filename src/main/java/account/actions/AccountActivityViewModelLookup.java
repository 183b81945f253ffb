/*
 * Supplies view model plumbing taken straight from AccountActivity, chosen by kind: 0 returns the
 * default factory, 1 the view model store, and any other value the default creation extras.
 */
package account.actions;

import id.lanmerio.whitelabel.view.account.AccountActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AccountActivityViewModelLookup extends Lambda implements Function0 {
    public final int kind;
    public final AccountActivity activity;

    public AccountActivityViewModelLookup(AccountActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // This numbering differs from the fragment lookups, where 0 means the store.
        switch (this.kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
