/*
 * Hosts the main screen: a navigation drawer whose expandable list picks a counter mode, and a
 * fragment container that shows either the home fragment or a CounterFragment built from a mode,
 * title and short info. onCreate sets up the drawer toggle, billing processor, analytics and
 * rating prompt. init then starts a flexible in-app update check, shows the home fragment, applies
 * the saved language and builds the drawer list. Two drawer groups depend on in-app purchases and
 * open their own activities, and a purchase or a return from settings restarts the activity so the
 * drawer is rebuilt. curFragmentPosition is shared by drawer clicks, fragment callbacks and back
 * handling, and decides whether Back goes home or asks to exit.
 */
package com.welvera.pathologycounter.android.views.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ExpandableListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.kobakei.ratethisapp.RateThisApp;
import com.welvera.pathologycounter.android.HaemotologyCounterApp;
import com.welvera.pathologycounter.android.R;
import com.welvera.pathologycounter.android.constants.Constants;
import com.welvera.pathologycounter.android.listeners.NavDrawerItemClickListener;
import com.welvera.pathologycounter.android.models.NavDrawerItem;
import com.welvera.pathologycounter.android.playConsoleBillingUtilz.BillingProcessor;
import com.welvera.pathologycounter.android.playConsoleBillingUtilz.PurchaseInfo;
import com.welvera.pathologycounter.android.utils.AccountUtils;
import com.welvera.pathologycounter.android.utils.LocaleHelper;
import com.welvera.pathologycounter.android.views.activities.manualPlateletCounter.ManualPlateletCounterActivity;
import com.welvera.pathologycounter.android.views.activities.manualReticulocyteCounter.ManualReticulocyteCounterActivity;
import com.welvera.pathologycounter.android.views.adapters.navDrawer.DrawerExpListAdapter;
import com.welvera.pathologycounter.android.views.fragments.CounterFragment;
import com.welvera.pathologycounter.android.views.fragments.HomeFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the billing callback target and as the listener for drawer item clicks, group clicks,
 * child clicks and group expansion, and receives position reports from HomeFragment.
 */
