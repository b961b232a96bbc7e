/*
 * Implements the failed-message DAO on Room's SQLite connection API, turning each statement into
 * an RxJava source through RxRoom. The constructor builds two adapters once, one for insert and
 * one for delete; each holds its SQL and copies entity fields into statement parameters. The query
 * methods prepare their SQL on every call, read each row column by column into a new
 * FailedMessage, and close the statement in a finally block. Every column is handled as text, and
 * a null field is written or read as SQL NULL.
 */
package com.zalvevel.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.zalvevel.db.entities.FailedMessage;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FailedMessageDao_Impl implements FailedMessageDao {
  // Every RxRoom call below runs against this database.
  private final RoomDatabase __db;

  private final EntityInsertAdapter<FailedMessage> __insertAdapterOfFailedMessage;

  private final EntityDeleteOrUpdateAdapter<FailedMessage> __deleteAdapterOfFailedMessage;

  public FailedMessageDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfFailedMessage = new EntityInsertAdapter<FailedMessage>() {
      @Override
      @NonNull
      protected String createQuery() {
        // The column list fixes the bind positions below, from 1 for uid to 8 for posted_at.
        // Adding a column means changing this list and bind together.
        return "INSERT OR ABORT INTO `failed_messages` (`uid`,`sender_id`,`sender_name`,`sender_pic_url`,`sender_type`,`message`,`recipient_id`,`posted_at`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final FailedMessage entity) {
        // bindText needs a non-null string, so each field is checked and a null one is stored as
        // SQL NULL.
        if (entity.uid == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.uid);
        }
        if (entity.senderId == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.senderId);
        }
        if (entity.senderName == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.senderName);
        }
        if (entity.senderPicUrl == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.senderPicUrl);
        }
        if (entity.senderType == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.senderType);
        }
        if (entity.message == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.message);
        }
        if (entity.recipientId == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.recipientId);
        }
        if (entity.postedAt == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.postedAt);
        }
      }
    };
    this.__deleteAdapterOfFailedMessage = new EntityDeleteOrUpdateAdapter<FailedMessage>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the uid column identifies the row to delete, so the other fields of the passed
        // entity do not matter.
        return "DELETE FROM `failed_messages` WHERE `uid` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final FailedMessage entity) {
        // A null uid binds NULL, and uid = NULL is never true in SQL, so such an entity deletes
        // nothing.
        if (entity.uid == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.uid);
        }
      }
    };
  }

  @Override
  @NonNull
  public Single<Long> insert(@NonNull final FailedMessage messages) {
    // The flags mark the work as a write, not read-only, and run it in a transaction; the Single
    // emits the row id of the inserted row.
    return RxRoom.createSingle(__db, false, true, (__connection) -> {
      return __insertAdapterOfFailedMessage.insertAndReturnId(__connection, messages);
    });
  }

  @Override
  @NonNull
  public Completable delete(@NonNull final FailedMessage message) {
    return RxRoom.createCompletable(__db, false, true, (__connection) -> {
      // handle runs the delete and its row count is discarded; the lambda returns Unit because the
      // block must return a value even for a Completable.
      __deleteAdapterOfFailedMessage.handle(__connection, message);
      return Unit.INSTANCE;
    });
  }

  @Override
  @NonNull
  public Maybe<List<FailedMessage>> getAll() {
    final String _sql = "SELECT * FROM failed_messages";
    // The flags mark this as a read-only query run outside a transaction. The lambda always
    // returns a list, so a table with no rows yields an empty list.
    return RxRoom.createMaybe(__db, true, false, (__connection) -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        // Column positions are looked up by name once per query, so the column order of SELECT *
        // does not matter; a missing column throws before any row is read.
        final int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
        final int _columnIndexOfSenderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sender_id");
        final int _columnIndexOfSenderName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sender_name");
        final int _columnIndexOfSenderPicUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sender_pic_url");
        final int _columnIndexOfSenderType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sender_type");
        final int _columnIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
        final int _columnIndexOfRecipientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recipient_id");
        final int _columnIndexOfPostedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "posted_at");
        final List<FailedMessage> _result = new ArrayList<FailedMessage>();
        // step moves to the next row and returns false after the last one, so the loop builds
        // exactly one FailedMessage per row.
        while (_stmt.step()) {
          final FailedMessage _item;
          _item = new FailedMessage();
          // Each column is checked for NULL first so that the matching field becomes null rather
          // than text.
          if (_stmt.isNull(_columnIndexOfUid)) {
            _item.uid = null;
          } else {
            _item.uid = _stmt.getText(_columnIndexOfUid);
          }
          if (_stmt.isNull(_columnIndexOfSenderId)) {
            _item.senderId = null;
          } else {
            _item.senderId = _stmt.getText(_columnIndexOfSenderId);
          }
          if (_stmt.isNull(_columnIndexOfSenderName)) {
            _item.senderName = null;
          } else {
            _item.senderName = _stmt.getText(_columnIndexOfSenderName);
          }
          if (_stmt.isNull(_columnIndexOfSenderPicUrl)) {
            _item.senderPicUrl = null;
          } else {
            _item.senderPicUrl = _stmt.getText(_columnIndexOfSenderPicUrl);
          }
          if (_stmt.isNull(_columnIndexOfSenderType)) {
            _item.senderType = null;
          } else {
            _item.senderType = _stmt.getText(_columnIndexOfSenderType);
          }
          if (_stmt.isNull(_columnIndexOfMessage)) {
            _item.message = null;
          } else {
            _item.message = _stmt.getText(_columnIndexOfMessage);
          }
          if (_stmt.isNull(_columnIndexOfRecipientId)) {
            _item.recipientId = null;
          } else {
            _item.recipientId = _stmt.getText(_columnIndexOfRecipientId);
          }
          if (_stmt.isNull(_columnIndexOfPostedAt)) {
            _item.postedAt = null;
          } else {
            _item.postedAt = _stmt.getText(_columnIndexOfPostedAt);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally frees the statement even when a lookup or a read throws partway.
        _stmt.close();
      }
    });
  }

  @Override
  @NonNull
  public Maybe<List<FailedMessage>> getAll(@NonNull final String senderId,
      @NonNull final String recipientId) {
    final String _sql = "SELECT * FROM failed_messages WHERE sender_id = ? AND recipient_id = ?";
    return RxRoom.createMaybe(__db, true, false, (__connection) -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        // Index 1 is the sender_id placeholder and index 2 the recipient_id one, in the order they
        // appear in the SQL.
        int _argIndex = 1;
        // If a null does reach here, it binds NULL, which the equality test never matches, so the
        // result is an empty list.
        if (senderId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, senderId);
        }
        _argIndex = 2;
        if (recipientId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, recipientId);
        }
        final int _columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
        final int _columnIndexOfSenderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sender_id");
        final int _columnIndexOfSenderName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sender_name");
        final int _columnIndexOfSenderPicUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sender_pic_url");
        final int _columnIndexOfSenderType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sender_type");
        final int _columnIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
        final int _columnIndexOfRecipientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recipient_id");
        final int _columnIndexOfPostedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "posted_at");
        final List<FailedMessage> _result = new ArrayList<FailedMessage>();
        while (_stmt.step()) {
          final FailedMessage _item;
          _item = new FailedMessage();
          if (_stmt.isNull(_columnIndexOfUid)) {
            _item.uid = null;
          } else {
            _item.uid = _stmt.getText(_columnIndexOfUid);
          }
          if (_stmt.isNull(_columnIndexOfSenderId)) {
            _item.senderId = null;
          } else {
            _item.senderId = _stmt.getText(_columnIndexOfSenderId);
          }
          if (_stmt.isNull(_columnIndexOfSenderName)) {
            _item.senderName = null;
          } else {
            _item.senderName = _stmt.getText(_columnIndexOfSenderName);
          }
          if (_stmt.isNull(_columnIndexOfSenderPicUrl)) {
            _item.senderPicUrl = null;
          } else {
            _item.senderPicUrl = _stmt.getText(_columnIndexOfSenderPicUrl);
          }
          if (_stmt.isNull(_columnIndexOfSenderType)) {
            _item.senderType = null;
          } else {
            _item.senderType = _stmt.getText(_columnIndexOfSenderType);
          }
          if (_stmt.isNull(_columnIndexOfMessage)) {
            _item.message = null;
          } else {
            _item.message = _stmt.getText(_columnIndexOfMessage);
          }
          if (_stmt.isNull(_columnIndexOfRecipientId)) {
            _item.recipientId = null;
          } else {
            _item.recipientId = _stmt.getText(_columnIndexOfRecipientId);
          }
          if (_stmt.isNull(_columnIndexOfPostedAt)) {
            _item.postedAt = null;
          } else {
            _item.postedAt = _stmt.getText(_columnIndexOfPostedAt);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  @NonNull
  public Completable delete(@NonNull final String uid) {
    final String _sql = "DELETE FROM failed_messages WHERE uid = ?";
    // The delete runs as a write inside a transaction, the same as the delete that takes an
    // entity.
    return RxRoom.createCompletable(__db, false, true, (__connection) -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (uid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, uid);
        }
        // One step executes the DELETE. It produces no rows, so its return value is not needed.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    });
  }

  // The list is empty because every field is read and written as text with no type converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
