/*
 * Lets the user edit their home columns in two flow-layout lists: the upper list holds the columns
 * they have and the lower list the ones they can add. Tapping an item adds it to the other list,
 * and a long-press drag reorders the upper list. The view model's reply fills both lists and
 * counts the fixed columns, and dragging keeps those columns at the front. An edit flag, set by
 * the button, a tap in the lower list or a drag, decides whether the button saves and whether back
 * asks first. Saving sends the ids of the non-fixed columns in list order, then on success reloads
 * the shared account column data and closes.
 */
package com.prinorix.module_home.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.commonlibrary.baseapp.AppActivity;
import com.prinorix.commonlibrary.baseapp.AppApplication;
import com.prinorix.commonlibrary.common.Account;
import com.prinorix.commonlibrary.dialog.SimpleDialog;
import com.prinorix.commonlibrary.model.ClassModel;
import com.prinorix.commonlibrary.model.Dto;
import com.prinorix.commonlibrary.msgbus.UserAccountViewModel;
import com.prinorix.commonlibrary.tools.FlowLayoutManager;
import com.prinorix.commonlibrary.tools.MyFactory;
import com.prinorix.commonlibrary.tools.StatusBarUtil;
import com.prinorix.module_home.R;
import com.prinorix.module_home.adapter.ColumnEditAdapter;
import com.prinorix.module_home.databinding.ActivityAuthorClassCustomBinding;
import com.prinorix.module_home.model.ClassAuthModel;
import com.prinorix.module_home.viewmodel.AuthorClassCustomViewModel;

import java.util.List;
import java.util.Map;

public class AuthorClassCustomActivity extends AppActivity {

    private ActivityAuthorClassCustomBinding binding;
    /**
     * authorAdapter, built with 1, backs the user's own list, whose order is saved. otherAdapter,
     * built with 2, backs the list of columns not chosen. Both are created once with the activity
     * and reused.
     */
    private ColumnEditAdapter authorAdapter = new ColumnEditAdapter(1);
    private ColumnEditAdapter otherAdapter = new ColumnEditAdapter(2);
    private AuthorClassCustomViewModel vm;
    /**
     * Changed only through changeEditState. When true, the button reads 完成 and its next press
     * saves, and pressing back asks before leaving.
     */
    private boolean isEdit = false; //是否需要编辑状态
    /**
     * Number of columns with fixedFlag 1 in the last reply. onMove treats positions 0 to
     * defaultCount - 1 of the user's list as locked.
     */
    private int defaultCount = 0; //默认栏目
    private ItemTouchHelper itemTouchHelper;

    public static void show(Context context) {
        context.startActivity(new Intent(context, AuthorClassCustomActivity.class));
    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_author_class_custom;
    }

    @Override
    public void initData() {
        super.initData();
        initView();
        initCallBack();
    }

    private void initView() {
        // Sets the content view again from the same layout so that binding refers to the views
        // actually on screen. Every later binding call depends on this running first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_author_class_custom);
        StatusBarUtil.StatusBarLightMode(this, true);
        binding.topBar.imTopMore.setVisibility(View.GONE);

        binding.recyclerViewMyColumn.setLayoutManager(new FlowLayoutManager());
        binding.recyclerViewMoreColumn.setLayoutManager(new FlowLayoutManager());
        binding.recyclerViewMyColumn.setAdapter(authorAdapter);
        binding.recyclerViewMoreColumn.setAdapter(otherAdapter);

        binding.topBar.imTopBack.setOnClickListener(v -> finish());
        binding.topBar.txtTopTitle.setText("所有栏目");
        // The lower list starts in edit mode, while the upper list switches only after the button,
        // a tap below or a drag.
        otherAdapter.setEdit(true);

        //拖拽
        if (itemTouchHelper == null) {
            itemTouchHelper = initItemTouchHelper();
        }
        // Dragging is attached only to the user's list, so the lower list cannot be reordered.
        itemTouchHelper.attachToRecyclerView(binding.recyclerViewMyColumn);

        authorAdapter.setItemListener(new ColumnEditAdapter.OnItemListener() {
            @Override
            public void onItemClick(ClassModel.ClassInfo data, int position) {
                // A tap in the user's list hands the column to the lower list without turning edit
                // mode on.
                otherAdapter.addData(data);
            }
        });

        otherAdapter.setItemListener(new ColumnEditAdapter.OnItemListener() {
            @Override
            public void onItemClick(ClassModel.ClassInfo data, int position) {
                // Taking a column from the lower list counts as an edit, so both the upper adapter
                // and the button switch before the item is added.
                authorAdapter.setEdit(true);
                changeEditState(true);
                authorAdapter.addData(data);
            }
        });

        binding.txtEdit.setOnClickListener(v -> {
            // The first press enters edit mode for both lists; a press while editing saves
            // instead.
            if (!isEdit) {
                otherAdapter.setEdit(true);
                authorAdapter.setEdit(true);
                changeEditState(true);
            } else {
                save();
            }
        });
    }

