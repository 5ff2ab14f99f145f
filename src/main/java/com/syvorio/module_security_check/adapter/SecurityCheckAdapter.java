/*
 * Shows a two-level security-check list. Each entity is either a check group (type 0: a title plus
 * a nested SecurityCheckItemAdapter of its details) or a photo block (type 1: a nested 4-column
 * GridPictureAdapter). setOriginalData loads the entities, and refreshData rebuilds the displayed
 * subset from each entity's isShow flag. In NORMAL mode, detail taps update checkedhelper flags
 * and ItemCheckUtils and then refresh the list, and photo-tile taps go to this adapter's own
 * listener. Other modes show the same content read-only.
 */
package com.syvorio.module_security_check.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvorio.module_base.utils.DisplayUtil;
import com.syvorio.module_base.utils.log.DLog;
import com.syvorio.module_security_check.ItemCheckUtils;
import com.syvorio.module_security_check.R;
import com.syvorio.module_security_check.entity.BigItemDelegateMultiEntity;
import com.syvorio.module_security_check.entity.GascheckItem;
import com.syvorio.module_security_check.entity.GascheckItemDetail;
import com.syvorio.module_security_check.enums.ShowType;

import java.util.ArrayList;
import java.util.List;

public class SecurityCheckAdapter extends BaseDelegateMultiAdapter<BigItemDelegateMultiEntity, BaseViewHolder> {
    private static final String TAG = "SecurityCheckAdapter";

    private ShowType showType = ShowType.NORMAL;
    private int itemWidth = 0;

    private ItemCheckUtils itemCheckUtils;
    //数据原始数据
    private List<BigItemDelegateMultiEntity> originalDataList = new ArrayList<>();
    //用于展示的数据
    private List<BigItemDelegateMultiEntity> dataList = new ArrayList<>();

    public SecurityCheckAdapter(ShowType showType) {
        itemCheckUtils = new ItemCheckUtils();
        this.showType = showType;
        setMultiTypeDelegate(new BaseMultiTypeDelegate<BigItemDelegateMultiEntity>() {

            @Override
            public int getItemType(List<? extends BigItemDelegateMultiEntity> data, int position) {
                // Entity type 0 or 1 selects the matching layout; any other type falls back to the
                // check-group layout 0.
                switch (data.get(position).getType()) {
                    case 0:
                        return 0;
                    case 1:
                        return 1;
                }
                return 0;
            }
        });
        getMultiTypeDelegate()
                .addItemType(0, R.layout.item_sc_item)
                .addItemType(1, R.layout.item_sc_item_picture);
    }

    public SecurityCheckAdapter() {
        this(ShowType.NORMAL);
    }

    /**
     * 设置原始数据
     */
    public void setOriginalData(List<BigItemDelegateMultiEntity> list) {
        // The entities are copied into originalDataList and also given to ItemCheckUtils, and only
        // after that is the displayed list rebuilt.
        originalDataList.clear();
        originalDataList.addAll(list);
        itemCheckUtils.intData(list);
        refreshData();
    }


    /**
     * 根据最新数据刷新列表
     */
    private void refreshData() {
        dataList.clear();
        // Entities that are visible go to the display list. For a hidden group, each detail's
        // checkedhelper is reset from its isChecked value: isChecked 2 sets it true, while 0 or 1
        // sets it false.
        for (BigItemDelegateMultiEntity me : originalDataList) {
            if (me.isShow()) {
                dataList.add(me);
            } else {
                if (me.getGascheckItem() != null) {
                    for (GascheckItemDetail itemDetail : me.getGascheckItem().getDetailList()) {
                        itemDetail.setCheckedhelper(false);
                        if (itemDetail.getIsChecked() > 1) {
                            itemDetail.setCheckedhelper(true);
                        }
                    }
                }
            }

        }
        // Calling setList rebinds every shown row, so the nested adapters are rebuilt from the
        // current checkedhelper flags.
        setList(dataList);
    }


