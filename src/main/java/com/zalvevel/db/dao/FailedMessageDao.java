/*
 * Declares the queries on the failed_messages table, each returning an RxJava type, so nothing
 * runs until a caller subscribes.
 */
package com.zalvevel.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zalvevel.db.entities.FailedMessage;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface FailedMessageDao {
    /**
     * With ABORT, a row that breaks a constraint makes the Single fail instead of replacing the
     * existing row; on success the Long is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    Single<Long> insert(final FailedMessage messages);

    @Delete
    Completable delete(final FailedMessage message);

    @Query("SELECT * FROM failed_messages")
    Maybe<List<FailedMessage>> getAll();

    /**
     * Both columns must match exactly, and SQL equality never matches NULL, so a null argument
     * returns no rows.
     */
    @Query("SELECT * FROM failed_messages WHERE sender_id = :senderId AND recipient_id = :recipientId")
    Maybe<List<FailedMessage>> getAll(final String senderId, final String recipientId);

    /**
     * Deletes by uid alone; a uid that no row has completes without error and changes nothing.
     */
    @Query("DELETE FROM failed_messages WHERE uid = :uid")
            Completable delete(final String uid);
}
