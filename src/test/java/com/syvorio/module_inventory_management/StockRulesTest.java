package com.syvorio.module_inventory_management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.syvorio.module_base.entity.GoodsState;
import com.syvorio.module_base.views.dropchoose.DropButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The goods-state rules the stock screens rest on: bit i of a goods' gdStatus offers state code i. */
@RunWith(RobolectricTestRunner.class)
public class StockRulesTest {

    private static List<String> codes(List<GoodsState> states) {
        List<String> out = new ArrayList<>();
        for (GoodsState s : states) out.add(s.getCode());
        return out;
    }

    @Test
    public void stateBitsChooseTheOfferedStates() {
        Context ctx = RuntimeEnvironment.getApplication();
        assertEquals(Arrays.asList("1", "2", "3", "4", "5"), codes(Common.getGoodsStatess(ctx, 62)));
        assertEquals(Arrays.asList("1", "2"), codes(Common.getGoodsStatess(ctx, 6)));
        // bit 0 and bits above 6 offer nothing
        assertEquals(Arrays.asList("6"), codes(Common.getGoodsStatess(ctx, 1 | 64 | 128)));
        assertTrue(Common.isEmptyBottle(4));
        assertFalse(Common.isEmptyBottle(2));

        // a state drop list built for a goods starts on its first state, or on the default asked for
        DropButton states = new DropButton(ctx);
        Common.setdropBtnState(ctx, states, 12);
        assertEquals("2", states.selectItem().getValue());
        Common.setdropBtnState(ctx, states, 62, 2);
        assertEquals(ctx.getString(R.string.im_light_bottle), states.getText().toString());
        assertEquals("", Common.getStateName(Common.getGoodsStates(ctx), "9"));
    }
}
