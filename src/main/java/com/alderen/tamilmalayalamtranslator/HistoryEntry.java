/*
 * Plain data holder for one row of the translator table, with every column kept as a String, the
 * numeric id included, and no checks in any setter.
 */
package com.alderen.tamilmalayalamtranslator;

/**
 * One row of table translator: source and translated text, their language tags, and the
 * favourite flag ("1" or "0").
 */
public class HistoryEntry {
    /**
     * The row's _id as text.
     */
    private String id;
    private String strLang1;
    private String strLang2;
    private String tagLang1;
    private String tagLang2;
    /**
     * Favourite flag as stored in the fav column; nothing here limits it to "1" or "0".
     */
    private String fav;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStrLang1() {
        return strLang1;
    }

    public void setStrLang1(String strLang1) {
        this.strLang1 = strLang1;
    }

    public String getStrLang2() {
        return strLang2;
    }

    public void setStrLang2(String strLang2) {
        this.strLang2 = strLang2;
    }

    public String getTagLang1() {
        return tagLang1;
    }

    public void setTagLang1(String tagLang1) {
        this.tagLang1 = tagLang1;
    }

    public String getTagLang2() {
        return tagLang2;
    }

    public void setTagLang2(String tagLang2) {
        this.tagLang2 = tagLang2;
    }

    public String getFav() {
        return fav;
    }

    public void setFav(String fav) {
        this.fav = fav;
    }
}
