/*
 * Shows a paged list of browsing records, grouped under sticky date headers, with an edit mode for
 * selecting and deleting records. Each page that onLoadMore loads is added both to the adapter and
 * to recordAllList, so the two stay in the same order. The header decoration and the select-all
 * logic read recordAllList. deleteList holds the selected ids and is shared with the adapter. Item
 * events add or remove ids in it, and deleteData removes those ids through ExtendDBUtil and
 * rebuilds the adapter from what remains. changeBottomStatus must run after any change to either
 * list so the bottom bar and the edit menu match them.
 */
package com.zenbefen.android.factory;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbefen.android.factory.adapter.Usercenter17RecordAdapter;
import com.zenbefen.android.factory.base.BaseSimpleActivity;
import com.zenbefen.android.factory.bean.Usercenter17RecordBean;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modusercenterstyle17.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.extend.ExtendDBUtil;
import com.zenbefen.android.factory.util.json.JsonUtil;
import com.zenbefen.android.factory.utils.Usercenter17JsonUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.recyclerview.RecyclerViewLayout;
import com.zenbefen.android.factory.views.recyclerview.listener.RecyclerDataLoadListener;
import com.zenbefen.android.factory.views.recyclerview.listener.RecyclerListener;
import com.zenbefen.android.factory.views.recyclerview.sticky.SimpleDecoration;
import com.zenbefen.android.factory.views.recyclerview.sticky.listener.PowerGroupListener;
import com.zenbefen.android.library.EventUtil;
import com.zenbefen.android.library.bean.EventBean;
import com.zenbefen.android.util.CustomToast;
import com.zenbefen.android.util.ResourceUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 浏览记录
 */
public class ModUserCenterStyle17RecordActivity extends BaseSimpleActivity implements RecyclerDataLoadListener {

    private RecyclerViewLayout recyclerViewLayout;
    /**
     * Holds only the most recently loaded page, while recordAllList holds every loaded record in
     * display order.
     */
    private ArrayList<Usercenter17RecordBean> recordList;
    private SimpleDateFormat sdf;
    private String sysTime;
    private int selectedColor;
    private Usercenter17RecordAdapter mAdapter;
    private TextView rightMenu;
    /**
     * Id under which the edit menu is added in initActionBar and recognized in onMenuClick.
     */
    public static final int MENU_RIGHT = 110;
    private LinearLayout mUsercenter17_record_bottom;
    private TextView mUsercenter17_record_bottom_left, mUsercenter17_record_bottom_right;
    /**
     * True while the bottom delete bar is shown and the adapter is in selection mode.
     */
    private boolean editStatus = false;
    /**
     * Ids of records selected for deletion. The same list instance is handed to the adapter, so
     * both sides see the same selections.
     */
    private ArrayList<String> deleteList = new ArrayList<>();
    private ArrayList<Usercenter17RecordBean> recordAllList = new ArrayList<>();

    /**
     * The edit menu starts hidden; changeBottomStatus shows it once at least one record is loaded.
     * Its text color comes from the module's navBarTitleColor, falling back to the global config
     * value and then to white.
     */
    @Override
    protected void initActionBar() {
        super.initActionBar();
        actionBar.setTitle(ResourceUtils.getString(R.string.usercenter17_menu_record_item_tv));
        rightMenu = new TextView(mContext);
        rightMenu.setTextSize(14);
        rightMenu.setTextColor(ConfigureUtils.getMultiColor(module_data, "attrs/navBarTitleColor", ConfigureUtils.getMultiValue(ConfigureUtils.config_map, "attrs/navBarTitleColor", "#ffffff")));
        rightMenu.setText(ResourceUtils.getString(R.string.usercenter17_record_edit));
        rightMenu.setGravity(Gravity.CENTER);
        rightMenu.setVisibility(View.GONE);
        actionBar.addMenu(MENU_RIGHT, rightMenu, true);
    }


