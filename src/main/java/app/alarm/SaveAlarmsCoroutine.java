package app.alarm;

import app.alarm.dao.AlarmDaoImpl;
import app.alarm.dao.AlarmInsertionAdapter;
import app.alarm.dao.AlarmWriteAdapter;
import id.lanmerio.whitelabel.data.db.LanmerioDatabase;
import id.lanmerio.whitelabel.data.entities.Alarm;
import id.lanmerio.whitelabel.data.entities.Detail;
import id.lanmerio.whitelabel.data.entities.Jadwal;

import java.util.ArrayList;
import java.util.Iterator;

import N5.l_2;
import u2.f0_2;

/**
 * Coroutine body that can first wipe every stored alarm, then stores one alarm per detail, but
 * only when no alarms remain stored.
 */
public final class SaveAlarmsCoroutine extends S5.g implements Y5.p_2 {
    public final String cityId;
    public final String cityName;
    public final ArrayList<Detail> details;
    public final boolean isClear;
    public final Jadwal scheduleResult;
    public final AlarmViewModel viewModel;

    public SaveAlarmsCoroutine(AlarmViewModel alarmViewModel, Q5.d_2 continuation, Jadwal jadwal, String cityId, String cityName, ArrayList<Detail> details, boolean isClear) {
        super(continuation);
        this.isClear = isClear;
        this.details = details;
        this.viewModel = alarmViewModel;
        this.cityId = cityId;
        this.cityName = cityName;
        this.scheduleResult = jadwal;
    }

    @Override
    public final Q5.d_2 create(Object value, Q5.d_2 continuation) {
        ArrayList<Detail> details = this.details;
        AlarmViewModel alarmViewModel = this.viewModel;
        String cityId = this.cityId;
        boolean isClear = this.isClear;
        String cityName = this.cityName;
        // Each launch gets a fresh instance with the same fields. Only the continuation differs.
        return new SaveAlarmsCoroutine(alarmViewModel, continuation, this.scheduleResult, cityId, cityName, details, isClear);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The result of invokeSuspend is discarded, so invoke always returns unit.
        SaveAlarmsCoroutine coroutine = (SaveAlarmsCoroutine) create((i6.x_2) scope, (Q5.d_2) continuation);
        M5.k_2 unit = M5.k_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        f0_2.p(result);
        ArrayList<Detail> details = this.details;
        boolean isClear = this.isClear;
        AlarmViewModel alarmViewModel = this.viewModel;
        // Clear mode empties the caller's details list first. The insert loop below therefore adds
        // nothing in this call, and only deletion happens.
        if (isClear) {
            details.clear();
            AlarmDaoImpl alarmDao = alarmViewModel.alarmDao;
            // The rows to delete are read once, before the block opens. Rows added after this read
            // are not deleted.
            ArrayList<Alarm> allAlarms = alarmDao.getAllAlarms();
            LanmerioDatabase database = alarmDao.database;
            database.c();
            database.b();
            database.b();
            d1.c_2 connection = database.g().z();
            database.d.c(connection);
            if (connection.A()) {
                connection.j();
            } else {
                connection.c();
            }
            // The outer finally always calls database.j(). If a delete throws, J() is skipped, but
            // j() still runs.
            try {
                AlarmWriteAdapter alarmWriteAdapter = alarmDao.deleteAdapter;
                alarmWriteAdapter.getClass();
                d1.j_2 statement = alarmWriteAdapter.a();
                try {
                    Iterator<Alarm> alarmIterator = allAlarms.iterator();
                    while (alarmIterator.hasNext()) {
                        // A single statement is reused for every alarm: bind, then execute, per
                        // row. The inner finally hands it back even if a row fails.
                        alarmWriteAdapter.bind(statement, (Object) alarmIterator.next());
                        statement.c();
                    }
                } finally {
                    alarmWriteAdapter.n(statement);
                }
                database.g().z().J();
            } finally {
                database.j();
            }
            // The cancel signal is posted only after the delete block completes. If a delete
            // throws, it is never posted.
            alarmViewModel.dismissBottomSheet.k("cancelAlarm");
        }
        // The table is re-read after the optional wipe. Inserts happen only when it is empty, so
        // existing alarms are never duplicated.
        ArrayList<Alarm> currentAlarms = alarmViewModel.alarmDao.getAllAlarms();
        String cityId = this.cityId;
        String cityName = this.cityName;
        if (currentAlarms.isEmpty()) {
            Iterator<Detail> detailIterator = details.iterator();
            int i = 0;
            while (detailIterator.hasNext()) {
                Object next = detailIterator.next();
                int nextIndex = i + 1;
                // i starts at 0 and only grows, so the else branch is reached only after int
                // overflow.
                if (i >= 0) {
                    Detail detail = (Detail) next;
                    String keys = detail.getKeys();
                    String values = detail.getValues();
                    Boolean status = detail.getStatus();
                    Jadwal jadwal = this.scheduleResult;
                    // Key, value and status come from the detail. City fields come from the
                    // constructor. The date is null when no schedule was given.
                    Alarm alarm = new Alarm(null, keys, values, status, null, cityId, cityName, jadwal != null ? jadwal.getDate() : null, 17, null);
                    AlarmDaoImpl alarmDao2 = alarmViewModel.alarmDao;
                    LanmerioDatabase database2 = alarmDao2.database;
                    database2.c();
                    database2.b();
                    database2.b();
                    d1.c_2 connection2 = database2.g().z();
                    database2.d.c(connection2);
                    if (connection2.A()) {
                        connection2.j();
                    } else {
                        connection2.c();
                    }
                    // Every alarm gets its own open and close pair. If one insert throws, the loop
                    // stops, and earlier alarms stay stored.
                    try {
                        AlarmInsertionAdapter alarmInsertionAdapter = alarmDao2.insertAdapter;
                        d1.j_2 insertStatement = alarmInsertionAdapter.a();
                        try {
                            alarmInsertionAdapter.bind(insertStatement, alarm);
                            insertStatement.L.executeInsert();
                        } finally {
                            alarmInsertionAdapter.n(insertStatement);
                        }
                        database2.g().z().J();
                    } finally {
                        database2.j();
                    }
                } else {
                    l_2.y();
                    throw null;
                }
                i = nextIndex;
            }
        }
        return M5.k_2.a;
    }
}
