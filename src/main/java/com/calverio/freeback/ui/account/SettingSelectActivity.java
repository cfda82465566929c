/*
 * Lists countries or languages, depending on the Type extra (2 for country, 1 for language), and
 * applies the entry the user taps. A language tap stores the selection and finishes with
 * RESULT_OK. A country tap asks for confirmation first. When the user is logged in, confirming
 * sends the logout request, clears the session, stores the country and restarts the process.
 * Cancelling, or a failed logout, puts the check mark back on the stored country. The activity and
 * the adapter share one list object, so selection flags set by either are seen by both.
 */
package com.calverio.freeback.ui.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.calverio.freeback.R;
import com.calverio.freeback.app.AppApplication;
import com.calverio.freeback.manager.api.AccountApi;
import com.calverio.freeback.model.bean.EmptyEntity;
import com.calverio.freeback.model.data.LoginInfo;
import com.calverio.freeback.model.vo.SettingSelectVo;
import com.calverio.freeback.util.UserSession;
import com.calverio.lib.base.BaseActivity;
import com.calverio.lib.base.RxPresenter;
import com.calverio.lib.common.AppSettings;
import com.calverio.lib.common.CommonUtils;
import com.calverio.lib.common.ErrorObserver;
import com.calverio.lib.common.ResourceUtils;
import com.calverio.lib.common.ResponseChecker;
import com.calverio.lib.locale.LanguageUtils;
import com.calverio.lib.entity.CountryEnum;
import com.calverio.lib.widget.AppToolBar;
import com.calverio.lib.widget.EmptyRecyclerView;
import com.calverio.lib.widget.HeaderRecyclerAdapter;
import com.calverio.lib.widget.tips.TipsDisplay;
import com.calverio.lib.widget.tips.TipsHelper;
import com.calverio.lib.widget.toast.ToastUtils;

import java.util.List;

