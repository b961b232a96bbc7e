/*
 * Checks a full round trip through the failed-message DAO on a Room database file: insert, query
 * by sender and recipient, refusal of a duplicate uid, delete by uid, then close and reopen to
 * confirm a row persisted and can be deleted by entity.
 */
package com.zalvevel.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Application;

import androidx.room.Room;

import com.zalvevel.db.entities.FailedMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The hand-written AppDatabase_Impl creates failed_messages and FailedMessageDao round-trips rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FailedMessageDaoTest {

    @Test
    public void insertQueryDeleteAndReopen() {
        AppDatabase db = open();
        FailedMessage m = new FailedMessage();
        m.uid = "u1";
        m.senderId = "s";
        m.recipientId = "r";
        m.message = "hi";
        m.postedAt = "2024-01-01";
        db.failedMessageDao().insert(m).blockingGet();

        List<FailedMessage> found = db.failedMessageDao().getAll("s", "r").blockingGet();
        assertEquals(1, found.size());
        assertEquals("hi", found.get(0).message);
        assertEquals("2024-01-01", found.get(0).postedAt);
        // A field left unset before the insert comes back null.
        assertNull(found.get(0).senderName);
        // A different recipient matches nothing, so the query filters on both ids.
        assertEquals(0, db.failedMessageDao().getAll("s", "other").blockingGet().size());
        try {
            db.failedMessageDao().insert(m).blockingGet();
            fail("a second row with the same uid is refused");
        } catch (RuntimeException expected) {
            // ABORT on the uid primary key
        }
        db.failedMessageDao().delete("u1").blockingAwait();
        assertEquals(0, db.failedMessageDao().getAll().blockingGet().size());
        // Inserted again so the reopened database has exactly one row to find.
        db.failedMessageDao().insert(m).blockingGet();
        db.close();

        // Reopening checks the stored identity hash and the table schema.
        AppDatabase reopened = open();
        assertEquals(1, reopened.failedMessageDao().getAll().blockingGet().size());
        reopened.failedMessageDao().delete(m).blockingAwait();
        assertEquals(0, reopened.failedMessageDao().getAll().blockingGet().size());
        reopened.close();
    }

    private static AppDatabase open() {
        // Both opens use the same file name, so the second sees the rows written by the first;
        // main-thread queries let the Rx results be awaited with blockingGet on the test thread.
        return Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "test_db")
                .allowMainThreadQueries()
                .build();
    }
}
