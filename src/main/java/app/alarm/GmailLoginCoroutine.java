/*
 * Carries a view model and a Google token through the suspend-lambda protocol. invoke builds a
 * copy via create and runs invokeSuspend at once, which wraps the token in a JSON body and sends
 * it through the view model's accountService.
 */
package app.alarm;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.google.gson.JsonObject;

import app.api.AuthApi;
import app.api.call.ApiClient;

/**
 * Coroutine that posts the Google token to the Gmail login endpoint and returns the response of
 * that call.
 */
public final class GmailLoginCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String gmailToken;
    public final AuthViewModel viewModel;

    public GmailLoginCoroutine(AuthViewModel authViewModel, String gmailToken, Continuation continuation) {
        super(2, continuation);
        viewModel = authViewModel;
        this.gmailToken = gmailToken;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each start gets its own instance holding the same view model and token; the value
        // argument is ignored.
        return new GmailLoginCoroutine(viewModel, gmailToken, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((GmailLoginCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure result passed in is rethrown before any request is built.
        ResultKt.throwOnFailure(result);
        AuthViewModel authViewModel = this.viewModel;
        String token = this.gmailToken;
        AuthApi authApi = authViewModel.accountService;
        JsonObject jsonObject = new JsonObject();
        // The body has the single property gmail_token; a null token is added as JSON null.
        jsonObject.addProperty("gmail_token", token);
        return ApiClient.execute(authApi.loginGmail(jsonObject));
    }
}