public class SettingSelectActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    AppToolBar appToolBar;
    @BindView(R.id.recycler_view)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    /**
     * 1 means language and 2 means country; any other value loads no list and sets no title.
     */
    private int type;

    /**
     * The same list instance is handed to the adapter, so positions and selection flags match
     * between the two.
     */
    private List<SettingSelectVo> dataList;

    private SettingAdapter adapter;
    private HeaderRecyclerAdapter headerAdapter;

    public static void start(Context context, int type){
        Intent start = new Intent(context, SettingSelectActivity.class);
        start.putExtra("Type",type);

        // Only an Activity can receive the result with code 100; other contexts get a plain start
        // and no result.
        if(context instanceof Activity){
            ((Activity) context).startActivityForResult(start,100);
        }else {
            context.startActivity(start);
        }

    }

    private void initTitle() {

        if(getIntent()!=null){
            type = getIntent().getIntExtra("Type",0);

            if(type ==2){
                appToolBar.setTitle(R.string.setting_country);
            }else if(type ==1){
                appToolBar.setTitle(R.string.setting_language);
            }
        }

    }

    private void initRecyclerView() {

        this.adapter = new SettingAdapter();
        headerAdapter = new HeaderRecyclerAdapter(this.adapter);
        recyclerView.setAdapter(headerAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ResourceUtils.getDrawable(R.drawable.divider_horizontal));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setItemClickListener(this::onItemClick);
        // Pull-to-refresh is turned off; the swipe layout still hosts the tips helper from
        // createTipHelper.
        swipe.setEnabled(false);
    }

    private void loadData(){

        if(type ==2){
            dataList = SettingSelectVo.genCountryVos();
        }else if(type ==1){
            dataList = SettingSelectVo.genLangVos();
        }
        // With an unknown type, dataList stays null and the adapter shows zero rows.
        adapter.setData(dataList);
    }

    private void onItemClick(int pos){
        if(type ==2){
            // Rows map to countries by id. An id with no matching CountryEnum is ignored, and the
            // tapped row stays checked.
            CountryEnum country = CountryEnum.get4Id(dataList.get(pos).getId());
            if(country==null) return;

            // Tapping the current country only confirms it with a toast, then closes without a
            // result.
            if(country ==AppSettings.getInstance().getNation()){
                ToastUtils.showText(getApplicationContext(),getString(country.getNameResId()));
                finish();
                return;
            }

            LoginInfo info = UserSession.getInstance(getApplicationContext()).getLoginInfo();

            // Logged in means a stored login with a non-blank token. This flag picks the dialog
            // text and decides whether confirming logs out first.
            boolean loggedIn = info != null && !CommonUtils.isBlank(info.getToken());

            showCountryConfirm(country,loggedIn);

        }else if(type ==1){
            SettingSelectVo selectVo = dataList.get(pos);
            // RESULT_OK is what makes SettingActivity rebuild its task with MainActivity beneath
            // it.
            LanguageUtils.setLanguageSelect(activity,selectVo.getId());
            setResult(RESULT_OK);
            finish();
        }

    }

    private void onCountryConfirmed(boolean loggedIn, CountryEnum country, DialogInterface dialog, int which) {
        if(loggedIn){
            switchCountry(country);
        }else {
            applyCountry(country);
        }
    }

    private void onConfirmCancelled(DialogInterface dialog, int which) {
        // The adapter already moved the check mark on tap, so cancelling must put it back on the
        // stored country.
        refreshSelection();
    }

    private void switchCountry(CountryEnum country){

        tipHelper.showLoading(true);

        AccountApi.logout().as(createAutoDispose())
                .subscribe(new ErrorObserver<EmptyEntity>() {
                    @Override
                    public void onNext(EmptyEntity emptyEntity) {

                        if(ResponseChecker.checkResponse(emptyEntity)){
                            // Only a server-accepted logout goes on to clear the local login and
                            // apply the country, which restarts the app.
                            onCountrySwitched(country);
                        }else {
                            showToast(emptyEntity.getMsg());
                            refreshSelection();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(tipHelper!=null){
                            tipHelper.hideLoading();
                        }
                        // When the request fails, the check mark returns to the stored country.
                        refreshSelection();
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        if(tipHelper!=null){
                            tipHelper.hideLoading();
                        }
                    }
                });

    }

    private void onCountrySwitched(CountryEnum country){

        // Local login state is cleared before the new country is stored.
        ResponseChecker.handleLoginExpired();
        applyCountry(country);
    }

    private void restartApp() {
        try {
            // Starts the launcher activity in a cleared task and kills the process at once, with
            // no delay. A null launch intent ends in the catch block, which only logs.
            Intent launchIntent = AppApplication.getInstance().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(launchIntent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            Process.killProcess(Process.myPid());
        } catch (Exception e) {
            Log.e("TEST",e.getMessage());
        }
    }

    private void refreshSelection() {
        // Only the country list is resynced: the row whose id equals the stored nation's id is
        // checked, and every other row is unchecked.
        if(type ==2){
            CountryEnum country = AppSettings.getInstance().getNation();
            // Without a stored nation, the list is left as it is.
            if(country ==null) return;
            if(dataList!=null){
                for (SettingSelectVo vo:dataList){
                    if(country.getId() ==vo.getId()){
                        vo.setSelected(true);
                    }else {
                        vo.setSelected(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void applyCountry(CountryEnum country){

        // Nation, invite flag and country code are all stored before restartApp, which ends the
        // process right after the toast.
        AppSettings.getInstance().setNation(country);

        AppSettings.getInstance().setInviteEnabled(true);

        AppApplication.setCountryCode(country.getCode());

        ToastUtils.showText(getApplicationContext(),getString(country.getNameResId()));

        restartApp();
    }

    private void showCountryConfirm(CountryEnum country,boolean loggedIn){

        int msgId = R.string.country_switch_logout_confirm;

        // Logged-out users get country_switch_confirm instead of country_switch_logout_confirm.
        if(!loggedIn){
            msgId = R.string.country_switch_confirm;
        }

        new AlertDialog.Builder(this,android.R.style.Theme_Material_Light_Dialog_Alert)
                .setTitle(R.string.setting_country)
                .setMessage(msgId)
                .setPositiveButton(R.string.confirm, (dialog, which) -> onCountryConfirmed(loggedIn,country,dialog,which))
                .setNegativeButton(R.string.cancel, (dialog, which) -> onConfirmCancelled(dialog,which))
                .show();
    }

    @Override
    protected TipsDisplay createTipHelper() {
        // Loading indicators and tips attach to the swipe layout.
        return TipsHelper.install(swipe);
    }

    @Override
    protected void initView() {
        super.initView();
        // Order matters: initTitle sets type, and initRecyclerView creates the adapter; loadData
        // needs both.
        initTitle();
        initRecyclerView();
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_list;
    }

    @Override
    protected RxPresenter createPresenter() {
        return null;
    }

    /**
     * Renders SettingSelectVo rows with an optional icon, a title and a check mark. A tap moves
     * the single selection to that row, then notifies the listener.
     */
    static class SettingAdapter extends RecyclerView.Adapter<ItemViewHolder>{

        private List<SettingSelectVo> items;

        private OnItemClickListener itemClickListener;

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_select,parent,false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {

            SettingSelectVo vo = items.get(position);

            // An icon id of 0 hides the icon.
            if(vo.getResIconId()==0){
                holder.icon.setVisibility(View.GONE);
            }else {
                holder.icon.setImageResource(vo.getResIconId());
                holder.icon.setVisibility(View.VISIBLE);
            }

            holder.title.setText(vo.getResStrId());

            if(vo.isSelected()){
                holder.checkMark.setVisibility(View.VISIBLE);
            }else {
                // INVISIBLE rather than GONE keeps the check mark's space, so the titles stay
                // aligned.
                holder.checkMark.setVisibility(View.INVISIBLE);
            }

            // The position is captured at bind time. notifyDataSetChanged rebinds every row, so
            // after each full refresh the captured value matches the row.
            holder.rootView.setOnClickListener(view->onItemClicked(vo,position,view));

        }

        private void onItemClicked(SettingSelectVo vo,final int pos,View view){

            // Every row is cleared and the tapped one set, the list is redrawn, and then the
            // listener gets the tapped index.
            if(items==null) return;

            for (SettingSelectVo v:items){
                v.setSelected(false);
            }
            vo.setSelected(true);

            notifyDataSetChanged();

            if(itemClickListener!=null){
                itemClickListener.onItemClick(pos);
            }

        }

        public void setData(List<SettingSelectVo> data) {
            // Keeps the given list itself rather than a copy; a null list gives zero rows.
            this.items = data;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            if(items==null) return 0;
            return items.size();
        }

        public void setItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }
    }

    /**
     * Callback that receives the tapped row's index in the adapter's list.
     */
    public interface OnItemClickListener{
        void onItemClick(int pos);
    }

    /**
     * Holds the row views, looked up once by id from the item_setting_select layout.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder{

        View rootView;
        AppCompatImageView icon;
        AppCompatTextView title;
        AppCompatImageView checkMark;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            rootView = itemView.findViewById(R.id.item_rl);
            icon = itemView.findViewById(R.id.item_icon);
            title = itemView.findViewById(R.id.item_tv);
            checkMark = itemView.findViewById(R.id.item_select);
        }
    }
}
