/*
 * Rewrites the stored alarm table for one city. An optional clear pass deletes every stored alarm
 * in one transaction and signals "cancelAlarm". Then, only if the table is empty, each detail
 * becomes a new alarm inserted in its own transaction. AlarmViewModel calls invokeSuspend directly
 * on an IO thread, so all this database work blocks that thread. The detail list is shared with
 * the caller, and the clear pass empties it.
 */
package app.alarm;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.alarm.dao.AlarmDaoImpl;
import app.alarm.dao.AlarmInsertionAdapter;
import app.alarm.dao.AlarmWriteAdapter;
import id.lanmerio.whitelabel.data.db.LanmerioDatabase;
import id.lanmerio.whitelabel.data.entities.Alarm;
import id.lanmerio.whitelabel.data.entities.Detail;
import id.lanmerio.whitelabel.data.entities.Jadwal;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.collections.CollectionsKt;
import kotlin.ResultKt;

public final class SaveAlarmsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String cityId;
    public final String cityName;
    public final ArrayList<Detail> details;
    public final boolean isClear;
    public final Jadwal scheduleResult;
    public final AlarmViewModel viewModel;

    /**
     * continuation may be null when invokeSuspend is called directly, as AlarmViewModel does.
     */
    public SaveAlarmsCoroutine(AlarmViewModel alarmViewModel, Continuation continuation, Jadwal jadwal, String cityId, String cityName, ArrayList<Detail> details, boolean isClear) {
        super(2, continuation);
        this.isClear = isClear;
        this.details = details;
        this.viewModel = alarmViewModel;
        this.cityId = cityId;
        this.cityName = cityName;
        this.scheduleResult = jadwal;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ArrayList<Detail> details = this.details;
        AlarmViewModel alarmViewModel = this.viewModel;
        String cityId = this.cityId;
        boolean isClear = this.isClear;
        String cityName = this.cityName;
        return new SaveAlarmsCoroutine(alarmViewModel, continuation, this.scheduleResult, cityId, cityName, details, isClear);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke runs the copy and returns Unit, not the copy's result.
        SaveAlarmsCoroutine coroutine = (SaveAlarmsCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ArrayList<Detail> details = this.details;
        boolean isClear = this.isClear;
        AlarmViewModel alarmViewModel = this.viewModel;
        if (isClear) {
            // Because the shared list is emptied, a clear pass never inserts, so isClear true
            // leaves the table empty.
            details.clear();
            AlarmDaoImpl alarmDao = alarmViewModel.alarmDao;
            // The rows to delete are read before the transaction starts, so rows added after this
            // read are not deleted.
            ArrayList<Alarm> allAlarms = alarmDao.getAllAlarms();
            LanmerioDatabase database = alarmDao.database;
            database.assertNotSuspendingTransaction();
            database.beginTransaction();
            // The outer finally always ends the transaction. If a delete throws, it is not marked
            // successful, but it still ends.
            try {
                AlarmWriteAdapter alarmWriteAdapter = alarmDao.deleteAdapter;
                alarmWriteAdapter.getClass();
                // One compiled statement is acquired, rebound for each alarm, and released in
                // finally even when a delete throws.
                SupportSQLiteStatement statement = alarmWriteAdapter.acquire();
                try {
                    Iterator<Alarm> alarmIterator = allAlarms.iterator();
                    while (alarmIterator.hasNext()) {
                        alarmWriteAdapter.bind(statement, (Object) alarmIterator.next());
                        statement.executeUpdateDelete();
                    }
                } finally {
                    alarmWriteAdapter.release(statement);
                }
                // Reached only when every delete succeeded; otherwise endTransaction rolls the
                // deletes back.
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            // Posted only after the transaction commits; a throwing delete skips it.
            alarmViewModel.dismissBottomSheet.postValue("cancelAlarm");
        }
        ArrayList<Alarm> currentAlarms = alarmViewModel.alarmDao.getAllAlarms();
        String cityId = this.cityId;
        String cityName = this.cityName;
        // Inserting only into an empty table keeps a second save for the same city from
        // duplicating rows; if any alarm exists, nothing is inserted.
        if (currentAlarms.isEmpty()) {
            Iterator<Detail> detailIterator = details.iterator();
            int i = 0;
            while (detailIterator.hasNext()) {
                Object next = detailIterator.next();
                int nextIndex = i + 1;
                // The index can only go negative through integer overflow, after Integer.MAX_VALUE
                // entries.
                if (i >= 0) {
                    Detail detail = (Detail) next;
                    String keys = detail.getKeys();
                    String values = detail.getValues();
                    Boolean status = detail.getStatus();
                    Jadwal jadwal = this.scheduleResult;
                    // The id is left null and the sound label is the fixed "Suara Default". The
                    // date comes from the schedule, or is null when there is none.
                    Alarm alarm = new Alarm(null, keys, values, status, "Suara Default", cityId, cityName, jadwal != null ? jadwal.getDate() : null);
                    AlarmDaoImpl alarmDao2 = alarmViewModel.alarmDao;
                    LanmerioDatabase database2 = alarmDao2.database;
                    database2.assertNotSuspendingTransaction();
                    // Each alarm gets its own transaction, so six details mean six commits, and a
                    // failure on the fourth keeps the first three rows.
                    database2.beginTransaction();
                    try {
                        AlarmInsertionAdapter alarmInsertionAdapter = alarmDao2.insertAdapter;
                        SupportSQLiteStatement insertStatement = alarmInsertionAdapter.acquire();
                        try {
                            alarmInsertionAdapter.bind(insertStatement, alarm);
                            insertStatement.executeInsert();
                        } finally {
                            alarmInsertionAdapter.release(insertStatement);
                        }
                        database2.setTransactionSuccessful();
                    } finally {
                        database2.endTransaction();
                    }
                } else {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                i = nextIndex;
            }
        }
        return Unit.INSTANCE;
    }
}
