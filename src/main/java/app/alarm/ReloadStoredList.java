package app.alarm;

import M5.k_2;
import Q5.d_2;
import S5.g;
import Y5.p_2;
import i6.x_2;
import u2.f0_2;

/**
 * Coroutine body that returns alarmDao.getAll() for the view model. create carries only the view
 * model, so each run reads the stored list again.
 */
public final class ReloadStoredList extends g implements p_2 {
    public final AlarmViewModel viewModel;

    public ReloadStoredList(AlarmViewModel alarmViewModel, d_2 continuation) {
        super(continuation);
        this.viewModel = alarmViewModel;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        return new ReloadStoredList(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ReloadStoredList) create((x_2) obj, (d_2) continuation)).invokeSuspend(k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f0_2.p(obj);
        return this.viewModel.alarmDao.getAll();
    }
}
