/*
 * Builds the content of a two-step option bubble around a single shared AdCreativeBuilder. Each
 * appendOption call copies title into the entry's description text and subtitle into its title
 * text. The first call sets the click URL, the second sets the button text, and every call
 * advances step. addStepEntry files a builder into the step-one or step-two list, depending on how
 * many appendOption calls came first.
 */
package com.teltenix.model;

import ads.layout.AdCreativeBuilder;

import java.util.ArrayList;
import java.util.List;

public class AdOptionMessage {
    public List<AdCreativeBuilder> stepOneEntries;
    public List<AdCreativeBuilder> stepTwoEntries;
    public String title;
    public String subtitle;
    /**
     * Advanced only by appendOption, which adds 1 per call; it never resets.
     */
    public int step = 0;
    /**
     * Starts as a builder made from an empty string, and appendOption changes this same object in
     * place.
     */
    public AdCreativeBuilder entry = new AdCreativeBuilder("");
    /**
     * At step 0, or at step 3 or higher, the entry is not stored. Each list is created on first
     * use, so its getter returns null until then.
     */
    public void addStepEntry(AdCreativeBuilder entry) {
        if (step == 1) {

            if (stepOneEntries == null) {
                stepOneEntries = new ArrayList<>();
            }
            stepOneEntries.add(entry);

        } else if (step == 2) {

            if (stepTwoEntries == null) {
                stepTwoEntries = new ArrayList<>();
            }
            stepTwoEntries.add(entry);
        }
    }

    /**
     * Trace for calls with "u", then "b": the first call sets click URL "u" and step becomes 1;
     * the second sets button text "b" and step becomes 2. A third call only copies title and
     * subtitle again and moves step to 3.
     */
    public void appendOption(String item) {
        entry.setDescText(title);
        entry.setTitleText(subtitle);
        if(step == 0){
            entry.setClickUrl(item);
        }else if(step == 1){
            entry.setButtonText(item);
        }
        step++;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List<AdCreativeBuilder> getStepOneEntries() {
        return stepOneEntries;
    }

    public String getTitle() {
        return title;
    }

    public AdCreativeBuilder getEntry() {
        return entry;
    }

    public List<AdCreativeBuilder> getStepTwoEntries() {
        return stepTwoEntries;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setStepOneEntries(List<AdCreativeBuilder> stepOneEntries) {
        this.stepOneEntries = stepOneEntries;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEntry(AdCreativeBuilder entry) {
        this.entry = entry;
    }

    public void setStepTwoEntries(List<AdCreativeBuilder> stepTwoEntries) {
        this.stepTwoEntries = stepTwoEntries;
    }
}
