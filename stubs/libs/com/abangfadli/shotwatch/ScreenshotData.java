// Stand-in for ShotWatch (com.abangfadli.shotwatch): the image row that looked like a new screenshot.
package com.abangfadli.shotwatch;

public class ScreenshotData {
    public final long id;
    public final String fileName;
    public final String path;

    public ScreenshotData(long id, String fileName, String path) {
        this.id = id;
        this.fileName = fileName;
        this.path = path;
    }
}
