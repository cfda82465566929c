/*
 * A DialogFragment anchored at the bottom. showWithCards stores the cards and shows the fragment.
 * onCreateView then sizes the window to full width and builds the rows from a copy of the cards
 * plus one appended ADD entry, so positions below cards.size() map to cards and the last position
 * maps to the add action. The fragment itself handles the adapter's row clicks and forwards them
 * to OnPaymentChannelListener after dismissing.
 */
package com.calverio.freeback.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverio.freeback.R;
import com.calverio.freeback.model.data.BindCard;
import com.calverio.freeback.ui.dialog.adapter.SelectPaymentChannelAdapter;
import com.calverio.lib.common.ResourceUtils;
import com.calverio.lib.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the bound cards plus a last "ADD" row. A card row reports its index in the given list, the
 * ADD row asks for a new card; either choice dismisses the dialog.
 */
public class SelectPaymentChannelsDialogFragment extends DialogFragment implements ItemClickListener {
    /**
     * Starts empty, so buildRows and onItemClick still work if the fragment is shown through
     * show() without showWithCards.
     */
    private List<BindCard> cards = new ArrayList<>();
    private OnPaymentChannelListener listener;

    public void setPaymentListener(OnPaymentChannelListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the given cards; the list is read again on every show.
     */
    public void showWithCards(FragmentManager manager, String tag, List<BindCard> bindCards) {
        // The caller's list is kept by reference, not copied, until buildRows copies it when the
        // view is built.
        cards = bindCards == null ? new ArrayList<>() : bindCards;
        show(manager, tag);
    }

    private List<BindCard> buildRows() {
        // Copies the list so the ADD row never lands in the caller's list. With 2 cards, rows has
        // 3 entries and the ADD row sits at index 2.
        List<BindCard> rows = new ArrayList<>(cards);
        BindCard addRow = new BindCard();
        addRow.setBankType("ADD");
        addRow.setShowName(ResourceUtils.getString2(R.string.lt_title_add_pay));
        rows.add(addRow);
        return rows;
    }

    private void bindViews(View rootView) {
        RecyclerView recyclerView = rootView.findViewById(R.id.dialog_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Passes this fragment, which implements ItemClickListener, so row clicks reach
        // onItemClick.
        SelectPaymentChannelAdapter adapter = new SelectPaymentChannelAdapter(this, this);
        recyclerView.setAdapter(adapter);
        adapter.addAll(buildRows());
        rootView.findViewById(R.id.dl_select_close_img).setOnClickListener(view -> dismiss());
    }

    private void setupWindow() {
        // Must run only while the dialog exists. It is called from onCreateView, by which point
        // DialogFragment has created its dialog.
        Window window = getDialog().getWindow();
        // Zero decor padding, together with the MATCH_PARENT width below, lets the sheet reach the
        // screen's side edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onItemClick(Object item, int position, int action) {
        // Dismisses first, even when no listener is set, so any tap closes the sheet.
        dismiss();
        if (listener == null) {
            return;
        }
        // Example: with cards [A, B], position 0 calls onChannelSelected(0) and position 1 calls
        // onChannelSelected(1). Position 2, the ADD row, calls onAddCardClicked.
        if (position >= cards.size()) {
            listener.onAddCardClicked();
        } else {
            listener.onChannelSelected(position);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must come before the dialog is created, which is why it is called here and not
        // in onCreateView.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_Center_Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment places the returned view into its dialog
        // itself.
        View rootView = inflater.inflate(R.layout.dialog_select_channels, container, false);
        setupWindow();
        bindViews(rootView);
        return rootView;
    }

    public interface OnPaymentChannelListener {
        void onChannelSelected(int pos);

        void onAddCardClicked();
    }
}
