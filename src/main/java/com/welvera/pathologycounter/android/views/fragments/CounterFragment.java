/*
 * Runs a tap counter. Each tap on a grid cell raises that cell's count and the shared total, or
 * lowers them when the switch is off, with optional vibration and a per-cell sound from a
 * SoundPool. onCreateView reads the newInstance arguments and picks the layout. onViewCreated
 * loads preferences and sounds and picks the cell list and grid width, and onResume attaches them
 * to the grid. Totals of 100, 200 or 500 can raise AlertFragment. That alert or the result button
 * sends the counts to ResultActivity.
 */
package com.welvera.pathologycounter.android.views.fragments;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.gson.Gson;
import com.welvera.pathologycounter.android.HaemotologyCounterApp;
import com.welvera.pathologycounter.android.R;
import com.welvera.pathologycounter.android.constants.Constants;
import com.welvera.pathologycounter.android.listeners.CellTypeItemClickListener;
import com.welvera.pathologycounter.android.models.CellType;
import com.welvera.pathologycounter.android.views.activities.ResultActivity;
import com.welvera.pathologycounter.android.views.adapters.cellType.CellTypeAdapter;
import com.welvera.pathologycounter.android.views.customViews.TypeFaceTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

/**
 * Tap counter for one kind of count, chosen by a count mode from Constants. The type picks the
 * cell list, the grid width, the layout and the result category.
 */
public class CounterFragment extends BaseFragment implements CellTypeItemClickListener {

    /**
     * These are bound in BaseFragment.onViewCreated, so they are null until super.onViewCreated
     * has run.
     */
    @BindView(R.id.tvTotalCount) TypeFaceTextView tvTotalCount;
    /**
     * Nullable lets binding succeed with counter_layout as well as the nucleated layout.
     */
    @Nullable @BindView(R.id.tvRBCCellCount) TypeFaceTextView tvRBCCellCount;
    @BindView(R.id.toggleSwitch) SwitchCompat toggleSwitch;
    @BindView(R.id.rvCellTypeList) RecyclerView rvCellTypeList;

    /**
     * Read from the arguments in onCreateView. It chooses the layout, the cell list, the span
     * count and the result extras.
     */
    private int type;
    private String title;
    /**
     * Prefix of the analytics event name, also passed on to ResultActivity.
     */
    private String firebaseTitle;

