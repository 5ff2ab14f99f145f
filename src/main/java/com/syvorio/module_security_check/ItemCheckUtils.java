/*
 * Keeps the visibility and tick state of linked safety-check items consistent while a user ticks
 * and unticks details. intData indexes big items and their details by id and records which details
 * each big item is linked to. It must run before any select or uncheck call, because those look
 * ids up in these maps. Ticking a detail shows each big item linked to it and cascades to that
 * item's pre-ticked details. Unticking hides a linked big item only once none of its linking
 * details is ticked, then cascades to all of its details, and the visited-id lists stop each
 * cascade from repeating.
 */
package com.syvorio.module_security_check;

import com.syvorio.module_base.utils.log.DLog;
import com.syvorio.module_security_check.entity.BigItemDelegateMultiEntity;
import com.syvorio.module_security_check.entity.GascheckItem;
import com.syvorio.module_security_check.entity.GascheckItemDetail;
import com.syvorio.module_security_check.entity.LinkItemInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemCheckUtils {
    private final String TAG="ItemCheckUtils";
    /**
     * One entry per big item that has links, holding the detail ids whose ticking shows that item.
     */
    private List<LinkItemInfo> linkItemInfos=new ArrayList<>();
    /**
     * Big item id to its details, used to expand a cascade.
     */
    private Map<Integer,List<GascheckItemDetail>> mapItemDetailList=new HashMap<>();
    /**
     * Detail id to detail across all items; each id passed to the select and uncheck methods must
     * be in here.
     */
    private Map<Integer,GascheckItemDetail> mapItemDetail=new HashMap<>();
    /**
     * Big item id to its row entity, whose show flag is switched.
     */
    private Map<Integer,BigItemDelegateMultiEntity> multiEntityList=new HashMap<>();
    /**
     * Details of unlinked items that arrive pre-ticked; they are ticked once all the maps are
     * built.
     */
    private List<Integer> notLinkItemDetailIdList=new ArrayList<>();
    /**
     * Ids visited in the current tick cascade; reset by each selectedItemDetail call.
     */
    private List<Integer> selectedIdList=new ArrayList<>();
    /**
     * Ids visited in the current untick cascade; reset by each uncheckItemDetail call.
     */
    private List<Integer> unSelectedIdList=new ArrayList<>();
    /**
     * Only linkItemInfos is reset here; the maps are overwritten per id by put.
     */
    public void intData(List<BigItemDelegateMultiEntity> list){
        linkItemInfos.clear();

        // Rows of type 1 are detail rows and carry no big item of their own, so only the other
        // rows are indexed.
        for (BigItemDelegateMultiEntity me:list){
            //过滤掉子项
            if (me.getType()==1)
                continue;

            GascheckItem item=me.getGascheckItem();
            multiEntityList.put(item.getItemId(),me);

            if (item.getLinkItemDetailIdList().size()>0){//大项一个或多个关联
                DLog.d(TAG,"大项id："+item.getItemId()+"   关联的子项id："+item.getLinkItemDetailId());
                linkItemInfos.add(new LinkItemInfo(item.getItemId(),item.getLinkItemId(),item.getLinkItemDetailIdList()));
            }else{//大项无关联
                for (GascheckItemDetail itemDetail:item.getDetailList()){
                    // For unlinked compound (1) or either-or (3) items, a value above 1 marks a
                    // default tick, such as the 2 written by ItemCheckDefaultUtils.setLastDefault.
                    if (item.getItemType()==1||item.getItemType()==3){
                        DLog.d(TAG,"无关联关系的大项id："+item.getItemId());
                        if (itemDetail.getIsChecked()>1){
                            //大项无关联有上次默认勾选需设置勾选
                            notLinkItemDetailIdList.add(itemDetail.getItemDetailId());
                        }
                    }
                }
            }

            mapItemDetailList.put(item.getItemId(),item.getDetailList());
            for (GascheckItemDetail itemDetail:item.getDetailList()){
                mapItemDetail.put(itemDetail.getItemDetailId(),itemDetail);
            }

        }

        //大项无关联有上次勾选，设置勾选显示隐患
        for (int itemDetailId: notLinkItemDetailIdList){
            // Runs after the loop because a cascade can reach big items and details that are
            // indexed later in the list.
            DLog.d(TAG,"无关联关系的大项，设置勾选，id："+itemDetailId);
            selectedItemDetail(itemDetailId);
        }
    }

    public void selectedItemDetail(int selectedItemDetailId){
        selectedIdList.clear();
        selected(selectedItemDetailId);
    }

    //设置勾选，并显示
    private void selected(int selectedItemDetailId) {
        // Marks the detail ticked, then shows each big item linked to it and ticks that item's
        // pre-ticked details by recursion.
        mapItemDetail.get(selectedItemDetailId).setCheckedhelper(true);

        List<Integer> linkBigItemIdList=getLinkBigItemIdList(selectedItemDetailId);

        for (int itemId:linkBigItemIdList){
            multiEntityList.get(itemId).setShow(true);

            //关联的大项，所有勾选子项设置勾选，并显示隐患子项
            List<Integer> itemDetailIdList=getCheckedItemDetailIdList(itemId);
            for (int itemDetailId:itemDetailIdList){
                // The visited list ends cycles such as A linking B and B linking A. The starting
                // id is not added, so a cascade can reach it once more.
                if (!selectedIdList.contains(itemDetailId)){
                    selectedIdList.add(itemDetailId);
                    selected(itemDetailId);
                    DLog.d(TAG,"默认勾选的子项id："+itemDetailId);
                }
            }
        }
    }

    /**
     * 子项id对应的大项id或多个大项id
     */
    private List<Integer> getLinkBigItemIdList(int itemDetailId) {
        // A detail may be linked by several big items; all of them are returned in link order, and
        // an unlinked detail gives an empty list.
        List<Integer> bigItemIdList=new ArrayList<>();
        for (LinkItemInfo linkInfo: linkItemInfos){
            if (linkInfo.linkItemDetailIdList.contains(itemDetailId)){
                DLog.d(TAG,"操作的子项id："+itemDetailId+"   关联的大项id："+linkInfo.itemId);
                bigItemIdList.add(linkInfo.itemId);
            }
        }
        return bigItemIdList;
    }

    /**
     * 大项id对应的勾选子项列表
     */
    private List<Integer> getCheckedItemDetailIdList(int itemId) {
        List<Integer> itemDetailIdList=new ArrayList<>();
        // Only details with a value above 1 are cascaded, so the plain unticked details of a newly
        // shown item stay unticked.
        List<GascheckItemDetail> list=mapItemDetailList.get(itemId);
        for (GascheckItemDetail itemDetail:list){
            //包含已默认勾选未选择的子项
            if (itemDetail.getIsChecked()>1)
                itemDetailIdList.add(itemDetail.getItemDetailId());
        }
        return itemDetailIdList;
    }

    /**
     * 操作子项未勾选
     */
    public void uncheckItemDetail(int uncheckItemDetailId) {
        unSelectedIdList.clear();
        uncheck(uncheckItemDetailId);
    }

    //设置未勾选
    private void uncheck(int uncheckItemDetailId) {
        // Unticking runs the other way: a linked item is hidden only when none of the details
        // linking it is still ticked.
        mapItemDetail.get(uncheckItemDetailId).setCheckedhelper(false);
        List<Integer> linkBigItemIdList=getLinkBigItemIdList2(uncheckItemDetailId);

        for (int itemId:linkBigItemIdList){
            BigItemDelegateMultiEntity me=multiEntityList.get(itemId);
            me.setShow(false);
            // Hidden compound or either-or items untick all of their details, not only the
            // pre-ticked ones, and this can hide further items in turn.
            if (me.getGascheckItem().getItemType()==3||me.getGascheckItem().getItemType()==1){//多选一，各子项设置未勾选
                //递归大项，所有子项设置未选中
                List<Integer> itemDetailIdList=getItemDetailIdList2(itemId);
                for (int itemDetailId:itemDetailIdList){
                    if (!unSelectedIdList.contains(itemDetailId)){
                        unSelectedIdList.add(itemDetailId);
                        uncheck(itemDetailId);
                        DLog.d(TAG,"未勾选的子项id："+itemDetailId);
                    }

                }
            }
        }
    }


    /**
     * 子项id对应的大项id或多个大项id
     */
    private List<Integer> getLinkBigItemIdList2(int itemDetailId) {
        // For example, if item 10 is linked by details 101 and 102, unticking 101 while 102 is
        // still ticked returns nothing; unticking 102 afterwards returns 10.
        List<Integer> bigItemIdList=new ArrayList<>();
        for (LinkItemInfo linkInfo: linkItemInfos){
            if (linkInfo.linkItemDetailIdList.contains(itemDetailId)){
                DLog.d(TAG,"操作的子项id："+itemDetailId+"   关联的大项id："+linkInfo.itemId);
                //所有关联子项未选中，才能设置隐藏关联大项
                if (isAllNotSelected(linkInfo.linkItemDetailIdList))
                    bigItemIdList.add(linkInfo.itemId);
            }
        }
        return bigItemIdList;
    }

    /**
     * 判断是否所有子项都未选中
     */
    private boolean isAllNotSelected(List<Integer> linkItemDetailIdList) {
        // Each id must be in mapItemDetail; an empty list counts as all unticked.
        for (int itemDetailIdTemp:linkItemDetailIdList){
            if (mapItemDetail.get(itemDetailIdTemp).isCheckedhelper()){
                return false;
            }
        }
        return true;
    }

    /**
     * 大项id对应的子项列表
     */
    private List<Integer> getItemDetailIdList2(int itemId) {
        // All detail ids of the item in list order, whatever their tick state.
        List<Integer> itemDetailIdList=new ArrayList<>();
        List<GascheckItemDetail> list=mapItemDetailList.get(itemId);
        for (GascheckItemDetail itemDetail:list){
            itemDetailIdList.add(itemDetail.getItemDetailId());
        }
        return itemDetailIdList;
    }



}
