/*
 * The third card of an order detail screen, which shows either a three-column picture grid or a
 * text info panel. setPics fills the grid through AddPicAdapter, optionally ending with an
 * add-picture placeholder entry. A tap on a cell opens the media picker through openPicker, and
 * pickerCallback inserts the chosen paths in front of the last entry. picList and the adapter are
 * changed together by index, so their positions must stay aligned. setPics must run before a
 * picker opens, because it supplies the activity. getPicList returns a copy of the paths without
 * the placeholder.
 */
package com.calverio.freeback.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calverio.freeback.R;
import com.calverio.freeback.constant.AppKeys;
import com.calverio.freeback.ui.order.adapter.AddPicAdapter;
import com.calverio.lib.callback.MediaCallback;
import com.calverio.lib.common.MediaPicker;
import com.calverio.lib.common.RecyclerViewUtils;
import com.calverio.lib.common.ResourceUtils;
import com.calverio.lib.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 第三个模块
 */
public class OrderDetailProcessView3 extends ConstraintLayout {
    /**
     * Shows either a picture grid or an info panel. picList mirrors the adapter's list and may
     * hold AppKeys.INPUTPICTUREICON as a placeholder entry.
     */
    private TextView titleText;
    private TextView subtitleText;
    private TextView hintText;
    private ImageView statusIcon;
    private RecyclerView picRecycler;
    private AddPicAdapter picAdapter;
    /**
     * Kept from the constructor for the adapter and for toasts.
     */
    private Context context;
    private ArrayList<String> picList;
    private Activity activity;
    private LinearLayout emptyLayout;

    /**
     * Each index i refers to the same position in the adapter and in picList, so both are changed
     * together.
     */
    private AddPicAdapter.OnPicListener picListener = new AddPicAdapter.OnPicListener() {
        @Override
        public void onPicRemove(int i) {
            OrderDetailProcessView3.this.picAdapter.removePic(i);
            OrderDetailProcessView3.this.picList.remove(i);
        }

        @Override
        public void onPicClick(int i) {
            // The count includes the placeholder. Under 6 entries the picker is opened, and
            // openPicker then applies its own limit of 5 real pictures.
            if (OrderDetailProcessView3.this.picList.size() < 6) {
                OrderDetailProcessView3.this.openPicker();
            } else {
                OrderDetailProcessView3.this.showPicLimitToast();
            }
        }
    };