    /**
     * The values go into arguments rather than fields, so they come back when the system recreates
     * the fragment.
     */
    public static CounterFragment newInstance(int type, String title, String firebaseTitle) {
        CounterFragment fragment = new CounterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("title", title);
        bundle.putString("firebaseTitle", firebaseTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sum of all cell counts in this session. It never drops below zero, because decrements stop
     * at zero.
     */
    private int totalCount = 0;
    /**
     * Separate tally from btnRBC. It is not part of totalCount.
     */
    private int rbcCount = 0;
    /**
     * Number of grid columns: 3 or 4 by mode, and 1 if type matches no case.
     */
    private int spanCount = 1;
    /**
     * Mirrors toggleSwitch: true counts up and false counts down.
     */
    private boolean isIncrease = true;
    private CellTypeAdapter cellTypeAdapter;

    private AudioManager audioManager;
    /**
     * volume is the stream level as a fraction of the maximum. For example, level 5 of max 15
     * gives 0.333, used as both the left and right gain in SoundPool.play.
     */
    private float actVolume, maxVolume, volume;

    private Vibrator vibrator;
    /**
     * Tone preferences hold raw resource ids as strings. defResId is the id of raw/sound, or "0"
     * when no such resource is found.
     */
    private String notifTone, nRBCTone, defResId;
    /**
     * Sample ids returned by SoundPool.load for the milestone alert and for the RBC button.
     */
    private int notifSoundId, nRBCSoundId;
    /**
     * Preference flags, read in onViewCreated and again in onActivityResult.
     */
    private boolean is100Cnt, is200Cnt, is500Cnt, isSound, isVibrate;

    private List<CellType> cellTypeList = new ArrayList<>();
    /**
     * Holds tapped cell types in tap order for "delete last". Only taps in increment mode are
     * pushed.
     */
    private Stack<CellType> cellTypeStack = new Stack<>();

    private SoundPool soundPool;
    /**
     * Set when a sample reports that its load has completed. Every play call is skipped until
     * then.
     */
    private boolean loaded = false;
    /**
     * Makes the turn-up-volume toast appear once per run of muted taps. It is cleared after the
     * toast and set again by any tap at a volume above zero.
     */
    private boolean first = true;
    /**
     * Maps each cell's tone key to its SoundPool sample id. setSoundIdMap fills it.
     */
    private HashMap<String, Integer> soundIdMap = new HashMap<>();

    public CounterFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d("TAG", "onCreateView: counter ");
        // Without arguments, type stays 0 and both titles stay null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            title = bundle.getString("title");
            firebaseTitle = bundle.getString("firebaseTitle");
        }

        // Runs before the getString calls below, so the analytics name uses the chosen language.
        selectLanguage();

        Bundle fbBundle = new Bundle();
        // The event name and its single parameter are both the firebase title followed by the
        // localized counter string.
        fbBundle.putString(firebaseTitle + getString(R.string.counter), firebaseTitle + getString(R.string.counter));
        HaemotologyCounterApp.getFbAnalyticsInstance().logEvent(firebaseTitle + getString(R.string.counter), fbBundle);

        // The two nucleated modes inflate their own layout. The optional bindings for
        // tvRBCCellCount and btnRBC allow either layout.
        if (type == Constants.N_BASIC_DIFF || type == Constants.N_EXT_DIFF) {
            return inflater.inflate(R.layout.nucleated_rbccounter_layout, container, false);
        } else {
            return inflater.inflate(R.layout.counter_layout, container, false);
        }
    }

