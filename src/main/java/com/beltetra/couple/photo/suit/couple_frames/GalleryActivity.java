/*
 * Lists the creations folder once on create and shares that list with GalleryRvAdapter, whose item
 * tags are positions into it. One onClick serves both the items and the Delete button, and delete
 * mode, kept by the adapter, also changes what back does.
 */
package com.beltetra.couple.photo.suit.couple_frames;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.beltetra.couple.photo.suit.couple_frames.adapter.GalleryRvAdapter;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The saved creations in a grid; a tap shows one full size, and Delete removes the checked ones.
 */
public class GalleryActivity extends AppCompatActivity implements View.OnClickListener {
    private List<File> files = new ArrayList<>();
    private GalleryRvAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        File[] saved = EditorActivity.getCreationsFolder(this).listFiles();
        // File order is by path, so creation_<millis> names come out oldest first and a.png comes
        // before b.png.
        Arrays.sort(saved);
        files.addAll(Arrays.asList(saved));
        adapter = new GalleryRvAdapter(this, files).setOnClickListener(this);
        RecyclerView rvGallery = (RecyclerView) findViewById(R.id.rvGallery);
        rvGallery.setLayoutManager(new GridLayoutManager(this, 3));
        rvGallery.setAdapter(adapter);
        findViewById(R.id.btnDelete).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click other than Delete comes from an item, whose tag is its position in files.
        if (v.getId() != R.id.btnDelete) {
            ImageView ivFull = new ImageView(this);
            Picasso.get().load(files.get((Integer) v.getTag())).into(ivFull);
            // A fullscreen themed dialog holding only the picture; back closes it.
            Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setContentView(ivFull);
            dialog.show();
        } else if (adapter.isDeleteMode()) {
            adapter.deleteSelected();
        } else {
            // The first tap shows the checkboxes; the next one deletes the checked files.
            adapter.setDeleteMode(true);
        }
    }

    @Override
    public void onBackPressed() {
        // In delete mode back stays on this screen and removes no file; checkboxes shown again
        // start unchecked.
        if (adapter.isDeleteMode()) {
            adapter.clearList();
        } else {
            super.onBackPressed();
        }
    }
}
