/*
 * Country picker that cannot be closed without a choice: cancel, outside touches and the back key
 * are all blocked. A RecyclerView lists SelectCountryVo items. Tapping one marks it as the only
 * selected item in the shared list. onCountryPicked then stores the country in AppSettings and
 * AppApplication, shows its name in a toast, posts a SelectedCountryResult when a target fragment
 * is set, and dismisses. onStart sizes the window from the screen's shorter side.
 */
package com.calverio.freeback.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverio.freeback.R;
import com.calverio.freeback.app.AppApplication;
import com.calverio.freeback.model.event.SelectedCountryResult;
import com.calverio.freeback.model.vo.SelectCountryVo;
import com.calverio.lib.base.BaseApplication;
import com.calverio.lib.common.AppSettings;
import com.calverio.lib.common.DeviceUtils;
import com.calverio.lib.common.ResourceUtils;
import com.calverio.lib.entity.CountryEnum;
import com.calverio.lib.widget.RecyclerViewDivider;
import com.calverio.lib.widget.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class SelectCountryDialog extends DialogFragment {
    private RecyclerView countryList;
    /**
     * Built by genVos only the first time the view is created, then kept. Selection flags
     * therefore survive view recreation within the same instance. The adapter holds this same
     * list, so setSelected changes are seen by both.
     */
    private List<SelectCountryVo> countries;

    private void initRecyclerView(View rootView) {
        countryList = rootView.findViewById(R.id.countryList);
        countryList.setLayoutManager(new LinearLayoutManager(getContext()));
        if (countries == null) {
            countries = SelectCountryVo.genVos(getContext());
        }
        countryList.addItemDecoration(new RecyclerViewDivider(1,
                ResourceUtils.getColor(R.color.colorItemDivider)));
        CountryAdapter adapter = new CountryAdapter();
        adapter.setCountries(countries);
        // The adapter reports only the row index. onCountryPicked maps it back through the same
        // list.
        adapter.setCountryClickListener((index) -> onCountryPicked(index));
        countryList.setAdapter(adapter);

    }

    private void initDialogBehavior() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // swallow the back key so the dialog cannot be dismissed without a choice
            dialog.setOnKeyListener((dialog1, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            });
        }
    }

    /**
     * The choice is persisted, and the app-wide country code that AccountModelImpl sends with wallet
     * requests is set to it.
     */
    private void onCountryPicked(int index) {
        // The index comes from a row bound out of this same list, so it lies within the list.
        CountryEnum country = countries.get(index).getCountry();
        AppSettings.getInstance().setNation(country);
        AppApplication.setCountryCode(country.getCode());
        if (getContext() != null) {
            ToastUtils.showText(getContext().getApplicationContext(), getString(country.getNameResId()));
        }
        if (getTargetFragment() != null) {
            // Posted only when a target fragment was set. The event is built with no arguments.
            EventBus.getDefault().post(new SelectedCountryResult());
        }
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_Dialog_Country);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_select_country, container, false);
        initDialogBehavior();
        initRecyclerView(rootView);
        setupEmpty();
        return rootView;
    }

    private void setupEmpty() {

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Any exception while sizing the window is caught, so onStart carries on and the
            // dialog keeps its theme size.
            try {
                Window window = dialog.getWindow();
                if (window != null) {
                    int width = DeviceUtils.getScreenWidth(BaseApplication.getAppContext());
                    int height = DeviceUtils.getScreenHeight(BaseApplication.getAppContext());
                    // If either dimension is 0, resizing is skipped and the theme's size is used.
                    if (width == 0 || height == 0) {
                        return;
                    }
                    // For example, a 1080 x 2340 screen gives min 1080, and 1080 × 0.85 = 918 px
                    // wide, with the height wrapping the content. Using the shorter side gives the
                    // same width in both orientations.
                    int dialogWidth = (int) (Math.min(width, height) * 0.85);
                    window.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            } catch (Exception e) {
                //ignore
            }
        }
    }

    /**
     * Inner adapter that keeps its own reference to the list and the selection listener.
     */
    class CountryAdapter extends RecyclerView.Adapter<CountryViewHolder> {
        private List<SelectCountryVo> countries;
        private CountrySelectListener listener;

        /**
         * Single selection: clears every item's flag, sets the tapped one, and rebinds all rows so
         * that only its check icon shows, then passes the index on. With a null list nothing
         * happens, including the callback.
         */
        private void selectItem(SelectCountryVo vo, int index, View view) {
            if (countries == null) {
                return;
            }
            for (SelectCountryVo tmp : countries) {
                tmp.setSelected(false);
            }
            vo.setSelected(true);
            notifyDataSetChanged();
            if (listener != null) {
                listener.onCountrySelected(index);
            }
        }


        @Override
        public void onBindViewHolder(@NonNull CountryViewHolder holder, int i) {
            SelectCountryVo countryVo = countries.get(i);
            holder.flagImage.setImageResource(countryVo.getCountry().getIconResId());
            holder.nameText.setText(countryVo.getCountry().getNameResId());
            if (countryVo.isSelected()) {
                holder.checkedIcon.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not
                // shift when the selection changes.
                holder.checkedIcon.setVisibility(View.INVISIBLE);
            }
            // The lambda captures the position at bind time. notifyDataSetChanged in selectItem
            // rebinds every row, which refreshes the captured value.
            holder.itemLayout.setOnClickListener((View view) -> selectItem(countryVo, i, view));
        }

        @NonNull
        @Override
        public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.country_recycler_item, viewGroup, false);
            return new CountryViewHolder(itemView);
        }

        public void setCountries(List<SelectCountryVo> countries) {
            this.countries = countries;
            notifyDataSetChanged();
        }


        @Override
        public int getItemCount() {
            return countries == null ? 0 : countries.size();
        }

        public void setCountryClickListener(CountrySelectListener listener) {
            this.listener = listener;
        }
    }


    /**
     * Holds the four row views, looked up once each time a row is inflated.
     */
    class CountryViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView flagImage;
        AppCompatImageView checkedIcon;
        AppCompatTextView nameText;
        View itemLayout;

        public CountryViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.itemLayout);
            flagImage = itemView.findViewById(R.id.flagImage);
            nameText = itemView.findViewById(R.id.nameText);
            checkedIcon = itemView.findViewById(R.id.checkedIcon);
        }
    }

    /**
     * Callback from the adapter to the dialog, carrying the index of the tapped row.
     */
    public interface CountrySelectListener {

        void onCountrySelected(int position);
    }

}
