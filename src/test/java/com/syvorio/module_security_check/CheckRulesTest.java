package com.syvorio.module_security_check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.syvorio.module_base.utils.SecurityCheckUtils;
import com.syvorio.module_security_check.entity.BigItemDelegateMultiEntity;
import com.syvorio.module_security_check.entity.GascheckItem;
import com.syvorio.module_security_check.entity.GascheckItemDetail;
import com.syvorio.module_security_check.entity.LastUserCheckBillItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the checks rest on: answers of check items, last answers as defaults, check cycles. */
@RunWith(RobolectricTestRunner.class)
public class CheckRulesTest {

    private static final String ITEMS = "["
            + "{itemId:1,itemName:'灶具',itemType:1,orderNo:1,detailList:["
            + "{itemId:1,itemType:1,itemDetailId:11,itemDetailName:'正常',status:'1',warnLevel:0},"
            + "{itemId:1,itemType:1,itemDetailId:12,itemDetailName:'无熄火保护',status:'1',warnLevel:1}]},"
            + "{itemId:2,itemName:'软管',itemType:3,orderNo:2,detailList:["
            + "{itemId:2,itemType:3,itemDetailId:21,itemDetailName:'正常',status:'1',warnLevel:0},"
            + "{itemId:2,itemType:3,itemDetailId:22,itemDetailName:'老化',status:'1',warnLevel:2}]},"
            + "{itemId:5,itemName:'巡检',itemType:5,orderNo:3,detailList:["
            + "{itemId:5,itemType:5,itemDetailId:51,itemDetailName:'已告知',status:'1'}]},"
            + "{itemId:4,itemName:'说明',itemType:7,orderNo:4,detailList:["
            + "{itemId:4,itemType:7,itemDetailId:41,itemDetailName:'说明',prefixItemName:'压力',suffixItemName:'kPa',status:'1'}]}]";

    private static List<GascheckItem> items() {
        return JSON.parseArray(ITEMS, GascheckItem.class);
    }

    @Test
    public void answersBecomeCheckedIdsInputAndHints() {
        List<GascheckItem> items = items();
        assertFalse(items.get(0).isLegal());
        items.get(0).getDetailList().get(1).setCheckedhelper(true);
        items.get(1).getDetailList().get(0).setCheckedhelper(true);
        items.get(3).getDetailList().get(0).setInputContent(" 2.8 ");
        assertTrue(items.get(0).isLegal());

        assertEquals("1-11-0,1-12-1", items.get(0).getCheckedStateStr());
        assertEquals("2-21-1,2-22-0", items.get(1).getCheckedStateStr());
        assertEquals("5-51-0", items.get(2).getCheckedStateStr());
        // a free-text item is answered too: its detail goes into checkedIDS, its text into the input
        assertEquals("4-41-0", items.get(3).getCheckedStateStr());
        assertEquals("2.8", items.get(3).getInputContent());
        assertEquals("", items.get(0).getInputContent());
        assertEquals(List.of("无熄火保护"), items.get(0).getCheckedStrList());
        assertEquals(List.of("压力2.8kPa"), items.get(3).getCheckedStrList());
        // the selection travels with the items as JSON (form -> preview, pipeline cache)
        GascheckItem back = JSON.parseArray(JSON.toJSONString(items), GascheckItem.class).get(0);
        assertTrue(back.getDetailList().get(1).isCheckedhelper());
    }

    private static List<LastUserCheckBillItem> last(String checked) {
        List<LastUserCheckBillItem> last = JSON.parseArray(ITEMS, LastUserCheckBillItem.class);
        for (LastUserCheckBillItem item : last) {
            item.getDetailList().forEach(d -> d.setIsChecked(checked.contains("," + d.getItemDetailId() + ",") ? 1 : 0));
        }
        return last;
    }

