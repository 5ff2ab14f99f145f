/*
 * Carries the answers of a customer's previous safety check over to a new check as default ticks.
 * A comma-separated string of item-detail-flag triples can be parsed into a static list and then
 * queried by item and detail id. setLastDefault first checks that the current items and the
 * history match one to one, then marks the details that were ticked last time without a hazard.
 * Every check returns before any flag is written, so a single mismatch leaves all items unchanged.
 */
package com.syvorio.module_security_check;

import com.syvorio.module_base.utils.log.DLog;
import com.syvorio.module_security_check.entity.GascheckItem;
import com.syvorio.module_security_check.entity.GascheckItemDetail;
import com.syvorio.module_security_check.entity.ItemCheckedInfo;
import com.syvorio.module_security_check.entity.LastUserCheckBillItem;
import com.syvorio.module_security_check.entity.LastUserCheckBillItemDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemCheckDefaultUtils {
    private static final String TAG="ItemCheckDefaultUtils";

    /**
     * Static, so it is shared by all callers; each getItemCheckedInfos call replaces its contents.
     */
    private static List<ItemCheckedInfo> itemCheckedInfos=new ArrayList<>();
    /**
     * Triples that do not split into exactly three parts, or whose parts are not integers, are
     * dropped without notice, so "5-12-1,5-x-0,7-3" yields only itemId 5, itemDetailId 12,
     * isChecked 1.
     */
    public static void getItemCheckedInfos(String checkedIDS){
        itemCheckedInfos.clear();
        String[] itemStr=checkedIDS.split(",");
        for (String s:itemStr){
            String[] ss=s.split("-");
            if (ss.length==3){
                try {
                    ItemCheckedInfo info=new ItemCheckedInfo();
                    info.itemId=Integer.parseInt(ss[0]);
                    info.itemDetailId=Integer.parseInt(ss[1]);
                    info.isChecked=Integer.parseInt(ss[2]);
                    itemCheckedInfos.add(info);
                }catch (Exception exception){

                }
            }
        }
    }
    /**
     * Scans the last parsed list and returns the flag of the first entry whose two ids both match,
     * or 0 when none matches or nothing has been parsed.
     */
    public static int getIsChecked(int itemId,int itemDetailId){
        for (ItemCheckedInfo info:itemCheckedInfos){
            if (info.itemId==itemId&&info.itemDetailId==itemDetailId)
                return info.isChecked;
        }
        return 0;
    }

    //设置上次安检结果默认值
    public static void setLastDefault(List<GascheckItem> gascheckItems,List<LastUserCheckBillItem> historyCheckDetail){
        // Items are paired by id below, so differing counts would leave some items without a
        // counterpart; this aborts before anything is changed.
        if (gascheckItems.size()!=historyCheckDetail.size()){
            DLog.d(TAG,String.format("安检大项数量不等:%s--%s",
                    gascheckItems.size(),historyCheckDetail.size()));
            return;
        }
        //多子项集合
        Map<Integer,List<GascheckItemDetail>> tempMap=new HashMap<>();
        //临时子项集合
        List<GascheckItemDetail> itemDetailsTemp=new ArrayList<>();

        for (GascheckItem item:gascheckItems){
            LastUserCheckBillItem mLastUserCheckBillItem=getLastUserCheckBillItem(item.getItemId(),historyCheckDetail);
            if (mLastUserCheckBillItem==null){
                DLog.d(TAG,"没找到对应的安检子项");
                return;
            }
            List<LastUserCheckBillItemDetail> checkBillItemDetails=mLastUserCheckBillItem.getDetailList();
            if (checkBillItemDetails.size()==0){
                DLog.d(TAG,"子项为空");
                return;
            }
            if (item.getDetailList().size()!=checkBillItemDetails.size()){
                DLog.d(TAG,String.format("子项数量不相等:%s--%s",
                        item.getDetailList().size(),checkBillItemDetails.size()));
                return;
            }

            //判断安检项是否复合类型，符合类型的保留所有上次值
            if (item.getItemType()==1){
                // Keeps the whole detail list of a compound item so that the marking loop below
                // can tick its siblings.
                tempMap.put(item.getItemId(),item.getDetailList());
            }

            for (GascheckItemDetail itemDetail:item.getDetailList()){
                DLog.d(TAG,item.getItemName()+"---"+itemDetail.getItemDetailName());

                LastUserCheckBillItemDetail lastItemDetail=getLastUserCheckBillItemDetail(itemDetail.getItemDetailId(),checkBillItemDetails);
                if (lastItemDetail==null){
                    DLog.d(TAG,"在历史子项中没找到对应的安检项");
                    return;
                }

                //校验是否能设置默认值，检查项目字段是否相同，隐患等级不同不能设置上次结果默认值
                if (itemDetail.getWarnLevel()!= lastItemDetail.getWarnLevel()) {
                    DLog.d(TAG,"隐患等级不同");
                    return;
                }
                // The current detail's type is compared with the previous big item's type, not
                // with the previous detail's type.
                if (itemDetail.getItemType()!=mLastUserCheckBillItem.getItemType()){
                    DLog.d(TAG,String.format("安检项类型不同:%s--%s",itemDetail.getItemType(),mLastUserCheckBillItem.getItemType()));
                    return;
                }
                if (!itemDetail.getItemDetailName().equals(lastItemDetail.getItemDetailName())){
                    DLog.d(TAG,"安检子项名称不同");
                    return;
                }
                // The previous status is turned into a string before comparing, so a current "1"
                // matches a previous numeric 1.
                if (!itemDetail.getStatus().equals(""+ lastItemDetail.getStatus())){
                    DLog.d(TAG,"安检子项启用状态不同");
                    return;
                }

                // A detail that was ticked last time with a warning level above 0 aborts the whole
                // method rather than being skipped; only hazard-free ticked details are collected.
                if (lastItemDetail.getIsChecked()==1){
                    DLog.d(TAG,"勾选");

                    //有隐患不设置默认勾选
                    if (lastItemDetail.getWarnLevel()>0){
                        DLog.d(TAG,String.format("%s 存在隐患",itemDetail.getItemDetailName()));
                        return;
                    }
                    DLog.d(TAG,String.format("勾选状态：%s-%s",itemDetail.getItemName(),itemDetail.getItemDetailName()));
                    itemDetailsTemp.add(itemDetail);
                }
            }
        }

        DLog.d(TAG,"勾选类型集合数量："+tempMap.size());
        DLog.d(TAG,"勾选："+itemDetailsTemp.size());

        //设置大项子项默认勾选
        for (GascheckItemDetail itemDetail:itemDetailsTemp){
            //复合类型大项及其子项-默认勾选后置
            if (itemDetail.getItemType()==1){
                // remove hands out the sibling list only once per item. The first ticked detail
                // sets all its siblings to 1 and then itself to 2, in that order so that its own 1
                // is overwritten. Later ticked details of the same item get null and only set
                // themselves to 2.
                List<GascheckItemDetail> list=tempMap.remove(itemDetail.getItemId());
                if (list!=null){
                    for (GascheckItemDetail detail:list){
                            detail.setIsChecked(1);
                    }
                }
                itemDetail.setIsChecked(2);
            }
            //二选一-默认勾选
            else if (itemDetail.getItemType()==3){
                // Type 3 details take 2 directly, with no change to their siblings; details of any
                // other type are collected above but left untouched here.
                itemDetail.setIsChecked(2);
            }
        }
    }



    /**
     * Returns the first history item with this id, or null, which makes the caller abort.
     */
    private static LastUserCheckBillItem getLastUserCheckBillItem(int itemId, List<LastUserCheckBillItem> historyCheckDetail) {
        for (LastUserCheckBillItem billItem:historyCheckDetail){
            if (billItem.getItemId()==itemId)
                return billItem;
        }
        return null;
    }

    /**
     * Returns the first previous detail with this id, or null, which makes the caller abort.
     */
    private static LastUserCheckBillItemDetail getLastUserCheckBillItemDetail(int itemDetailId, List<LastUserCheckBillItemDetail> checkBillItemDetails) {
        for (LastUserCheckBillItemDetail billItem:checkBillItemDetails){
            if (billItem.getItemDetailId()==itemDetailId)
                return billItem;
        }
        return null;
    }
}
