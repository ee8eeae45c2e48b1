/*
 * Empty final class whose package AppState reads to fill packageName.
 */
package com.alderen.tamilmalayalamtranslator;

public final class PackageMarker {}
