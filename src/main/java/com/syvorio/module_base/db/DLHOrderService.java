/*
 * Caches orders as JSON in the DLHOrder table of the database from SendOrderHelper.getInstance,
 * with OrderStatus marking each order's stage. saveOrderList upserts a batch in one transaction,
 * the two readers decode orders of one or two stages newest first, and the remaining methods
 * change status or delete rows through execSQL. updateOrderAndSaveTask makes a status change
 * depend on DLHTaskService saving a task first. Each database call opens the helper and closes it
 * in finally.
 */
package com.syvorio.module_base.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.syvorio.module_base.db.send_order.SendOrderHelper;
import com.syvorio.module_base.entity.DLHTaskInfo;
import com.syvorio.module_base.entity.OrderInfo;
import com.syvorio.module_base.utils.BugUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class DLHOrderService {


    public static int saveOrderList(Context context,List<OrderInfo> orderList,int orderStatus){
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The insert is skipped only when a stored row with the same OrderId already has
        // OrderStatus, CreateTime and UrgeCount each at least the new values; e.g. stored status 1
        // and urge count 2 against incoming status 1, same time, urge count 3 fails urgeCount>=3,
        // so the row is replaced.
        String sqlStr = "replace into DLHOrder(OrderId,TaskId,OrderJson,OrderStatus,CreateTime,UrgeCount) " +
                "select ?,?,?,?,?,? " +
                "where not exists (select 1 from DLHOrder where OrderId=? and OrderStatus>=? and CreateTime>=? and urgeCount>=?)";


        SendOrderHelper helper= SendOrderHelper.getInstance(context);
        SQLiteDatabase db=helper.open();
        db.beginTransaction();

        try{
            for(OrderInfo orderInfo:orderList){
                // CreateTime is the modify time when present, else the transact time, so an edited
                // order sorts and compares by its last change.
                String CreateTime = "";

                if(orderInfo.getModifyTime() == null){
                    CreateTime =sdf.format(orderInfo.getTransactTime());
                }else{
                    CreateTime =sdf.format(orderInfo.getModifyTime());
                }

                String json= JSON.toJSONString(orderInfo);
                // OrderCode fills the OrderId column and TaskId is always written as 0; the last
                // four values feed the not-exists guard.
                db.execSQL(sqlStr,new Object[]
                    {
                        orderInfo.getOrderCode(),
                        0,
                        json,
                        orderStatus,
                        CreateTime,
                        orderInfo.getUrgeCount(),

                        orderInfo.getOrderCode(),
                        orderStatus,
                        CreateTime,
                        orderInfo.getUrgeCount()
                    });
            }

            db.setTransactionSuccessful();
        }catch (Exception ex){

            // The finally block still runs; without setTransactionSuccessful, endTransaction rolls
            // back the whole batch.
            return 0;
        }finally {
            db.endTransaction();
            helper.close();

        }

        // Counts the input list, including orders the guard skipped.
        return orderList.size();
    }



    /**
     * Exceptions go to BugUtils.postCatchedException and the orders decoded before the failure are
     * returned. The fixed-width CreateTime text makes the descending sort newest first.
     */
    public static List<OrderInfo> getOrderList(Context context,int orderStatus,int ofDay){
        List<OrderInfo> list=new ArrayList<>();

        SendOrderHelper helper= SendOrderHelper.getInstance(context);
        SQLiteDatabase db=helper.open();
        String sqlStr = "select * from DLHOrder where orderstatus=? " +
                        " order by CreateTime desc;";

        Cursor c = null;
        try {
            c = db.rawQuery(sqlStr, new String[]{String.valueOf(orderStatus)});
            if(c != null){
                int orderjson_Index = c.getColumnIndexOrThrow("OrderJson");

                while(c.moveToNext()){
                    String json = c.getString(orderjson_Index);
                    OrderInfo info = JSON.parseObject(json, OrderInfo.class);

                    list.add(info);
                }
            }
        } catch (Exception ex) {
            BugUtils.postCatchedException(ex);
        }finally {
            if(c != null){
                c.close();
            }
            helper.close();
        }

        return list;
    }

    /**
     * Returns the orders themselves, not a number: those whose status equals either argument,
     * newest first.
     */
    public static List<OrderInfo> getOrderListCount(Context context,int orderStatus1,int orderStatus2,int ofDay){
        List<OrderInfo> list=new ArrayList<>();

        SendOrderHelper helper= SendOrderHelper.getInstance(context);
        SQLiteDatabase db=helper.open();
        String sqlStr = "select * from DLHOrder where ( orderstatus=? or orderstatus=? ) " +
                " order by CreateTime desc;";

        Cursor c = null;
        try {
            c = db.rawQuery(sqlStr, new String[]{String.valueOf(orderStatus1),String.valueOf(orderStatus2)});
            if(c != null){
                int orderjson_Index = c.getColumnIndexOrThrow("OrderJson");

                while(c.moveToNext()){
                    String json = c.getString(orderjson_Index);
                    OrderInfo info = JSON.parseObject(json, OrderInfo.class);

                    list.add(info);
                }
            }
        } catch (Exception ex) {
            BugUtils.postCatchedException(ex);
        }finally {
            if(c != null){
                c.close();
            }
            helper.close();
        }

        return list;
    }


    /**
     * Returns 1 if the statement ran without throwing, even when no row matched, else 0.
     */
    private static int execSQL(Context context,String sqlStr, Object[] params){
        SendOrderHelper helper= SendOrderHelper.getInstance(context);
        SQLiteDatabase db=helper.open();

        try{
            db.execSQL(sqlStr,params);
            return 1;
        }catch (Exception ex){

        }finally {
            helper.close();
        }

        return 0;
    }


    /**
     * Returns 0 without touching the order when taskInfo is null or DLHTaskService.saveTaskInfo
     * returns 0 or less; only after a successful save is the status changed.
     */
    public static int updateOrderAndSaveTask(Context context,String orderId,int orderStatus,DLHTaskInfo taskInfo){
        if(taskInfo != null) {
            if (DLHTaskService.saveTaskInfo(context, taskInfo) > 0) {
                String sqlStr = "update DLHOrder  set orderstatus=?  where orderid=?";
                return execSQL(context, sqlStr, new Object[]{orderStatus, orderId});
            }
        }

        return 0;
    }

    public static int updateOrderStatuBytaskId(Context context,long taskId,int status){
        String sqlStr = "update DLHOrder  set orderstatus=?  where taskId=?";
        return execSQL(context,sqlStr,new Object[]{status,taskId});
    }

    public static int updateOrderStatuByOrderId(Context context,String orderid,int status){
        String sqlStr = "update DLHOrder  set orderstatus=?  where orderid=?";
        return execSQL(context,sqlStr,new Object[]{status,orderid});
    }

    /**
     * Observable.create defers the update until subscription, so synchronized only guards building
     * the Observable, not the database write. Each subscriber runs the update once and receives
     * its 0/1 result before completion.
     */
    public synchronized static Observable<Integer> updateOrderStatuByOrderCodeRx(final Context context, final String orderCode, final int status){
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                e.onNext(DLHOrderService.updateOrderStatuByOrderId(context,orderCode,status));
                e.onComplete();
            }
        });
    }

    public static int deleteOrderByOrderId(Context context,String orderId){
        String sqlStr = "delete from dlhorder where orderid=?";
        return execSQL(context,sqlStr,new Object[]{orderId});
    }

    public static int deleteOrderByOrderStatus(Context context,int orderStatus){
        String sqlStr = "delete from dlhorder where OrderStatus=?";
        return execSQL(context,sqlStr,new Object[]{orderStatus});
    }


    public static int deleteAllOrder(Context context){
        String sqlStr = "delete from dlhorder";
        return execSQL(context,sqlStr,new Object[0]);
    }



    /**
     * Deletes rows created before local midnight ofDay days back; e.g. ofDay 0 drops everything
     * before today, ofDay 3 keeps today and the three previous days. CreateTime text compares
     * correctly with datetime() because both use the yyyy-MM-dd HH:mm:ss layout.
     */
    public static int deleteOrder(Context context,int ofDay){
        String sqlStr = "delete from dlhorder where  CreateTime < datetime('now','localtime','start of day','-" + ofDay + " day')";
        return execSQL(context,sqlStr,new Object[0]);
    }
}
