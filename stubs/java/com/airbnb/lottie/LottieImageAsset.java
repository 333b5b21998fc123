// Stand-in for Lottie's LottieImageAsset, under its real name.
package com.airbnb.lottie;

public class LottieImageAsset {
    private final String fileName;

    /**
     * Keeps only the file name, unlike Lottie's image asset, which also carries an id, a size and
     * a folder.
     */
    LottieImageAsset(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
