package recover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.room.Room;

import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Room runtime in the generated database's form: the builder opens a database whose
 * open callback creates and checks its tables, the adapters write rows (id 0 becomes a new id,
 * null stays NULL), deletes go by id, and LiveData follows each write.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomRuntimeTest {

    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private RecordsDb db;

    @Before
    public void open() {
        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), RecordsDb.class, "records_test")
                .fallbackToDestructiveMigration().build();
    }

    @After
    public void close() {
        db.close();
        io.shutdownNow();
    }

    private <T> T offMain(Callable<T> work) throws Exception {
        return io.submit(work).get(10, TimeUnit.SECONDS);
    }

    @Test
    public void writesReadsAndDeletesRowsAndTellsLiveData() throws Exception {
        Notes notes = db.notes();
        AtomicReference<List<String[]>> seen = new AtomicReference<>();
        notes.live().observeForever(seen::set);

        List<String[]> rows = offMain(() -> {
            notes.insert(new String[]{"0", "first"});
            notes.insert(new String[]{"0", null});
            return notes.all();
        });
        assertTrue(db.isOpen());
        assertEquals(2, rows.size());
        assertEquals("first", rows.get(0)[1]);
        assertNull(rows.get(1)[1]);
        assertFalse(rows.get(0)[0].equals(rows.get(1)[0]));

        String[] first = rows.get(0);
        rows = offMain(() -> {
            notes.delete(first);
            return notes.all();
        });
        assertEquals(1, rows.size());

        for (int i = 0; i < 50 && (seen.get() == null || seen.get().size() != 1); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, seen.get().size());
    }
}
