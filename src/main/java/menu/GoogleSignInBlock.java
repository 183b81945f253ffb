/*
 * Builds a JSON body carrying the credential's ID token and submits a GmailSyncRequest for the
 * fragment. The block is the request's continuation, and create makes a fresh block for each start
 * with the same fragment and credential.
 */
package menu;

import app.account.tasks.GmailSyncRequest;
import app.common.SuspendBody;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import com.google.gson.JsonObject;
import id.lanmerio.whitelabel.view.mainmenu.AccountFragment;
import kotlin.coroutines.Continuation;

/** Links the Google account of a credential to the signed-in account, as a coroutine body. */
public final class GoogleSignInBlock extends SuspendBody {
    public final AccountFragment fragment;
    public final GoogleIdTokenCredential credential;

    public GoogleSignInBlock(AccountFragment fragment, GoogleIdTokenCredential credential, Continuation continuation) {
        super(continuation);
        this.fragment = fragment;
        this.credential = credential;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Only the continuation changes; the fragment and credential carry over unchanged.
        return new GoogleSignInBlock(fragment, credential, continuation);
    }

    @Override
    protected final Object run() {
        JsonObject body = new JsonObject();
        body.addProperty("gmail_token", credential.getIdToken());
        // Whatever submit returns is run's result, and this block is passed as the continuation
        // that submit resumes.
        return new GmailSyncRequest(fragment, body).submit(this);
    }
}
