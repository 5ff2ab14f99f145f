/*
 * Shows the inventory menu for one of two roles and opens the screen the user picks. onCreate
 * binds the list to menuList through a CommonAdapter, then chooses the store-manager or
 * delivery-man menu with DLHEnvironment. setStoreManagerMenu and setDeliveryManMenu refill
 * menuList in place and notify the adapter, so they must run only after the adapter exists. Users
 * who are both material and small staff get a right top bar button that switches menus; tapping an
 * entry launches the Intent stored in it.
 */
package com.syvorio.module_inventory_management;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.adapter.CommonAdapter;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_inventory_management.deliveryman.DM_IntoWarehouseAct;
import com.syvorio.module_inventory_management.deliveryman.DM_InventoryDetailAct;
import com.syvorio.module_inventory_management.deliveryman.DM_OutWarehouseAct;
import com.syvorio.module_inventory_management.deliveryman.DM_TakeStockAct;
import com.syvorio.module_inventory_management.entity.InventoryMenu;
import com.syvorio.module_inventory_management.storemanager.SM_AuditBillsAct;
import com.syvorio.module_inventory_management.storemanager.SM_HistoryCarryDownAct;
import com.syvorio.module_inventory_management.storemanager.SM_IntoWarehouseAct;
import com.syvorio.module_inventory_management.storemanager.SM_InventoryDetailAct;
import com.syvorio.module_inventory_management.storemanager.SM_OutIntoWarehouseCollectAct;
import com.syvorio.module_inventory_management.storemanager.SM_OutWarehouseAct;
import com.syvorio.module_inventory_management.storemanager.SM_TakeStockAct;
import com.syvorio.module_inventory_management.storemanager.SM_TransferIntoWarehouseAct;
import com.syvorio.module_inventory_management.storemanager.SM_TransferOutWarehouseAct;

import java.util.ArrayList;
import java.util.List;

