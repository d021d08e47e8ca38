/*
 * Spaces RecyclerView items evenly by giving each item half the space on every side and giving the
 * list the same padding. With space 20, halfSpace is 10, so neighbours sit 10+10=20 apart and edge
 * items sit 10+10=20 from the border.
 */
package com.beltetra.couple.photo.suit.couple_frames.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int halfSpace;

    public SpacesItemDecoration(int space) {
        // Integer division truncates odd values: a space of 15 gives 7, so gaps come out as 14.
        this.halfSpace = space / 2;
    }

    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Left padding alone shows whether the padding was already applied, so it is set only
        // once; clipToPadding false lets items scroll through that padding.
        if (parent.getPaddingLeft() != this.halfSpace) {
            parent.setPadding(this.halfSpace, this.halfSpace, this.halfSpace, this.halfSpace);
            parent.setClipToPadding(false);
        }
        outRect.top = this.halfSpace;
        outRect.bottom = this.halfSpace;
        outRect.left = this.halfSpace;
        outRect.right = this.halfSpace;
    }
}
