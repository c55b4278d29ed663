// Stands in for the maker's scanner module: its BarcodeEncoder is journeyapps zxing-android-embedded's as is.
package com.brilevel.barcodescanner;

public class BarcodeEncoder extends com.journeyapps.barcodescanner.BarcodeEncoder {
}
