package com.welretro.imageloaderlibrary.loader;

/**
 * Entry point of the image loader: the module the app loads its images with.
 */
public class ImageLoader {

    private static final IImageLoaderModule MODULE = new HttpImageLoaderModule();

    public static IImageLoaderModule getImageLoaderModule() {
        return MODULE;
    }
}