    private void selectLanguage() {
        // Same mapping as in AlertFragment: English by default, and a value that matches nothing
        // leaves the locale unchanged.
        String lang = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("language", "English");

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

    private void setLang(String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // Changes the process-wide default locale as well as the resources of the base context.
        getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A single catch covers the whole setup, so a failure at any step skips all the steps
        // after it.
        try {

            // The toolbar title view belongs to the host activity's layout, not to this fragment's
            // view.
            TextView toolBarTitle = getActivity().findViewById(R.id.tvToolbarTitle);
            toolBarTitle.setText(title);

            vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
            audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            actVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Computed here for the initial state. onCellTypeItemClicked recomputes it on every
            // tap.
            volume = actVolume / maxVolume;

            // Must come before any load call. If creation fails, soundPool stays null and every
            // load and play call is skipped.
            createSoundPool();

            // Load the sounds
            int defId = 0;
            try {
                // getIdentifier returns 0 when the raw resource named sound does not exist.
                defId = getActivity().getResources().getIdentifier("sound", "raw", getActivity().getPackageName());
            } catch (Exception e) {

            }
            defResId = String.valueOf(defId);
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity());

            is100Cnt = settings.getBoolean("count100", false);
            is200Cnt = settings.getBoolean("count200", false);
            is500Cnt = settings.getBoolean("count500", false);
            isSound = settings.getBoolean("bSound", false);
            isVibrate = settings.getBoolean("bVibrate", false);

            // A stored "0" or a missing value means the default tone. Any other value is taken as
            // a raw resource id string.
            if (settings.getString("notifTone", defResId).equals("0"))
                notifTone = defResId;
            else
                notifTone = settings.getString("notifTone", defResId);

            int notifId = 0;
            try {
                // A value that is not a number leaves notifId at 0.
                notifId = Integer.parseInt(notifTone);
            } catch (Exception e) {

            }
            try {
                if (soundPool != null)
                    notifSoundId = soundPool.load(getActivity(), notifId, 1);
            } catch (Exception e) {

            }

            if (settings.getString("nRBCTone", defResId).equals("0"))
                nRBCTone = defResId;
            else
                nRBCTone = settings.getString("nRBCTone", defResId);

            int nrbcId = 0;
            try {
                nrbcId = Integer.parseInt(nRBCTone);
            } catch (Exception e) {

            }
            try {
                if (soundPool != null)
                    nRBCSoundId = soundPool.load(getActivity(), nrbcId, 1);
            } catch (Exception e) {

            }

            // Each view starts in increment mode. If this changes the switch state, the bound
            // onSwitchToggled updates isIncrease.
            toggleSwitch.setChecked(true);

            // The adapter survives view recreation, so flags set on it below stay set.
            if (cellTypeAdapter == null)
                cellTypeAdapter = new CellTypeAdapter();

            // The extended modes use four columns and set an adapter flag, while the basic and
            // bone marrow modes use three. For example, EXT_DIFF gives spanCount 4 and
            // setExtended(true).
            switch (type) {
                case Constants.BASIC_DIFF:
                    spanCount = 3;
                    cellTypeList = CellType.getWBCCellTypeList(type);
                    break;

                case Constants.EXT_DIFF:
                    spanCount = 4;
                    cellTypeList = CellType.getWBCCellTypeList(type);
                    cellTypeAdapter.setExtended(true);
                    break;

                case Constants.N_BASIC_DIFF:
                    spanCount = 3;
                    cellTypeList = CellType.getWBCCellTypeList(type);
                    break;

                case Constants.N_EXT_DIFF:
                    spanCount = 4;
                    cellTypeList = CellType.getWBCCellTypeList(type);
                    cellTypeAdapter.setIsnRBCExtended(true);
                    break;

                case Constants.BONE_MARROW:
                    spanCount = 3;
                    cellTypeList = CellType.getBoneMarrowCellTypeList();
                    break;

                case Constants.COMP_BONE_MARROW:
                    spanCount = 4;
                    cellTypeList = CellType.getCompleteBoneMarrowCellTypeList();
                    cellTypeAdapter.setIsnRBCExtended(true);
                    break;
            }

            // Needs the cellTypeList chosen above, because it loads one sample per cell tone key.
            setSoundIdMap();

            if (soundPool != null) {
                // The listener sets loaded on any completion, whatever its status.
                soundPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> loaded = true);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The grid and adapter are attached on every resume, using the span count and list set in
        // onViewCreated.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), spanCount);
        rvCellTypeList.setLayoutManager(gridLayoutManager);
        rvCellTypeList.setHasFixedSize(true);
        rvCellTypeList.setNestedScrollingEnabled(false);
        cellTypeAdapter.setCellTypeList(cellTypeList);
        // Taps come back through onCellTypeItemClicked with the adapter position.
        cellTypeAdapter.setListener(this);
        rvCellTypeList.setAdapter(cellTypeAdapter);
    }

    @Override
    public void onCellTypeItemClicked(int sPosition) {
        try {
            // The position indexes cellTypeList, the same list the adapter was last given.
            CellType cellType = cellTypeList.get(sPosition);
            String soundKey = cellType.getToneKey();
            // If the tone key has no entry, unboxing the null throws, and the outer catch ends the
            // tap before any count changes.
            int rawSoundID = soundIdMap.get(soundKey);

            actVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            volume = actVolume / maxVolume;

            // The toast shows only on the first tap made at volume 0. A later tap at a nonzero
            // volume re-arms it.
            if (actVolume == 0) {
                if (first) {
                    first = false;
                    showToast("Please turn up the volume");
                }
            } else
                first = true;

            // Play alertSound if user allowed
            if (isVibrate)
                vibrator.vibrate(100);

            if (isSound && loaded && soundPool != null) {
                // Plays the sample once (loop 0) at normal rate (1f) with priority 1.
                soundPool.play(rawSoundID, volume, volume, 1, 0, 1f);
            }

            // Only an increment is pushed, so "delete last" never undoes a decrement.
            int cellTypeCount = cellType.getCount();
            // Example: with a cell count of 3 and a total of 10, an increment gives 4 and 11 and a
            // decrement gives 2 and 9. A decrement at a count of 0 changes nothing.
            if (isIncrease) {
                cellTypeStack.push(cellType);
                cellTypeCount++;
                cellType.setCount(cellTypeCount);
                totalCount++;
            } else {
                if (cellTypeCount > 0) {
                    cellTypeCount--;
                     cellType.setCount(cellTypeCount);

                    if (totalCount > 0)
                        totalCount--;
                }
            }
            // The whole list is refreshed, then setTotalCount updates the total view and checks
            // the milestones.
            cellTypeAdapter.notifyDataSetChanged();
            setTotalCount();
        } catch (Exception e) {
        }
    }

    @OnCheckedChanged(R.id.toggleSwitch)
    public void onSwitchToggled(boolean isChecked) {
        // Only the direction changes. Existing counts are left alone.
        isIncrease = isChecked;
    }

    /**
     * Optional lets binding skip a button that is missing from the inflated layout.
     */
    @Optional
    @OnClick(R.id.btnRBC)
    public void onRBCBtnClicked() {
        try {
            // Play alertSound if user allowed
            if (isVibrate)
                vibrator.vibrate(100);
            if (isSound && loaded && soundPool != null) {
                soundPool.play(nRBCSoundId, volume, volume, 1, 0, 1f);
            }

            // Example: a decrement at 0 leaves rbcCount at 0. An increment from 4 gives 5.
            if (isIncrease)
                rbcCount++;
            else {
                if (rbcCount > 0)
                    rbcCount--;
            }
            if (tvRBCCellCount != null)
                tvRBCCellCount.setText(rbcCount + "");
        } catch (Exception e) {
        }
    }

    @Optional
    @OnClick(R.id.btnDelete)
    public void onDeleteLastClicked() {
        try {
            // Works only in increment mode. The entry is popped only once the deletion is
            // confirmed, so cancelling keeps it on the stack.
            if (isIncrease) {
                if (!cellTypeStack.isEmpty()) {
                    final CellType cellType = cellTypeStack.peek();
                    final DeleteDialogFragment deleteDialog = DeleteDialogFragment.newInstance(cellType.getCellTypeName());
                    deleteDialog.show(getFragmentManager(), "DeleteDialogFragment");
                    deleteDialog.setListener(new DeleteDialogFragment.DeleteFragmentListener() {
                        @Override
                        public void onPositiveBtnClick() {
                            // Removes the top entry and lowers the peeked cell's count by one. For
                            // example, a count of 2 becomes 1 and a total of 7 becomes 6.
                            cellTypeStack.pop();
                            int cellTypeCount = cellType.getCount();

                            if (cellTypeCount > 0) {
                                cellTypeCount--;
                                cellType.setCount(cellTypeCount);
                                cellTypeAdapter.notifyDataSetChanged();

                                if (totalCount > 0)
                                    totalCount--;
                                setTotalCount();
                            }
                        }

                        @Override
                        public void onNegativeBtnClick() {
                            deleteDialog.dismiss();
                        }
                    });

                }
            }

        } catch (Exception e) {

        }
    }

    @Optional
    @OnClick(R.id.btnReset)
    public void onResetClicked() {
        try {
            // The stack is cleared only when the reset is confirmed.
            final ResetDialogFragment resetDialog = ResetDialogFragment.newInstance();
            resetDialog.show(getFragmentManager(), "ResetDialogFragment");
            resetDialog.setListener(new ResetDialogFragment.ResetDialogListener() {
                @Override
                public void onPositiveBtnClick() {
                    // With a total of 0, setTotalCount only shows 0 and raises no alert.
                    cellTypeStack.clear();
                    totalCount = 0;
                    setTotalCount();

                    // rbcCount is cleared only for the two nucleated modes.
                    if (type == Constants.N_BASIC_DIFF || type == Constants.N_EXT_DIFF) {
                        rbcCount = 0;
                        if (tvRBCCellCount != null)
                            tvRBCCellCount.setText(rbcCount + "");
                    }

                    // Picks the list for the current mode in the same way as onViewCreated, then
                    // hands it to the adapter.
                    switch (type) {

                        case Constants.BASIC_DIFF:
                            cellTypeList = CellType.getWBCCellTypeList(type);
                            break;

                        case Constants.EXT_DIFF:
                            cellTypeList = CellType.getWBCCellTypeList(type);
                            break;

                        case Constants.N_BASIC_DIFF:
                            cellTypeList = CellType.getWBCCellTypeList(type);
                            break;

                        case Constants.N_EXT_DIFF:
                            cellTypeList = CellType.getWBCCellTypeList(type);
                            break;

                        case Constants.BONE_MARROW:
                            cellTypeList = CellType.getBoneMarrowCellTypeList();
                            break;

                        case Constants.COMP_BONE_MARROW:
                            cellTypeList = CellType.getCompleteBoneMarrowCellTypeList();
                            break;
                    }

                    cellTypeAdapter.setCellTypeList(cellTypeList);
                    cellTypeAdapter.notifyDataSetChanged();
                }

                @Override
                public void onNegativeBtnClick() {
                    resetDialog.dismiss();
                }
            });

        } catch (Exception e) {

        }
    }

    @Optional
    @OnClick(R.id.btnResult)
    public void onResultClicked() {
        showResultPage();
    }

    /**
     * Called after every count change. It updates the display, then checks the milestones.
     */
    private void setTotalCount() {
        if (tvTotalCount != null)
            tvTotalCount.setText(totalCount + "");

        // Each enabled flag triggers the alert at its own total. Decrementing from 101 to 100
        // also shows it again.
        if (totalCount == 100 || totalCount == 200 || totalCount == 500) {
            // Each threshold has its own flag. For example, a total of 200 with only count100 on
            // shows nothing.
            if (is100Cnt && totalCount == 100) {
                showAlert();
            } else if (is200Cnt && totalCount == 200) {
                showAlert();
            } else if (is500Cnt && totalCount == 500) {
                showAlert();
            }
        }
    }

    private void showAlert() {
        try {
            // The dialog shows even when sound is off, not loaded or unavailable.
            if (isSound && loaded && soundPool != null)
                soundPool.play(notifSoundId, volume, volume, 1, 0, 1f);
            final AlertFragment alertFragment = AlertFragment.newInstance();
            alertFragment.show(getFragmentManager(), "AlertFragment");
            // Disables back-button and outside-touch dismissal on the fragment, so only the
            // buttons close it.
            alertFragment.setCancelable(false);
            alertFragment.setListener(new AlertFragment.AlertFragmentListener() {
                @Override
                public void onPositiveBtnClick() {
                    // Calculate opens the result screen with the counts as they stand. Counting
                    // state here is kept.
                    showResultPage();
                }

                @Override
                public void onNegativeBtnClick() {
                    alertFragment.dismiss();
                }
            });

        } catch (Exception e) {

        }
    }

    private void showResultPage() {
        try {
            Intent intent = new Intent(getActivity(), ResultActivity.class);
            Gson gson = new Gson();
            // The list is serialized with its counts, so ResultActivity receives it as a single
            // JSON string extra.
            String strCellTypeList = gson.toJson(cellTypeList);
            intent.putExtra("total_count", totalCount);
            intent.putExtra("cell_type_list", strCellTypeList);
            intent.putExtra("firebaseTitle", firebaseTitle);

            // Sets the category extra: differential; nrbc with rbc_count; or bone_marrow with the
            // mode in bone_marrow_type. A type that matches no case sends no from extra.
            switch (type) {
                case Constants.BASIC_DIFF:
                case Constants.EXT_DIFF:
                    intent.putExtra("from", "differential");
                    break;

                case Constants.N_BASIC_DIFF:
                case Constants.N_EXT_DIFF:
                    intent.putExtra("rbc_count", rbcCount);
                    intent.putExtra("from", "nrbc");
                    break;

                case Constants.BONE_MARROW:
                case Constants.COMP_BONE_MARROW:
                    intent.putExtra("from", "bone_marrow");
                    intent.putExtra("bone_marrow_type", type);
                    break;
            }
            startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Re-reads the settings and reloads the tones and the per-cell samples, so changes made on
     * another screen take effect here. The steps match onViewCreated.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity());

            is100Cnt = settings.getBoolean("count100", false);
            is200Cnt = settings.getBoolean("count200", false);
            is500Cnt = settings.getBoolean("count500", false);
            isSound = settings.getBoolean("bSound", false);
            isVibrate = settings.getBoolean("bVibrate", false);

            if (settings.getString("notifTone", defResId).equals("0"))
                notifTone = defResId;
            else
                notifTone = settings.getString("notifTone", defResId);

            int notifId = 0;
            try {
                // A null tone leaves the id at 0 instead of making parseInt throw.
                if (notifTone != null)
                    notifId = Integer.parseInt(notifTone);
            } catch (Exception e) {

            }

            try {
                if (soundPool != null)
                    notifSoundId = soundPool.load(getActivity(), notifId, 1);
            } catch (Exception e) {

            }

            if (settings.getString("nRBCTone", defResId).equals("0"))
                nRBCTone = defResId;
            else
                nRBCTone = settings.getString("nRBCTone", defResId);

            int nrbcId = 0;
            try {
                if (nRBCTone != null)
                    nrbcId = Integer.parseInt(nRBCTone);
            } catch (Exception e) {

            }

            try {
                if (soundPool != null)
                    nRBCSoundId = soundPool.load(getActivity(), nrbcId, 1);
            } catch (Exception e) {

            }

            // Loads each cell's sample again and replaces its id in soundIdMap.
            setSoundIdMap();

            if (soundPool != null) {
                soundPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> loaded = true);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroyView() {
        // onViewCreated builds a new SoundPool each time, so this one goes with its view.
        if (soundPool != null) {
            // Releasing frees the pool's native resources. Setting it to null makes later play and
            // load calls skip.
            soundPool.release();
            soundPool = null;
        }
        super.onDestroyView();
    }

    private void createSoundPool() {
        // SoundPool.Builder exists from API 21 (LOLLIPOP). Older devices use the deprecated
        // constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            createNewSoundPool();
        } else {
            createOldSoundPool();
        }
    }

    @TargetApi(21)
    private void createNewSoundPool() {
        try {
            // Media usage with sonification content marks these as short feedback sounds.
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            soundPool = new SoundPool.Builder()
                    .setAudioAttributes(audioAttributes)
                    .build();
        } catch (Exception e) {

        }
    }

    @SuppressWarnings("deprecation")
    private void createOldSoundPool() {
        try {
            // Arguments are one simultaneous stream on the music stream, with source quality 0.
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        } catch (Exception e) {

        }
    }

    /**
     * Loads one sample per cell type into the current soundPool, keyed by tone key. When two cells
     * share a key, the later cell's id replaces the earlier one.
     */
    private void setSoundIdMap() {
        try {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity());
            for (CellType cellType : cellTypeList) {
                String soundKey = cellType.getToneKey();
                String strRawSoundID;
                int rawSoundID = 0;

                // Per-cell tones follow the same rule as the alert tones: "0" or unset means the
                // default.
                if (settings.getString(soundKey, defResId).equals("0"))
                    strRawSoundID = defResId;
                else
                    strRawSoundID = settings.getString(soundKey, defResId);

                if (strRawSoundID != null) {
                    try {
                        rawSoundID = Integer.parseInt(strRawSoundID);
                    } catch (Exception e) {

                    }
                }

                try {
                    if (soundPool != null) {
                        // load returns a sample id at once. Loading finishes asynchronously and
                        // reports through the load-complete listener.
                        int soundId = soundPool.load(getActivity(), rawSoundID, 1);
                        soundIdMap.put(soundKey, soundId);
                    }
                } catch (Exception e) {

                }
            }
        } catch (Exception e) {

        }
    }
}
