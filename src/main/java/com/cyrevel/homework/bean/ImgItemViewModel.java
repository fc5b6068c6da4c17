/*
 * Item view model for one image cell in a grid. It keeps the ImageBean in an observable field, a
 * fallback drawable, and a flag that marks the cell as the add button. A click on a cell whose
 * image type equals IMG_ADD fires the parent view model's selectImg event. A long click on a bean
 * that allows deletion posts this item to deleteImg, so the parent knows which cell to remove.
 * Both commands read entity when they run, so they depend on initData having stored a non-null
 * bean.
 */
package com.cyrevel.homework.bean;

import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.cyrevel.wisdom.login.ImageBean;
import com.cyrevel.wisdom.zxxy.R;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ImgItemViewModel extends ItemViewModel<NewBaseViewModel> {

    public ObservableField<ImageBean> entity = new ObservableField<>();
    public ObservableField<String> url = new ObservableField<>();
    public ObservableField<Boolean> isAddButton = new ObservableField<>(false);
    public BindingCommand itemClick;
    public BindingCommand itemLongClick;
    public static final String IMG_ADD = "img_add";
    public static final String IMG_VIDEO = "img_video";
    public static final String SHOW_IMG = "show_img";

    public Drawable drawableImg;

    //构造器
    public ImgItemViewModel(NewBaseViewModel viewModel, ImageBean bean) {
        super(viewModel);

        // The lambda's viewModel is the constructor argument, captured at construction, so the
        // click reaches the parent view model that created this cell.
        itemClick = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                // TextUtils.equals returns false on a null image type, so such items do nothing on
                // click. A null entity would throw here.
                if (TextUtils.equals(IMG_ADD, entity.get().getImgType())) {
                    viewModel.imgClickEvent.selectImg.call();
                } else if (TextUtils.equals(SHOW_IMG, entity.get().getImgType())) {

                }
            }
        });

        // Only beans whose isCanDelete() returns true react to a long click. Others ignore it.
        itemLongClick = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                if (entity.get().isCanDelete()) {
                    viewModel.imgClickEvent.deleteImg.setValue(ImgItemViewModel.this);
                }
            }
        });
        // Runs after both commands are built. This is fine because the commands read entity only
        // when clicked, not when created.
        initData(bean);
    }

    private void initData(ImageBean bean) {
        entity.set(bean);
        // Loads the drawable through the application context rather than an activity.
        drawableImg = ContextCompat.getDrawable(viewModel.getApplication(), R.drawable.icon_launcher);
        // Compares against the same "img_add" text as IMG_ADD. A null type gives false.
        isAddButton.set(TextUtils.equals(bean.getImgType(), "img_add"));
    }

    /**
     * Returns a View visibility constant for data binding: VISIBLE when the bean asks for a delete
     * mark, otherwise GONE.
     */
    public int showDelete() {
        return entity.get().isShowDelete() ? View.VISIBLE : View.GONE;
    }
}
