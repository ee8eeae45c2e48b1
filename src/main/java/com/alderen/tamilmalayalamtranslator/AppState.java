/*
 * Process-wide static settings read by the screens: a language code pair and a reverse pair, the
 * text size in sp for history rows and translation views, and the shared history list.
 */
package com.alderen.tamilmalayalamtranslator;

import android.app.Application;

import java.util.ArrayList;

public class AppState extends Application {
    public static String developerName = "Example Studio";
    public static String packageName = PackageMarker.class.getPackage().toString();
    public static String sourceLangCode = "ta";
    public static String targetLangCode = "ml";

    public static ArrayList<HistoryEntry> historyEntries;
    public static ArrayList<HistoryEntry> cachedEntries;
    public static int fontSize = 18;

    public static String reverseTargetLangCode = "ml";
    public static String reverseSourceLangCode = "ta";

}
