/*
 * Home screen that shows an expandable navigation list of counters, settings and about entries,
 * and routes taps to the matching screen. On view creation it logs an analytics event, sets the
 * toolbar title and starts a billing processor. It then calls init, which checks for a flexible
 * app update, applies the saved language and fills the list. Group taps open a paid counter (or
 * start its purchase), settings, or about. Child taps put a CounterFragment for the chosen counter
 * into the fragment container and report the position to the host activity. A finished purchase or
 * a return from settings restarts MainActivity in a fresh task.
 */
package com.welvera.pathologycounter.android.views.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.welvera.pathologycounter.android.HaemotologyCounterApp;
import com.welvera.pathologycounter.android.R;
import com.welvera.pathologycounter.android.constants.Constants;
import com.welvera.pathologycounter.android.playConsoleBillingUtilz.BillingProcessor;
import com.welvera.pathologycounter.android.playConsoleBillingUtilz.PurchaseInfo;
import com.welvera.pathologycounter.android.utils.AccountUtils;
import com.welvera.pathologycounter.android.views.activities.AboutUsActivity;
import com.welvera.pathologycounter.android.views.activities.MainActivity;
import com.welvera.pathologycounter.android.views.activities.SettingsActivity;
import com.welvera.pathologycounter.android.views.activities.manualPlateletCounter.ManualPlateletCounterActivity;
import com.welvera.pathologycounter.android.views.activities.manualReticulocyteCounter.ManualReticulocyteCounterActivity;
import com.welvera.pathologycounter.android.views.adapters.navDrawer.DrawerExpListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class HomeFragment extends BaseFragment implements
        BillingProcessor.IBillingHandler,
        ExpandableListView.OnGroupClickListener,
        ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupExpandListener {

    /**
     * Request code that onActivityResult matches to recognise a return from settings.
     */
    private static final int RESULT_SETTINGS = 1;
    /**
     * Request code handed to the update flow; onActivityResult does not check for it.
     */
    private static final int MY_REQUEST_CODE = 3;
    private static final String TAG = "HomeFragment";
    private DrawerExpListAdapter adapter;
    private List<String> category = new ArrayList<>();
    List<String> subCategory1 = new ArrayList<>();
    List<String> subCategory2 = new ArrayList<>();
    /**
     * Index of the most recently expanded group, or -1 before any group has expanded. It is used
     * to keep only one group open.
     */
    private int lastGroupPosition = -1;
    private BillingProcessor bp;
    private AppUpdateManager appUpdateManager;

    @BindView(R.id.elvDrawer) ExpandableListView elvDrawer;

    public static HomeFragment newInstance(){
        return new HomeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //  Firebase
        Bundle bundle = new Bundle();
        bundle.putString("Home","Home");
        HaemotologyCounterApp.getFbAnalyticsInstance().logEvent("Home",bundle);

        TextView tvToolbarTitle = getActivity().findViewById(R.id.tvToolbarTitle);
        if(tvToolbarTitle !=null)
            tvToolbarTitle.setText(R.string.haemotology_counter);

        //setting up billing processor
        bp = new BillingProcessor(getContext(), "YOUR_PLAY_LICENSE_KEY", this);
        bp.initialize();


        init();
    }

    private void init(){

        Log.e(TAG, "init: " );
        appUpdateManager = AppUpdateManagerFactory.create(getActivity());
        // The update lookup is asynchronous, so this listener runs after init has returned and the
        // list has been filled.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            Log.e(TAG, "init: "+appUpdateInfo );
            // Only a flexible update is started, which downloads while the app stays usable.
            // updatedListener reacts when the download finishes.
            if(appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)){
                Log.e(TAG, "init: "+appUpdateInfo );
                try {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo,
                            AppUpdateType.FLEXIBLE,getActivity(),
                            MY_REQUEST_CODE);
                } catch (IntentSender.SendIntentException e){
                    e.printStackTrace();
                    Log.e(TAG, "init: "+e );
                }
            }

        });

        // Registered so a finished download brings up the install snackbar; onDestroy unregisters
        // it.
        appUpdateManager.registerListener(updatedListener);

        // The language is applied before the list is filled, so the getString calls there resolve
        // in the chosen language.
        selectLanguage();
        setExpandableDrawerList();
    }

    InstallStateUpdatedListener updatedListener = state -> {

        // Only the DOWNLOADED state is acted on; every other install state is ignored.
        if(state.installStatus() == InstallStatus.DOWNLOADED){
            popupSnackbarForCompleteUpdate();
        }
    };

    private void popupSnackbarForCompleteUpdate() {
        Snackbar snackbar =
                Snackbar.make(
                        getActivity().findViewById(android.R.id.content),
                        "An update has just been downloaded.",
                        Snackbar.LENGTH_INDEFINITE);

        // The snackbar has indefinite length, so it stays until the user acts. INSTALL asks the
        // update manager to apply the downloaded update.
        snackbar.setAction("INSTALL", view -> appUpdateManager.completeUpdate());
        snackbar.setActionTextColor(
                getResources().getColor(R.color.colorBlue));
        snackbar.show();
    }


    private void selectLanguage() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Falls back to English when nothing is stored. Unrecognised names leave the locale
        // unchanged.
        String languageType = prefs.getString("language", "English");
        if (languageType != null) {
            if (languageType.equalsIgnoreCase("English")) {
                setLang("en");
            } else if (languageType.equalsIgnoreCase("Portuguese")) {
                setLang("pt");
            } else if (languageType.equalsIgnoreCase("Spanish")) {
                setLang("es");
            }

        }
    }

    private void setLang(String languageCode) {
        Locale locale = new Locale(languageCode);
        // Sets the default locale for the whole process, not only this fragment.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());
    }

    private void setExpandableDrawerList(){
        try {
            adapter = new DrawerExpListAdapter();
            // Order matters: onGroupClick uses positions 3 to 6 and onChildClick uses 0 to 2 as
            // indexes into this list. Inserting an entry here shifts those handlers.
            category.add(getString(R.string.wbc_differential_counter));
            category.add(getString(R.string.counter_with_nucleated_rbcs));
            category.add(getString(R.string.bone_marrow_counter));
            category.add(getString(R.string.manual_platelet_counter));
            category.add(getString(R.string.manual_reticulocyte_counter));
            category.add(getString(R.string.settings));
            category.add(getResources().getString(R.string.about_us_title));

            subCategory1.add(getString(R.string.basic_counter));
            subCategory1.add(getString(R.string.extended_counter));

            subCategory2.add(getString(R.string.basic_counter));
            subCategory2.add(getString(R.string.complete_counter));

            // Only the first three groups get children, and groups 0 and 1 share the same
            // basic/extended list. The map is keyed by title text, so two equal titles would leave
            // one entry.
            HashMap<String, List<String>>categoriesSubcategories = new HashMap<>();
            categoriesSubcategories.put(category.get(0), subCategory1);
            categoriesSubcategories.put(category.get(1), subCategory1);
            categoriesSubcategories.put(category.get(2), subCategory2);

            adapter.setCategory(category);
            adapter.setCategoriesSubcategories(categoriesSubcategories);
            elvDrawer.setOnGroupClickListener(this);
            elvDrawer.setOnChildClickListener(this);
            elvDrawer.setOnGroupExpandListener(this);

            // When AccountUtils reports the "account_prefs" flag, the adapter is attached at once.
            // Otherwise the flag is set and attaching waits 1000 ms on a Handler for the current
            // thread.
            if (AccountUtils.isFirstTimeOpenFragment("account_prefs")){
                if(adapter != null && elvDrawer!=null){
                    // Purchase state is passed to the adapter before setAdapter, so the first draw
                    // already reflects it.
                    if(bp.isPurchased("manual_platelet_counter")) {
                        adapter.setInAppPurchaseFirst(true);
                    }
                    if (bp.isPurchased("manual_reticulocyte_counter")){
                        adapter.setInAppPurchaseSecond(true);
                    }
                    elvDrawer.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            } else {
                AccountUtils.setFirstTimeOpenFragment("account_prefs", true);
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    // Checked again inside the delayed task because the adapter or list may have
                    // been cleared during the wait.
                    if(adapter != null && elvDrawer!=null){
                        if(bp.isPurchased("manual_platelet_counter")) {
                            adapter.setInAppPurchaseFirst(true);
                        }
                        if (bp.isPurchased("manual_reticulocyte_counter")) {
                            adapter.setInAppPurchaseSecond(true);
                        }
                        elvDrawer.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }, 1000);
            }
        } catch (Exception e){}
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Collapses the previous group so only one stays open. For example, with group 0 open,
        // expanding group 2 collapses 0 and records 2.
        if(lastGroupPosition != -1 && groupPosition != lastGroupPosition){
            elvDrawer.collapseGroup(lastGroupPosition);
        }

        lastGroupPosition = groupPosition;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long l) {
        // Returning true consumes the click, so these childless groups never try to expand.
        if(groupPosition == 3){
            if(bp.isPurchased("manual_platelet_counter")) {
                startActivity(new Intent(getActivity(), ManualPlateletCounterActivity.class));
            } else {
                bp.purchase(getActivity(),"manual_platelet_counter");
            }
            return true;
        } else if (groupPosition == 4){
            if (bp.isPurchased("manual_reticulocyte_counter")){
                startActivity(new Intent(getActivity(), ManualReticulocyteCounterActivity.class));
            } else {
                bp.purchase(getActivity(),"manual_reticulocyte_counter");
            }
            return true;
        } else if (groupPosition == 5){
            // Started for a result so that onActivityResult can restart MainActivity when settings
            // closes.
            startActivityForResult(new Intent(getActivity(), SettingsActivity.class), RESULT_SETTINGS);
            return true;
        } else if(groupPosition == 6){
            startActivity(new Intent(getActivity(),AboutUsActivity.class));
            return true;
        }

        // Returning false lets the list expand and collapse groups 0 to 2 in the normal way.
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {

        if(curFragmentPosListener != null)
            curFragmentPosListener.onCurFragment(groupPosition+1);


        if (lastGroupPosition != groupPosition) {
            elvDrawer.collapseGroup(lastGroupPosition);
        }
        // The chosen group and child are stored in the adapter and the list is redrawn so it can
        // reflect the selection.
        adapter.setCatPosition(groupPosition);
        adapter.setSubCatPosition(childPosition);
        adapter.notifyDataSetChanged();

        // The counter case is BASIC_DIFF + group * 2 + child; group 1, child 1 gives N_EXT_DIFF. Any
        // other pair passes 0 with null title and subtitle.
        int counterCase = 0;
        String title=null ,subTitle = null;
        if(groupPosition == 0){
            if (childPosition == 0){
                counterCase = Constants.BASIC_DIFF;
                title = getString(R.string.differential_counter);
                subTitle = getString(R.string.wbc_base_);
            }else if (childPosition == 1){
                counterCase = Constants.EXT_DIFF;
                title = getString(R.string.ext_diff_counter);
                subTitle = getString(R.string.wbc_ecxtended_);
            }
        } else if (groupPosition == 1){
            if (childPosition == 0){
                counterCase = Constants.N_BASIC_DIFF;
                title = getString(R.string.basic_nuc_rbc_counter);
                subTitle =  getString(R.string.nrbcs_base_);
            } else if (childPosition == 1){
                counterCase = Constants.N_EXT_DIFF;
                title = getString(R.string.ext_nuc_rbc_counter);
                subTitle = getString(R.string.nrbcs_extended_);
            }
        } else if (groupPosition == 2){
            if (childPosition == 0){
                counterCase = Constants.BONE_MARROW;
                title = getString(R.string.bone_marrow_counter);
                subTitle = getString(R.string.bm_basic_);
            } else if (childPosition == 1){
                counterCase = Constants.COMP_BONE_MARROW;
                title = getString(R.string.comp_bone_marrow_counter);
                subTitle = getString(R.string.bm_complete_);
            }
        }

        insertFragment(CounterFragment.newInstance(counterCase,title,subTitle));
        // Returning false leaves the list's default child-click handling in place.
        return false;
    }

    private void insertFragment(Fragment fragment) {

        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Replaces whatever fragment sits in fragmentContainer. commit throws if the activity
        // has already saved its state.
        ft.replace(R.id.fragmentContainer, fragment);
        ft.commit();
    }

    /**
     * Must be implemented by the hosting activity, which onAttach casts to this type.
     */
    public interface CurFragmentPosListener{
        void onCurFragment(int fragmentPos);
    }

    private CurFragmentPosListener curFragmentPosListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the activity does not implement
        // CurFragmentPosListener, so every host must implement it.
        curFragmentPosListener = (CurFragmentPosListener) getActivity();
    }

    private void loadMainActivity() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // NEW_TASK together with CLEAR_TASK discards the current task's activities and starts
        // MainActivity as the only one, so the home list is built again from scratch.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onProductPurchased(String productId, PurchaseInfo details) {
        // Both product ids lead to the same restart; null and any other id do nothing.
        if (productId != null){
            if(productId.equalsIgnoreCase("manual_platelet_counter")){
                 loadMainActivity();
             } else if(productId.equalsIgnoreCase("manual_reticulocyte_counter")){
                 loadMainActivity();
             }
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {
        Log.e("BILLING","onBilling History");
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        Log.e("BILLING","onBillingError: "+error);

    }

    @Override
    public void onBillingInitialized() {
        Log.e("BILLING","onBilling Initialized");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any result code from settings, including a cancel, triggers the restart.
        if (requestCode == RESULT_SETTINGS) {
            loadMainActivity();
        }
    }

    @Override
    public void onDestroy() {
        // Teardown mirrors setup: billing was started in onViewCreated and the update listener was
        // registered in init.
        if (bp != null)
            bp.release();
        if (updatedListener != null){
            appUpdateManager.unregisterListener(updatedListener);
        }
        super.onDestroy();
    }
}
