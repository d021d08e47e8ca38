/*
 * Immutable value that pairs a flag for whether a sticker is text with that text and the typeface
 * to draw it with; its fields are set only in the constructor.
 */
package com.beltetra.couple.photo.suit.couple_frames;

import android.graphics.Typeface;

public class StickerTag {
    private boolean isText;
    private String text;
    private Typeface typeface;

    public StickerTag(boolean isText, String text, Typeface typeface) {
        this.isText = isText;
        this.text = text;
        this.typeface = typeface;
    }

    public boolean isText() {
        return this.isText;
    }

    public String getText() {
        return this.text;
    }

    public Typeface getTypeface() {
        return this.typeface;
    }
}