    /**
     * Inserts at picCount - 1, which is in front of the last entry (the placeholder when there is
     * one). For example, with [a, b, +] (count 3) and a result of [c, d, e, f], 4 + 3 = 7 is over
     * 6, so only [c, d, e] are inserted at index 2, giving [a, b, c, d, e, +], and the limit toast
     * is shown.
     */
    private MediaCallback pickerCallback = new MediaCallback() {
        @Override
        public void onResult(List<String> picPathList) {
            int picCount = OrderDetailProcessView3.this.picList.size();
            if (picCount <= 6) {
                if (picPathList.size() + picCount > 6) {
                    List<String> pickedPicList = picPathList.subList(0, 6 - picCount);

                    OrderDetailProcessView3.this.picAdapter.addPics(picCount - 1, pickedPicList);
                    OrderDetailProcessView3.this.picList.addAll(picCount - 1, pickedPicList);

                    OrderDetailProcessView3.this.showPicLimitToast();
                } else {
                    OrderDetailProcessView3.this.picAdapter.addPics(picCount - 1, picPathList);
                    OrderDetailProcessView3.this.picList.addAll(picCount - 1, picPathList);
                }
            }
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * Replaces the whole list: it clears both sides, copies the given paths, adds the placeholder
     * when appendAddPic is true, then sets editability and hands picList to the adapter. It also
     * switches from the info panel to the grid.
     */
    public void setPics(Activity activity, ArrayList<String> picList, boolean appendAddPic, boolean editable) {
        this.activity = activity;

        emptyLayout.setVisibility(GONE);
        picRecycler.setVisibility(VISIBLE);

        picAdapter.clearPics();
        this.picList.clear();
        if (picList != null && picList.size() > 0) {
            OrderDetailProcessView3.this.picList.addAll(picList);
        }

        if (appendAddPic) {
            OrderDetailProcessView3.this.picList.add(AppKeys.INPUTPICTUREICON);
        }

        picAdapter.setEditable(editable);
        picAdapter.setPics(OrderDetailProcessView3.this.picList);
        picAdapter.notifyDataSetChanged();
    }

    /**
     * Works on a copy, so callers never change the internal list. remove(Object) drops only the
     * first placeholder entry.
     */
    public ArrayList<String> getPicList() {
        ArrayList<String> list = new ArrayList<>();
        list.addAll(picList);

        if (list.contains(AppKeys.INPUTPICTUREICON)) {
            list.remove(AppKeys.INPUTPICTUREICON);
        }

        return list;
    }

    /**
     * Switches to the info panel. The three texts are parsed as HTML, so the format strings may
     * carry markup.
     */
    public void setInfo(CharSequence platform, CharSequence description) {
        emptyLayout.setVisibility(VISIBLE);
        picRecycler.setVisibility(GONE);

        String headText = ResourceUtils.getFormattedString(R.string.review_step_info_title, platform, description);
        this.titleText.setText(Html.fromHtml(headText));

        String subtitle = ResourceUtils.getFormattedString(R.string.review_step_info_subtitle, platform);
        subtitleText.setText(Html.fromHtml(subtitle));

        String hintText = ResourceUtils.getFormattedString(R.string.review_step_info_hint, platform);
        this.hintText.setText(Html.fromHtml(hintText));

        // Only "lazada" and "shopee" set an icon. A null platform becomes "null" and, like any
        // other value, leaves the icon unchanged.
        if (String.valueOf(platform).equals("lazada")) {
            statusIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.home_lazada));
        } else if (String.valueOf(platform).equals("shopee")) {
            statusIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.home_shopee));
        }
    }

    protected int getLayoutRes() {
        return R.layout.view_order_detail_process3;
    }

    protected void bindViews() {
        TextView titlePicView = this.findViewById(R.id.tv_title);
        emptyLayout = this.findViewById(R.id.lv_info);
        this.titleText = this.findViewById(R.id.tv_info_title);
        this.subtitleText = this.findViewById(R.id.tv_info_subtitle);
        this.hintText = this.findViewById(R.id.tv_hint);
        this.statusIcon = this.findViewById(R.id.iv_status_icon);

        // The grid has three columns. The adapter is built here with the context stored by the
        // constructor.
        this.picRecycler = this.findViewById(R.id.lv_pic);
        picAdapter = new AddPicAdapter(context, picListener);
        RecyclerViewUtils.setupGridLayout(this.picRecycler, picAdapter, 3);
        if (getBackground() == null) {
            setBackgroundResource(R.color.white);
        }
    }

    /**
     * The placeholder is left out of the count, so at most 5 real pictures can be chosen. For
     * example, 2 real pictures means asking the picker for 3 more.
     */
    private void openPicker() {
        int picCount = picList.size();
        if (picList.contains(AppKeys.INPUTPICTUREICON)) {
            picCount--;
        }

        if (picCount < 5) {
            MediaPicker.getInstance(activity).pickMedia(5 - picCount, pickerCallback);
        } else {
            showPicLimitToast();
        }
    }

    /**
     * The limit shown in the message is 5, matching openPicker.
     */
    private void showPicLimitToast() {
        String message = ResourceUtils.getFormattedString(R.string.pic_upload_limit, 5);
        showToast(message);
    }

    private void showToast(String text) {
        ToastUtils.showText(this.context, text);
    }

    public OrderDetailProcessView3(Context context) {
        this(context, null);
    }

    /**
     * context and picList must be set before inflate and bindViews, because bindViews builds the
     * adapter with context. The list starts with only the placeholder.
     */
    public OrderDetailProcessView3(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.picList = new ArrayList<>();
        this.picList.add(AppKeys.INPUTPICTUREICON);

        inflate(context, getLayoutRes(), this);

        bindViews();
    }
}
