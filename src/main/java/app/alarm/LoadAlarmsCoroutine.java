package app.alarm;

import u2.f0_2;

/**
 * Coroutine whose result is the full alarm list read through the view model's DAO.
 */
public final class LoadAlarmsCoroutine extends S5.g implements Y5.p_2 {
    public final AlarmViewModel viewModel;

    public LoadAlarmsCoroutine(AlarmViewModel alarmViewModel, Q5.d_2 continuation) {
        super(continuation);
        viewModel = alarmViewModel;
    }

    @Override
    public final Q5.d_2 create(Object value, Q5.d_2 continuation) {
        return new LoadAlarmsCoroutine(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Unlike the save coroutine, this returns the body's result (the list) instead of unit.
        return ((LoadAlarmsCoroutine) create((i6.x_2) scope, (Q5.d_2) continuation)).invokeSuspend(M5.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        f0_2.p(result);
        AlarmViewModel alarmViewModel = this.viewModel;
        return alarmViewModel.alarmDao.getAllAlarms();
    }
}