    @Test
    public void lastAnswersArePresetUnlessTheLastCheckFoundAHazard() {
        List<GascheckItem> items = items();
        ItemCheckDefaultUtils.setLastDefault(items, last(",11,21,"));
        assertEquals(1, items.get(0).getDetailList().get(1).getIsChecked());
        assertEquals(2, items.get(0).getDetailList().get(0).getIsChecked());
        assertEquals(2, items.get(1).getDetailList().get(0).getIsChecked());
        assertEquals(0, items.get(1).getDetailList().get(1).getIsChecked());

        List<GascheckItem> afterHazard = items();
        ItemCheckDefaultUtils.setLastDefault(afterHazard, last(",11,22,"));
        for (GascheckItem item : afterHazard) {
            item.getDetailList().forEach(d -> assertEquals(0, d.getIsChecked()));
        }

        List<GascheckItem> renamed = items();
        renamed.get(1).getDetailList().get(0).setItemDetailName("完好");
        ItemCheckDefaultUtils.setLastDefault(renamed, last(",11,21,"));
        assertEquals(0, renamed.get(0).getDetailList().get(0).getIsChecked());
    }

    /** Items shown by each other's ticked details: ticking and unticking follows the links once round and ends. */
    @Test
    public void itemsLinkedToEachOtherAreShownAndHiddenTogether() {
        List<GascheckItem> linked = JSON.parseArray("["
                + "{itemId:2,itemType:1,linkItemDetailId:'31',detailList:[{itemId:2,itemDetailId:21,isChecked:2}]},"
                + "{itemId:3,itemType:1,linkItemDetailId:'21',detailList:[{itemId:3,itemDetailId:31,isChecked:2}]}]", GascheckItem.class);
        List<BigItemDelegateMultiEntity> rows = new ArrayList<>();
        for (GascheckItem item : linked) {
            BigItemDelegateMultiEntity row = new BigItemDelegateMultiEntity();
            row.setGascheckItem(item);
            rows.add(row);
        }
        ItemCheckUtils links = new ItemCheckUtils();
        links.intData(rows);
        links.selectedItemDetail(21);
        assertTrue(linked.get(1).getDetailList().get(0).isCheckedhelper());
        links.uncheckItemDetail(21);
        assertFalse(rows.get(0).isShow());
        assertFalse(rows.get(1).isShow());
        assertFalse(linked.get(1).getDetailList().get(0).isCheckedhelper());
    }

    private static Date day(String ymd) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd").parse(ymd);
    }

    @Test
    public void checkCyclesAndRepeatOptions() throws Exception {
        assertTrue(SecurityCheckUtils.isSecurityCycleInside(30, day("2024-01-01"), day("2024-01-31")));
        assertFalse(SecurityCheckUtils.isSecurityCycleInside(30, day("2024-01-01"), day("2024-02-01")));
        assertTrue(SecurityCheckUtils.isSecurityCycleInside(-30, day("2024-03-01"), day("2024-03-31")));
        assertFalse(SecurityCheckUtils.isSecurityCycleInside(-30, day("2024-03-31"), day("2024-04-01")));
        assertTrue(SecurityCheckUtils.isSecurityCycleInside(-90, day("2024-04-01"), day("2024-06-30")));
        assertFalse(SecurityCheckUtils.isSecurityCycleInside(-90, day("2024-03-31"), day("2024-04-01")));
        assertTrue(SecurityCheckUtils.isSecurityCycleInside(-365, day("2024-01-01"), day("2024-12-31")));
        assertFalse(SecurityCheckUtils.isSecurityCycleInside(-365, day("2023-12-31"), day("2024-01-01")));
        assertFalse(SecurityCheckUtils.isSecurityCycleInside(0, day("2024-01-01"), day("2024-01-01")));

        assertTrue(SecurityCheckUtils.isHintOverstepCheckPeriod(-30, day("2024-03-31"), day("2024-04-01")));
        assertFalse(SecurityCheckUtils.isHintOverstepCheckPeriod(365, day("2024-01-01"), day("2024-06-01")));

        // option bit 0: no repeat order check within the cycle; bit 3: no repeat regular check; bit 1: hint when overdue
        assertFalse(SecurityCheckUtils.isPermissionRepetitiveSecurityCheck(1));
        assertTrue(SecurityCheckUtils.isPermissionRepetitiveSecurityCheck(8));
        assertFalse(SecurityCheckUtils.isPermissionRepetitiveSecurityCheck3(8));
        assertTrue(SecurityCheckUtils.isPermissionRepetitiveSecurityCheck3(1));
        assertTrue(SecurityCheckUtils.enableHintSecurityCheckTimeout(2));
        assertFalse(SecurityCheckUtils.enableHintSecurityCheckTimeout(1));
    }
}
