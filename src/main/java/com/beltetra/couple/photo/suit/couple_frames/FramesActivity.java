/*
 * Lays the frame list out in a two-column grid with FramesAdapter, which reports taps back to this
 * activity; the tapped position is turned into a drawable id and handed to EditorActivity.
 */
package com.beltetra.couple.photo.suit.couple_frames;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beltetra.couple.photo.suit.couple_frames.adapter.FramesAdapter;
import com.beltetra.couple.photo.suit.couple_frames.adapter.SpacesItemDecoration;

import java.util.Arrays;
import java.util.List;

/**
 * Grid of the app's frames; a tapped frame opens the editor with that frame's drawable id.
 */
public class FramesActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Order matters: an item's position indexes this list.
     */
    private List<Integer> frames = Arrays.asList(R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_3);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frames);

        RecyclerView rvFrames = (RecyclerView) findViewById(R.id.rvFrames);
        rvFrames.setLayoutManager(new GridLayoutManager(this, 2));
        rvFrames.addItemDecoration(new SpacesItemDecoration(16));
        rvFrames.setAdapter(new FramesAdapter(this, frames).setOnClickListener(this));
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, EditorActivity.class);
        // The tapped view's tag is its position, so tag 1 gives R.drawable.frame_2.
        intent.putExtra(EditorActivity.EXTRA_FRAME, frames.get((Integer) v.getTag()));
        startActivity(intent);
    }
}
