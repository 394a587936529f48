package com.syrano.ws.models;

import android.app.Activity;

import java.io.File;

/**
 * A picture prepared for sending: scaled, optionally grey, written to the cache folder.
 */
public class ONprintBMP {

    private final File pic;

    public ONprintBMP(Activity activity, byte[] pictureData) {
        this.pic = ImageTools.prepareImageToSend(activity, pictureData);
    }

    /**
     * Null when the data could not be decoded or written.
     */
    public File get_pic() {
        return pic;
    }
}
