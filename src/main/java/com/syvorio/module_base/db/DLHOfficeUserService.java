/*
 * Stores the colleague list in the DLHOfficeUser table and reads it back ranked by the TopCount
 * that DLHOfficeUserTopService keeps per colleague. Every method opens its own SQLiteConnection,
 * runs statements through the connection's command object and closes the connection in finally.
 * Failures are caught: the writers report 0 instead of 1, and the reader returns the users
 * collected before the error.
 */
package com.syvorio.module_base.db;

import android.content.Context;
import android.database.Cursor;

import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.entity.OfficeUserInfo;

import java.util.ArrayList;
import java.util.List;

public class DLHOfficeUserService {
    /**
     * 批量插入
     *
     * @param context
     * @param userList
     * @return 成功返回1，失败返回0
     */
    public static int saveOrderList(Context context, List<OfficeUserInfo> userList) {
        // Returns 1 only if every row was issued without an exception; the connection is closed
        // either way.
        SQLiteConnection sqliteconnection = null;

        try {
            sqliteconnection = new SQLiteConnection(context);
            sqliteconnection.open();

            SQLiteConnection.SQLiteCommand command = sqliteconnection.getCommand();

            String insertsql = "replace into DLHOfficeUser(UserId,UserName,Remark,CreateTime) " +
                    "select ?,?,?,datetime('now','localtime') " +
                    "where not exists (select 1 from DLHOrder where OrderId=? and OrderStatus>=?)";

            for (OfficeUserInfo userInfo : userList) {
                command.ExecuteNonQuery(insertsql, new Object[]
                        {
                                userInfo.getUserId(),
                                userInfo.getUserName(),
                                null
                        });
            }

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


    public static List<OfficeUserInfo> getOrderList(Context context) {
        List<OfficeUserInfo> list = new ArrayList<OfficeUserInfo>();
        SQLiteConnection sqliteconnection = null;

        try {
            // If getCurrentUserInfo returns null, reading its user id throws inside the try and an
            // empty list is returned.
            LoginUserInfo loginUser = DLHEnvironment.getCurrentUserInfo(context);
            sqliteconnection = new SQLiteConnection(context);
            sqliteconnection.open();
            SQLiteConnection.SQLiteCommand command = sqliteconnection.getCommand();

            // The left join keeps colleagues with no DLHOfficeUserTop row; their TopCount is NULL,
            // which SQLite sorts after all numbers in descending order, so never-picked colleagues
            // come last. The logged-in user is left out of the list.
            String sql = "select A.UserId UserId,A.UserName UserName from DLHOfficeUser as A " +
                    " left join DLHOfficeUserTop as B on A.UserId=B.UserId " +
                    " where A.UserId<>"+loginUser.getUserId()+
                    " order by TopCount desc ";

            Cursor cursor = command.ExecuteReader(sql, null);
            if (cursor != null) {
                int userid_Index = cursor.getColumnIndexOrThrow("UserId");
                int username_Index = cursor.getColumnIndexOrThrow("UserName");


                while (cursor.moveToNext()) {
                    OfficeUserInfo tempuser = new OfficeUserInfo();
                    tempuser.setUserId(cursor.getInt(userid_Index));
                    tempuser.setUserName(cursor.getString(username_Index));

                    list.add(tempuser);
                }

                cursor.close();
            }

        } catch (Exception ex) {

        } finally {
            if (sqliteconnection != null) {
                sqliteconnection.close();
            }
        }

        return list;
    }


    /**
     * 删除同事
     * @param context
     * @return
     */
    public static int deleteOfficeUser(Context context) {
        // SQLite table names ignore case, so this empties DLHOfficeUser; the pick counts in
        // DLHOfficeUserTop are kept.
        String sql = "delete from dlhofficeuser";
        return sqliteExecute(context, sql);
    }

    /**
     * With no extra arguments objects is an empty array, as deleteOfficeUser uses it. Returns 1 if
     * the statement ran without throwing, regardless of how many rows it changed, else 0 after
     * printing the trace.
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
