/*
 * Holds two string values, a current field and a manual count, behind plain getters and setters;
 * neither value is parsed or checked here.
 */
package com.welvera.pathologycounter.android.models;

public class ManualCounter {
    private String currentField;
    private String manualCount;

    public String getCurrentField() {
        return currentField;
    }

    public void setCurrentField(String currentField) {
        this.currentField = currentField;
    }

    public String getManualCount() {
        return manualCount;
    }

    public void setManualCount(String manualCount) {
        this.manualCount = manualCount;
    }
}
