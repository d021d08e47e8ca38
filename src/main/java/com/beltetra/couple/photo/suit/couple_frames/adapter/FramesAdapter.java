/*
 * Recycler adapter that shows frame images from a list of drawable resource ids, loading each one
 * through Picasso. A single click listener, supplied through the chainable setOnClickListener, is
 * shared by every row. Each image view carries its adapter position as a tag so that the listener
 * can tell which frame was tapped.
 */
package com.beltetra.couple.photo.suit.couple_frames.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.beltetra.couple.photo.suit.couple_frames.R;

import java.util.List;

public class FramesAdapter extends RecyclerView.Adapter<FramesAdapter.FramesHolders> {
    private boolean delete;
    private List<Integer> itemList;
    private View.OnClickListener mOnClickListener;
    private Context mContext;

    public class FramesHolders extends RecyclerView.ViewHolder {
        public ImageView ivFrame;

        public FramesHolders(View itemView) {
            super(itemView);
            this.ivFrame = (ImageView) itemView.findViewById(R.id.iv_frame);
        }
    }


    public FramesAdapter(Context mContext, List<Integer> itemList) {
        this.itemList = itemList;
        this.mContext = mContext;
    }

    public FramesAdapter setOnClickListener(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;

        return this;
    }

    @Override
    public FramesHolders onCreateViewHolder(ViewGroup parent, int viewType) {

        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frame, null);
        return new FramesHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(FramesHolders holder, final int position) {


        // fit resizes the load to the measured ImageView and centerCrop fills it, cropping any
        // overflow around the centre, so frames of any size fill the cell.
        Picasso
                .get()
                .load(itemList.get(position))
                .centerCrop(Gravity.CENTER)
                .fit()
                .into(holder.ivFrame);
        // The tag is rewritten on every bind because recycled views move between positions.
        holder.ivFrame.setTag(position);
        // Rows bound before a listener is set stay without one until they are bound again.
        if (mOnClickListener != null) {
            holder.ivFrame.setOnClickListener(mOnClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }


}
