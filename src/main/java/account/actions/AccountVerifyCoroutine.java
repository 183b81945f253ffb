/*
 * Runs a full code from the PIN-by-code page as a suspend body: run hands the code to the page's
 * submit and ends with Unit, and create copies the page, client and code into a new instance bound
 * to the given continuation.
 */
package account.actions;

import app.common.SuspendBody;
import id.lanmerio.whitelabel.model.ApplicationClient;
import id.lanmerio.whitelabel.view.account.AccountVerifyMethodFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** A full code on the PIN-by-code page, as a coroutine body: the page checks it. */
public final class AccountVerifyCoroutine extends SuspendBody {
    public final AccountVerifyMethodFragment fragment;
    public final ApplicationClient client;
    public final String code;

    public AccountVerifyCoroutine(AccountVerifyMethodFragment fragment, ApplicationClient client, String code, Continuation continuation) {
        super(continuation);
        this.fragment = fragment;
        this.client = client;
        this.code = code;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AccountVerifyCoroutine(fragment, client, code, continuation);
    }

    @Override
    protected final Object run() {
        fragment.submit(code);
        return Unit.INSTANCE;
    }
}
