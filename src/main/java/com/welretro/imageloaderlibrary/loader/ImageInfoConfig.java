package com.welretro.imageloaderlibrary.loader;

/**
 * A dynamically configured image request (IImageLoaderModule.loadImage(ImageInfoConfig)); no caller
 * makes one, so it carries nothing.
 */
public class ImageInfoConfig {
}
