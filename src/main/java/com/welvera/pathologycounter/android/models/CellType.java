/*
 * Describes one countable blood or marrow cell category and builds the fixed lists a counting
 * screen starts from. Each static factory allocates fresh CellType objects, fills in the name,
 * abbreviation, drawable id and tone key, zeroes the count, and appends them in display order. The
 * WBC factory branches on a differential code from Constants, while the two marrow factories take
 * no input. Every list ends with an Others entry that has no tone key. Nothing is cached, so each
 * call yields independent counters.
 */
package com.welvera.pathologycounter.android.models;

import com.welvera.pathologycounter.android.R;
import com.welvera.pathologycounter.android.constants.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable holder whose count callers change in place; lists from separate factory calls share no
 * objects, so a tally in one list never shows up in another.
 */
public class CellType {

    /**
     * Display label; some values embed a newline to break the label across two lines, e.g.
     * "Meta\nMyelocytes".
     */
    private String cellTypeName;
    /**
     * Short code for the category, not unique across factories: myeloblastTone pairs with "MYELO
     * BLAST" in the WBC list and "MYELOBLAST" in the complete marrow list.
     */
    private String abbr;
    /**
     * Android drawable resource id; several categories reuse one image, so the id alone does not
     * identify a category.
     */
    private int imgRes;
    /**
     * Current tally; every factory starts it at 0.
     */
    private int count;
    /**
     * Separate second tally; no factory here sets it, so it keeps the int default of 0 until a
     * caller assigns it.
     */
    private int otherCount;
    /**
     * Key naming the sound for this category; the same cell shares it across every list (e.g.
     * "neutrophilTone"), and it stays null for Others.
     */
    private String toneKey;

    public String getCellTypeName() {
        return cellTypeName;
    }

    public void setCellTypeName(String cellTypeName) {
        this.cellTypeName = cellTypeName;
    }

    public String getAbbr() {
        return abbr;
    }

