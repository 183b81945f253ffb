package app.alarm;

import id.lanmerio.whitelabel.data.entities.CityItem;

import M5.k_2;
import Q5.d_2;
import S5.g;
import Y5.p_2;
import i6.x_2;
import u2.f0_2;

public final class SelectCityRequest extends g implements p_2 {
    public final AlarmViewModel viewModel;
    public final CityItem city;
    public final String value;

    public SelectCityRequest(AlarmViewModel alarmViewModel, CityItem cityItem, String str, d_2 continuation) {
        super(continuation);
        this.viewModel = alarmViewModel;
        this.city = cityItem;
        this.value = str;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        return new SelectCityRequest(this.viewModel, this.city, this.value, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SelectCityRequest) create((x_2) obj, (d_2) continuation)).invokeSuspend(k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f0_2.p(obj);
        // city must be non-null by the time this runs. Only its id goes to selectCity, and value
        // is passed through unchanged as the second argument.
        return this.viewModel.restService.selectCity(this.city.getId(), this.value).c();
    }
}