public class InventoryMenuActivity extends BaseActivity {
    /**
     * The adapter is built on this instance, so the menu methods clear and refill it rather than
     * assigning a new list.
     */
    private final List<InventoryMenu> menuList = new ArrayList<>();
    private CommonAdapter<InventoryMenu> adapter;
    private TextView roles_tv;
    /**
     * True while the delivery-man menu is shown and false while the store-manager menu is shown;
     * the right button reads it to pick the other menu.
     */
    private boolean isCurrentStoreManager = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_menu);

        setWindowBackground();

        TopBar topbar = findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {

            @Override
            public void onTopBarClick(View view) {
                finish();
            }
        });
        topbar.setOnRightClickListener(new TopBar.OnTopBarClickListener() {

            @Override
            public void onTopBarClick(View view) {
                // A true flag means the delivery-man menu is on screen, so the tap switches to the
                // store-manager menu and flips the flag; the else branch does the reverse.
                if (isCurrentStoreManager) {
                    roles_tv.setText(R.string.warehouse_administrator_text);
                    setStoreManagerMenu();
                    isCurrentStoreManager = false;
                } else {
                    roles_tv.setText(R.string.send_people_text);
                    setDeliveryManMenu();
                    isCurrentStoreManager = true;
                }
            }
        });
        roles_tv = findViewById(R.id.roles_tv);
        ListView menu_lv = findViewById(R.id.menu_lv);
        // adapter is assigned here, before the role check at the end of onCreate calls a menu
        // method; calling one earlier would hit a null adapter.
        menu_lv.setAdapter(adapter = new CommonAdapter<InventoryMenu>(getContext(), menuList, R.layout.item_inventory_menu_layout) {
            @Override
            public void convert(ViewHolder helper, InventoryMenu item) {
                helper.setImageResource(R.id.ico_img, item.getIco());
                helper.setText(R.id.name_tv, item.getName());
                TextView des_tv = (TextView) helper.getView(R.id.des_tv);
                // TextUtils.isEmpty covers both null and "", and GONE collapses the row rather
                // than leaving a blank line.
                if (!TextUtils.isEmpty(item.getDes())) {
                    des_tv.setText(item.getDes());
                    des_tv.setVisibility(View.VISIBLE);
                } else {
                    des_tv.setVisibility(View.GONE);
                }
            }
        });
        menu_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Drops a tap that follows another too quickly, so a double tap does not open the
                // same screen twice.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                Intent intent = menuList.get(position).getIntent();
                // An entry without an Intent is listed but does nothing when tapped.
                if (intent != null) {
                    goTo(intent);
                }
            }
        });

        // Material staff start on the store-manager menu; only those who are also small staff see
        // the right button and can switch roles.
        if (DLHEnvironment.isMaterialMan(getContext())) {
            roles_tv.setText(R.string.warehouse_administrator_text);
            if (DLHEnvironment.isSmallStaff(getContext())) {
                topbar.setTopRightVisibility(View.VISIBLE);
            } else {
                topbar.setTopRightVisibility(View.GONE);
            }
            setStoreManagerMenu();
            isCurrentStoreManager = false;
        } else {
            roles_tv.setText(R.string.send_people_text);
            topbar.setTopRightVisibility(View.GONE);
            setDeliveryManMenu();
            isCurrentStoreManager = true;

        }

    }

    private void setStoreManagerMenu() {
        menuList.clear();
        menuList.add(new InventoryMenu(R.drawable.audit2, getString(R.string.review_documents_text), new Intent(getContext(), SM_AuditBillsAct.class)));
        Intent intent = new Intent(getContext(), SM_TakeStockAct.class);
        // The reType extra is 1 here and 2 in the delivery-man menu, so the two stock-take screens
        // receive different values.
        intent.putExtra("reType", 1);
        menuList.add(new InventoryMenu(R.drawable.take_stoc2, getString(R.string.inventory_text), intent));
        menuList.add(new InventoryMenu(R.drawable.into_warehouse2, getString(R.string.in_storage_text), new Intent(getContext(), SM_IntoWarehouseAct.class)));
        menuList.add(new InventoryMenu(R.drawable.out_warehouse2, getString(R.string.out_storage_text), new Intent(getContext(), SM_OutWarehouseAct.class)));
        menuList.add(new InventoryMenu(R.drawable.inventory2, getString(R.string.my_inventory_text), new Intent(getContext(), SM_InventoryDetailAct.class)));
        menuList.add(new InventoryMenu(R.drawable.diaobo2, getString(R.string.today_for_the_statistics_text), new Intent(getContext(), SM_OutIntoWarehouseCollectAct.class)));
        menuList.add(new InventoryMenu(R.drawable.history_carry_down2, getString(R.string.daily_carried_forward_text), new Intent(getContext(), SM_HistoryCarryDownAct.class)));
        menuList.add(new InventoryMenu(R.drawable.ruku2, getString(R.string.allocating_in_storage_text), new Intent(getContext(), SM_TransferIntoWarehouseAct.class)));
        menuList.add(new InventoryMenu(R.drawable.chuku2, getString(R.string.allocating_out_storage_text), new Intent(getContext(), SM_TransferOutWarehouseAct.class)));
        // Needed after the in-place refill so the ListView redraws with the nine store-manager
        // entries.
        adapter.notifyDataSetChanged();
    }

    private void setDeliveryManMenu() {
        menuList.clear();
        menuList.add(new InventoryMenu(R.drawable.ruku2, getString(R.string.in_storage_text), new Intent(getContext(), DM_IntoWarehouseAct.class)));
        menuList.add(new InventoryMenu(R.drawable.chuku2, getString(R.string.out_storage_text), new Intent(getContext(), DM_OutWarehouseAct.class)));
        Intent intent = new Intent(getContext(), DM_TakeStockAct.class);
        intent.putExtra("reType", 2);
        menuList.add(new InventoryMenu(R.drawable.take_stoc2, getString(R.string.inventory_text), intent));
        menuList.add(new InventoryMenu(R.drawable.inventory2, getString(R.string.my_inventory_text), new Intent(getContext(), DM_InventoryDetailAct.class)));
        // Four entries against nine in the store-manager menu; the notify call lets the list
        // shrink on screen.
        adapter.notifyDataSetChanged();
    }

}
