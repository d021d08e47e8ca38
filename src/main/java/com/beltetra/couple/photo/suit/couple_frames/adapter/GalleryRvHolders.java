/*
 * Row holder for the gallery list that looks up the thumbnail ImageView and the delete checkbox
 * once per inflated row, so GalleryRvAdapter can bind them without searching the view tree again.
 */
package com.beltetra.couple.photo.suit.couple_frames.adapter;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.beltetra.couple.photo.suit.couple_frames.R;

public class GalleryRvHolders extends RecyclerView.ViewHolder {
      public ImageView ivGallery;
    public AppCompatCheckBox acCheckBoxDelete;


    public GalleryRvHolders(View itemView) {
        super(itemView);
        this.ivGallery = (ImageView) itemView.findViewById(R.id.ivGallery);

        this.acCheckBoxDelete = (AppCompatCheckBox) itemView.findViewById(R.id.acCheckBoxDelete);

    }
}
