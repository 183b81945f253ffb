/*
 * Coroutine body that refreshes an in-memory alarm list from the database and then schedules or
 * cancels syncing. It reads every alarm through the DAO and compares the stored list with the
 * cached one on the owning AlarmSyncState. When the cache is non-empty and holds every stored
 * alarm, it stops there. Otherwise it replaces the cache's contents with the database list. It
 * then schedules sync if the state's current alarm is active and cancels it otherwise. All state
 * is read from and written to the shared owner object.
 */
package app.radio.player;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.Log;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.alarm.dao.AlarmDaoImpl;
import kotlin.jvm.functions.Function2;
import id.lanmerio.whitelabel.data.db.LanmerioDatabase;
import id.lanmerio.whitelabel.data.entities.Alarm;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class AlarmDbCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AlarmSyncState owner;
    public final Context context;

    public AlarmDbCheck(AlarmSyncState alarmSyncState, Context context, Continuation continuation) {
        super(2, continuation);
        this.owner = alarmSyncState;
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each coroutine launch gets a fresh instance that carries the same owner and context.
        return new AlarmDbCheck(this.owner, this.context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke builds a new instance, runs its body to completion on the spot and always returns
        // Unit, not the body's result.
        AlarmDbCheck lambda = (AlarmDbCheck) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unitValue = Unit.INSTANCE;
        lambda.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        AlarmSyncState alarmSyncState = this.owner;
        LanmerioDatabase lanmerioDatabase = (LanmerioDatabase) alarmSyncState.database;
        AlarmDaoImpl alarmDao;
        ArrayList<Alarm> allAlarms;
        // A missing database or DAO leaves allAlarms null rather than empty.
        if (lanmerioDatabase != null && (alarmDao = lanmerioDatabase.alarmDao()) != null) {
            allAlarms = alarmDao.getAllAlarms();
        } else {
            allAlarms = null;
        }
        List list = (List) alarmSyncState.alarms;
        // Nothing to do when the cached alarms already contain everything stored in the database
        if (list != null && !list.isEmpty()) {
            boolean changed = false;
            if (allAlarms != null) {
                List current = (List) alarmSyncState.alarms;
                // changed is true only when containsAll returned false. For example, cache [A,B]
                // with database [A,B,C] is changed, while cache [A,B,C] with database [A] is not
                // and returns early. A null database list also returns early.
                changed = Intrinsics.areEqual(current != null ? Boolean.valueOf(current.containsAll(allAlarms)) : null, Boolean.FALSE);
            }
            if (!changed) {
                return Unit.INSTANCE;
            }
        }
        // Reached when the cache is null or empty, or when the database holds an alarm the cache
        // lacks.
        List cached = (List) alarmSyncState.alarms;
        if (cached != null) {
            // The cache is cleared before the database list is added, so it ends up equal to the
            // stored list.
            cached.clear();
        }
        if (allAlarms != null) {
            List target = (List) alarmSyncState.alarms;
            if (target != null) {
                target.addAll(allAlarms);
            }
        }
        Alarm alarm = alarmSyncState.getAlarm();
        Log.d("ANJAY", "checkDataFromDB: " + alarm);
        // A null alarm, or a null or false is_active, counts as inactive and leads to cancelling.
        if (alarm != null ? Intrinsics.areEqual(alarm.is_active(), Boolean.TRUE) : false) {
            alarmSyncState.scheduleSync(this.context);
        } else {
            AlarmSyncState.cancelSync(this.context);
        }
        return Unit.INSTANCE;
    }
}
