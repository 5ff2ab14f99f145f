/*
 * Keeps a per-colleague pick counter in DLHOfficeUserTop that DLHOfficeUserService orders
 * colleagues by. saveUserTop seeds new users at zero, updateUserTopCount adds one per call, and
 * reduceUserTopCount halves every count so old picks fade. Each method opens and closes its own
 * SQLiteConnection and catches exceptions, so callers see 0 or nothing at all on failure.
 */
package com.syvorio.module_base.db;

import android.content.Context;

import com.syvorio.module_base.entity.OfficeUserInfo;

import java.util.List;

public class DLHOfficeUserTopService {
    /**
     * 缓存同事
     * @param context
     * @param userList
     * @return
     */
    public static int saveUserTop(Context context, List<OfficeUserInfo> userList) {
        SQLiteConnection sqliteconnection = null;

        try {
            sqliteconnection = new SQLiteConnection(context);
            sqliteconnection.open();
            SQLiteConnection.SQLiteCommand command = sqliteconnection.getCommand();

            // Inserts only users that have no row yet, with TopCount 0, so calling it again with
            // an overlapping list keeps existing counts.
            String insertsql = "insert into DLHOfficeUserTop(UserId,UserName,TopCount,CreateTime) " +
                    "select ?,?,?,datetime('now','localtime') " +
                    " where not exists (select * from DLHOfficeUserTop where UserId=?)";

            for (OfficeUserInfo userInfo : userList) {
                command.ExecuteNonQuery(insertsql, new Object[]
                        {
                                userInfo.getUserId(),
                                userInfo.getUserName(),
                                0,
                                userInfo.getUserId()
                        });
            }


            // 1 means no exception was thrown, not that any row was added.
            return 1;
        } catch (Exception ex) {
            ex.printStackTrace();

        } finally {
            if (sqliteconnection != null) {
                sqliteconnection.close();
            }
        }

        return 0;
    }

    public static void updateUserTopCount(Context context, int UserId) {
        SQLiteConnection sqliteconnection = null;

        try {
            sqliteconnection = new SQLiteConnection(context);
            sqliteconnection.open();
            SQLiteConnection.SQLiteCommand command = sqliteconnection.getCommand();

            // A UserId without a row matches nothing and changes nothing; errors are dropped and
            // there is no return value.
            String updatesql = "update DLHOfficeUserTop set TopCount=TopCount+1 where UserId=" + UserId;
            command.ExecuteNonQuery(updatesql, null);
        } catch (Exception ex) {

        } finally {
            if (sqliteconnection != null) {
                sqliteconnection.close();
            }
        }
    }


    /**
     * 热点同事次数降低一半
     *
     * @param context
     */
    public static void reduceUserTopCount(Context context) {
        SQLiteConnection sqliteconnection = null;

        try {
            sqliteconnection = new SQLiteConnection(context);
            sqliteconnection.open();
            SQLiteConnection.SQLiteCommand command = sqliteconnection.getCommand();

            // Applies to every row; with the integer counts written here SQLite divides as
            // integers, e.g. 7 becomes 3 and 1 becomes 0, so the ranking never reverses though
            // neighbours may tie (5 and 4 both become 2).
            String updatesql = "update DLHOfficeUserTop set TopCount=TopCount/2 ";
            command.ExecuteNonQuery(updatesql, null);
        } catch (Exception ex) {

        } finally {
            if (sqliteconnection != null) {
                sqliteconnection.close();
            }
        }
    }


    /**
     * 删除热点同事
     *
     * @param context
     * @return
     */
    public static int deleteUserTop(Context context) {
        String sql = "delete from DLHOfficeUserTop";
        return sqliteExecute(context, sql);
    }

    /**
     * Same pattern as in DLHOfficeUserService: 1 if the statement ran without throwing, otherwise
     * 0 after printing the trace.
     */
    private static int sqliteExecute(Context context, String sql, Object... objects) {
        SQLiteConnection sqliteconnection = null;

        try {
            sqliteconnection = new SQLiteConnection(context);
            sqliteconnection.open();
            SQLiteConnection.SQLiteCommand command = sqliteconnection.getCommand();
            command.ExecuteNonQuery(sql, objects);
            return 1;
        } catch (Exception ex) {
            ex.printStackTrace();

        } finally {
            if (sqliteconnection != null) {
                sqliteconnection.close();
            }
        }

        return 0;
    }
}