    public void setAbbr(String abbr) {
        this.abbr = abbr;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public int getCount() {
        return count;
    }

    /**
     * Stores any int as given, negatives included; bounds are left to callers.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public int getOtherCount() {
        return otherCount;
    }

    public void setOtherCount(int otherCount) {
        this.otherCount = otherCount;
    }

    public String getToneKey() {
        return toneKey;
    }

    public void setToneKey(String toneKey) {
        this.toneKey = toneKey;
    }

    /**
     * Builds the peripheral white cell list for a differential code. EXT_DIFF or N_EXT_DIFF yields
     * 12 entries: five mature types, six immature types, then Others. Any other value, including
     * BASIC_DIFF, N_BASIC_DIFF or an unknown code, yields only the five mature types plus Others,
     * 6 entries. Example: with 8001, Bands is at index 5 and Others at 11; with 8000, Others is at
     * index 5.
     */
    public static List<CellType> getWBCCellTypeList(int diff){
        List<CellType> list = new ArrayList<>();
        CellType neutrophils = new CellType();
        CellType lymphocytes = new CellType();
        CellType monocytes = new CellType();
        CellType eosinophils = new CellType();
        CellType basophils = new CellType();

        neutrophils.setCellTypeName("Neutrophils");
        neutrophils.setAbbr("NEUT");
        neutrophils.setImgRes(R.drawable.neutrophils);
        neutrophils.setCount(0);
        neutrophils.setToneKey("neutrophilTone");

        lymphocytes.setCellTypeName("Lymphocytes");
        lymphocytes.setAbbr("LYMPH");
        lymphocytes.setImgRes(R.drawable.lymphocytes);
        lymphocytes.setCount(0);
        lymphocytes.setToneKey("lymphocyteTone");

        monocytes.setCellTypeName("Monocytes");
        monocytes.setAbbr("MONO");
        monocytes.setImgRes(R.drawable.monocytes);
        monocytes.setCount(0);
        monocytes.setToneKey("monocyteTone");

        eosinophils.setCellTypeName("Eosinophils");
        eosinophils.setAbbr("EOS");
        eosinophils.setImgRes(R.drawable.eosinophils);
        eosinophils.setCount(0);
        eosinophils.setToneKey("eosinophilTone");

        basophils.setCellTypeName("Basophils");
        basophils.setAbbr("BASO");
        basophils.setImgRes(R.drawable.basophils);
        basophils.setCount(0);
        basophils.setToneKey("basophilTone");

        list.add(neutrophils);
        list.add(lymphocytes);
        list.add(monocytes);
        list.add(eosinophils);
        list.add(basophils);

        // Both the plain and N-prefixed extended codes add the immature series; the comparison is
        // by int value, so these codes must stay distinct from the basic ones.
        if(diff == Constants.EXT_DIFF || diff == Constants.N_EXT_DIFF){
            CellType bands = new CellType();
            CellType metaMyelocytes = new CellType();
            CellType myelocytes = new CellType();
            CellType proMyelocytes = new CellType();
            CellType blasts = new CellType();
            CellType myeloblasts = new CellType();

            bands.setCellTypeName("Bands");
            bands.setAbbr("BAND");
            bands.setImgRes(R.drawable.bands);
            bands.setCount(0);
            bands.setToneKey("bandsTone");

            // The newline breaks the label after "Meta", while the abbreviation stays on one line.
            metaMyelocytes.setCellTypeName("Meta\nMyelocytes");
            metaMyelocytes.setAbbr("META");
            metaMyelocytes.setImgRes(R.drawable.metamyelocytes);
            metaMyelocytes.setCount(0);
            metaMyelocytes.setToneKey("metamyelocyteTone");

            myelocytes.setCellTypeName("Myelocytes");
            myelocytes.setAbbr("MYELO");
            myelocytes.setImgRes(R.drawable.myelocytes);
            myelocytes.setCount(0);
            myelocytes.setToneKey("myelocyteTone");

            proMyelocytes.setCellTypeName("Pro Myelocytes");
            proMyelocytes.setAbbr("PRO MYELO");
            proMyelocytes.setImgRes(R.drawable.promyelocytes);
            proMyelocytes.setCount(0);
            proMyelocytes.setToneKey("promyelocyteTone");

            blasts.setCellTypeName("Blasts");
            blasts.setAbbr("BLAST");
            blasts.setImgRes(R.drawable.blasts);
            blasts.setCount(0);
            blasts.setToneKey("blastsTone");

            myeloblasts.setCellTypeName("Myeloblasts");
            myeloblasts.setAbbr("MYELO BLAST");
            myeloblasts.setImgRes(R.drawable.myeloblast);
            myeloblasts.setCount(0);
            myeloblasts.setToneKey("myeloblastTone");

            // Immature cells are appended after the five mature ones, so indexes 0 to 4 mean the
            // same cells in basic and extended lists.
            list.add(bands);
            list.add(metaMyelocytes);
            list.add(myelocytes);
            list.add(proMyelocytes);
            list.add(blasts);
            list.add(myeloblasts);

        }

        // Others is built outside the branch so it is last either way; its index is always the
        // list size minus one.
        CellType others = new CellType();

        others.setCellTypeName("Others");
        others.setAbbr("OTHERS");
        others.setImgRes(R.drawable.others);
        // No setToneKey call here, so getToneKey returns null for this entry, and any caller that
        // plays tones must allow for that.
        others.setCount(0);

        list.add(others);

        return list;
    }

    /**
     * Builds the short bone marrow list, with eight lineage entries from Erythroid to Blasts plus
     * Others, 9 in all, and takes no differential code. Blasts is abbreviated "BLASTS" here,
     * though it shares blastsTone with the WBC entry "BLAST".
     */
    public static List<CellType> getBoneMarrowCellTypeList(){
        List<CellType> list = new ArrayList<>();
        CellType erythroid = new CellType();
        CellType myeloid = new CellType();
        CellType lymphoid = new CellType();
        CellType monocytes = new CellType();
        CellType plasmaCells = new CellType();
        CellType eosinophils = new CellType();
        CellType basophils = new CellType();
        CellType blasts = new CellType();

        erythroid.setCellTypeName("Erythroid");
        erythroid.setAbbr("ERYTH");
        erythroid.setImgRes(R.drawable.erythroid);
        erythroid.setCount(0);
        erythroid.setToneKey("erythroidTone");

        myeloid.setCellTypeName("Myeloid");
        myeloid.setAbbr("MYELOID");
        myeloid.setImgRes(R.drawable.myeloid);
        myeloid.setCount(0);
        myeloid.setToneKey("myeloidTone");

        lymphoid.setCellTypeName("Lymphoid");
        lymphoid.setAbbr("LYMPHOID");
        lymphoid.setImgRes(R.drawable.lymphoid);
        lymphoid.setCount(0);
        lymphoid.setToneKey("lymphoidTone");

        monocytes.setCellTypeName("Monocytes");
        monocytes.setAbbr("MONO");
        monocytes.setImgRes(R.drawable.monocytes);
        monocytes.setCount(0);
        monocytes.setToneKey("monocyteTone");

        plasmaCells.setCellTypeName("Plasma Cells");
        plasmaCells.setAbbr("PLASMA");
        plasmaCells.setImgRes(R.drawable.plasma);
        plasmaCells.setCount(0);
        plasmaCells.setToneKey("plasmaTone");

        eosinophils.setCellTypeName("Eosinophils");
        eosinophils.setAbbr("EOS");
        eosinophils.setImgRes(R.drawable.eosinophils);
        eosinophils.setCount(0);
        eosinophils.setToneKey("eosinophilTone");

        basophils.setCellTypeName("Basophils");
        basophils.setAbbr("BASO");
        basophils.setImgRes(R.drawable.basophils);
        basophils.setCount(0);
        basophils.setToneKey("basophilTone");

        blasts.setCellTypeName("Blasts");
        blasts.setAbbr("BLASTS");
        blasts.setImgRes(R.drawable.blasts);
        blasts.setCount(0);
        blasts.setToneKey("blastsTone");

        // Add order fixes positions: Erythroid is 0, Blasts 7 and Others 8.
        list.add(erythroid);
        list.add(myeloid);
        list.add(lymphoid);
        list.add(monocytes);
        list.add(plasmaCells);
        list.add(eosinophils);
        list.add(basophils);
        list.add(blasts);

        // The trailing Others entry again gets no tone key.
        CellType others = new CellType();

        others.setCellTypeName("Others");
        others.setAbbr("OTHERS");
        others.setImgRes(R.drawable.others);
        others.setCount(0);

        list.add(others);

        return list;
    }

    /**
     * Builds the full marrow list of 17 categories plus Others, 18 entries, grouped as erythroid,
     * granulocytic series, blasts, lymphoid, monocytic, plasma, eosinophils and basophils.
     * Dyspoietic and abnormal variants get their own tone keys but reuse the drawable of a related
     * category.
     */
    public static List<CellType> getCompleteBoneMarrowCellTypeList(){
        List<CellType> list = new ArrayList<>();
        CellType erythroid = new CellType();
        CellType dysErythroblasts = new CellType();
        CellType neutrophils = new CellType();
        CellType bandForms = new CellType();
        CellType metaMyelocytes = new CellType();
        CellType myelocytes = new CellType();
        CellType proMyelocytes = new CellType();
        CellType myeloblasts = new CellType();
        CellType dysMyeloid = new CellType();
        CellType blasts = new CellType();
        CellType lymphocytes = new CellType();
        CellType abnormalLymphoids = new CellType();
        CellType monocytes = new CellType();
        CellType monoBlasts = new CellType();
        CellType plasmaCells = new CellType();
        CellType eosinophils = new CellType();
        CellType basophils = new CellType();

        erythroid.setCellTypeName("Erythroid");
        erythroid.setAbbr("ERYTH");
        erythroid.setImgRes(R.drawable.erythroid);
        erythroid.setCount(0);
        erythroid.setToneKey("erythroidTone");

        // Both the name and the abbreviation contain a newline, so each renders on two lines.
        dysErythroblasts.setCellTypeName("Dyspoietic\nErythroblasts");
        dysErythroblasts.setAbbr("DYS\nERYTH");
        // Reuses the erythroid drawable, so only the name, abbreviation and tone key tell this
        // entry apart.
        dysErythroblasts.setImgRes(R.drawable.erythroid);
        dysErythroblasts.setCount(0);
        dysErythroblasts.setToneKey("dysErythBlastTone");

        neutrophils.setCellTypeName("Neutrophils");
        neutrophils.setAbbr("NEUT");
        neutrophils.setImgRes(R.drawable.neutrophils);
        neutrophils.setCount(0);
        neutrophils.setToneKey("neutrophilTone");

        bandForms.setCellTypeName("Band Forms");
        bandForms.setAbbr("BANDS");
        bandForms.setImgRes(R.drawable.bands);
        bandForms.setCount(0);
        bandForms.setToneKey("bandsTone");

        metaMyelocytes.setCellTypeName("Meta\nMyelocytes");
        metaMyelocytes.setAbbr("META");
        metaMyelocytes.setImgRes(R.drawable.metamyelocytes);
        metaMyelocytes.setCount(0);
        metaMyelocytes.setToneKey("metamyelocyteTone");

        myelocytes.setCellTypeName("Myelocytes");
        myelocytes.setAbbr("MYELO");
        myelocytes.setImgRes(R.drawable.myelocytes);
        myelocytes.setCount(0);
        myelocytes.setToneKey("myelocyteTone");

        proMyelocytes.setCellTypeName("Pro Myelocytes");
        proMyelocytes.setAbbr("PRO MYELO");
        proMyelocytes.setImgRes(R.drawable.promyelocytes);
        proMyelocytes.setCount(0);
        proMyelocytes.setToneKey("promyelocyteTone");

        myeloblasts.setCellTypeName("Myeloblasts");
        myeloblasts.setAbbr("MYELOBLAST");
        myeloblasts.setImgRes(R.drawable.myeloblast);
        myeloblasts.setCount(0);
        myeloblasts.setToneKey("myeloblastTone");

        dysMyeloid.setCellTypeName("Dyspoietic\nMyeloid");
        dysMyeloid.setAbbr("DYS\nMYELOID");
        // Shares the myeloblast drawable with the Myeloblasts entry above.
        dysMyeloid.setImgRes(R.drawable.myeloblast);
        dysMyeloid.setCount(0);
        dysMyeloid.setToneKey("dysMyeloidTone");

        blasts.setCellTypeName("Blasts");
        blasts.setAbbr("BLASTS");
        blasts.setImgRes(R.drawable.blasts);
        blasts.setCount(0);
        blasts.setToneKey("blastsTone");

        lymphocytes.setCellTypeName("Lymphocytes");
        lymphocytes.setAbbr("LYMPH");
        lymphocytes.setImgRes(R.drawable.lymphocytes);
        lymphocytes.setCount(0);
        lymphocytes.setToneKey("lymphocyteTone");

        abnormalLymphoids.setCellTypeName("Abnormal Lymphoids");
        abnormalLymphoids.setAbbr("ABN LYMPHOID");
        // Uses the lymphoid drawable, not the lymphocytes one used by the entry above.
        abnormalLymphoids.setImgRes(R.drawable.lymphoid);
        abnormalLymphoids.setCount(0);
        abnormalLymphoids.setToneKey("abnormalLymphoidTone");

        monocytes.setCellTypeName("Monocytes");
        monocytes.setAbbr("MONO");
        monocytes.setImgRes(R.drawable.monocytes);
        monocytes.setCount(0);
        monocytes.setToneKey("monocyteTone");

        monoBlasts.setCellTypeName("Mono Blasts/ Promonocytes");
        monoBlasts.setAbbr("MONO BLASTS");
        // Borrows the blasts drawable.
        monoBlasts.setImgRes(R.drawable.blasts);
        monoBlasts.setCount(0);
        monoBlasts.setToneKey("monoBlastsTone");

        // Keeps the plasmaTone key of the short marrow list's Plasma Cells, even though the label
        // differs.
        plasmaCells.setCellTypeName("Plasma Cells/\nPlasmablasts");
        plasmaCells.setAbbr("PLASMA CELLS");
        plasmaCells.setImgRes(R.drawable.plasma);
        plasmaCells.setCount(0);
        plasmaCells.setToneKey("plasmaTone");

        eosinophils.setCellTypeName("Eosinophils");
        eosinophils.setAbbr("EOS");
        eosinophils.setImgRes(R.drawable.eosinophils);
        eosinophils.setCount(0);
        eosinophils.setToneKey("eosinophilTone");

        basophils.setCellTypeName("Basophils");
        basophils.setAbbr("BASO");
        basophils.setImgRes(R.drawable.basophils);
        basophils.setCount(0);
        basophils.setToneKey("basophilTone");

        // Entries follow the grouping order, not the alphabet: Erythroid is index 0, Basophils 16,
        // and Others becomes 17.
        list.add(erythroid);
        list.add(dysErythroblasts);
        list.add(neutrophils);
        list.add(bandForms);
        list.add(metaMyelocytes);
        list.add(myelocytes);
        list.add(proMyelocytes);
        list.add(myeloblasts);
        list.add(dysMyeloid);
        list.add(blasts);
        list.add(lymphocytes);
        list.add(abnormalLymphoids);
        list.add(monocytes);
        list.add(monoBlasts);
        list.add(plasmaCells);
        list.add(eosinophils);
        list.add(basophils);

        CellType others = new CellType();

        others.setCellTypeName("Others");
        others.setAbbr("OTHERS");
        others.setImgRes(R.drawable.others);
        others.setCount(0);

        list.add(others);

        return list;
    }
}