    private void initCallBack() {
        vm = new ViewModelProvider(this).get(AuthorClassCustomViewModel.class);
        vm.classInfo.observe(this, new Observer<Dto<ClassAuthModel>>() {
            @Override
            public void onChanged(Dto<ClassAuthModel> classAuthModelDto) {
                // A 200 reply with no result leaves both lists as they were. Any other code only
                // shows the server message.
                if (classAuthModelDto.code.equals("200")) {
                    if (classAuthModelDto.result == null) {
                        return;
                    }
                    ClassAuthModel classModel = classAuthModelDto.result;
                    authorAdapter.setData(classModel.classList);
                    otherAdapter.setData(classModel.nonClassList);
                    // Counts, for this reply, the fixed columns that onMove must keep in front.
                    defaultCount = 0;
                    for (int i = 0; i < classModel.classList.size(); i++) {
                        if (classModel.classList.get(i).fixedFlag == 1) {
                            defaultCount++;
                        }
                    }
                } else {
                    MyFactory.myToastError(AuthorClassCustomActivity.this, classAuthModelDto.message);
                }
            }
        });
        // The request is made after the observer is attached, so its reply is handled above.
        vm.getClassInfo();

        vm.save.observe(this, new Observer<Dto<Object>>() {
            @Override
            public void onChanged(Dto<Object> objectDto) {
                if (objectDto.code.equals("200")) {
                    MyFactory.myToastSuccess(AuthorClassCustomActivity.this, "保存成功");
                    // The account view model is taken from application scope, so asking it to
                    // reload column data makes the saved order available after this screen
                    // finishes.
                    UserAccountViewModel userAccountViewModel = new ViewModelProvider(AppApplication.getInstance()).
                            get(UserAccountViewModel.class);
                    userAccountViewModel.getClassData();
                    finish();
                } else {
                    MyFactory.myToastError(AuthorClassCustomActivity.this, objectDto.message);
                }
            }
        });
    }

    private void save() {
        showLoading("提交保存");
        // Edit mode is cleared before the request. If saving fails, the button reads 编辑 again and
        // back exits without asking.
        changeEditState(false);
        StringBuilder ids = null;
        List<ClassModel.ClassInfo> list = authorAdapter.getList();
        MyFactory.logE("save", authorAdapter.getList().toString());
        //删除默认栏目id
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).fixedFlag != 1) {
                if (ids == null) {
                    ids = new StringBuilder(list.get(i).id + "");
                } else {
                    ids.append(",").append(list.get(i).id);
                }
            }
        }
        //保存
        Map<String, String> qmap = new ArrayMap<>();
        // userId is the logged-in user's id held in Account.
        qmap.put("userId", Account.user_id);
        if (ids != null) {
            qmap.put("ids", TextUtils.isEmpty(ids.toString()) ? "" : ids.toString());
        } else {
            qmap.put("ids", "");
        }
        MyFactory.logE("ids", qmap.toString());
        vm.save(qmap);
    }

    private void changeEditState(boolean isEdit) {
        // Only a repeated request to enter edit mode is skipped. Leaving edit mode always rewrites
        // the button, even if it was already off.
        if (this.isEdit && isEdit) {
            return;
        }
        this.isEdit = isEdit;
        binding.txtEdit.setText(isEdit ? "完成" : "编辑");
        binding.txtEdit.setTextColor(ContextCompat.getColor(this, isEdit ? R.color.white : R.color.color_D61518));
        binding.txtEdit.setBackgroundResource(isEdit ? R.drawable.bg_btn_edit_red_25dp : R.drawable.bg_btn_done_red_25dp);
    }

    /**
     * 拖拽
     */
    private ItemTouchHelper initItemTouchHelper() {
        // Swipe flags START and END are declared, but isItemViewSwipeEnabled returns false, so
        // only long-press drags ever start and onSwiped never has work to do.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;
            }

            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                //支持4个方向的拖拽
                return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.UP |
                        ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // Any drag attempt, even one refused below, switches the screen into edit mode.
                authorAdapter.setEdit(true);
                changeEditState(true);
                // Fixed columns occupy the first defaultCount positions. With defaultCount 2, a
                // drag from 4 to 1 is refused while 4 to 2 goes through, and an item at 0 or 1
                // cannot be moved at all.
                if (viewHolder.getAdapterPosition() < defaultCount) {
                    return false;
                }
                if (target.getAdapterPosition() < defaultCount) {
                    return false;
                }
                // Removing and then inserting at the target shifts the items between the two
                // positions by one, matching what notifyItemMoved reports. The list must change
                // before the notify call.
                ClassModel.ClassInfo classModule = authorAdapter.getList().get(viewHolder.getAdapterPosition());
                authorAdapter.getList().remove(viewHolder.getAdapterPosition());
                authorAdapter.getList().add(target.getAdapterPosition(), classModule);
                authorAdapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                MyFactory.logE(String.valueOf(viewHolder.getAdapterPosition() + " " + target.getAdapterPosition()));
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

            }
        });
        return itemTouchHelper;
    }


    @Override
    public void onBackPressed() {
        // Leaving while editing offers to save. OK runs save, which closes the screen only once
        // the server replies 200; any other button closes without saving.
        if (isEdit) {
            SimpleDialog.getInstance().
                    titleText("提示").
                    contentText("是否保存？").
                    btnOkText("保存").
                    show(this, new SimpleDialog.OnDialogCall() {
                        @Override
                        public void onBtnClick(int code) {
                            //17 为确定按钮
                            if (code == SimpleDialog.getInstance().BTN_OK) {
                                save();
                            } else {
                                finish();
                            }
                        }

                        @Override
                        public void onDismiss() {

                        }
                    });
        } else {
            super.onBackPressed();
        }
    }
}
