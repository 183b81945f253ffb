/*
 * Requests a schedule for a chosen city from an AlarmViewModel's restService inside a coroutine
 * and returns what ApiClient.execute gives back. create copies the view model, city and value, so
 * a rerun sends the same request again.
 */
package app.alarm;

import app.api.call.ApiClient;

import id.lanmerio.whitelabel.data.entities.CityItem;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class SelectCityRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AlarmViewModel viewModel;
    /**
     * Held by reference, so its id is read when invokeSuspend runs, not when this instance is
     * built.
     */
    public final CityItem city;
    public final String value;

    public SelectCityRequest(AlarmViewModel alarmViewModel, CityItem cityItem, String str, Continuation continuation) {
        super(2, continuation);
        this.viewModel = alarmViewModel;
        this.city = cityItem;
        this.value = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SelectCityRequest(this.viewModel, this.city, this.value, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The scope argument is only cast, and the body never reads it.
        return ((SelectCityRequest) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // city must be non-null by the time this runs. Only its id goes to getSchedule, and value
        // is passed through unchanged as the second argument.
        return ApiClient.execute(this.viewModel.restService.getSchedule(this.city.getId(), this.value));
    }
}
