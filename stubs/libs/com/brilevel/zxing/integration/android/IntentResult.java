// Stands in for the maker's scanner module: the scan result read from the scanner activity's answer.
package com.brilevel.zxing.integration.android;

public final class IntentResult {
    private final String contents;

    IntentResult(String contents) {
        this.contents = contents;
    }

    /** The scanned text; null when the scan was cancelled. */
    public String getContents() {
        return contents;
    }
}