public class MainActivity extends BaseActivity implements BillingProcessor.IBillingHandler,
        NavDrawerItemClickListener, ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupExpandListener, HomeFragment.CurFragmentPosListener {

    private static final String TAG = MainActivity.class.getSimpleName();

    @BindView(R.id.navDrawerLayout)
    DrawerLayout navDrawerLayout;
    @BindView(R.id.elvDrawer)
    ExpandableListView elvDrawer;

    private ActionBarDrawerToggle drawerToggle;
    private DrawerExpListAdapter adapter;
    private BillingProcessor bp;
    /**
     * Group titles in drawer order; indices 0 to 6 are the groupPosition values tested in
     * onGroupClick and onChildClick.
     */
    private List<String> category = new ArrayList<>();
    /**
     * Children for groups 0 and 1; both groups are backed by this same list instance.
     */
    List<String> subCategory1 = new ArrayList<>();
    /**
     * Children for group 2.
     */
    List<String> subCategory2 = new ArrayList<>();
    /**
     * Group expanded most recently, or -1 before any expansion; onGroupExpand uses it to keep one
     * group open.
     */
    private int lastGroupPosition = -1;
    /**
     * Group of the last clicked child, or -1 until a child is clicked; Back collapses it when
     * returning home.
     */
    private int lastExpandedPosition = -1;
    /**
     * 0 means the home fragment is shown; onBackPressed offers the exit dialog only at 0, and any
     * other value makes Back return home.
     */
    private int curFragmentPosition = 0;
    /**
     * Request code for the settings screen; it differs from MY_REQUEST_CODE (3) so
     * onActivityResult can tell the two results apart.
     */
    private static final int RESULT_SETTINGS = 1;
    private static FirebaseAnalytics firebaseAnalytics;
    //*****In-App Update****//
    private AppUpdateManager appUpdateManager;
    private static final int MY_REQUEST_CODE = 3;
    //****End Update****//

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Keep Screen On
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setActionBarDrawerToggle();

        ViewGroup header = (ViewGroup) getLayoutInflater().inflate(R.layout.nav_drawer_header, elvDrawer, false);
        // Header clicks only close the drawer; group and child positions reported by the list do
        // not count this header.
        elvDrawer.addHeaderView(header);
        header.setOnClickListener(v -> closeNavigationDrawer());

        //***** initialize billing processor for in app purchase****/
        bp = new BillingProcessor(this, "YOUR_BASE64_ENCODED_PUBLIC_KEY", this);
        // Starts the billing connection; the isPurchased checks in setExpandableDrawerList and
        // onGroupClick read from this processor, and onBillingInitialized logs when it is ready.
        bp.initialize();
        //******END*******//

        //*****use Firebase for analytics****//
        Bundle bundle = new Bundle();
        bundle.putString("Home", "Home");
        // Logs a "Home" event every time onCreate runs, including restarts from loadMainActivity.
        HaemotologyCounterApp.getFbAnalyticsInstance().logEvent("Home", bundle);
        RateThisApp.onCreate(this);
        RateThisApp.showRateDialogIfNeeded(this);
        //***** for Auto rate dialog****//
        RateThisApp.Config config = new RateThisApp.Config(2, 5);
        RateThisApp.init(config);
        // init runs after bp is created, since setExpandableDrawerList queries purchases through
        // it.
        init();


    }

    /**
     * The steps run in a set order: the update check starts and the install listener is
     * registered, then the home fragment, locale and drawer list are set up. The drawer titles are
     * fetched with getString only after selectLanguage has updated the locale.
     */
    private void init() {
        Log.e(TAG, "init: ");
        //*****Check Playstore for Update****//
        appUpdateManager = AppUpdateManagerFactory.create(this);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        // Runs asynchronously once Play reports update info; only an available update that allows
        // the flexible type starts the flow, and its result arrives in onActivityResult with
        // MY_REQUEST_CODE.
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            Log.e(TAG, "init: "+ appUpdateInfo);
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                Log.e(TAG, "init: "+ appUpdateInfo);
                try {
                    appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.FLEXIBLE,
                            this,
                            MY_REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                    Log.e(TAG, "init: "+ e );
                }
            }
        });

        // Registered so that a flexible download finishing in the background brings up the install
        // snackbar; onDestroy unregisters it.
        appUpdateManager.registerListener(listener);

        //****End Update****/
        showHomeFragment();
        selectLanguage();
        setExpandableDrawerList();
    }

    /**
     * Set as a field initializer, so it exists before onCreate and init can register it; install
     * statuses other than DOWNLOADED are ignored.
     */
    InstallStateUpdatedListener listener = state -> {
        if (state.installStatus() == InstallStatus.DOWNLOADED)
            popupSnackbarForCompleteUpdate();
    };


    private void popupSnackbarForCompleteUpdate() {

        // Indefinite so the prompt stays until the user acts; INSTALL calls completeUpdate to
        // install the downloaded update.
        Snackbar snackbar =
                Snackbar.make(
                        findViewById(android.R.id.content),
                        "An update has just been downloaded.",
                        Snackbar.LENGTH_INDEFINITE);

        snackbar.setAction("INSTALL", view -> appUpdateManager.completeUpdate());
        snackbar.setActionTextColor(getResources().getColor(R.color.colorBlue));
        snackbar.show();
    }

    private void selectLanguage() {
        // Reads the "language" preference, defaulting to English; for example "Portuguese" maps to
        // "pt", and a value matching none of the three names leaves the locale unchanged.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String lang = sharedPreferences.getString("language", "English");
        if (lang != null) {
            if (lang.equalsIgnoreCase("English")) {
                setLang("en");
            } else if (lang.equalsIgnoreCase("Portuguese")) {
                setLang("pt");
            } else if (lang.equalsIgnoreCase("Spanish")) {
                setLang("es");
            }
        }

    }

    private void setLanguage(String lang) {
        LocaleHelper.setLocale(this, lang);
    }

    /**
     * Sets the JVM default locale, then updates the base context's resources with a configuration
     * that carries only that locale, so later string lookups through those resources use it.
     */
    private void setLang(String language) {
        //Create a new Locale object
        Locale locale = new Locale(language);
        //Set the default locale to this locale
        Locale.setDefault(locale);
        //Create a new configuration object
        Configuration configuration = new Configuration();
        //Set the locale of the new configuration
        configuration.locale = locale;
        //Update the configuration of the app to the new locale
        getBaseContext().getResources().updateConfiguration(configuration,
                getBaseContext().getResources().getDisplayMetrics());
    }


    /**
     * Builds the seven drawer groups and their children, then attaches the adapter only after the
     * purchase flags are set, so the adapter already has them when the list is first shown.
     */
    private void setExpandableDrawerList() {
        try {
            adapter = new DrawerExpListAdapter();
            category.add(getString(R.string.wbc_differential_counter));
            category.add(getString(R.string.counter_with_nucleated_rbcs));
            category.add(getString(R.string.bone_marrow_counter));
            category.add(getString(R.string.manual_platelet_counter));
            category.add(getString(R.string.manual_reticulocyte_counter));
            category.add(getString(R.string.settings));
            category.add(getString(R.string.about_us_title));
            subCategory1.add(getString(R.string.basic_counter));
            subCategory1.add(getString(R.string.extended_counter));
            subCategory2.add(getString(R.string.basic_counter));
            subCategory2.add(getString(R.string.complete_counter));

            // categoriesSubcategories contains subcategories
            HashMap<String, List<String>> categoriesSubcategories = new HashMap<>();
            // Keys are the display titles, so groups 0 to 2 need distinct titles; groups 3 to 6
            // get no entry and therefore have no children.
            categoriesSubcategories.put(category.get(0), subCategory1);
            categoriesSubcategories.put(category.get(1), subCategory1);
            categoriesSubcategories.put(category.get(2), subCategory2);

            //Pass catagories and subcategories to adapter
            adapter.setCategory(category);
            adapter.setCategoriesSubcategories(categoriesSubcategories);

            elvDrawer.setOnGroupClickListener(this);
            elvDrawer.setOnChildClickListener(this);
            elvDrawer.setOnGroupExpandListener(this);

            // When this check returns true the adapter is attached at once. Otherwise the flag is
            // stored and attachment waits one second, so isPurchased is read a second after
            // bp.initialize().
            if (AccountUtils.isFirstTimeOpenActivity("account_prefs")) {
                if (adapter != null && elvDrawer != null) {

                    // These are the same SKUs that onGroupClick checks for groups 3 and 4.
                    if (bp.isPurchased("manual_platelet_counter")) {
                        adapter.setInAppPurchaseFirst(true);
                    }
                    if (bp.isPurchased("manual_reticulocyte_counter")) {
                        adapter.setInAppPurchaseSecond(true);
                    }
                    elvDrawer.setAdapter(adapter);
                }

            } else {
                AccountUtils.setFirstTimeOpenActivity("account_prefs", true);
                // The posted block checks adapter and elvDrawer again because it runs later on the
                // main thread.
                new Handler().postDelayed(() -> {
                    if (adapter != null && elvDrawer != null) {

                        if (bp.isPurchased("manual_platelet_counter")) {
                            adapter.setInAppPurchaseFirst(true);
                        }
                        if (bp.isPurchased("manual_reticulocyte_counter")) {
                            adapter.setInAppPurchaseSecond(true);
                        }
                        elvDrawer.setAdapter(adapter);
                    }
                }, 1000);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Resets the position to 0 first, so Back on the home screen offers the exit dialog.
     */
    private void showHomeFragment() {
        curFragmentPosition = 0;
        loadHomeFragment();
    }

    private void showBasicDifferentialCounterFragment() {
        loadBasicDifferentialCounterFragment();
    }

    private void setActionBarDrawerToggle() {
        drawerToggle = new ActionBarDrawerToggle(this, navDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerOpened(View view) {
                super.onDrawerOpened(view);
                getSupportActionBar();
                invalidateOptionsMenu();
            }

            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                getSupportActionBar();
                invalidateOptionsMenu();
            }
        };
        navDrawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.setDrawerIndicatorEnabled(true);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        // syncState is posted so it runs after the layout pass, when the drawer's open state is
        // known and the indicator can match it.
        navDrawerLayout.post(() -> drawerToggle.syncState());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home button press to open or close the drawer; other items go to
        // the superclass.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only position 2 maps to a fragment; other positions just close the drawer. The 1 ms post
     * runs the transaction after this callback returns.
     */
    @Override
    public void onNavDrawerItemClicked(int position) {
        Class fragmentClass = null;
        if (position == 2) {
            fragmentClass = CounterFragment.class;
        }
        closeNavigationDrawer();
        final Class clickedClass = fragmentClass;

        new Handler().postDelayed(() -> {
            if (clickedClass != null) {
                loadFragment(clickedClass);

            }
        }, 1);
    }

    @Override
    public void onGroupExpand(int groupPosition) {

        // Keeps a single group open: expanding group 2 after group 0 collapses 0 and records 2.
        if (lastGroupPosition != -1
                && groupPosition != lastGroupPosition) {
            elvDrawer.collapseGroup(lastGroupPosition);
        }
        lastGroupPosition = groupPosition;
    }

    /**
     * Returning true consumes the click, so groups 3 to 6 never expand, and returning false lets
     * groups 0 to 2 expand normally. Groups 3 and 4 open their counter if purchased and otherwise
     * start the purchase flow for that SKU, without closing the drawer.
     */
    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long l) {

        if (groupPosition == 3) {
            if (bp.isPurchased("manual_platelet_counter")) {
                startActivity(new Intent(this, ManualPlateletCounterActivity.class));
            }else {
                bp.purchase(this, "manual_platelet_counter");
            }


            return true;
        } else if (groupPosition == 4) {
            if (bp.isPurchased("manual_reticulocyte_counter")) {
                startActivity(new Intent(this, ManualReticulocyteCounterActivity.class));
            }else {
                bp.purchase(this, "manual_reticulocyte_counter");
            }
            return true;
        }else if (groupPosition == 5) {
            // The result is handled in onActivityResult, which restarts this activity to apply
            // changed settings.
            startActivityForResult(new Intent(this, SettingsActivity.class), RESULT_SETTINGS);
            closeNavigationDrawer();
            return true;
        }else if (groupPosition == 6) {
            startActivity(new Intent(this, AboutUsActivity.class));
            closeNavigationDrawer();
            return true;
        } else {
            return false;
        }
    }


    /**
     * Records the selection in the adapter and closes the drawer. It stores group + 1 as the
     * current position, so group 0 becomes 1; because every child selection gives a nonzero value,
     * Back then returns home instead of exiting. Finally it swaps in a CounterFragment for the
     * chosen mode.
     */
    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
        //Remember the clicked category so it can be collapsed when going back home
        lastExpandedPosition = groupPosition;
        //this will check that just one category will expanded
        if (lastGroupPosition != groupPosition) {
            elvDrawer.collapseGroup(lastGroupPosition);
        }

        adapter.setCatPosition(groupPosition);
        adapter.setSubCatPosition(childPosition);
        adapter.notifyDataSetChanged();


        closeNavigationDrawer();

        //Setting Current Category Position
        setCurFragmentPosition(groupPosition + 1);
        int mode = 0;
        String title = null;
        String shortInfo = null;
        // Mode is BASIC_DIFF + group × 2 + child; for example, group 2, child 1 gives
        // COMP_BONE_MARROW. Unmatched positions leave mode 0 and null title and info.
        if (groupPosition == 0) {
            if (childPosition == 0) {
                mode = Constants.BASIC_DIFF;
                title = getString(R.string.differential_counter);
                shortInfo = getString(R.string.wbc_base_);
            } else if (childPosition == 1) {
                mode = Constants.EXT_DIFF;
                title = getString(R.string.ext_diff_counter);
                shortInfo = getString(R.string.wbc_ecxtended_);
            }
        } else if (groupPosition == 1) {
            if (childPosition == 0) {
                mode = Constants.N_BASIC_DIFF;
                title = getString(R.string.basic_nuc_rbc_counter);
                shortInfo = getString(R.string.nrbcs_base_);
            } else if (childPosition == 1) {
                mode = Constants.N_EXT_DIFF;
                title = getString(R.string.ext_nuc_rbc_counter);
                shortInfo = getString(R.string.nrbcs_extended_);
            }
        } else if (groupPosition == 2) {
            if (childPosition == 0) {
                mode = Constants.BONE_MARROW;
                title = getString(R.string.bone_marrow_counter);
                shortInfo = getString(R.string.bm_basic_);
            } else if (childPosition == 1) {
                mode = Constants.COMP_BONE_MARROW;
                title = getString(R.string.comp_bone_marrow_counter);
                shortInfo = getString(R.string.bm_complete_);
            }
        }

        // Posting with a 1 ms delay defers the replace until after this click callback returns;
        // returning false leaves the list's default child-click handling in place.
        Fragment fragment = CounterFragment.newInstance(mode, title, shortInfo);
        new Handler().postDelayed(() -> {
            if (fragment != null) {
                insertFragment(fragment);
            }
        }, 1);
        return false;
    }

    private void setNavigationDrawer(List<NavDrawerItem> data) {
    }

    private void loadHomeFragment() {
        insertFragment(HomeFragment.newInstance());
    }

    private void loadBasicDifferentialCounterFragment() {
        insertFragment(CounterFragment.newInstance(Constants.BASIC_DIFF, getString(R.string.differential_counter), getString(R.string.wbc_base_)));


    }

    /**
     * Instantiates through Class.newInstance, which needs a public no-argument constructor; any
     * exception is only printed.
     */
    private void loadFragment(Class clickedClass) {
        Fragment fragment = null;
        try {
            fragment = (Fragment) clickedClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        insertFragment(fragment);
    }

    /**
     * Replaces whatever fragmentContainer holds. commitAllowingStateLoss avoids an exception when
     * state has already been saved, but this change may then be lost if the activity is restored.
     */
    private void insertFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragmentContainer, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Closes the start drawer only when it is open.
     */
    private void closeNavigationDrawer() {
        if (isDrawerOpen()) {
            navDrawerLayout.closeDrawer(Gravity.START);
        }
    }

    private boolean isDrawerOpen() {
        return navDrawerLayout.isDrawerOpen(Gravity.START);
    }

    /**
     * Back closes an open drawer first. On home it asks before finishing, in a dialog that cannot
     * be cancelled by tapping outside. Elsewhere it returns home and resets the drawer selection
     * to group 0, child 0 and the toolbar title.
     */
    @Override
    public void onBackPressed() {
        if (curFragmentPosition == 0) {
            if (isDrawerOpen()) {
                closeNavigationDrawer();
            } else {

                //*******Show small message for exit Application **********//
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.logout));
                builder.setMessage(getString(R.string.do_you_exit))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.yes), (dialog, id) -> finish())
                        .setNegativeButton(getString(R.string.no), (dialog, id) -> dialog.cancel());
                AlertDialog alert = builder.create();
                // The dialog's buttons can be fetched only once it is shown, so their caps style
                // is set in the show listener.
                alert.setOnShowListener(arg0 -> {
                    alert.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
                    alert.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
                });
                alert.show();
                //*******End Show small message for exit Application **********//

            }
        } else {

            if (isDrawerOpen()) {
                closeNavigationDrawer();
            } else {
                showHomeFragment();
                // Collapses the group of the last clicked child.
                elvDrawer.collapseGroup(lastExpandedPosition);
                adapter.setCatPosition(0);
                adapter.setSubCatPosition(0);
                adapter.notifyDataSetChanged();
                setToolbarTitle(R.string.haemotology_counter);
            }
        }
    }

    /**
     * Lets HomeFragment report the current position, feeding the same state that onBackPressed
     * checks.
     */
    @Override
    public void onCurFragment(int curPos) {
        setCurFragmentPosition(curPos);
    }

    private void setCurFragmentPosition(int curPos) {
        curFragmentPosition = curPos;
    }

    /**
     * MY_REQUEST_CODE results come from the update flow, and only non-OK codes are logged;
     * RESULT_SETTINGS restarts the activity whatever the result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MY_REQUEST_CODE) {
            if (resultCode != RESULT_OK) {
                Log.d(TAG, "Update flow failed! Result code: " + resultCode);
            }
        }

        if (requestCode == RESULT_SETTINGS) {
            loadMainActivity();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroy the Purchase Billing
        if (bp != null)
            bp.release();

        // Unregisters the install listener so it no longer calls back into this destroyed
        // activity.
        if (listener != null) {
            appUpdateManager.unregisterListener(listener);
        }

        super.onDestroy();
        // Clears the keep-screen-on flag added in onCreate.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Either purchased SKU, compared case-insensitively, restarts the activity so the drawer reads
     * the purchase state again; null or other ids do nothing.
     */
    @Override
    public void onProductPurchased(String productId, PurchaseInfo details) {
        if (productId != null)
            if (productId.equalsIgnoreCase("manual_platelet_counter")) {
                loadMainActivity();
            } else if (productId.equalsIgnoreCase("manual_reticulocyte_counter")) {
                loadMainActivity();
            }
    }

    @Override
    public void onPurchaseHistoryRestored() {
        Log.e("BILLING", "onBilling History");
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        Log.e("BILLING", "onBillingError: " + error);
    }

    @Override
    public void onBillingInitialized() {
        Log.e("BILLING", "onBilling Initialized");
    }

    /**
     * NEW_TASK with CLEAR_TASK clears the current task and starts a fresh MainActivity, whose
     * onCreate rebuilds the locale, drawer and purchase flags.
     */
    private void loadMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }


}
