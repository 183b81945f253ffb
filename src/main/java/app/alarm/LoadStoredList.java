package app.alarm;

import M5.k_2;
import Q5.d_2;
import S5.g;
import Y5.p_2;
import i6.x_2;
import u2.f0_2;

/**
 * Coroutine body that returns alarmDao.getAll() for the view model. The coroutine argument is not
 * used, and create carries only the view model.
 */
public final class LoadStoredList extends g implements p_2 {
    public final AlarmViewModel viewModel;

    public LoadStoredList(AlarmViewModel alarmViewModel, d_2 continuation) {
        super(continuation);
        this.viewModel = alarmViewModel;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        return new LoadStoredList(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((LoadStoredList) create((x_2) obj, (d_2) continuation)).invokeSuspend(k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f0_2.p(obj);
        return this.viewModel.alarmDao.getAll();
    }
}