    @Override
    public void onMenuClick(int mid, View v) {
        super.onMenuClick(mid, v);
        switch (mid) {
            case MENU_RIGHT:
                changeEditStatus((TextView) v);
                break;
        }
    }


    /**
     * Flips editStatus and updates the menu text, the bottom bar and the adapter to match. In edit
     * mode the list gets 44dp of bottom padding so the bottom bar does not cover the last row.
     */
    private void changeEditStatus(TextView tv) {
        editStatus = !editStatus;
        if (editStatus) {
            tv.setText(ResourceUtils.getString(R.string.usercenter17_record_edit_complete));
            Util.setVisibility(mUsercenter17_record_bottom, View.VISIBLE);
            recyclerViewLayout.setPadding(0, 0, 0, Util.dip2px(44));
        } else {
            tv.setText(ResourceUtils.getString(R.string.usercenter17_record_edit));
            Util.setVisibility(mUsercenter17_record_bottom, View.GONE);
            recyclerViewLayout.setPadding(0, 0, 0, 0);
        }
        if (mAdapter != null)
            mAdapter.setEditStatus(editStatus);
    }

    @Override
    protected void left2Right() {

    }

    @Override
    protected void right2Left() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(this);
        }
        // Uses the module's firstNavbarBackground, falling back to navBarBackground and then to
        // #40A1F8.
        selectedColor = ConfigureUtils.getMultiColor(module_data, "attrs/firstNavbarBackground", ConfigureUtils.getMultiValue(module_data, "attrs/navBarBackground", "#40A1F8"));
        setContentView(R.layout.usercenter17_record_layout);
        Date date = new Date();// 取时间
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        sysTime = sdf.format(date);

        initViews();
        initListener();

        // Registers for events so onEventMainThread receives the item delete and select events;
        // onDestroy unregisters.
        EventUtil.getInstance().register(mContext);
    }

    private void initViews() {
        recyclerViewLayout = (RecyclerViewLayout) findViewById(R.id.usercenter17_record_rv);
        mUsercenter17_record_bottom = (LinearLayout) findViewById(R.id.usercenter17_record_bottom);
        mUsercenter17_record_bottom_left = (TextView) findViewById(R.id.usercenter17_record_bottom_left);
        mUsercenter17_record_bottom_right = (TextView) findViewById(R.id.usercenter17_record_bottom_right);
        recyclerViewLayout.setBackgroundColor(Color.WHITE);
        // getGroupName returns a header only for the first row of each run of equal watch_data
        // values. For watch_data [A, A, B], position 0 gives "A", position 1 gives null and
        // position 2 gives "B". An empty watch_data, a negative position or a position equal to
        // the size also gives null.
        SimpleDecoration simpleDecoration = SimpleDecoration.Builder.init(new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                String groupName = null;
                if (position == recordAllList.size() || position < 0) {
                    return groupName;
                }
                //获取组名，用于判断是否是同一组
                Usercenter17RecordBean recordBean = recordAllList.get(position);
                if (position == 0 && !Util.isEmpty(recordBean.getWatch_data())) {
                    groupName = recordBean.getWatch_data();
                } else if (position > 0 && recordAllList.size() > 1) {
                    Usercenter17RecordBean recordAboveBean = recordAllList.get(position - 1);
                    if (!TextUtils.equals(recordBean.getWatch_data(), recordAboveBean.getWatch_data()) && !Util.isEmpty(recordBean.getWatch_data())) {
                        groupName = recordBean.getWatch_data();
                    }
                }
                return groupName;
            }

            @Override
            public View getGroupView(int position) {
                //获取自定义的组View
                String groupName = getGroupName(position);
                TextView textView = new TextView(mContext);
                textView.setText(groupName);
                textView.setTextSize(15);
                textView.setHeight(Util.dip2px(35));
                textView.setPadding(Util.toDip(10), 0, 0, 0);
                textView.getPaint().setFakeBoldText(true);
                textView.setTextColor(ResourceUtils.getColor(R.color.color_333333));
                textView.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                return textView;
            }
        }).
                // 设置组布局高度
                        setGroupHeight(Util.dip2px(35)).
                // 构建
                        build();
        recyclerViewLayout.getRecyclerview().addItemDecoration(simpleDecoration);
        recyclerViewLayout.setListLoadCall(this);
        // The adapter gets the same sign that onEventMainThread uses to match this screen's
        // events.
        mAdapter = new Usercenter17RecordAdapter(mContext, sign);
        mAdapter.setDeleteList(deleteList);
        recyclerViewLayout.setAdapter(mAdapter);
        recyclerViewLayout.startRefresh();
    }

    private void initListener() {
        mUsercenter17_record_bottom_left.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                // Select-all toggle. If the selected count equals the loaded count, everything is
                // cleared; otherwise deleteList is replaced with every loaded id. The size
                // comparison assumes deleteList holds only loaded ids with no duplicates.
                if (deleteList.size() == recordAllList.size()) {
                    deleteList.clear();
                    mAdapter.setAllSelected(false);
                } else {
                    deleteList.clear();
                    for (Usercenter17RecordBean bean : recordAllList) {
                        deleteList.add(bean.getId());
                    }
                    mAdapter.setAllSelected(true);
                }
                changeBottomStatus();
            }
        });
        mUsercenter17_record_bottom_right.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                deleteData();
            }
        });
    }


    @Override
    public void onLoadMore(RecyclerListener recyclerLayout, boolean isRefresh) {
        // A refresh starts at offset 0. Loading more uses the number of rows already in the
        // adapter as the offset, with a page size of DEFAULT_COUNT.
        int offset = 0;
        if (!isRefresh) {
            offset = mAdapter.getAdapterItemCount();
        }
        ExtendDBUtil.show(offset, Variable.DEFAULT_COUNT, new ExtendDBUtil.ExtendDBListener() {

            @Override
            public void successResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object != null) {
                        String code = JsonUtil.parseJsonBykey(object, "code");
                        String msg = JsonUtil.parseJsonBykey(object, "msg");

                        // For any code other than "200", the server message is shown and the list
                        // is left unchanged.
                        if (!TextUtils.equals(code, "200")) {
                            CustomToast.showToast(mContext, msg);
                        } else {
                            String data = JsonUtil.parseJsonBykey(object, "data");
                            recordList = Usercenter17JsonUtil.getRecordList(data);

                            if (recordList != null && recordList.size() > 0) {
                                // Old rows and selections are cleared on refresh only when the new
                                // page is non-empty. An empty refresh result keeps the previous
                                // rows.
                                if (isRefresh) {
                                    mAdapter.clearData();
                                    deleteList.clear();
                                    mAdapter.setAllSelected(false);
                                    recordAllList.clear();
                                }
                                mAdapter.appendData(recordList);
                                recordAllList.addAll(recordList);
                                changeBottomStatus();
                            } else {
                                if (!isRefresh) {
                                    CustomToast.showToast(mContext, Util.getString(R.string.no_more_data), Toast.LENGTH_SHORT);
                                }
                            }
                            if (recordList != null) {
                                // A page shorter than DEFAULT_COUNT is taken as the last one, so
                                // pull-to-load is turned off.
                                recyclerViewLayout.setPullLoadEnable(recordList.size() >= Variable.DEFAULT_COUNT);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs even after a JSON parse failure, choosing the data view or the empty
                    // view from the rows the adapter now holds.
                    if (mAdapter.getAdapterItemCount() > 0) {
                        recyclerViewLayout.showData(true);
                    } else {
                        recyclerViewLayout.showEmpty();
                    }
                }
            }

            @Override
            public void errorResponse(String error) {
                // On failure, rows already loaded stay visible and loading more is turned off. The
                // connection toast appears only when the device is offline.
                if (mAdapter.getAdapterItemCount() > 0) {
                    recyclerViewLayout.showData(true);
                } else {
                    recyclerViewLayout.showFailure();
                }
                recyclerViewLayout.setPullLoadEnable(false);
                if (!Util.isConnected()) {
                    showToast(R.string.error_connection, 100);
                }
            }

        });
    }

    @Override
    public void onEventMainThread(EventBean eventBean) {
        super.onEventMainThread(eventBean);

        // Single-item delete. The id is added to deleteList, and deleteData then deletes every id
        // in that list, including any selected earlier.
        if (EventUtil.isEvent(eventBean, sign, "Record_Delete_Updata")) {
            String deleteId = (String) eventBean.object;
            deleteList.add(deleteId);
            deleteData();
        }
        // Toggles the selection of one id, then refreshes the bottom bar counts.
        if (EventUtil.isEvent(eventBean, sign, "Record_Delete_List")) {
            String deleteId = (String) eventBean.object;
            if (deleteList.contains(deleteId)) {
                deleteList.remove(deleteId);
            } else {
                deleteList.add(deleteId);
            }
            changeBottomStatus();
        }
    }

    /**
     * With no selection, the delete button is grey with its zero label; otherwise it is blue and
     * shows the count. The left label switches when the selected count equals the loaded count,
     * which includes the case where both are zero.
     */
    private void changeBottomStatus() {
        if (deleteList.size() <= 0) {
            mUsercenter17_record_bottom_right.setTextColor(ResourceUtils.getColor(R.color.color_D4D4D4));
            mUsercenter17_record_bottom_right.setText(ResourceUtils.getString(R.string.usercenter17_record_bottom_right0));
        } else {
            mUsercenter17_record_bottom_right.setTextColor(ResourceUtils.getColor(R.color.color_0071FF));
            mUsercenter17_record_bottom_right.setText(mContext.getString(R.string.usercenter17_record_bottom_right1, deleteList.size()));
        }
        if (deleteList.size() == recordAllList.size()) {
            mUsercenter17_record_bottom_left.setText(ResourceUtils.getString(R.string.usercenter17_record_bottom_left1));
        } else {
            mUsercenter17_record_bottom_left.setText(ResourceUtils.getString(R.string.usercenter17_record_bottom_left0));
        }
        // With no records, the menu is hidden and edit mode is forced off. Setting editStatus to
        // true lets changeEditStatus flip it back to false, whatever it was before.
        if (recordAllList.size() == 0) {
            rightMenu.setVisibility(View.GONE);
            editStatus = true;
            changeEditStatus(rightMenu);
        } else {
            rightMenu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends every selected id to ExtendDBUtil.delete. On success, matching records are removed
     * from recordAllList. For ids [a, b, c] with {a, b} selected: a is removed at index 0 and i
     * steps back, b then sits at index 0 and is removed, and c stays.
     */
    private void deleteData() {
        ExtendDBUtil.delete(deleteList, new ExtendDBUtil.ExtendDBListener() {
            @Override
            public void successResponse(String response) {
                for (int i = 0; i < recordAllList.size(); i++) {
                    for (int j = 0; j < deleteList.size(); j++) {
                        if (TextUtils.equals(recordAllList.get(i).getId(), deleteList.get(j))) {
                            recordAllList.remove(i);
                            // revisit the element that moved into index i
                            i--;
                            break;
                        }
                    }
                }
                deleteList.clear();
                mAdapter.clearData();
                mAdapter.setAllSelected(false);
                // The adapter is rebuilt from the remaining records. If none remain, the list
                // reloads from the start so a later page can fill it.
                if (recordAllList.size() > 0) {
                    mAdapter.appendData(recordAllList);
                } else {
                    recyclerViewLayout.startRefresh();
                }
                changeBottomStatus();
            }

            @Override
            public void errorResponse(String error) {
                // On failure, recordAllList and the selection are kept, so the user can retry.
                CustomToast.showToast(mContext, ResourceUtils.getString(R.string.usercenter17_record_delete_fail));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventUtil.getInstance().unregister(mContext);
    }
}
