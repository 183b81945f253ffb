/*
 * Exercises the alarm DAO on a worker thread: it inserts two alarms, reads them back, updates one
 * and deletes it. A failure on the worker is caught and rethrown on the test thread, since JUnit
 * sees only what the test method throws.
 */
package app.alarm.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import id.lanmerio.whitelabel.data.db.LanmerioDatabase;
import id.lanmerio.whitelabel.data.entities.Alarm;

/** The alarms table of lanmerio_db, through the DAO and its statements. */
@RunWith(RobolectricTestRunner.class)
public class AlarmDaoTest {

    /** Room refuses the main thread, as the app's coroutines do: the checks run on a worker. */
    @Test
    public void alarmsAreStoredUpdatedAndDeleted() throws Throwable {
        // A one-slot array, because the lambda can change only an array's contents, not a local
        // variable.
        Throwable[] failure = new Throwable[1];
        Thread worker = new Thread(() -> {
            try {
                check();
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        worker.start();
        worker.join();
        // Rethrowing after join() reports the worker's assertion as this test's failure.
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    private static void check() {
        AlarmDaoImpl dao = LanmerioDatabase.getInstance(RuntimeEnvironment.getApplication()).alarmDao();
        // Both rows go in with a null id; the id read back through getAllAlarms is what findById
        // uses below.
        dao.insertAdapter.insert(new Alarm(null, "Subuh", "04:30", true, "Suara Default", "Makassar", "2622", "2026-12-15"));
        dao.insertAdapter.insert(new Alarm(null, "Isya", "19:10", false, null, "Makassar", "2622", "2026-12-15"));

        List<Alarm> alarms = dao.getAllAlarms();
        assertEquals(2, alarms.size());
        // Index 1 relies on getAllAlarms returning rows in insertion order, so the second insert
        // is the one read here.
        Alarm isya = alarms.get(1);
        assertEquals("19:10", isya.getTime());
        assertFalse(isya.is_active());
        assertNull(isya.getSound());

        isya.set_active(true);
        isya.setSound("Adzan Makkah");
        // Writes the changed fields back; the location id, left untouched, must survive the
        // update.
        dao.updateAdapter.handle(isya);
        Alarm updated = dao.findById(isya.getId());
        assertEquals(Boolean.TRUE, updated.is_active());
        assertEquals("Adzan Makkah", updated.getSound());
        assertEquals("2622", updated.getId_location());

        dao.deleteAdapter.handle(updated);
        // After the delete, findById returns null rather than throwing, and only the first row
        // remains.
        assertNull(dao.findById(isya.getId()));
        assertEquals(1, dao.getAllAlarms().size());
    }
}