    @Override
    protected void convert(BaseViewHolder helper, BigItemDelegateMultiEntity delegateMultiEntity) {
        if (itemWidth == 0) {
            itemWidth = DisplayUtil.getScreenWidth(getContext()) / 4;
        }

        // The row position is found from the entity, and the view type is then read for that
        // position.
        int position = getItemPosition(delegateMultiEntity);
        int viewType = getDefItemViewType(position);

        if (viewType == 0) {
            final GascheckItem gascheckItem = delegateMultiEntity.getGascheckItem();
            helper.setText(R.id.titleTv, delegateMultiEntity.getTitle());
            RecyclerView childrenRv = helper.getView(R.id.childrenRv);
            childrenRv.setHasFixedSize(true);
            childrenRv.setNestedScrollingEnabled(false);

            // Vertical scrolling is turned off and auto-measure is on, so the nested list takes
            // the height of all its rows and the outer list does the scrolling.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext().getApplicationContext()) {
                @Override
                public boolean canScrollVertically() {
                    //禁用列表自身的纵向滚动
                    return false;
                }
            };
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            layoutManager.setAutoMeasureEnabled(true);

            childrenRv.setLayoutManager(layoutManager);
            // Each bind builds a new detail adapter on the group's detail list, so the checkboxes
            // always reflect the current flags.
            SecurityCheckItemAdapter itemAdapter = new SecurityCheckItemAdapter(showType);
            itemAdapter.setList(gascheckItem.getDetailList());
            childrenRv.setAdapter(itemAdapter);
            if (showType == ShowType.NORMAL) {
                itemAdapter.setOnItemClickListener(new SecurityCheckItemAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(int pos, GascheckItemDetail item, boolean isChecked) {
                        //单选框
                        if (gascheckItem.getItemType() == 1) {
                            DLog.d(TAG, String.format("单选：isCheckedhelper=%s  isChecked=%s", item.isCheckedhelper(), isChecked));
                            for (GascheckItemDetail itemDetail : gascheckItem.getDetailList()) {
                                itemDetail.setCheckedhelper(false);
                                itemCheckUtils.uncheckItemDetail(itemDetail.getItemDetailId());
                            }
                            item.setCheckedhelper(true);
                            itemCheckUtils.selectedItemDetail(item.getItemDetailId());
                            refreshData();
                        }
                        //多选框
                        else if (gascheckItem.getItemType() == 3) {
                            item.setCheckedhelper(isChecked);
                            if (isChecked)
                                itemCheckUtils.selectedItemDetail(item.getItemDetailId());
                            else
                                itemCheckUtils.uncheckItemDetail(item.getItemDetailId());
                            refreshData();
                        }
                    }
                });
            }
        } else if (viewType == 1) {
            List<String> photoPathList = delegateMultiEntity.getPhotoPathList();
            RecyclerView pictureRecyclerView = helper.getView(R.id.pictureRecyclerView);
            pictureRecyclerView.setHasFixedSize(true);
            pictureRecyclerView.setNestedScrollingEnabled(false);
            GridLayoutManager layoutManager = null;
            // A view reused for another row keeps its first grid manager, so the manager is
            // created only once per view.
            if (pictureRecyclerView.getLayoutManager() == null) {
                layoutManager = new GridLayoutManager(getContext().getApplicationContext(), 4) {
                    @Override
                    public boolean canScrollVertically() {
                        //禁用列表自身的纵向滚动
                        return false;
                    }
                };
                pictureRecyclerView.setLayoutManager(layoutManager);
            }
            // The view's tag holds the entity the grid was built for. A new adapter is made when
            // the view has none or the tag is a different entity object; it is read-only unless
            // the mode is NORMAL.
            if (pictureRecyclerView.getAdapter() == null || pictureRecyclerView.getTag() != delegateMultiEntity) {
                GridPictureAdapter nestAdapter = new GridPictureAdapter(getContext(), photoPathList, delegateMultiEntity.getMaxCount(),
                        showType != ShowType.NORMAL);
                pictureRecyclerView.setAdapter(nestAdapter);
                pictureRecyclerView.setTag(delegateMultiEntity);
                if (showType == ShowType.NORMAL) {
                    nestAdapter.setOnClickPictureClickListener(new GridPictureAdapter.OnClickPictureClickListener() {
                        @Override
                        public void onClick(int pos) {
                            // Only the tile position is passed on, not which photo block it
                            // belongs to.
                            if (clickListener != null) clickListener.onClick(pos);
                        }
                    });
                }
            }
            // Runs on every bind, whether the adapter is new or reused, so changes to the entity's
            // photo list show up.
            pictureRecyclerView.getAdapter().notifyDataSetChanged();

        }

    }

    private OnClickPictureClickListener clickListener;

    public void setOnClickPictureClickListener(OnClickPictureClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnClickPictureClickListener {
        void onClick(int position);
    }
}
