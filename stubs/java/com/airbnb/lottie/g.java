// Stand-in for Lottie's LottieImageAsset, under its shrunk name g.
package com.airbnb.lottie;

public class g {
    private final String fileName;

    g(String fileName) {
        this.fileName = fileName;
    }

    /** getFileName() */
    public String b() {
        return fileName;
    }
}
